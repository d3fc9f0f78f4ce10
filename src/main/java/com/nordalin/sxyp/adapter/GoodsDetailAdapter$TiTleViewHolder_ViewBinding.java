/*
 * Looks up six views in a TiTleViewHolder's item view: the banner, four text views and the next
 * arrow image. Each is stored in the matching holder field, and unbind nulls them all and then the
 * target. No click listeners are attached here, so nothing needs detaching on unbind.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.youth.banner.Banner;

public class GoodsDetailAdapter$TiTleViewHolder_ViewBinding<T extends GoodsDetailAdapter.TiTleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailAdapter$TiTleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The banner view is cast to Banner; like every lookup here, it throws if the id is missing or
    // the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_one_price, "field 'tvOnePrice'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tvGoodName = null;
    target.tvMonthPrice = null;
    target.tvTag = null;
    target.tvOnePrice = null;
    target.ivNext = null;

    this.target = null;
  }
}
