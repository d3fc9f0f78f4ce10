/*
 * Fills the activity's annotated view fields from a root view and clears them again. The
 * constructor looks up each ID in source and assigns the view to the matching field on target;
 * ButterKnife's findRequiredViewAsType fails if a view is absent or of another type. unbind nulls
 * the same fields and then drops target, so a second call throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.keymanager.NumKeyBoardView;

public class BorrowConfirmActivity_ViewBinding<T extends BorrowConfirmActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are bound; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public BorrowConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'tvQuota'", TextView.class);
    target.tvTotalQuote = Utils.findRequiredViewAsType(source, R.id.tvTotalQuote, "field 'tvTotalQuote'", TextView.class);
    target.llBorrowTitle = Utils.findRequiredViewAsType(source, R.id.llBorrowTitle, "field 'llBorrowTitle'", LinearLayout.class);
    target.edQuota = Utils.findRequiredViewAsType(source, R.id.edQuota, "field 'edQuota'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlTerm = Utils.findRequiredViewAsType(source, R.id.rlTerm, "field 'rlTerm'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", TextView.class);
    target.rlPurpose = Utils.findRequiredViewAsType(source, R.id.rlPurpose, "field 'rlPurpose'", RelativeLayout.class);
    target.tvRepaymentDay = Utils.findRequiredViewAsType(source, R.id.tvRepaymentDay, "field 'tvRepaymentDay'", TextView.class);
    target.rlRepayDate = Utils.findRequiredViewAsType(source, R.id.rlRepayDate, "field 'rlRepayDate'", RelativeLayout.class);
    target.btBorrow = Utils.findRequiredViewAsType(source, R.id.btBorrow, "field 'btBorrow'", Button.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.mKeyboardView, "field 'mKeyboardView'", NumKeyBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbinding a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.llTitle = null;
    target.tvQuota = null;
    target.tvTotalQuote = null;
    target.llBorrowTitle = null;
    target.edQuota = null;
    target.tvTips = null;
    target.layout = null;
    target.tv1 = null;
    target.tvTime = null;
    target.rlTerm = null;
    target.tv2 = null;
    target.tvPurpose = null;
    target.rlPurpose = null;
    target.tvRepaymentDay = null;
    target.rlRepayDate = null;
    target.btBorrow = null;
    target.mKeyboardView = null;

    // Clearing target drops the last reference to the activity.
    this.target = null;
  }
}
