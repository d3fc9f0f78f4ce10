/*
 * Connects GoodsInfoFragment's view fields to the views of an inflated layout. The constructor
 * looks up each id in source, checks the view's type and assigns it to the matching field, and
 * unbind sets the same fields back to null. The target reference is the only state, and clearing
 * it at the end of unbind makes each binding usable once.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.SlideDetailsLayout;
import com.youth.banner.Banner;

public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not of the given class, so a layout mismatch shows up at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llPullUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.tvGoodsConfig = Utils.findRequiredViewAsType(source, R.id.tv_goods_config, "field 'tvGoodsConfig'", TextView.class);
    target.llGoodsConfig = Utils.findRequiredViewAsType(source, R.id.ll_goods_config, "field 'llGoodsConfig'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.fabUpSlide = Utils.findRequiredViewAsType(source, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to the old view tree. Code that reads
    // these fields after this point sees null.
    target.banner = null;
    target.tvGoodsTitle = null;
    target.tvNewPrice = null;
    target.tvMonthPrice = null;
    target.tvOldPrice = null;
    target.ivNext = null;
    target.llPullUp = null;
    target.svGoodsInfo = null;
    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvGoodsConfig = null;
    target.llGoodsConfig = null;
    target.flContent = null;
    target.svSwitch = null;
    target.fabUpSlide = null;

    // The target is cleared last, so the check above catches any later call.
    this.target = null;
  }
}
