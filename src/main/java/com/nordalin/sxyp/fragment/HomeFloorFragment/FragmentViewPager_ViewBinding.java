/*
 * Binds the RecyclerView with id recycleview from an inflated view into the target's recycleview
 * field, and unbind clears that field again. The constructor throws if the view is missing, and
 * unbind may run only once.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class FragmentViewPager_ViewBinding<T extends FragmentViewPager> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentViewPager_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a second unbind call throw instead of clearing twice.
    this.target = null;

    target.recycleview = null;
  }
}
