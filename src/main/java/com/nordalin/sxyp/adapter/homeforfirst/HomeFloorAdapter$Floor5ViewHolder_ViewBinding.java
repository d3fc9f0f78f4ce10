/*
 * Binds three image views under a row's root view to a Floor5ViewHolder and nulls them again on
 * unbind, which may run only once per binding.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFloorAdapter$Floor5ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor5ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor5ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field name if its id is missing under
    // source or is not an ImageView.
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.ivGoodPic2 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic2, "field 'ivGoodPic2'", ImageView.class);
    target.ivGoodPic3 = Utils.findRequiredViewAsType(source, R.id.iv_good_pic3, "field 'ivGoodPic3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodPic = null;
    target.ivGoodPic2 = null;
    target.ivGoodPic3 = null;

    this.target = null;
  }
}
