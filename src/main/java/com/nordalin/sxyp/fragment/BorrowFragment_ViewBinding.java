/*
 * Binds the views of a BorrowFragment layout into the fragment's fields and clears them again. The
 * constructor looks up each field's id in the given root view and casts the view to the field's
 * type. unbind() later sets the same fields to null and then drops the target. Construction must
 * come first, and unbind may run only once.
 */
package com.nordalin.sxyp.fragment;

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

public class BorrowFragment_ViewBinding<T extends BorrowFragment> implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind(). A null value afterwards marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread. Each lookup is required: if an id is missing from source or the view
   * has another class, the lookup throws, and the quoted field name appears in that error. Fields
   * assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public BorrowFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btBorrow = Utils.findRequiredViewAsType(source, R.id.btBorrow, "field 'btBorrow'", Button.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'tvQuota'", TextView.class);
    target.edQuota = Utils.findRequiredViewAsType(source, R.id.edQuota, "field 'edQuota'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rlRepayDate = Utils.findRequiredViewAsType(source, R.id.rlRepayDate, "field 'rlRepayDate'", RelativeLayout.class);
    target.rlPurpose = Utils.findRequiredViewAsType(source, R.id.rlPurpose, "field 'rlPurpose'", RelativeLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.mKeyboardView, "field 'mKeyboardView'", NumKeyBoardView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", TextView.class);
    target.tvRepaymentDay = Utils.findRequiredViewAsType(source, R.id.tvRepaymentDay, "field 'tvRepaymentDay'", TextView.class);
    target.tvTotalQuote = Utils.findRequiredViewAsType(source, R.id.tvTotalQuote, "field 'tvTotalQuote'", TextView.class);
    target.rlTerm = Utils.findRequiredViewAsType(source, R.id.rlTerm, "field 'rlTerm'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llBorrowTitle = Utils.findRequiredViewAsType(source, R.id.llBorrowTitle, "field 'llBorrowTitle'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super. Nulling the fields drops the fragment's
   * references to the destroyed view tree. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btBorrow = null;
    target.tvQuota = null;
    target.edQuota = null;
    target.tvTips = null;
    target.rlRepayDate = null;
    target.rlPurpose = null;
    target.mKeyboardView = null;
    target.tvPurpose = null;
    target.tvRepaymentDay = null;
    target.tvTotalQuote = null;
    target.rlTerm = null;
    target.tvTime = null;
    target.llBorrowTitle = null;
    target.layout = null;

    this.target = null;
  }
}
