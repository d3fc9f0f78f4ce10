/*
 * Wires the title bar of the MVP screens when ButterKnife binds them, and undoes it in unbind.
 */
package com.nordalin.sxyp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binds the title bar shared by the MVP screens: the title text and, where the layout has one,
 * the back button.
 */
public class BaseMvpActivity_ViewBinding<T extends BaseMvpActivity> implements Unbinder {
    protected T target;
    private View backView;

    @UiThread
    public BaseMvpActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A layout without tv_title, or with another view class there, makes the bind in onCreate
        // throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Plain findViewById: a layout without iv_back gets no listener, and unbind skips it.
        backView = source.findViewById(R.id.iv_back);
        if (backView != null) {
            // Clicks coming too quickly after one another are dropped, so a double tap does not
            // call finish twice.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.finish();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws; this.target is nulled first so that check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
