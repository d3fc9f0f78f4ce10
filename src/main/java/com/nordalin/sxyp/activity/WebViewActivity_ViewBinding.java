/*
 * Assigns WebViewActivity's view fields from the views found by id in a source view, and sends
 * clicks on four of them to the activity's OnViewClick. The constructor looks up each required
 * view and casts it to the field's type. For the clickable views it also keeps the plain View in a
 * private field, so unbind can remove the listener again. Construct once, then call unbind at most
 * once; a second unbind finds target null and throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this same view; it is set in the
   * constructor next to ivBack.
   */
  private View viewIvBack;

  private View viewTvRightMenu;

  private View viewErrorRelativeLayout;

  private View viewBtLookAround;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
    // uncast View in view so it can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next frame, so a
    // fast double tap reaches OnViewClick once. All four clickable views call the same
    // OnViewClick, passing the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'tvRightMenu' and method 'OnViewClick'");
    target.tvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    viewTvRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_webViewActivity_loadWebUrl, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_webViewActivity_error, "field 'errorRelativeLayout' and method 'OnViewClick'");
    // The error view is cast to LinearLayout; castView throws if the view under this id has
    // another type.
    target.errorRelativeLayout = Utils.castView(view, R.id.rl_webViewActivity_error, "field 'errorRelativeLayout'", LinearLayout.class);
    viewErrorRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitle'", LinearLayout.class);
    target.rlWebView = Utils.findRequiredViewAsType(source, R.id.rl_web_view, "field 'rlWebView'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'OnViewClick'");
    target.btLookAround = Utils.castView(view, R.id.btLookAround, "field 'btLookAround'", Button.class);
    viewBtLookAround = view;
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
    // This guard makes unbind single-use: after the first call target is null, so a second call
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRightMenu = null;
    target.webView = null;
    target.errorRelativeLayout = null;
    target.llTitle = null;
    target.rlWebView = null;
    target.progressBar = null;
    target.btLookAround = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightMenu.setOnClickListener(null);
    viewTvRightMenu = null;
    viewErrorRelativeLayout.setOnClickListener(null);
    viewErrorRelativeLayout = null;
    viewBtLookAround.setOnClickListener(null);
    viewBtLookAround = null;

    // Clearing target last is what arms the single-use guard above.
    this.target = null;
  }
}
