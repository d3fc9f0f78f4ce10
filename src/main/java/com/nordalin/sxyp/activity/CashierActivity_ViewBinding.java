/*
 * Binds the title bar, price text, checkboxes, a view stub and three clickable views of a
 * CashierActivity, and routes those clicks to its onClick method. Views are looked up by id under
 * the root passed to the constructor. The clickable ones are also kept here so unbind can detach
 * their listeners after it nulls the activity's fields.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class CashierActivity_ViewBinding<T extends CashierActivity> implements Unbinder {
  protected T target;

  /**
   * The payment, bank-card and stages views are kept only for listener removal in unbind.
   */
  private View paymentView;

  private View bankCardView;

  private View stagesView;

  @UiThread
  public CashierActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btPayment, "field 'btPayment' and method 'onClick'");
    target.btPayment = Utils.castView(view, R.id.btPayment, "field 'btPayment'", Button.class);
    paymentView = view;
    // The payment, bank-card and stages views all call the same onClick, which must branch on the
    // view it receives. The debouncing wrapper drops a repeat click that arrives before the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBankCard, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = Utils.castView(view, R.id.llBankCard, "field 'llBankCard'", LinearLayout.class);
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStages, "field 'llStages' and method 'onClick'");
    target.llStages = Utils.castView(view, R.id.llStages, "field 'llStages'", LinearLayout.class);
    stagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two checkboxes and the stub get no listeners here, so any handling of their state is up
    // to the activity.
    target.cbBandCard = Utils.findRequiredViewAsType(source, R.id.cbBandCard, "field 'cbBandCard'", CheckBox.class);
    target.cbStages = Utils.findRequiredViewAsType(source, R.id.cbStages, "field 'cbStages'", CheckBox.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.btPayment = null;
    target.tvPrice = null;
    target.llBankCard = null;
    target.llStages = null;
    target.cbBandCard = null;
    target.cbStages = null;
    target.viewStub = null;

    // Listeners are removed because each one captures the activity, and the views could otherwise
    // keep it alive.
    paymentView.setOnClickListener(null);
    paymentView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    stagesView.setOnClickListener(null);
    stagesView = null;
    this.target = null;
  }
}
