/*
 * Connects LoginActivity's fields and clicks for one activity instance. The constructor finds each
 * required view in source, stores it on the target and gives four views a debouncing listener that
 * forwards to target.onViewClick. unbind undoes both steps and can run only once.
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

/**
 * Binds LoginActivity's views; the four click views all call onViewClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * Keeps the four listened views so unbind detaches exactly the ones that got listeners.
   */
  private View[] clickViews;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.et_loginActivity_account, "field 'accountEditText'", EditText.class);
    target.passwdEditText = Utils.findRequiredViewAsType(source, R.id.et_loginActivity_passwd, "field 'passwdEditText'", EditText.class);
    // The login button is found once and used both as the field and as a click view, so the same
    // instance is stored and listened to.
    View login = Utils.findRequiredView(source, R.id.btn_loginActivity_login, "field 'loginButton' and method 'onViewClick'");
    target.loginButton = Utils.castView(login, R.id.btn_loginActivity_login, "field 'loginButton'", Button.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'"),
        Utils.findRequiredView(source, R.id.tv_right_menu, "method 'onViewClick'"),
        login,
        Utils.findRequiredView(source, R.id.tv_loginActivity_findPassword, "method 'onViewClick'")};
    for (View view : clickViews) {
      // The debouncing listener filters rapid repeated clicks before they reach onViewClick, so a
      // double tap does not start login twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.accountEditText = null;
    target.passwdEditText = null;
    target.loginButton = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // The array is dropped after the listeners are cleared, so this binding no longer holds the
    // views.
    clickViews = null;

    this.target = null;
  }
}
