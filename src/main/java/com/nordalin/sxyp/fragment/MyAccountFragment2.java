/*
 * Shows the account tab: the user's name and avatar, order-count badges, and entries that open web
 * pages or screens for orders, bank cards, red packets, favourites, settings, customer service and
 * loans. Resuming, un-hiding and the token-reset event all redraw the header from AppContext.
 * Resuming and un-hiding also send POST requests whose callbacks fill the badges and toggle the
 * instalment and loan entries. Every click first checks AppContext.isLoggedIn and sends a
 * logged-out user to login. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, and the late callbacks test the bound fields against that.
 */
package com.nordalin.sxyp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.FavouriteActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.MyRedPacketActivity;
import com.nordalin.sxyp.activity.RepaymentActivity;
import com.nordalin.sxyp.activity.SettingActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.CallbackHolder;
import com.nordalin.sxyp.util.LogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @description: 个人中心
 */

public class MyAccountFragment2 extends BaseFragment implements CallbackHolder.Callback {
    /**
     * Passed as the caller tag both to the login screen and to the token-failure dialog.
     */
    public static final String CLASS_NAME = MyAccountFragment2.class.getName();
    /**
     * Keeps at least one integer digit and exactly two decimals, so 3.5 formats as "3.50" and 0.5
     * as "0.50".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.00");//格式化小数
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Despite its name this is a text view; updateUserInfo puts the plain or masked user name
     * here, or the login prompt when logged out.
     */
    @BindView(R.id.tv_user_name)
    TextView tvUserHead;
    @BindView(R.id.tv_myaccountFragment_viewAllOrdersCount)
    TextView allOrderCountTextView;
    /**
     * The three badge views below are hidden on every header refresh and shown again by
     * getOrderCount only for counts above zero.
     */
    @BindView(R.id.tv_myaccountFragment_waitForPayBadgeCount)
    TextView waitForPayBadgeCountTextView;
    @BindView(R.id.tv_myaccountFragment_receiveGoodsBadgeCount)
    TextView receiveGoodsBadgeCountTextView;
    @BindView(R.id.tv_myaccountFragment_afterSaleBadgeCount)
    TextView afterSaleBadgeCountTextView;
    @BindView(R.id.rl_myaccountFragment_viewAllOrders)
    LinearLayout allOrdersView;
    @BindView(R.id.rl_myaccountFragment_waitForPay)
    LinearLayout waitForPayView;
    @BindView(R.id.rl_myaccountFragment_receiveGoods)
    LinearLayout receiveGoodsView;
    @BindView(R.id.rl_myaccountFragment_afterSale)
    LinearLayout afterSaleView;
    /**
     * The instalment entry and its divider start hidden and become visible only when the switch
     * answer has status 1 and instalment 1.
     */
    @BindView(R.id.rl_myaccountFragment_baitiao)
    LinearLayout baiTiaoView;
    @BindView(R.id.iv_baitiao_line)
    View baiTiaoLineView;
    @BindView(R.id.tvMyaccountFragmentBankCard)
    TextView bankCardView;//我的银行卡
    @BindView(R.id.tvMyaccountFragmentRedWallet)
    TextView redWalletView;//我的红包
    @BindView(R.id.tvMyaccountFragmentGoodsStore)
    TextView goodsStoreView;//我的收藏
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_my_account_setting)
    ImageView ivMyAccountSetting;
    /**
     * Toggled together with the instalment entry; a click opens AuthListActivity.
     */
    @BindView(R.id.llMyWhiteLine)
    LinearLayout llMyWhiteLine;
    /**
     * Visibility is driven by refreshBorrowOrderStatus through isShowBorrowOrder.
     */
    @BindView(R.id.tvBorrowOrder)
    TextView tvBorrowOrder;//我的借款

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening favourites; a RESULT_OK from there switches
        // the host to tab 1, so the host must be a MainActivity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ((MainActivity) getActivity()).showTab(1);
        }
    }

    @OnClick({2131296633, 2131297152, 2131296857, 2131296854, 2131296850, 2131296856, 2131296987, 2131296989,
            2131296988, 2131296851, 2131297093, 2131296619, 2131296678, 2131296969})
    public void OnViewClick(View view) {
        // Runs before the switch, so a logged-out user who taps any entry gets the login screen
        // instead.
        if (!AppContext.isLoggedIn) {
            launchLoginActivity();
            return;
        }
        // Shared by the cases below; each web-view case sets the same three flags: back navigation
        // on, no delete icon, no title.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_myaccountFragment_viewAllOrders:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            case R.id.rl_myaccountFragment_waitForPay:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList?orderIndex=1");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            case R.id.rl_myaccountFragment_receiveGoods:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList?orderIndex=3");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            case R.id.rl_myaccountFragment_afterSale:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/aftersaleslist");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            // Builds its own intent from getContext instead of reusing the shared one.
            case R.id.llMyWhiteLine:
                startActivity(new Intent(getContext(), AuthListActivity.class));
                break;
            //跳转我的银行卡
            case R.id.tvMyaccountFragmentBankCard:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/myBankCart");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            //跳转我的红包页面
            case R.id.tvMyaccountFragmentRedWallet:
                intent.setClass(getActivity(), MyRedPacketActivity.class);
                startActivity(intent);
                break;
            //跳转我的收藏
            case R.id.tvMyaccountFragmentGoodsStore:
                intent.setClass(getActivity(), FavouriteActivity.class);
                // Started for result so that onActivityResult can react to request code 1.
                startActivityForResult(intent, 1);
                break;
            //跳转设置
            case R.id.iv_my_account_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            //跳转联系客服
            case R.id.tv_my_account_lianxi_kefu:
                // Uses the TitleBarUtil helper, which takes the three booleans directly instead of
                // intent extras.
                TitleBarUtil.startWebViewActivity(getContext(), "https://mall.example/index.html#/contactCS", true, false, false);
                break;
            //我的借款
            case R.id.tvBorrowOrder:
                // Uses the context field inherited from BaseFragment.
                RepaymentActivity.start(context);
                break;
        }
    }

    /**
     * Checks the login flag again, so outside callers can call it unconditionally; the intent
     * carries CLASS_NAME under "comeFromKey".
     */
    public void launchLoginActivity() {
        if (!AppContext.isLoggedIn) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("comeFromKey",
                    CLASS_NAME);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only warns; creation continues and the requests later run anyway.
        if (!MainActivity.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_myaccount_2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvTitle.setText("我的");
        ivBack.setVisibility(View.GONE);
        // Hidden here so that only a positive switch answer in refreshBaiTiaoStatus can show them.
        baiTiaoView.setVisibility(View.GONE);
        baiTiaoLineView.setVisibility(View.GONE);
        ivMyAccountSetting.setVisibility(View.VISIBLE);
        // Fills the header as soon as the views exist; onResume then refreshes everything again.
        updateUserInfo();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes updateTokenFaild for the tagged event; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * token失效，重置用户信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_update_token_reset")
    public void updateTokenFaild(Object object) {
        // Delivered on the main thread; it only redraws the header from AppContext and does not
        // reload the order counts.
        updateUserInfo();
    }

    /**
     * Hides the badges first so counts from an earlier session do not stay on screen. A name that
     * passes isMobilePhoneVerify is masked, e.g. "12345678901" becomes "123" + "****" + "8901",
     * which needs at least 11 characters. If logged in with a null loginUser, the name text is
     * left unchanged but the avatar still switches. It ends by requesting the loan switch.
     */
    private void updateUserInfo() {
        hideBadgeCounts();
        if (AppContext.isLoggedIn) {
            if (AppContext.loginUser != null) {
                if (TitleBarUtil.isMobilePhoneVerify(AppContext.loginUser.getUname())) {
                    tvUserHead.setText(AppContext.loginUser.getUname().substring(0, 3) + "****" + AppContext.loginUser.getUname().substring(7, 11));
                } else {
                    tvUserHead.setText(AppContext.loginUser.getUname());
                }
            }
            ivUserHead.setImageResource(R.drawable.ic_logo_logined);
        } else {
            tvUserHead.setText("登录/注册");
            ivUserHead.setImageResource(R.drawable.ic_logo_login);
        }
        //我的借款按钮显示状态
        refreshBorrowOrderStatus();
    }

    /**
     * Hides all four badge views, including the all-orders count.
     */
    private void hideBadgeCounts() {
        waitForPayBadgeCountTextView.setVisibility(View.GONE);
        receiveGoodsBadgeCountTextView.setVisibility(View.GONE);
        afterSaleBadgeCountTextView.setVisibility(View.GONE);
        allOrderCountTextView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the header, the counts and the instalment switch; the loan switch is
        // requested both inside refreshData and by the next call.
        refreshData();
        //我的借款按钮显示状态
        refreshBorrowOrderStatus();
    }

    @Override
    public String getPageName() {
        return getString(R.string.str_pagename_mycenter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched with show and hide do not get onResume, so showing the tab again reloads
        // here.
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Order counts need loginUser's uid and token, so they are only requested when logged in; the
     * instalment switch is requested in both states.
     */
    private void refreshData() {
        updateUserInfo();
        if (AppContext.isLoggedIn) {
            //获取各类型订单数
            getOrderCount();
        }
        //分期开关
        refreshBaiTiaoStatus();
    }

    /**
     * 分期开关
     */
    private void refreshBaiTiaoStatus() {
        // The switch request sends no parameters.
        Map<String, String> params = new HashMap<>();
        ApiClient.post(context, ApiClient.appSwitchUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                // The answer may arrive after onDestroyView, where unbinding nulls the bound
                // fields; the null check stops it from touching released views.
                if (baiTiaoView == null) {
                    return;
                }
                // Only status 1 with instalment 1 shows the three views; getIntValue reads a
                // missing key as 0, so {"status":1} with no instalment hides them, as does a null
                // parse.
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    int status = jsonObject.getIntValue("status");
                    if (1 == status) {
                        int instalment = jsonObject.getIntValue("instalment");
                        if (instalment == 1) {
                            baiTiaoView.setVisibility(View.VISIBLE);
                            baiTiaoLineView.setVisibility(View.VISIBLE);
                            llMyWhiteLine.setVisibility(View.VISIBLE);
                        } else {
                            baiTiaoView.setVisibility(View.GONE);
                            baiTiaoLineView.setVisibility(View.GONE);
                            llMyWhiteLine.setVisibility(View.GONE);
                        }
                    } else {
                        baiTiaoView.setVisibility(View.GONE);
                        baiTiaoLineView.setVisibility(View.GONE);
                        llMyWhiteLine.setVisibility(View.GONE);
                    }
                } else {
                    baiTiaoView.setVisibility(View.GONE);
                    baiTiaoLineView.setVisibility(View.GONE);
                    llMyWhiteLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                // Any request failure hides the instalment views, after the same released-view
                // check.
                super.onFailed(errorNo, strMsg);
                if (baiTiaoView == null) {
                    return;
                }
                baiTiaoView.setVisibility(View.GONE);
                baiTiaoLineView.setVisibility(View.GONE);
                llMyWhiteLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取用户各个状态订单数
     */
    public void getOrderCount() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("version", AppContext.getAppVersionName(getActivity()));
        params.put("channel", "android");
        ApiClient.post(context, ApiClient.queryCountOrderUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                LogUtil.printLog("获取各类订单数：" + result);
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    return;
                }
                // Status 1 fills the badges, 10 opens the token-failure dialog tagged with
                // CLASS_NAME, and any other status shows statusDetail as a toast.
                int status = jsonObject.getIntValue("status");
                if (1 == status) {
                    int waitForPayCount = jsonObject.getIntValue("dzf");
                    int receiveGoodsCount = jsonObject.getIntValue("dsh");
                    int afterSaleCount = jsonObject.getIntValue("shth");
                    // Resets before showing, so a count that fell to zero loses its badge.
                    hideBadgeCounts();
                    if (waitForPayCount > 0) {
                        waitForPayBadgeCountTextView.setVisibility(View.VISIBLE);
                        // Counts 1 to 98 are shown as the number; 99 and above show "99+", so 98
                        // gives "98" and 99 gives "99+".
                        if (waitForPayCount < 99) {
                            waitForPayBadgeCountTextView.setText(waitForPayCount + "");
                        } else {
                            waitForPayBadgeCountTextView.setText("99+");
                        }
                    }
                    if (receiveGoodsCount > 0) {
                        receiveGoodsBadgeCountTextView.setVisibility(View.VISIBLE);
                        if (receiveGoodsCount < 99) {
                            receiveGoodsBadgeCountTextView.setText(receiveGoodsCount + "");
                        } else {
                            receiveGoodsBadgeCountTextView.setText("99+");
                        }
                    }
                    if (afterSaleCount > 0) {
                        afterSaleBadgeCountTextView.setVisibility(View.VISIBLE);
                        if (afterSaleCount < 99) {
                            afterSaleBadgeCountTextView.setText(afterSaleCount + "");
                        } else {
                            afterSaleBadgeCountTextView.setText("99+");
                        }
                    }
                } else if (10 == status) {
                    AuthDialogUtil.tokenFailDialog(getActivity(), jsonObject.getString("statusDetail"), CLASS_NAME);
                } else {
                    Toast.makeText(getActivity(), jsonObject.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure changes nothing, so the badges stay hidden from the earlier reset
            // in updateUserInfo.
            @Override
            public void onFailed(String errorNo, String strMsg) {
            }
        });
    }

    /**
     * Builds a query string from device and user data. A "?" is appended, so url must not already
     * carry a query. AppContext.loginUser and AppContext.locationInfo must be non-null. The parameter
     * names are sent exactly as written.
     */
    public static String getOneCardUrlParamter(Context context, String url) {
        String imei = "";
        String model = "";
        // Splitting on a single space and joining the pieces removes every space, so "86 12 34"
        // becomes "861234"; runs of spaces give empty pieces that add nothing.
        String[] strings = AppContext.getIMEI(context).split(" ");
        StringBuilder imeiBuilder = new StringBuilder();
        for (String s : strings) {
            imeiBuilder.append(s);
        }
        imei = imeiBuilder.toString();

        // Same space removal after trimming, so " Pixel 3 XL " becomes "Pixel3XL".
        String[] strings1 = Build.MODEL.trim().split(" ");
        StringBuilder modelBuilder = new StringBuilder();
        for (String s : strings1) {
            modelBuilder.append(s);
        }

        model = modelBuilder.toString();
        //获取版本号，取不到时默认为6
        String versionCode = "6";
        PackageInfo packageInfo;
        try {
            // Flags 0 fetch only basic package data; if the package is not found the version stays
            // at the default.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            versionCode = String.valueOf(packageInfo.versionCode);
        }
        // The version parameter carries the numeric versionCode, unlike the version name that
        // getOrderCount sends.
        url = url + "?source=sxypAPP" + "&token=" + AppContext.loginUser.getToken() + "&lat=" + AppContext.locationInfo.getLatitude() + "&lng=" + AppContext.locationInfo.getLongitude() + "&unitType=" + model + "&deviceId=" + imei + "&fromChanner=h5" + "&" + "version" + "=" + versionCode;
        return url;
    }

    /**
     * Satisfies the inherited finish with no action, so calling it leaves this tab as it is.
     */
    @Override
    public void finish() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the network callbacks check before touching
        // views.
        unbinder.unbind();
    }

    /**
     * 我的借款按钮 <p>
     * true隐藏按钮  false显示按钮
     *
     * @param hide 是否需要隐藏
     */
    public void isShowBorrowOrder(boolean hide) {
        // MainActivity's switch answer may come before this tab's view exists; the tab then reads
        // the switch itself.
        if (tvBorrowOrder != null) {
            tvBorrowOrder.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 刷新我的借款按钮显示状态
     */
    private void refreshBorrowOrderStatus() {
        // Same request shape as the instalment switch but with a different endpoint; anything
        // other than status 1 with instalment 1, including a failure, hides the loan entry. The
        // callback has no view check of its own and relies on the one in isShowBorrowOrder.
        Map<String, String> params = new HashMap<>();
        ApiClient.post(context, ApiClient.appCashLoanSwitchUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    int status = jsonObject.getIntValue("status");
                    if (1 == status) {
                        int instalment = jsonObject.getIntValue("instalment");
                        if (instalment == 1) {// 其中 instalment 0是关 1是开
                            isShowBorrowOrder(false);
                        } else {
                            isShowBorrowOrder(true);
                        }
                    } else {// 请求失败时默认隐藏
                        isShowBorrowOrder(true);
                    }
                } else {// 请求失败 默认隐藏
                    isShowBorrowOrder(true);
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                isShowBorrowOrder(true);
            }
        });
    }

}
