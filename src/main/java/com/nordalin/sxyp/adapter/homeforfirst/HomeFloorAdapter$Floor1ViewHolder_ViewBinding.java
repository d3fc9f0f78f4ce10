/*
 * Fills five view fields of a Floor1ViewHolder from a row's root view: a container, an image and
 * three text views. Construction sets target and the fields, and unbind nulls the fields and then
 * target.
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

public class HomeFloorAdapter$Floor1ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call searches source for the id and checks that the view is of the given class.
    // Otherwise it throws IllegalStateException naming the quoted field.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodDescribe = Utils.findRequiredViewAsType(source, R.id.tv_good_describe, "field 'tvGoodDescribe'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodDescribe = null;
    target.tvGoodPrice = null;

    // Nulling target after the fields is what lets the guard above reject any later call.
    this.target = null;
  }
}
