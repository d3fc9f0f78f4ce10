/*
 * Binds six views from a layout into a HomeActivityTemplateNew and wires three clickable views,
 * btLookAround, ivEmpty and tvEmpty, to the target's single onViewClicked handler, which must tell
 * them apart by the clicked view. The constructor runs on the UI thread with a source view that
 * must contain every id. unbind then removes the three listeners, nulls the six fields, and may be
 * called only once.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

public class HomeActivityTemplateNew_ViewBinding<T extends HomeActivityTemplateNew> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener this binding installed, and the same holds for
   * ivEmptyView and tvEmptyView.
   */
  private View btLookAroundView;

  private View ivEmptyView;

  private View tvEmptyView;

  @UiThread
  public HomeActivityTemplateNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.bottomRecycleview = Utils.findRequiredViewAsType(source, R.id.bottom_recycleview, "field 'bottomRecycleview'", RecyclerView.class);
    View view;
    // The description string only labels the exception message if the id is absent from source or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'onViewClicked'");
    target.btLookAround = Utils.castView(view, R.id.btLookAround, "field 'btLookAround'", Button.class);
    btLookAroundView = view;
    // The debouncing listener drops further clicks until the main thread has caught up after the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeRecycleview = Utils.findRequiredViewAsType(source, R.id.home_recycleview, "field 'homeRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayoutView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    // ivEmpty is looked up only for its click listener; no field on the target receives it, so the
    // stored reference below is the only one this binding keeps.
    view = Utils.findRequiredView(source, R.id.ivEmpty, "method 'onViewClicked'");
    ivEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmpty, "method 'onViewClicked'");
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Working on the local copy lets the fields be cleared after this.target already marks the
    // binding as cleared.
    this.target = null;

    target.bottomRecycleview = null;
        // Removing the listener drops the anonymous listener's reference to the target, which the
        // view would otherwise keep while it lives.
        btLookAroundView.setOnClickListener(null);
    btLookAroundView = null;
    target.btLookAround = null;
    target.homeRecycleview = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.ivUp = null;
        ivEmptyView.setOnClickListener(null);
    ivEmptyView = null;
        tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
  }
}
