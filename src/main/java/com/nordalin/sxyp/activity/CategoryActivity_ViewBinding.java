/*
 * Binds eleven views of a CategoryActivity by id, covering the title bar, a list, content and
 * sub-class containers, and an empty-data block with a button. No click handlers are attached.
 * unbind nulls the same fields, and it may run only once per binding.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. Its null value marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view under this id must be a RecyclerView, or binding fails.
    target.rlCategoryTitle = Utils.findRequiredViewAsType(source, R.id.rl_category_title, "field 'rlCategoryTitle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llCategorySubClass = Utils.findRequiredViewAsType(source, R.id.llCategorySubClass, "field 'llCategorySubClass'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.btLookAround = Utils.findRequiredViewAsType(source, R.id.btLookAround, "field 'btLookAround'", Button.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding references to the view tree. With no
    // listeners bound, there is nothing else to detach.
    target.rlCategoryTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivRightMenu = null;
    target.tvRightMenu = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.llCategorySubClass = null;
    target.llContent = null;
    target.btLookAround = null;
    target.llNoData = null;
    this.target = null;
  }
}
