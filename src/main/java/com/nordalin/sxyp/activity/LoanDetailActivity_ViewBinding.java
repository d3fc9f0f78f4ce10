/*
 * Connects the views of a loan detail layout to the activity's fields and sends clicks on four
 * views to the activity's onViewClicked, following Butter Knife's Unbinder contract. The
 * constructor looks each view up by id in source, casting it where the field needs a type. It
 * keeps the four clickable views in private fields so that unbind can detach their listeners.
 * unbind clears every field the constructor set, removes those listeners and drops target, and a
 * second call throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, where it is set to null, so null means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners, since some
   * of them (iv_right_menu) have no field on the activity.
   */
  private View backView;

  private View agreementView;

  private View rightMenuView;

  private View lookAroundView;

  @UiThread
  public LoanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception carrying the given description if the id is
    // missing from source or the view is not of the given class, so a layout mismatch shows up
    // here at bind time rather than later.
    target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    target.viewAgreement = Utils.findRequiredView(source, R.id.view_agreement, "field 'viewAgreement'");
    target.llLoanDetail = Utils.findRequiredViewAsType(source, R.id.ll_loan_detail, "field 'llLoanDetail'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The description names both the field and the method so a failed lookup reports each binding
    // that needed this view; view is then reused for the cast, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'onViewClicked'");
    target.btLookAround = Utils.castView(view, R.id.btLookAround, "field 'btLookAround'", Button.class);
    lookAroundView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, and the activity tells
        // them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    // The layout id tv_id is bound to the field named tvAppid.
    target.tvAppid = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvAppid'", TextView.class);
    target.tvBorrowStatus = Utils.findRequiredViewAsType(source, R.id.tv_borrow_status, "field 'tvBorrowStatus'", TextView.class);
    target.tvLoanning = Utils.findRequiredViewAsType(source, R.id.tv_loanning, "field 'tvLoanning'", TextView.class);
    target.tvApplyAmt = Utils.findRequiredViewAsType(source, R.id.tv_apply_amt, "field 'tvApplyAmt'", TextView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    target.tvLoanStatus = Utils.findRequiredViewAsType(source, R.id.tv_loan_status, "field 'tvLoanStatus'", TextView.class);
    target.tvLoanType = Utils.findRequiredViewAsType(source, R.id.tv_loan_type, "field 'tvLoanType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoanSureTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_sure_time, "field 'tvLoanSureTime'", TextView.class);
    target.tvAgreementPlan = Utils.findRequiredViewAsType(source, R.id.tv_agreement_plan, "field 'tvAgreementPlan'", TextView.class);
    target.tvAlreadyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_already_agreement, "field 'tvAlreadyAgreement'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // This view has no activity field, only a click handler, so rightMenuView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.iv_right_menu, "method 'onViewClicked'");
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called a second time, after target was cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields are null, so any code that uses them after
    // unbind must check for null.
    target.rlAgreement = null;
    target.viewAgreement = null;
    target.llLoanDetail = null;
    target.llNoData = null;
    target.btLookAround = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ivBack = null;
    target.tvLoan = null;
    target.tvAppid = null;
    target.tvBorrowStatus = null;
    target.tvLoanning = null;
    target.tvApplyAmt = null;
    target.tvLoanTime = null;
    target.tvRepayment = null;
    target.tvLoanStatus = null;
    target.tvLoanType = null;
    target.tvAgreement = null;
    target.tvLoanSureTime = null;
    target.tvAgreementPlan = null;
    target.tvAlreadyAgreement = null;
    target.tvActualPrice = null;
    target.recycleview = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // still holds target and would otherwise keep the activity reachable from its view.
    lookAroundView.setOnClickListener(null);
    lookAroundView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;

    // Cleared last, so that the null check above stops any later call.
    this.target = null;
  }
}
