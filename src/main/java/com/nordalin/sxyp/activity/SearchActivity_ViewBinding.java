/*
 * Binds SearchActivity's views for ButterKnife: the constructor looks up each required view by id
 * in the source view, casts it and stores it in the matching field of the target. The back, search
 * and delete-history views also get debounced click listeners that all call target.onClick, which
 * switches on the view id. unbind reverses the binding by clearing the target's fields and
 * detaching those three listeners. It must be called only once per binding.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners they were given.
     */
    private View ivBackView;
    private View tvSearchView;
    private View ivDeleteHistoryView;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing view reports
        // what needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener is used so that quick repeated taps reach onClick as a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.tvShowSearch = Utils.findRequiredViewAsType(source, R.id.tvShowSearch, "field 'tvShowSearch'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", FlowLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
        target.rlHot = Utils.findRequiredViewAsType(source, R.id.rlHot, "field 'rlHot'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDeleteHistory, "field 'ivDeleteHistory' and method 'onClick'");
        target.ivDeleteHistory = Utils.castView(view, R.id.ivDeleteHistory, "field 'ivDeleteHistory'", ImageView.class);
        ivDeleteHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCompletion = Utils.findRequiredViewAsType(source, R.id.rlCompletion, "field 'rlCompletion'", RecyclerView.class);
        target.llHistoryContent = Utils.findRequiredViewAsType(source, R.id.llHistoryContent, "field 'llHistoryContent'", RelativeLayout.class);
        target.llHot = Utils.findRequiredViewAsType(source, R.id.llHot, "field 'llHot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is set to null at the end, so a second call finds it null and throws instead
        // of clearing twice.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBack = null;
        target.edSearch = null;
        target.llSearch = null;
        target.tvSearch = null;
        target.llTitle = null;
        target.tvShowSearch = null;
        target.tvHistory = null;
        target.flHistory = null;
        target.llHistory = null;
        target.tvHot = null;
        target.rlHot = null;
        target.ivDeleteHistory = null;
        target.rlCompletion = null;
        target.llHistoryContent = null;
        target.llHot = null;

        // Listeners are detached because they hold the target, which would otherwise stay
        // reachable from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivDeleteHistoryView.setOnClickListener(null);
        ivDeleteHistoryView = null;

        this.target = null;
    }
}
