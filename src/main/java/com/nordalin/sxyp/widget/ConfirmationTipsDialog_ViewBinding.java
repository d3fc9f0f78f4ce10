/*
 * Butter Knife binding for ConfirmationTipsDialog. The constructor looks up the RecyclerView and
 * the TextView in the source view and assigns them to the dialog's fields. It routes taps on the
 * TextView to the dialog's onClick. unbind clears those fields and the listener, and it can
 * succeed only once per binding.
 */
package com.nordalin.sxyp.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class ConfirmationTipsDialog_ViewBinding<T extends ConfirmationTipsDialog> implements Unbinder {

    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View backShopView;

    @UiThread
    public ConfirmationTipsDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The "required" lookups throw when the id is absent from the source, and the quoted text
        // names the field in that error.
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvBackShop, "field 'tvBackShop' and method 'onClick'");
        target.tvBackShop = Utils.castView(view, R.id.tvBackShop, "field 'tvBackShop'", TextView.class);
        this.backShopView = view;
        // The debouncing listener ignores a click that comes right after another, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onClick(value);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlTips = null;
        target.tvBackShop = null;

        this.backShopView.setOnClickListener(null);
        this.backShopView = null;

        this.target = null;
    }
}
