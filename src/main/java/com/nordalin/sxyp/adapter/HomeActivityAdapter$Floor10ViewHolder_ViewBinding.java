/*
 * Binds one ImageView from a row's view into a Floor10ViewHolder's ivPic field when constructed,
 * then clears that field and its own target reference in unbind, which can run once per binding.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor10ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor10ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor10ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field 'ivPic' if source has no R.id.iv_pic view or that
    // view is not an ImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPic = null;

    this.target = null;
  }
}
