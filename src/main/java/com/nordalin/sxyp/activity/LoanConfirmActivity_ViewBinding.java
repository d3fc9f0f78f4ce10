/*
 * Looks up LoanConfirmActivity's views in the source view, casts them into the target's fields and
 * attaches click listeners, then undoes all of it in unbind. The clickable views are also kept in
 * private fields here, only so that unbind can detach their listeners; ll_loan_detail is kept this
 * way without any target field. A lookup throws an exception naming the field when an id is
 * missing or the type does not match, so the layout and these ids must change together. unbind can
 * run only once: it nulls target, and a second call throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

/**
 * Binds LoanConfirmActivity's loan summary and agreement views. btLookAround goes to the no-arg
 * onViewClicked(); every other click view goes to onViewClicked(View).
 */
public class LoanConfirmActivity_ViewBinding<T extends LoanConfirmActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Listener holders: each is paired with one setOnClickListener call below and cleared in unbind.
   */
  private View backView;

  private View userProtocalView;

  private View userProtocalCheckView;

  private View confirmView;

  private View lookAroundView;

  private View tishiView;

  private View tipClickView;

  private View loanDetailView;

  @UiThread
  public LoanConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description to name the field and
    // method it serves; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single call. They have no listener, so unbind
    // only has to null them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvLoanPrice = Utils.findRequiredViewAsType(source, R.id.tv_loan_price, "field 'tvLoanPrice'", TextView.class);
    target.tvToAccountPrice = Utils.findRequiredViewAsType(source, R.id.tv_to_account_price, "field 'tvToAccountPrice'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvExaminePrice = Utils.findRequiredViewAsType(source, R.id.tv_examine_price, "field 'tvExaminePrice'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_time, "field 'tvLoanTime'", TextView.class);
    target.tvLoanPurpose = Utils.findRequiredViewAsType(source, R.id.tv_loan_purpose, "field 'tvLoanPurpose'", TextView.class);
    target.tvAgreementMode = Utils.findRequiredViewAsType(source, R.id.tv_agreement_mode, "field 'tvAgreementMode'", TextView.class);
    target.tvAgreementPriceMouth = Utils.findRequiredViewAsType(source, R.id.tv_agreement_price_mouth, "field 'tvAgreementPriceMouth'", TextView.class);
    target.tvAgreementTimeMouth = Utils.findRequiredViewAsType(source, R.id.tv_agreement_time_mouth, "field 'tvAgreementTimeMouth'", TextView.class);
    target.tvBankMode = Utils.findRequiredViewAsType(source, R.id.tv_bank_mode, "field 'tvBankMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loan_userProtocal, "field 'tvLoanUserProtocal' and method 'onViewClicked'");
    target.tvLoanUserProtocal = Utils.castView(view, R.id.tv_loan_userProtocal, "field 'tvLoanUserProtocal'", TextView.class);
    userProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_loan_userProtocal, "field 'cbLoanUserProtocal' and method 'onViewClicked'");
    target.cbLoanUserProtocal = Utils.castView(view, R.id.cb_loan_userProtocal, "field 'cbLoanUserProtocal'", CheckBox.class);
    userProtocalCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loan_confirm, "field 'btnLoanConfirm' and method 'onViewClicked'");
    target.btnLoanConfirm = Utils.castView(view, R.id.btn_loan_confirm, "field 'btnLoanConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'onViewClicked'");
    target.btLookAround = Utils.castView(view, R.id.btLookAround, "field 'btLookAround'", Button.class);
    lookAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only listener that calls the no-argument onViewClicked, so btLookAround is
        // handled in that overload rather than in the View one.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tishi, "field 'tishi' and method 'onViewClicked'");
    target.tishi = Utils.castView(view, R.id.tishi, "field 'tishi'", ImageView.class);
    tishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tip_view, "field 'tipView' and method 'onViewClicked'");
    // tipView is stored as a plain View, so no cast is needed.
    target.tipView = view;
    tipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_loan_detail has a click handler but no target field; only loanDetailView holds it, so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_loan_detail, "method 'onViewClicked'");
    loanDetailView = view;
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
    // Guards against a second call, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding views after unbind; the views with
    // listeners are also detached below.
    target.ivBack = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvLoanPrice = null;
    target.tvToAccountPrice = null;
    target.tvBankNum = null;
    target.tvExaminePrice = null;
    target.tvContractPrice = null;
    target.tvLoanTime = null;
    target.tvLoanPurpose = null;
    target.tvAgreementMode = null;
    target.tvAgreementPriceMouth = null;
    target.tvAgreementTimeMouth = null;
    target.tvBankMode = null;
    target.tvLoanUserProtocal = null;
    target.cbLoanUserProtocal = null;
    target.btnLoanConfirm = null;
    target.llNoData = null;
    target.btLookAround = null;
    target.tishi = null;
    target.tvTishi = null;
    target.tipView = null;

    // The listeners capture target, so they are removed before their holders are dropped;
    // otherwise the views would keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    userProtocalCheckView.setOnClickListener(null);
    userProtocalCheckView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    lookAroundView.setOnClickListener(null);
    lookAroundView = null;
    tishiView.setOnClickListener(null);
    tishiView = null;
    tipClickView.setOnClickListener(null);
    tipClickView = null;
    loanDetailView.setOnClickListener(null);
    loanDetailView = null;

    // Nulled last, after every view field and listener has been released.
    this.target = null;
  }
}
