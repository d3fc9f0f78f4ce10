/*
 * Looks up the five text views of one agreement plan row inside that row's view and stores them on
 * the holder. Unbind nulls them again. The binding keeps its own reference to the holder until
 * unbind drops it, so that reference also marks whether the bindings are still live.
 */
package com.nordalin.sxyp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class AgreementPlanAdapter$AgreementPlanViewHolder_ViewBinding<T extends AgreementPlanAdapter.AgreementPlanViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public AgreementPlanAdapter$AgreementPlanViewHolder_ViewBinding(T target, View source) {
    // This is the binding's only state, and unbind checks it to detect a repeated call.
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAgreementTime = Utils.findRequiredViewAsType(source, R.id.tv_agreement_time, "field 'tvAgreementTime'", TextView.class);
    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    target.tvActualprincipal = Utils.findRequiredViewAsType(source, R.id.tv_actualprincipal, "field 'tvActualprincipal'", TextView.class);
    target.tvAgreementStatus = Utils.findRequiredViewAsType(source, R.id.tv_agreement_status, "field 'tvAgreementStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the reference already cleared and throws, so bindings can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.tvAgreementTime = null;
    target.tvPrincipal = null;
    target.tvActualprincipal = null;
    target.tvAgreementStatus = null;

    this.target = null;
  }
}
