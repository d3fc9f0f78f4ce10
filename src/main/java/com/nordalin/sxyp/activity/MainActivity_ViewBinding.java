/*
 * Connects MainActivity's layout to its fields. The constructor resolves each required view from
 * source, casts the typed ones and stores them on the target. It gives six views (the five tab
 * views and the back arrow) debouncing listeners that all forward to target.onViewClick. Each
 * listened view is also kept in a private field so that unbind can detach exactly those listeners
 * after it nulls the target's eleven view fields. unbind may run only once, because the target
 * field doubles as the bound flag.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.keymanager.NumKeyBoardView;

/**
 * Binds MainActivity's title, bottom tabs, fragment container and number keyboard; the five tabs
 * and the title's back arrow all click through to onViewClick.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * This field and the five below it hold the listened views only so unbind can remove their
   * listeners; the target keeps its own typed references.
   */
  private View firstView;

  private View secondView;

  private View borrowView;

  private View thirdView;

  private View fourthView;

  /**
   * The back arrow has no field on the target, so this is the only reference kept to it.
   */
  private View backView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused temporary, so each view that is both a field and a click target is found once, then
    // cast and given a listener from that same instance.
    View view;
    // vTitle is stored as a plain View, with no cast.
    target.vTitle = Utils.findRequiredView(source, R.id.activity_main_title, "field 'vTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_mainActivity_bottomMenu, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mainActivity_01, "field 'firstTextView' and method 'onViewClick'");
    target.firstTextView = Utils.castView(view, R.id.tv_mainActivity_01, "field 'firstTextView'", TextView.class);
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainActivity_02, "field 'secondTextView' and method 'onViewClick'");
    target.secondTextView = Utils.castView(view, R.id.tv_mainActivity_02, "field 'secondTextView'", TextView.class);
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The "002" tab is the one whose listened view is kept in borrowView.
    view = Utils.findRequiredView(source, R.id.tv_mainActivity_002, "field 'tvMainActivity002' and method 'onViewClick'");
    target.tvMainActivity002 = Utils.castView(view, R.id.tv_mainActivity_002, "field 'tvMainActivity002'", TextView.class);
    borrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainActivity_03, "field 'thirdTextView' and method 'onViewClick'");
    target.thirdTextView = Utils.castView(view, R.id.tv_mainActivity_03, "field 'thirdTextView'", TextView.class);
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainActivity_04, "field 'fourthTextView' and method 'onViewClick'");
    target.fourthTextView = Utils.castView(view, R.id.tv_mainActivity_04, "field 'fourthTextView'", TextView.class);
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These three are fields only, with no listeners, so unbind just nulls them.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.fragment_main_context, "field 'llContent'", LinearLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.mKeyboardView, "field 'mKeyboardView'", NumKeyBoardView.class);
    target.alphView = Utils.findRequiredView(source, R.id.alph_view, "field 'alphView'");
    // Like the other required lookups, this fails during binding if the layout has no view with
    // this id.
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
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vTitle = null;
    target.tvTitle = null;
    target.llBottom = null;
    target.firstTextView = null;
    target.secondTextView = null;
    target.tvMainActivity002 = null;
    target.thirdTextView = null;
    target.fourthTextView = null;
    target.llContent = null;
    target.mKeyboardView = null;
    target.alphView = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into a
    // target whose fields are already null.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    borrowView.setOnClickListener(null);
    borrowView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
