/*
 * Binds the views of a bank-card form to fields of a BindBankCardActivity and sends clicks on four
 * views to its OnViewClick method. The constructor looks up each view by id under the root view,
 * stores it in the activity, and keeps the clickable ones here. unbind must then be called once to
 * clear the activity's fields and remove those listeners.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class BindBankCardActivity_ViewBinding<T extends BindBankCardActivity> implements Unbinder {
  /**
   * Activity that receives the views. It is non-null from construction until unbind, and its null
   * value is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View supportedBankCardView;

  private View bindBankCardView;

  private View getVerifyCodeView;

  private View backView;

  @UiThread
  public BindBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener: the same view instance is cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bindBankCardActivity_viewSupportedBankCard, "field 'viewSupportedBankCardTextView' and method 'OnViewClick'");
    target.viewSupportedBankCardTextView = Utils.castView(view, R.id.tv_bindBankCardActivity_viewSupportedBankCard, "field 'viewSupportedBankCardTextView'", TextView.class);
    supportedBankCardView = view;
    // The debouncing listener ignores a click that arrives before a previous click has been
    // re-enabled on the main thread, so a double tap gives one call. All four views share
    // OnViewClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.etBindBankCardActivityName = Utils.findRequiredViewAsType(source, R.id.et_bindBankCardActivity_name, "field 'etBindBankCardActivityName'", EditText.class);
    target.etBindBankCardActivityIdcard = Utils.findRequiredViewAsType(source, R.id.et_bindBankCardActivity_idcard, "field 'etBindBankCardActivityIdcard'", EditText.class);
    target.inputBankCardNumEditText = Utils.findRequiredViewAsType(source, R.id.et_bindBankCardActivity_inputBankCardNum, "field 'inputBankCardNumEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bindBankCardActivity_bindBankCard, "field 'bindBankCardButton' and method 'OnViewClick'");
    target.bindBankCardButton = Utils.castView(view, R.id.btn_bindBankCardActivity_bindBankCard, "field 'bindBankCardButton'", Button.class);
    bindBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_bindBankCardActivity_phoneNumber, "field 'phoneNumberEditText'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_bindBankCardActivity_verifyCode, "field 'verifyCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bindBankCardActivity_getVerifyCode, "field 'getVerifyCodeButton' and method 'OnViewClick'");
    target.getVerifyCodeButton = Utils.castView(view, R.id.btn_bindBankCardActivity_getVerifyCode, "field 'getVerifyCodeButton'", Button.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // The back view has no activity field, so backView is the only reference unbind can use to
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.viewSupportedBankCardTextView = null;
    target.etBindBankCardActivityName = null;
    target.etBindBankCardActivityIdcard = null;
    target.inputBankCardNumEditText = null;
    target.bindBankCardButton = null;
    target.phoneNumberEditText = null;
    target.verifyCodeEditText = null;
    target.getVerifyCodeButton = null;

    // Each anonymous listener captures the activity, so a listener left on a view would keep the
    // activity reachable from that view.
    supportedBankCardView.setOnClickListener(null);
    supportedBankCardView = null;
    bindBankCardView.setOnClickListener(null);
    bindBankCardView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    this.target = null;
  }
}
