/*
 * Binds a Banner1ViewHolder to its Banner widget. The constructor looks the widget up in the item
 * view and stores it on the holder, and unbind drops both references.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.youth.banner.Banner;

public class HomeFirstAdapter$Banner1ViewHolder_ViewBinding<T extends HomeFirstAdapter.Banner1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Banner1ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, because the last step of this
    // method clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    this.target = null;
  }
}
