/*
 * Finds two RecyclerViews, R.id.x_recycleview and R.id.y_recycleview, in a Floor9ViewHolder's row
 * and keeps them in its fields until unbind nulls them and the stored target.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor9ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor9ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor9ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecycleview = Utils.findRequiredViewAsType(source, R.id.x_recycleview, "field 'xRecycleview'", RecyclerView.class);
    // Both ids must resolve to RecyclerView instances in the row layout; otherwise the lookup
    // throws IllegalStateException quoting the field name.
    target.yRecycleview = Utils.findRequiredViewAsType(source, R.id.y_recycleview, "field 'yRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xRecycleview = null;
    target.yRecycleview = null;

    this.target = null;
  }
}
