/*
 * Fills six view fields of a Floor1ViewHolder from a row's view in the constructor and nulls the
 * same six fields in unbind. The target stored in the constructor is the only state: unbind reads
 * it, clears the holder's views, then sets it to null so the holder no longer keeps views through
 * this object. A second unbind call finds target null and throws.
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

public class HomeActivityAdapter$Floor1ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor1ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodDescribe = Utils.findRequiredViewAsType(source, R.id.tv_good_describe, "field 'tvGoodDescribe'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    // The field tvGoodOldePrice is paired with R.id.tv_olde_price, so a rename on either side has
    // to keep this pair matched.
    target.tvGoodOldePrice = Utils.findRequiredViewAsType(source, R.id.tv_olde_price, "field 'tvGoodOldePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodDescribe = null;
    target.tvGoodPrice = null;
    target.tvGoodOldePrice = null;

    this.target = null;
  }
}
