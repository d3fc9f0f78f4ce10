/*
 * Binds a password-change form to a ChangePwdActivity: the title, two password fields, a submit
 * view, a show-password icon and a back view. Clicks on the last three go to onViewClick. unbind
 * clears the fields and the listeners, and it must run only once.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View changePwdView;

  private View showPwdView;

  private View backView;

  @UiThread
  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onViewClick'");
    // The submit view only has to be a TextView, so a Button, which extends TextView, also passes
    // the cast.
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", TextView.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etOrigin = Utils.findRequiredViewAsType(source, R.id.et_origin, "field 'etOrigin'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    // Submit, show-password and back all share onViewClick, so that method must branch on the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.iv_showPasswd, "field 'ivShowPwdView' and method 'onViewClick'");
    target.ivShowPwdView = Utils.castView(view, R.id.iv_showPasswd, "field 'ivShowPwdView'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back view has no activity field, so this reference is the only one unbind can use to
    // detach it.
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
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.btnChangePwd = null;
    target.etOrigin = null;
    target.etNewPwd = null;
    target.ivShowPwdView = null;

    // Listeners are removed because they capture the activity, and the views would otherwise keep
    // it reachable.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    this.target = null;
  }
}
