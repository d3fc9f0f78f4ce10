package com.nordalin.sxyp.base;

/**
 * A presenter with its model and view, attached by BaseMvpActivity when the screen is created and
 * detached when it is destroyed.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    protected M mModel;
    protected V mView;

    public void attach(M model, V view) {
        mModel = model;
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
