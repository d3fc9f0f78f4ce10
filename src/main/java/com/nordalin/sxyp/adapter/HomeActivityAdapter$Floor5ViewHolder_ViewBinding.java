/*
 * Connects two RecyclerViews and a SegmentTabLayout from a Floor5ViewHolder's row to its fields in
 * the constructor. Unbind clears those three fields and the target, and throws if run again.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor5ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor5ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor5ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleRecycleview = Utils.findRequiredViewAsType(source, R.id.title_recycleview, "field 'titleRecycleview'", RecyclerView.class);
    // The tab layout is looked up by R.id.tl_1 and typed as SegmentTabLayout, so a layout that
    // puts another tab class under this id fails here with IllegalStateException.
    target.tl_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl_1'", SegmentTabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleRecycleview = null;
    target.tl_1 = null;
    target.recycleview = null;

    this.target = null;
  }
}
