/*
 * Binds FindPasswordActivity's title bar, four input fields and three clickable controls to the
 * activity's fields, and routes every click to the activity's onViewClick handler. Three of the
 * clickable controls serve as both a field and a click source: each is found once as a plain View,
 * cast to its real type for the activity field, and kept here so its listener can be removed. The
 * back view is only a click source. The constructor must finish before the activity reads any
 * bound field. unbind clears the fields first and then the listeners, and throws if it is called
 * twice.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * Reset to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the same view as target.imgVerifyCodeView, stored untyped so unbind can detach its
   * listener.
   */
  private View viewImgVerifyCode;

  private View viewGetVerifyCode;

  private View viewRegister;

  private View viewBack;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The four text inputs are bound as fields only and carry no click handling.
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_findPasswordActivity_phoneNumber, "field 'phoneNumberEditText'", EditText.class);
    target.imgVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_findPasswordActivity_img_verifyCode, "field 'imgVerifyCodeEditText'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_findPasswordActivity_verifyCode, "field 'verifyCodeEditText'", EditText.class);
    target.passwdEditText = Utils.findRequiredViewAsType(source, R.id.et_findPasswordActivity_passwd, "field 'passwdEditText'", EditText.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // the exception.
    viewImgVerifyCode = Utils.findRequiredView(source, R.id.img_findPasswordActivity_getImgVerifyCode, "field 'imgVerifyCodeView' and method 'onViewClick'");
    // castView reuses the view just found and only checks its type against ImageView, so no second
    // lookup by id is made.
    target.imgVerifyCodeView = Utils.castView(viewImgVerifyCode, R.id.img_findPasswordActivity_getImgVerifyCode, "field 'imgVerifyCodeView'", ImageView.class);
    // Every listener here delegates to onViewClick, so that method has to switch on v's id to tell
    // the image code, the get-code button, the register button and back apart.
    viewImgVerifyCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewGetVerifyCode = Utils.findRequiredView(source, R.id.btn_findPasswordActivity_getVerifyCode, "field 'getVerifyCodeButton' and method 'onViewClick'");
    target.getVerifyCodeButton = Utils.castView(viewGetVerifyCode, R.id.btn_findPasswordActivity_getVerifyCode, "field 'getVerifyCodeButton'", Button.class);
    viewGetVerifyCode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    viewRegister = Utils.findRequiredView(source, R.id.btn_findPasswordActivity_register, "field 'registerButton' and method 'onViewClick'");
    target.registerButton = Utils.castView(viewRegister, R.id.btn_findPasswordActivity_register, "field 'registerButton'", Button.class);
    viewRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view has no activity field, which is why only this member refers to it.
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local before nulling this.target lets the fields below be cleared
    // after the guard has already marked the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.phoneNumberEditText = null;
    target.imgVerifyCodeEditText = null;
    target.verifyCodeEditText = null;
    target.passwdEditText = null;
    target.imgVerifyCodeView = null;
    target.getVerifyCodeButton = null;
    target.registerButton = null;

    // Listeners are detached after the fields are nulled; each member is then dropped so the
    // binding keeps no views alive.
    viewImgVerifyCode.setOnClickListener(null);
    viewImgVerifyCode = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
