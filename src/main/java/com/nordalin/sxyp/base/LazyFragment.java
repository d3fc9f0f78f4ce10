package com.nordalin.sxyp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A fragment that loads its data the first time it is both created and visible to the user
 * (lazyLoad), and is told when it is hidden again (stopLoad). Subclasses set isViewCreated in
 * onCreateView, and may clear isLoaded to load again on the next showing.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isViewCreated;
    protected boolean isLoaded;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        } else if (isViewCreated) {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void loadIfVisible() {
        if (getUserVisibleHint() && isViewCreated && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    protected abstract void stopLoad();
}
