/*
 * Binds SettingActivity's title views and logout button, and sends clicks from four views (logout,
 * change login password, back and my address) to its onViewClick. The constructor keeps each
 * clicked view in a private field. unbind clears the three activity fields, removes the four
 * listeners, then clears target, so a repeat call throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach listeners; three of the four clicked views have no matching
   * field on the activity.
   */
  private View logoutView;

  private View modifyLoginPasswordView;

  private View backView;

  private View myAddressView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settingActivity_logout, "field 'logoutButton' and method 'onViewClick'");
    target.logoutButton = Utils.castView(view, R.id.btn_settingActivity_logout, "field 'logoutButton'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The password, back and address rows are looked up as plain views with no cast, since the
    // activity only needs their clicks.
    view = Utils.findRequiredView(source, R.id.tv_modifyLoginPassword, "method 'onViewClick'");
    modifyLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared onViewClick must branch on v's id to tell logout, password, back and address
        // apart.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myaddress, "method 'onViewClick'");
    myAddressView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.logoutButton = null;

    // The listeners capture target, so removing them stops a view that outlives the activity from
    // holding it.
    logoutView.setOnClickListener(null);
    logoutView = null;
    modifyLoginPasswordView.setOnClickListener(null);
    modifyLoginPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    myAddressView.setOnClickListener(null);
    myAddressView = null;

    this.target = null;
  }
}
