/*
 * Wires the register screen's views into RegisterActivity's fields and routes clicks on six views
 * to its onViewClick. The constructor looks up each view by id in source and casts it to the
 * field's type. For each clickable view it keeps the view in a private field so unbind can later
 * detach its listener. unbind reverses this: it clears the activity's fields, removes and forgets
 * each listener, then drops target, so calling it twice throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Activity that receives the views; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners; each is set once in the
   * constructor.
   */
  private View rightMenuView;

  private View getVerifyCodeView;

  private View getImgVerifyCodeView;

  private View registerView;

  private View userProtocalView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup because the same object feeds both the field cast
    // and the listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right menu is both a field and a click source, so it is found once as a plain View, then
    // cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'tvRightMmenu' and method 'onViewClick'");
    target.tvRightMmenu = Utils.castView(view, R.id.tv_right_menu, "field 'tvRightMmenu'", TextView.class);
    rightMenuView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClick, so the activity must tell them apart by v's
        // id.
        target.onViewClick(v);
      }
    });
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_registerActivity_phoneNumber, "field 'phoneNumberEditText'", EditText.class);
    target.imgVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_registerActivity_img_verifyCode, "field 'imgVerifyCodeEditText'", EditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_registerActivity_verifyCode, "field 'verifyCodeEditText'", EditText.class);
    target.passwdEditText = Utils.findRequiredViewAsType(source, R.id.et_registerActivity_passwd, "field 'passwdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_registerActivity_getVerifyCode, "field 'getVerifyCodeButton' and method 'onViewClick'");
    target.getVerifyCodeButton = Utils.castView(view, R.id.btn_registerActivity_getVerifyCode, "field 'getVerifyCodeButton'", Button.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The image verify code view is an ImageView rather than a Button, yet it is wired the same
    // way.
    view = Utils.findRequiredView(source, R.id.img_registerActivity_getImgVerifyCode, "field 'getImgVerifyCodeButton' and method 'onViewClick'");
    target.getImgVerifyCodeButton = Utils.castView(view, R.id.img_registerActivity_getImgVerifyCode, "field 'getImgVerifyCodeButton'", ImageView.class);
    getImgVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The protocol checkbox gets a field but no listener, so it takes no part in unbind's listener
    // cleanup.
    target.userProtocalCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_registerActivity_userProtocal, "field 'userProtocalCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_registerActivity_register, "field 'registerButton' and method 'onViewClick'");
    target.registerButton = Utils.castView(view, R.id.btn_registerActivity_register, "field 'registerButton'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registerActivity_userProtocal, "field 'userProtocalTextView' and method 'onViewClick'");
    target.userProtocalTextView = Utils.castView(view, R.id.tv_registerActivity_userProtocal, "field 'userProtocalTextView'", TextView.class);
    userProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back icon is bound only as a click source, with no field on the activity, so unbind has
    // no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so a repeat call fails here
    // instead of working on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvRightMmenu = null;
    target.phoneNumberEditText = null;
    target.imgVerifyCodeEditText = null;
    target.verifyCodeEditText = null;
    target.passwdEditText = null;
    target.getVerifyCodeButton = null;
    target.getImgVerifyCodeButton = null;
    target.userProtocalCheckBox = null;
    target.registerButton = null;
    target.userProtocalTextView = null;

    // Each anonymous listener captures target, so it is removed before the view is forgotten; a
    // view that outlives this binding would otherwise keep the activity reachable.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    getImgVerifyCodeView.setOnClickListener(null);
    getImgVerifyCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the guard above only trips after a full unbind.
    this.target = null;
  }
}
