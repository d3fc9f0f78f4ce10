/*
 * On construction, finds the row's RecyclerView and stores it in the holder's recycleview field;
 * unbind() clears that field and this binding's target reference.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binding for Floor1ViewHolder. The lookup throws when R.id.recycleview is missing from the row or has
 * another view type.
 */
public class HomeActivityParentAdapter$Floor1ViewHolder_ViewBinding<T extends HomeActivityParentAdapter.Floor1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityParentAdapter$Floor1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string appears in the exception message when the lookup fails.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled on the first call, a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
