/*
 * Binds fourteen views of a Floor7ViewHolder from a row's root view: one RelativeLayout, four
 * LinearLayouts, four images and five text views. The constructor fills every field through the
 * same checked lookup, and unbind nulls them in the same order before clearing target. A layout
 * missing any of these ids fails when the binding is created, not later when a field is used.
 */
package com.nordalin.sxyp.adapter.homeforfirst;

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

public class HomeFloorAdapter$Floor7ViewHolder_ViewBinding<T extends HomeFloorAdapter.Floor7ViewHolder> implements Unbinder {
  /**
   * The holder being bound; when it becomes null, the binding is cleared.
   */
  protected T target;

  @UiThread
  public HomeFloorAdapter$Floor7ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws IllegalStateException with the quoted
    // field name if the view is missing or not of the given class. rlZanMsg and llZanMsg use
    // different ids, so the layout needs both.
    target.rlZanMsg = Utils.findRequiredViewAsType(source, R.id.rl_zan_msg, "field 'rlZanMsg'", RelativeLayout.class);
    target.llGoodsDetailItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_item, "field 'llGoodsDetailItem'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.llZanMsg = Utils.findRequiredViewAsType(source, R.id.ll_zan_msg, "field 'llZanMsg'", LinearLayout.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodDescribe = Utils.findRequiredViewAsType(source, R.id.tv_good_describe, "field 'tvGoodDescribe'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivCat = Utils.findRequiredViewAsType(source, R.id.iv_cat, "field 'ivCat'", ImageView.class);
    target.tvEye = Utils.findRequiredViewAsType(source, R.id.tv_eye, "field 'tvEye'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the holder keeps no view reference after
    // unbind.
    target.rlZanMsg = null;
    target.llGoodsDetailItem = null;
    target.ivGoodPic = null;
    target.llZanMsg = null;
    target.tvGoodName = null;
    target.tvGoodDescribe = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.llMsg = null;
    target.ivZan = null;
    target.tvZan = null;
    target.llZan = null;
    target.ivCat = null;
    target.tvEye = null;

    this.target = null;
  }
}
