/*
 * Looks up the Banner with id R.id.banner in a row's view and stores it in a Floor11ViewHolder;
 * unbind later drops that reference and the target, so a second unbind call throws.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.youth.banner.Banner;

public class HomeActivityAdapter$Floor11ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor11ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor11ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with IllegalStateException if the layout has no view with this id or it is
    // not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.banner = null;

    this.target = null;
  }
}
