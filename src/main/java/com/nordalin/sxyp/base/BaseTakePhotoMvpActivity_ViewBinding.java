package com.nordalin.sxyp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binds the base title bar of the photo screens, after the title and back button of the MVP screens.
 */
public class BaseTakePhotoMvpActivity_ViewBinding<T extends BaseTakePhotoMvpActivity> extends BaseMvpActivity_ViewBinding<T> {
    @UiThread
    public BaseTakePhotoMvpActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.baseLayout = Utils.findRequiredView(source, R.id.rl_title, "field 'baseLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.baseLayout = null;
    }
}
