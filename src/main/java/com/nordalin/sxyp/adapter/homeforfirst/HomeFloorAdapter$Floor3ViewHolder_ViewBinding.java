/*
 * Binds a LinearLayout container, an image and two text views under a row's root view to a
 * Floor3ViewHolder. Unbind sets the same four fields and the holder reference back to null.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFloorAdapter$Floor3ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor3ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor3ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw IllegalStateException with
    // the quoted field name.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;

    this.target = null;
  }
}
