/*
 * Connects MyAccountFragment2's view fields to its account layout and forwards clicks on fourteen
 * views to OnViewClick, which has to tell them apart by view id. The constructor looks up each
 * view in source and casts it to the field's declared widget type. For clickable views it also
 * keeps a private reference and attaches a debouncing listener. unbind reverses all of this, once.
 * Every lookup is required, so a layout missing any of these ids, or holding a different widget
 * type, makes construction throw instead of leaving a null field. One clickable view, the service
 * entry, is bound for clicks only and has no field on the fragment.
 */
package com.nordalin.sxyp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordalin.sxyp.R;

public class MyAccountFragment2_ViewBinding<T extends MyAccountFragment2> implements Unbinder {
  protected T target;

  /**
   * There is one reference per clickable view, kept only so that unbind can clear its listener.
   */
  private View ivUserHeadClickView;

  private View tvUserNameClickView;

  private View receiveGoodsClickView;

  private View waitForPayClickView;

  private View afterSaleClickView;

  private View allOrdersClickView;

  private View bankCardClickView;

  private View redWalletClickView;

  private View goodsStoreClickView;

  private View baiTiaoClickView;

  private View mySettingClickView;

  private View myWhiteLineClickView;

  private View borrowOrderClickView;

  private View serviceClickView;

