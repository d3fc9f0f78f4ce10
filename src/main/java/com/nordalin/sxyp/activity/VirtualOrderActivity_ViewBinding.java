/*
 * Binds eleven VirtualOrderActivity views and makes the back icon the only click source, routed to
 * onClick. Except for ivBack, each lookup is a single id search with a type cast, failing with an
 * IllegalStateException that names the field. unbind nulls every field, detaches the back listener
 * and clears target, so a second unbind throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class VirtualOrderActivity_ViewBinding<T extends VirtualOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The only retained view, kept so unbind can remove the back listener.
   */
  private View backView;

  @UiThread
  public VirtualOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivBack is found once as a View and then cast, so the field and the listener share one
    // instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings here, this one calls onClick, not onViewClick.
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivSimaple = Utils.findRequiredViewAsType(source, R.id.ivSimaple, "field 'ivSimaple'", ImageView.class);
    target.tvVirtualName = Utils.findRequiredViewAsType(source, R.id.tvVirtualName, "field 'tvVirtualName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tvRedBag, "field 'tvRedBag'", TextView.class);
    target.llRedBag = Utils.findRequiredViewAsType(source, R.id.llRedBag, "field 'llRedBag'", LinearLayout.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    // btOrder gets a field but no listener from this binding, so any order click handling has to
    // be attached by the activity.
    target.btOrder = Utils.findRequiredViewAsType(source, R.id.btOrder, "field 'btOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.llTitle = null;
    target.ivSimaple = null;
    target.tvVirtualName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvRedBag = null;
    target.llRedBag = null;
    target.tvPayment = null;
    target.btOrder = null;

    // Only the back icon had a listener, so it is the only one removed.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
