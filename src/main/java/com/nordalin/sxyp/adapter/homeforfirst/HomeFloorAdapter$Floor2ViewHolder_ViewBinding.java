/*
 * Binds a RelativeLayout container, an image and three text views from a row's root view onto a
 * Floor2ViewHolder. Unbind later nulls those five fields and then the holder reference.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFloorAdapter$Floor2ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This container is looked up as a RelativeLayout, so both the holder's field and the layout's
    // view must fit that type or the lookup throws.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", RelativeLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    // The price field takes the view with id tv_price, not tv_good_price, so this floor's layout
    // must use that id.
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvGoodPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvOldPrice = null;

    this.target = null;
  }
}
