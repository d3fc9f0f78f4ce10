/*
 * Binds and clears the five views of a GoodsConfigFragment layout. The constructor looks up each
 * id in source as a required view, casts it to the field's type and assigns it. unbind() nulls
 * those fields and then target, so a second unbind throws IllegalStateException.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodsConfigFragment_ViewBinding<T extends GoodsConfigFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.tvGoodsConfig = Utils.findRequiredViewAsType(source, R.id.tv_goods_config, "field 'tvGoodsConfig'", TextView.class);
    target.llGoodsConfig = Utils.findRequiredViewAsType(source, R.id.ll_goods_config, "field 'llGoodsConfig'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  /**
   * Overrides must call super. Nulling the fields drops the fragment's hold on the destroyed view
   * tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvGoodsConfig = null;
    target.llGoodsConfig = null;
    target.flContent = null;

    this.target = null;
  }
}
