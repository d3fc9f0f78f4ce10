/*
 * Binds twenty-seven views from the shopping cart layout into a ShopCartFragment. It wires five of
 * them, tvShopEdit, btSettlement, llSelect, btLookAround and ivTips, to the target's single
 * onClick(View) handler. The constructor runs on the UI thread and needs every id present in
 * source. unbind reverses it by removing the five listeners and nulling every field, and it can
 * run only once.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
  protected T target;

  /**
   * These five views are held so unbind can detach their listeners; each also gets a typed field
   * on the target, but the binding keeps its own untyped reference.
   */
  private View tvShopEditView;

  private View btSettlementView;

  private View llSelectView;

  private View btLookAroundView;

  private View ivTipsView;

  /**
   * Lookups run one after another, and a missing id or wrong type throws IllegalStateException
   * naming the field; fields assigned before that point stay set on the target.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'ivRightMenu'", ImageView.class);
    target.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view;
    // For views that are both a field and a click target, the view is found once as a plain View,
    // cast for the field, and the untyped reference is stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tvShopEdit, "field 'tvShopEdit' and method 'onClick'");
    target.tvShopEdit = Utils.castView(view, R.id.tvShopEdit, "field 'tvShopEdit'", TextView.class);
    tvShopEditView = view;
    // Every listener here forwards to the same onClick, so the target must branch on the clicked
    // view's id. The debouncing base ignores clicks until the main thread has handled the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rlShopCart, "field 'rlShopCart'", RecyclerView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSettlement, "field 'btSettlement' and method 'onClick'");
    target.btSettlement = Utils.castView(view, R.id.btSettlement, "field 'btSettlement'", Button.class);
    btSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onClick'");
    target.llSelect = Utils.castView(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.llTotalPrice, "field 'llTotalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btLookAround, "field 'btLookAround' and method 'onClick'");
    target.btLookAround = Utils.castView(view, R.id.btLookAround, "field 'btLookAround'", Button.class);
    btLookAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.flShop = Utils.findRequiredViewAsType(source, R.id.flShop, "field 'flShop'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    // Of the three tips views, only ivTips is clickable; tvTips and llTips above are bound only as
    // fields.
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivEmpty and tvEmpty are plain fields here with no listener, unlike the click-bound ivEmpty
    // and tvEmpty in HomeActivityTemplateNew.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tvInvalid, "field 'tvInvalid'", TextView.class);
    target.tvClearInvalid = Utils.findRequiredViewAsType(source, R.id.tvClearInvalid, "field 'tvClearInvalid'", TextView.class);
    target.rlShopInvalid = Utils.findRequiredViewAsType(source, R.id.rlShopInvalid, "field 'rlShopInvalid'", RecyclerView.class);
    target.llInvalid = Utils.findRequiredViewAsType(source, R.id.llInvalid, "field 'llInvalid'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of unbind clear the target's views
    // while this.target already marks the binding as cleared, so a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivRightMenu = null;
    target.tvRightMenu = null;
    target.rlTitle = null;
    target.llTitle = null;
        // Each listener is removed before its stored reference is dropped, because the view may
        // outlive the fragment and the listener holds the target.
        tvShopEditView.setOnClickListener(null);
    tvShopEditView = null;
    target.tvShopEdit = null;
    target.rlShopCart = null;
    target.ivSelect = null;
    target.tvSelectNum = null;
    target.tvTotalPrice = null;
        btSettlementView.setOnClickListener(null);
    btSettlementView = null;
    target.btSettlement = null;
        llSelectView.setOnClickListener(null);
    llSelectView = null;
    target.llSelect = null;
    target.llTotalPrice = null;
        btLookAroundView.setOnClickListener(null);
    btLookAroundView = null;
    target.btLookAround = null;
    target.llNoData = null;
    target.flShop = null;
    target.tvTips = null;
    target.llTips = null;
        ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    target.ivTips = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvInvalid = null;
    target.tvClearInvalid = null;
    target.rlShopInvalid = null;
    target.llInvalid = null;
    target.llShop = null;
  }
}
