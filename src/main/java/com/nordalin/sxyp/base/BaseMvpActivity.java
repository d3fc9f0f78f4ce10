/*
 * Gives every MVP screen one start-up order. BaseActivity registers the activity first, then the
 * layout is set and ButterKnife binds the views, which fills tvTitle. Next a presenter and model
 * are built by reflection, and only then do title, views and data start. On destroy the presenter
 * drops its view, so a callback built with that presenter sees isViewAttached() false and delivers
 * nothing. The dialog is closed and the bindings are cleared. One lazily made loading dialog
 * serves all four BaseView states.
 */
package com.nordalin.sxyp.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the MVP screens: sets the layout of getLayoutId(), binds the views, creates the presenter
 * and model named by the type arguments, then runs initTitle, initView and loadData. The screen's
 * states (BaseView) are shown with the loading dialog and toasts.
 */
public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity
        implements BaseView {

    /**
     * Stays null when the class's direct superclass has no type arguments; onDestroy checks for
     * that.
     */
    protected P presenter;
    protected Activity mActivity = this;
    /** Bound by BaseMvpActivity_ViewBinding. */
    public TextView tvTitle;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Read once, in onCreate, so setInidData has no effect after it.
     */
    private boolean initData = true;
    /**
     * Null until setEmpty is called; TextUtils.isEmpty then suppresses the toast.
     */
    private String emptyText;
    private String errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since ButterKnife looks views up in it, and the
        // presenter is made before initTitle and initView so both can use it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        initTitle();
        initView();
        if (initData) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clears tvTitle, so code running after this sees it null.
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** Creates the presenter and model named by this screen's type arguments and attaches them. */
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        // Only the direct superclass's type arguments are read: for a class A extends
        // BaseMvpActivity<XPresenter, XModel>, args is [XPresenter, XModel], but a subclass of A
        // gets a plain Class here and no presenter.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        try {
            // newInstance needs an accessible no-argument constructor.
            presenter = ((Class<P>) args[0]).newInstance();
            M model = ((Class<M>) args[1]).newInstance();
            // The model's context is this screen, the same Context BaseActivity cancels requests
            // under by default.
            model.context = this;
            presenter.attach(model, this);
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures end onCreate with the type that could not be made.
            throw new IllegalStateException("无法创建 " + args[0], e);
        }
    }

    protected void initTitle() {
        // tvTitle is null only when no binding set it; the text is pageName(), so the class name
        // when no hook names the page.
        if (tvTitle != null) {
            tvTitle.setText(pageName());
        }
    }

    protected void loadData() {
    }

    /** false before super.onCreate: onCreate does not call loadData. */
    protected void setInidData(boolean initData) {
        this.initData = initData;
    }

    public void msgToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Avoids calling show on a dialog already on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Unlike showDialog(), there is no isShowing check, and cancelable also holds for later
     * showings of the same dialog.
     */
    public void showDialog(boolean cancelable, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show(msg);
    }

    /** May be called from any thread. */
    public void disMissDialog() {
        // The check runs inside the Runnable, so it sees the dialog as it is on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showContent() {
        disMissDialog();
    }

    @Override
    public void showEmpty() {
        disMissDialog();
        if (!TextUtils.isEmpty(emptyText)) {
            msgToast(emptyText);
        }
    }

    @Override
    public void showError() {
        disMissDialog();
        if (!TextUtils.isEmpty(errorText)) {
            msgToast(errorText);
        }
    }

    @Override
    public void setEmpty(int imageRes, String text, boolean showButton, View.OnClickListener listener) {
        // Only the text is kept; image, button and listener are ignored here.
        emptyText = text;
    }

    @Override
    public void setError(int imageRes, String text, boolean showButton, View.OnClickListener listener) {
        errorText = text;
    }

    /**
     * No-op; list screens override both hooks.
     */
    @Override
    public void onFinishReFreshView() {
    }

    @Override
    public void onFinishLoadMoreView() {
    }
}
