/*
 * Fills a TabViewHolder's tabs and viewpager fields from its item view by id, and unbind clears
 * both. Bind the holder once and unbind it at most once, because a repeated unbind throws on the
 * null target.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodsDetailAdapter$TabViewHolder_ViewBinding<T extends GoodsDetailAdapter.TabViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailAdapter$TabViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item view's layout.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewpager = null;

    this.target = null;
  }
}
