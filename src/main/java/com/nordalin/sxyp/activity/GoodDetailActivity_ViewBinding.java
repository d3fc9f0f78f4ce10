/*
 * Binds GoodDetailActivity's title text, back icon and right-menu icon to its fields, and sends
 * back-icon clicks to onViewClicked. unbind nulls the three fields and detaches the one listener,
 * and throws on a second call.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.ivBack, kept untyped so unbind can remove the listener without going
   * through the activity.
   */
  private View viewBack;

  @UiThread
  public GoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-menu icon is bound as a field only; no click handling is attached to it here.
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRightMenu = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
