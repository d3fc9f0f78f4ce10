/*
 * Binds six views of a Floor2ViewHolder's row by id in the constructor and clears them in unbind,
 * which also releases the stored target. Unbind must come after construction and run only once,
 * since a cleared target makes it throw.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeActivityAdapter$Floor2ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor2ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Here R.id.ll_goods_detail_item is cast to RelativeLayout, so this holder's layout must give
    // that id a RelativeLayout; a LinearLayout under the same id would make the lookup throw
    // IllegalStateException.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", RelativeLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    // tvGoodPrice is read from R.id.tv_price, not from tv_good_price.
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvGoodPrice'", TextView.class);
    target.llGoodsitem = Utils.findRequiredViewAsType(source, R.id.ll_goods_item, "field 'llGoodsitem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llGoodsDetailItem = null;
    target.ivAd = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.llGoodsitem = null;

    this.target = null;
  }
}
