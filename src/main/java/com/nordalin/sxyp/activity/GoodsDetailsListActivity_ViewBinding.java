/*
 * Binds GoodsDetailsListActivity's title bar, fragment container, no-data layout and menu views to
 * its fields, and routes four click sources to onViewClicked. The look-around button and the back
 * icon are both fields and click sources, while the empty-state image and text only receive
 * clicks. The back icon calls a no-argument onViewClicked; the other three pass the clicked view.
 * unbind nulls the nine fields, then removes and drops the four listeners, and a second call
 * throws.
 */
package com.nordalin.sxyp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class GoodsDetailsListActivity_ViewBinding<T extends GoodsDetailsListActivity> implements Unbinder {
  protected T target;

  /**
   * The four View members exist only to detach listeners in unbind; two of them also back typed
   * activity fields.
   */
  private View viewLookAround;

  private View viewBack;

  private View viewEmptyImage;

  private View viewEmptyText;

  @UiThread
  public GoodsDetailsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the btLookAround id is absent, this first lookup throws before any other field is set, so
    // a partly bound activity is never returned.
    viewLookAround = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'onViewClicked'");
    target.btLookAround = Utils.castView(viewLookAround, R.id.btLookAround, "field 'btLookAround'", Button.class);
    viewLookAround.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment FrameLayout is bound as a field only; whatever is placed inside it is not
    // handled here.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener calls the no-argument onViewClicked overload, so the back tap does not
        // reach the handler that switches on the clicked view.
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    target.tvShopEdit = Utils.findRequiredViewAsType(source, R.id.tvShopEdit, "field 'tvShopEdit'", TextView.class);
    // The empty-state image and text have no activity fields; their taps use the same view-taking
    // handler as the look-around button.
    viewEmptyImage = Utils.findRequiredView(source, R.id.ivEmpty, "method 'onViewClicked'");
    viewEmptyImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewEmptyText = Utils.findRequiredView(source, R.id.tvEmpty, "method 'onViewClicked'");
    viewEmptyText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The guard runs before any clearing, so an extra unbind leaves the state it finds unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLookAround = null;
    target.fragment = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llTitle = null;
    target.llNoData = null;
    target.ivRightMenu = null;
    target.tvRightMenu = null;
    target.tvShopEdit = null;

    // Each listener is detached before its member is dropped; reversing those two steps would hit
    // a null member.
    viewLookAround.setOnClickListener(null);
    viewLookAround = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEmptyImage.setOnClickListener(null);
    viewEmptyImage = null;
    viewEmptyText.setOnClickListener(null);
    viewEmptyText = null;
  }
}