  @UiThread
  public MyAccountFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, for views that need a field but no click
    // handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A view with both a field and a click handler is found once, cast for the field, and the same
    // view is then kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'OnViewClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadClickView = view;
    // DebouncingOnClickListener drops any further click on such listeners until its re-enable step
    // posted to the main thread has run, then calls doClick, which passes the tapped view to
    // OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // The tv_user_name view is stored in tvUserHead. Both it and the head image forward to the
    // same OnViewClick, which separates them only by id.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserHead' and method 'OnViewClick'");
    target.tvUserHead = Utils.castView(view, R.id.tv_user_name, "field 'tvUserHead'", TextView.class);
    tvUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myaccountFragment_receiveGoods, "field 'receiveGoodsView' and method 'OnViewClick'");
    // castView checks that this id resolves to a LinearLayout; if the layout gives the id another
    // container type, construction throws here.
    target.receiveGoodsView = Utils.castView(view, R.id.rl_myaccountFragment_receiveGoods, "field 'receiveGoodsView'", LinearLayout.class);
    receiveGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myaccountFragment_waitForPay, "field 'waitForPayView' and method 'OnViewClick'");
    target.waitForPayView = Utils.castView(view, R.id.rl_myaccountFragment_waitForPay, "field 'waitForPayView'", LinearLayout.class);
    waitForPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myaccountFragment_afterSale, "field 'afterSaleView' and method 'OnViewClick'");
    target.afterSaleView = Utils.castView(view, R.id.rl_myaccountFragment_afterSale, "field 'afterSaleView'", LinearLayout.class);
    afterSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myaccountFragment_viewAllOrders, "field 'allOrdersView' and method 'OnViewClick'");
    target.allOrdersView = Utils.castView(view, R.id.rl_myaccountFragment_viewAllOrders, "field 'allOrdersView'", LinearLayout.class);
    allOrdersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // The badge and count TextViews are display-only: they get no listener and no click reference,
    // so unbind only nulls their fields.
    target.waitForPayBadgeCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_myaccountFragment_waitForPayBadgeCount, "field 'waitForPayBadgeCountTextView'", TextView.class);
    target.receiveGoodsBadgeCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_myaccountFragment_receiveGoodsBadgeCount, "field 'receiveGoodsBadgeCountTextView'", TextView.class);
    target.afterSaleBadgeCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_myaccountFragment_afterSaleBadgeCount, "field 'afterSaleBadgeCountTextView'", TextView.class);
    target.allOrderCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_myaccountFragment_viewAllOrdersCount, "field 'allOrderCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyaccountFragmentBankCard, "field 'bankCardView' and method 'OnViewClick'");
    // Bank card, red wallet and goods store bind as TextView here, unlike the LinearLayout rows
    // used for the order entries above.
    target.bankCardView = Utils.castView(view, R.id.tvMyaccountFragmentBankCard, "field 'bankCardView'", TextView.class);
    bankCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyaccountFragmentRedWallet, "field 'redWalletView' and method 'OnViewClick'");
    target.redWalletView = Utils.castView(view, R.id.tvMyaccountFragmentRedWallet, "field 'redWalletView'", TextView.class);
    redWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyaccountFragmentGoodsStore, "field 'goodsStoreView' and method 'OnViewClick'");
    target.goodsStoreView = Utils.castView(view, R.id.tvMyaccountFragmentGoodsStore, "field 'goodsStoreView'", TextView.class);
    goodsStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myaccountFragment_baitiao, "field 'baiTiaoView' and method 'OnViewClick'");
    target.baiTiaoView = Utils.castView(view, R.id.rl_myaccountFragment_baitiao, "field 'baiTiaoView'", LinearLayout.class);
    baiTiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // This is a plain View lookup with no cast, so any widget type satisfies baiTiaoLineView.
    target.baiTiaoLineView = Utils.findRequiredView(source, R.id.iv_baitiao_line, "field 'baiTiaoLineView'");
    view = Utils.findRequiredView(source, R.id.iv_my_account_setting, "field 'ivMyAccountSetting' and method 'OnViewClick'");
    target.ivMyAccountSetting = Utils.castView(view, R.id.iv_my_account_setting, "field 'ivMyAccountSetting'", ImageView.class);
    mySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyWhiteLine, "field 'llMyWhiteLine' and method 'OnViewClick'");
    target.llMyWhiteLine = Utils.castView(view, R.id.llMyWhiteLine, "field 'llMyWhiteLine'", LinearLayout.class);
    myWhiteLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBorrowOrder, "field 'tvBorrowOrder' and method 'OnViewClick'");
    target.tvBorrowOrder = Utils.castView(view, R.id.tvBorrowOrder, "field 'tvBorrowOrder'", TextView.class);
    borrowOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // Bound for clicks only: the view is kept in serviceClickView but assigned to no fragment
    // field, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_my_account_lianxi_kefu, "method 'OnViewClick'");
    serviceClickView = view;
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
    // target doubles as the bound flag. Null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from reaching views of a destroyed layout, and any
    // later dereference of them throws NullPointerException.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivUserHead = null;
    target.tvUserHead = null;
    target.receiveGoodsView = null;
    target.waitForPayView = null;
    target.afterSaleView = null;
    target.allOrdersView = null;
    target.waitForPayBadgeCountTextView = null;
    target.receiveGoodsBadgeCountTextView = null;
    target.afterSaleBadgeCountTextView = null;
    target.allOrderCountTextView = null;
    target.bankCardView = null;
    target.redWalletView = null;
    target.goodsStoreView = null;
    target.baiTiaoView = null;
    target.baiTiaoLineView = null;
    target.ivMyAccountSetting = null;
    target.llMyWhiteLine = null;
    target.tvBorrowOrder = null;

    // Each anonymous listener captures target, so clearing it lets the fragment be collected even
    // if a view outlives this binding.
    ivUserHeadClickView.setOnClickListener(null);
    ivUserHeadClickView = null;
    tvUserNameClickView.setOnClickListener(null);
    tvUserNameClickView = null;
    receiveGoodsClickView.setOnClickListener(null);
    receiveGoodsClickView = null;
    waitForPayClickView.setOnClickListener(null);
    waitForPayClickView = null;
    afterSaleClickView.setOnClickListener(null);
    afterSaleClickView = null;
    allOrdersClickView.setOnClickListener(null);
    allOrdersClickView = null;
    bankCardClickView.setOnClickListener(null);
    bankCardClickView = null;
    redWalletClickView.setOnClickListener(null);
    redWalletClickView = null;
    goodsStoreClickView.setOnClickListener(null);
    goodsStoreClickView = null;
    baiTiaoClickView.setOnClickListener(null);
    baiTiaoClickView = null;
    mySettingClickView.setOnClickListener(null);
    mySettingClickView = null;
    myWhiteLineClickView.setOnClickListener(null);
    myWhiteLineClickView = null;
    borrowOrderClickView.setOnClickListener(null);
    borrowOrderClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
