/*
 * Assigns four views from a Floor4ViewHolder's row in the constructor and sets them back to null
 * in unbind, together with the stored target.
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

public class HomeActivityAdapter$Floor4ViewHolder_ViewBinding<T extends HomeActivityAdapter.Floor4ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$Floor4ViewHolder_ViewBinding(T target, View source) {
    // The target is kept only so unbind can reach the same holder; unbind compares it with null to
    // detect a repeated call.
    this.target = target;

    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the null set at the end of the first one and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llGoodsDetailItem = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
