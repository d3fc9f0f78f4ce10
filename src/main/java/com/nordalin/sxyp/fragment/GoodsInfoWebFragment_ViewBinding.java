/*
 * Binds GoodsInfoWebFragment's wv_detail field to the ItemWebView with that id, throwing at
 * construction if the view is missing or of another type. unbind nulls the field and clears the
 * target, so a second call throws.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.ItemWebView;

public class GoodsInfoWebFragment_ViewBinding<T extends GoodsInfoWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsInfoWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wv_detail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wv_detail'", ItemWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_detail = null;

    this.target = null;
  }
}
