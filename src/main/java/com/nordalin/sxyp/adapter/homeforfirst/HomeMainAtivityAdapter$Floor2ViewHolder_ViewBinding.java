/*
 * Finds the nested RecyclerView by ID recycleview in the source view and assigns it to the
 * Floor2ViewHolder's recyclerView field, failing if it is missing or of another type. unbind
 * clears both that field and target, so calling it twice throws IllegalStateException.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeMainAtivityAdapter$Floor2ViewHolder_ViewBinding<T extends HomeMainAtivityAdapter.Floor2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMainAtivityAdapter$Floor2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
