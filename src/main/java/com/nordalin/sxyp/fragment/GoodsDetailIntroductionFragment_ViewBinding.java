/*
 * Sets GoodsDetailIntroductionFragment's webview field from the inflated view and clears it on
 * unbind.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.RecyclerViewFitWebView;

/**
 * Only R.id.webview is bound. It must be a RecyclerViewFitWebView, or construction throws.
 */
public class GoodsDetailIntroductionFragment_ViewBinding<T extends GoodsDetailIntroductionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailIntroductionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", RecyclerViewFitWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws; the target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's webview is null, so code running after unbind, such as a late
    // page callback, must not use it.
    target.webview = null;
  }
}
