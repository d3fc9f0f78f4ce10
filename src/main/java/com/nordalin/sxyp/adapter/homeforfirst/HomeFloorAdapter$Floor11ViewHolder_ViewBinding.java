/*
 * Looks up a LinearLayout and an ImageView under a row's root view, stores them on a
 * Floor11ViewHolder, and nulls both again on unbind, which may run once per binding.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class HomeFloorAdapter$Floor11ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor11ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor11ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If either id is missing or holds another view type, the lookup throws IllegalStateException
    // quoting the field name.
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGoodsDetailItem = null;
    target.ivGoods = null;

    this.target = null;
  }
}
