package com.nordalin.sxyp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binds the base title bar of the photo screens.
 */
public class BaseTakePhotoMvpActivity_ViewBinding<T extends BaseTakePhotoMvpActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseTakePhotoMvpActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.baseLayout = Utils.findRequiredView(source, R.id.rl_title, "field 'baseLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.baseLayout = null;
    }
}
