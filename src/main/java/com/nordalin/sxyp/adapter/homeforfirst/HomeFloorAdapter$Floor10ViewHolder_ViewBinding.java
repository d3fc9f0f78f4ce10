/*
 * Attaches four image views found under a row's root view to the fields of a Floor10ViewHolder,
 * and later detaches them. The constructor fills the holder's fields and unbind nulls the same
 * fields, so construction must come first and unbind may run once.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFloorAdapter$Floor10ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor10ViewHolder> implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor10ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when the id is missing under source or
    // the view is not an ImageView.
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.ivGoodPic2 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic2, "field 'ivGoodPic2'", ImageView.class);
    target.ivGoodPic3 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic3, "field 'ivGoodPic3'", ImageView.class);
    target.ivGoodPic4 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic4, "field 'ivGoodPic4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodPic = null;
    target.ivGoodPic2 = null;
    target.ivGoodPic3 = null;
    target.ivGoodPic4 = null;

    this.target = null;
  }
}
