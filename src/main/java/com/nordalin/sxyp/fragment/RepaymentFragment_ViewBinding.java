/*
 * Binds the six view fields of RepaymentFragment from a view hierarchy and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the view is missing or
 * of another type. unbind sets every field and the stored target to null. A second unbind throws.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

/**
 * 还款列表
 */

public class RepaymentFragment_ViewBinding<T extends RepaymentFragment> implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public RepaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlRepayment = Utils.findRequiredViewAsType(source, R.id.rlRepayment, "field 'rlRepayment'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.btLookAround = Utils.findRequiredViewAsType(source, R.id.btLookAround, "field 'btLookAround'", Button.class);
    target.refreshLayoutView = Utils.findRequiredViewAsType(source, R.id.refreshLayoutView, "field 'refreshLayoutView'", TwinklingRefreshLayoutView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRepayment = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llNoData = null;
    target.btLookAround = null;
    target.refreshLayoutView = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
