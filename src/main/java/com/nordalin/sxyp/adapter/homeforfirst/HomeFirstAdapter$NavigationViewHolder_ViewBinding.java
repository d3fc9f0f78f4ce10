/*
 * Binds a NavigationViewHolder to the RecyclerView found under icon_recycleview in its item view.
 * Unbind clears that field and the stored holder.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFirstAdapter$NavigationViewHolder_ViewBinding<T extends HomeFirstAdapter.NavigationViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$NavigationViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Throws if the id is missing or the view there is not a RecyclerView.
    target.iconRecycleview = Utils.findRequiredViewAsType(view, R.id.icon_recycleview, "field 'iconRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconRecycleview = null;

    // This marks the binding as cleared, so any further unbind fails at the check above.
    this.target = null;
  }
}
