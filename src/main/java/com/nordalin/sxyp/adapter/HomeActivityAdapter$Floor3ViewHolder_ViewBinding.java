/*
 * Resolves six views from a Floor3ViewHolder's row in the constructor. Each lookup throws
 * IllegalStateException naming the field when the id is missing or the view has another type.
 * Unbind nulls those six fields and then the stored target, so the holder stops keeping its views
 * through this binding, and a repeated unbind throws.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor3ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor3ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor3ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Unlike the Floor2 binding, ll_goods_detail_item is taken as a LinearLayout here, so each
    // holder's layout fixes its own type for the shared id.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.llGoodsitem = Utils.findRequiredViewAsType(source, R.id.ll_goods_item, "field 'llGoodsitem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.ivAd = null;
    target.llGoodsitem = null;

    this.target = null;
  }
}
