/*
 * Wires FavouriteActivity's title bar, list and empty-state views into the activity's fields
 * through Butter Knife lookups, and sends taps on the back and go-around views to the activity's
 * single onClick handler. The constructor runs on the UI thread with the inflated layout as
 * source. unbind then releases every view reference and detaches both listeners, and a second call
 * throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.NoScrollListView;

public class FavouriteActivity_ViewBinding<T extends FavouriteActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, so a null value means the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove its click listener, because the activity keeps no field for
     * the back view or the go-around view.
     */
    private View viewBack;

    private View viewGoAround;

    @UiThread
    public FavouriteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is missing from source or the view has another type, the lookup throws and its
        // message names the quoted field, so layout mismatches fail here rather than as later
        // nulls.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_favourite_list_view, "field 'listView'", NoScrollListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.activity_favourite_empty_layout, "field 'llEmpty'", LinearLayout.class);
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Both clickable views call the same target.onClick, so that method has to tell them apart
        // by v's id; the debouncing listener drops a repeat tap that arrives before the first one
        // is handled.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewGoAround = Utils.findRequiredView(source, R.id.activity_favourite_go_around, "method 'onClick'");
        viewGoAround.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Catches a second unbind before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvTitle = null;
        target.listView = null;
        target.llEmpty = null;

        // Clearing the listener breaks the link from the view back to the activity held by the
        // anonymous class.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGoAround.setOnClickListener(null);
        viewGoAround = null;
    }
}
