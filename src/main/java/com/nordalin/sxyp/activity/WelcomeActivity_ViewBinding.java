/*
 * Assigns WelcomeActivity's welcome page layout, splash layout and splash ViewPager from a source
 * view by id, and unbind sets them back to null. No listeners are attached, so unbinding only
 * clears the fields and the target. A second unbind throws because target is already null.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a RelativeLayout.
    target.welcomePageRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_welcomeActivity_welcomePage, "field 'welcomePageRelativeLayout'", RelativeLayout.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_layout, "field 'splashLayout'", RelativeLayout.class);
    target.splashViewPager = Utils.findRequiredViewAsType(source, R.id.activity_splash_view, "field 'splashViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomePageRelativeLayout = null;
    target.splashLayout = null;
    target.splashViewPager = null;

    this.target = null;
  }
}
