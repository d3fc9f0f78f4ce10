/*
 * Binds a Banner2ViewHolder to the Banner found under banner2 in its item view. The constructor
 * sets the holder's field, and unbind later clears it and forgets the holder.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.youth.banner.Banner;

public class HomeFirstAdapter$Banner2ViewHolder_ViewBinding<T extends HomeFirstAdapter.Banner2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Banner2ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The lookup fails at once with an IllegalStateException if the layout lacks this id or holds
    // a different view type there.
    target.banner2 = Utils.findRequiredViewAsType(view, R.id.banner2, "field 'banner2'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner2 = null;

    this.target = null;
  }
}
