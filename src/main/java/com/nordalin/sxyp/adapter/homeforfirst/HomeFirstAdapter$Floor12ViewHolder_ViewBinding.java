/*
 * Binds a Floor12ViewHolder to a RecyclerView, a background ImageView found under iv_bgimage and
 * an ImageView found under iv_banner. The constructor fills these three holder fields. Unbind
 * clears them and the holder, and it may run only once.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFirstAdapter$Floor12ViewHolder_ViewBinding<T extends HomeFirstAdapter.Floor12ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFirstAdapter$Floor12ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.bgImageView = Utils.findRequiredViewAsType(view, R.id.iv_bgimage, "field 'bgImageView'", ImageView.class);
    // The description string names the field in the exception thrown when this id is missing or is
    // not an ImageView.
    target.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;
    target.bgImageView = null;
    target.ivBanner = null;

    this.target = null;
  }
}
