/*
 * Fills CategoryFragment's view fields from the inflated view and clears them again on unbind. The
 * constructor assigns twelve fields and unbind nulls the same twelve, so a field added on one side
 * must be added on the other. After unbind the binding holds no reference to the fragment.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binds the category page's twelve views. Clicks are wired in code (btLookAround), not here.
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    // Kept only so unbind can reach the same fragment.
    this.target = target;

    // Each lookup throws if the id is missing or of another class, so fragment_category must hold
    // all of them.
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Bound as a RecyclerView; changing that view's class in the layout makes this lookup throw.
    target.rlCategoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_category_title, "field 'rlCategoryTitle'", RecyclerView.class);
    target.llCategorySubClass = Utils.findRequiredViewAsType(source, R.id.llCategorySubClass, "field 'llCategorySubClass'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // iv_back and tv_title are required here, unlike the optional back button of the MVP title
    // bar.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.btLookAround = Utils.findRequiredViewAsType(source, R.id.btLookAround, "field 'btLookAround'", Button.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws; the field is nulled before the views so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment instance itself lives
    // on.
    target.ivRightMenu = null;
    target.llTitle = null;
    target.rlCategoryTitle = null;
    target.llCategorySubClass = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRightMenu = null;
    target.scrollView = null;
    target.btLookAround = null;
    target.llNoData = null;
    target.llContent = null;
  }
}
