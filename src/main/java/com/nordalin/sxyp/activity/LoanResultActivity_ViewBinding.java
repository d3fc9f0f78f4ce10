/*
 * Binds LoanResultActivity's views from the source view into the target's fields and attaches
 * debounced click listeners, each of which passes the clicked view to onViewClicked(View); unbind
 * releases them all. The four clickable views are also kept here so that unbind can detach their
 * listeners. A missing id or a wrong type makes the constructor throw, and unbind throws if it is
 * called a second time.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds LoanResultActivity's result views; the back arrow and the three buttons click through to
 * onViewClicked.
 */
public class LoanResultActivity_ViewBinding<T extends LoanResultActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View goMainView;

  private View failIndexView;

  private View catCodeView;

  @UiThread
  public LoanResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing, this description string goes into the exception, naming the field and
    // the method it serves.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a repeat click before it re-enables itself, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display views are found and cast in one call, and they get no listener.
    target.ivIssuccess = Utils.findRequiredViewAsType(source, R.id.iv_issuccess, "field 'ivIssuccess'", ImageView.class);
    target.tvIssuccess = Utils.findRequiredViewAsType(source, R.id.tv_issuccess, "field 'tvIssuccess'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_main, "field 'btnGoMain' and method 'onViewClicked'");
    target.btnGoMain = Utils.castView(view, R.id.btn_go_main, "field 'btnGoMain'", Button.class);
    goMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fail_index, "field 'btnFailIndex' and method 'onViewClicked'");
    target.btnFailIndex = Utils.castView(view, R.id.btn_fail_index, "field 'btnFailIndex'", Button.class);
    failIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cat_code, "field 'btnCatCode' and method 'onViewClicked'");
    target.btnCatCode = Utils.castView(view, R.id.btn_cat_code, "field 'btnCatCode'", Button.class);
    catCodeView = view;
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
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivIssuccess = null;
    target.tvIssuccess = null;
    target.tvDes = null;
    target.rlSuccess = null;
    target.btnGoMain = null;
    target.btnFailIndex = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.btnCatCode = null;

    // The listeners capture target, so they are detached before the holders are dropped; otherwise
    // the views would keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    goMainView.setOnClickListener(null);
    goMainView = null;
    failIndexView.setOnClickListener(null);
    failIndexView = null;
    catCodeView.setOnClickListener(null);
    catCodeView = null;

    // Cleared last, so that a later unbind hits the check above.
    this.target = null;
  }
}
