/*
 * Binds six views of a Floor4ViewHolder from a row's root view: three LinearLayouts, an image and
 * two text views. The constructor stores target and fills the fields. Unbind nulls each field and
 * then target, which lets a second unbind be detected.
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

public class HomeFloorAdapter$Floor4ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor4ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor4ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Three of the six fields are LinearLayouts found by different ids. Each lookup throws
    // IllegalStateException naming the field if its id is absent or is not a LinearLayout.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGoodsDetailItem = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.llGoodsDetail = null;
    target.llMore = null;

    this.target = null;
  }
}
