/*
 * Builds the account page of a shopping app: the user's name and avatar, order-count badges, a row
 * of entries, and a baitiao row that the server can switch on. onCreateView binds the views and
 * fills in the user info. onResume, and onHiddenChanged when the fragment is shown again, call
 * refreshPage, which fetches order counts if logged in, or resets the user info if not, and then
 * asks the server whether to show the baitiao row. State is shared through the static
 * AppContext.isLoggedIn and AppContext.loginUser. An EventBus event tagged for token reset
 * refreshes the user info. A static helper builds a query string that carries the token, location
 * and device details.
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
import com.nordalin.sxyp.activity.SettingActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.CallbackHolder;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.LogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的fragment
 */
public class MyAccountFragment extends BaseFragment implements CallbackHolder.Listener  {

    /**
     * Passed as comeFromKey to LoginActivity and as the last argument of
     * AuthDialogUtil.tokenFailDialog, so those screens know the request came from this fragment.
     */
    public final static String CLASS_NAME = MyAccountFragment.class.getName();

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserHead;//用户名
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_myaccountFragment_waitForPay)
    LinearLayout waitForPayView;//待付款
    @BindView(R.id.rl_myaccountFragment_receiveGoods)
    LinearLayout receiveGoodsView;//待收货
    @BindView(R.id.rl_myaccountFragment_viewAllOrders)
    LinearLayout allOrdersView;//全部订单
    @BindView(R.id.rl_myaccountFragment_afterSale)
    LinearLayout afterSaleView;//售后
    @BindView(R.id.tv_myaccountFragment_receiveGoodsBadgeCount)
    TextView receiveGoodsBadgeCountTextView;//待收货红点数量值
    @BindView(R.id.tv_myaccountFragment_afterSaleBadgeCount)
    TextView afterSaleBadgeCountTextView;//售后红点值
    @BindView(R.id.tv_myaccountFragment_waitForPayBadgeCount)
    TextView waitForPayBadgeCountTextView;//红点值
    @BindView(R.id.tv_myaccountFragment_viewAllOrdersCount)
    TextView allOrderCountTextView;//红点
    @BindView(R.id.rl_myaccountFragment_goodsStore)
    LinearLayout goodsStoreView;//我的收藏
    @BindView(R.id.rl_myaccountFragment_bankCard)
    LinearLayout bankCardView;//银行卡
    @BindView(R.id.rl_myaccountFragment_redWallet)
    LinearLayout redWalletView;//我的红包
    @BindView(R.id.rl_myaccountFragment_baitiao)
    LinearLayout baiTiaoView;//白条
    @BindView(R.id.iv_baitiao_line)
    View baiTiaoLineView;//白条View
    /**
     * Pattern "#0.00" always prints two decimals and at least one integer digit, so 5 formats as
     * "5.00" and 0.5 as "0.50".
     */
    public static DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Every listed id is routed to OnViewClick. An id with no matching case in the switch reaches
     * default and does nothing once logged in, but still opens login when logged out.
     */
    @OnClick({2131296633,
            2131297152,
            R.id.tv_my_account_setting,//设置
            R.id.tv_my_account_lianxi_kefu,//联系客服
            R.id.rl_myaccountFragment_waitForPay,//待付款
            R.id.rl_myaccountFragment_receiveGoods,//待收货
            R.id.rl_myaccountFragment_viewAllOrders,//全部订单
            R.id.rl_myaccountFragment_afterSale,//售后
            R.id.rl_myaccountFragment_goodsStore,//我的收藏
            R.id.rl_myaccountFragment_bankCard,//我的银行卡
            R.id.rl_myaccountFragment_baitiao,//我的白条
            R.id.rl_myaccountFragment_redWallet})//我的红包

      public void OnViewClick(View view) {
        // One intent is shared by the cases that call setClass on it. The settings, customer
        // service and baitiao cases build their own intents instead.
        Intent intent = new Intent();
        // When AppContext.isLoggedIn is false, every click goes to login, including settings and customer
        // service, and the prepared intent is dropped.
        if (!AppContext.isLoggedIn) {//未登录
            launchLoginActivity();
        } else {//已登录，跳转到对应的页
            switch (view.getId()) {
                case R.id.tv_my_account_setting://设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.tv_my_account_lianxi_kefu://联系客服
                    TitleBarUtil.startWebViewActivity(getContext(),"https://mall.example/index.html#/contactCS",true,false,false);
                    break;
                case R.id.rl_myaccountFragment_waitForPay://待支付
                    // Each web-page case sets the page address under htmlKey plus the same three
                    // WebViewActivity flags. The order pages differ only in orderIndex: 1 for
                    // wait-for-pay, 3 for receive-goods, and none for all orders.
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList?orderIndex=1");
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                    break;
                case R.id.rl_myaccountFragment_receiveGoods://待收货
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList?orderIndex=3");
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                    break;
                case R.id.rl_myaccountFragment_viewAllOrders://全部订单
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/orderList");
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                    break;
                case R.id.rl_myaccountFragment_afterSale://售后
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/aftersaleslist");
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                    break;
                case R.id.rl_myaccountFragment_baitiao://我的白条
                    startActivity(new Intent(getContext(), AuthListActivity.class));
                    break;
                case R.id.rl_myaccountFragment_goodsStore://我的收藏
                    intent.setClass(getActivity(), FavouriteActivity.class);
                    // Request code 1 is what onActivityResult matches. A RESULT_OK from
                    // FavouriteActivity then switches MainActivity to tab 1.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.rl_myaccountFragment_bankCard://银行卡
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://mall.example/index.html#/myBankCart");
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                    break;
                case R.id.rl_myaccountFragment_redWallet:// 我的红包
                    intent.setClass(getActivity(), MyRedPacketActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 收藏页面返回首页
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK acts; other codes and cancelled results fall through.
        // The cast requires the host activity to be MainActivity.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.showTab(1);
            }
        }
    }

    //跳登录界面
    public void launchLoginActivity() {
        // This checks again, so a call while AppContext.isLoggedIn is true does nothing.
        if (!AppContext.isLoggedIn) {
            // comeFromKey carries CLASS_NAME so LoginActivity receives the class name of the
            // screen that sent the user there.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("comeFromKey", CLASS_NAME);
            startActivity(intent);
        }

    }

    /**
     * Overrides BaseFragment's finish with an empty body, so calling finish on this fragment has
     * no effect.
     */
    @Override
    public void finish() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network check only shows a toast. Creation and the later data requests go ahead
        // either way.
        if (!MainActivity.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "亲，您的网络异常，请检查后重试",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_myaccount, container,
                false);
        // Binding must come before any use of the @BindView fields. refreshUserInfo and
        // hideBadgeCounts touch them a few lines later.
        ButterKnife.bind(this, view);
        tvTitle.setText("我的");
        ivBack.setVisibility(View.GONE);
        //默认隐藏白条
        baiTiaoView.setVisibility(View.GONE);
        // The row and its divider stay hidden until loadBaiTiaoVisibility gets status 1 with
        // instalment 1.
        baiTiaoLineView.setVisibility(View.GONE);
        // Fills the name and avatar from AppContext straight away, before any network reply, and
        // hides every badge.
        refreshUserInfo();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so the fragment receives events
        // between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. The event payload is ignored and only the
     * user info is re-read from AppContext.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_update_token_reset")
    public void updateTokenFaild(Object object) {
        //刷新个人信息
        refreshUserInfo();
    }

    //刷新用户信息
    private void refreshUserInfo() {
        //隐藏各类红点数量
        hideBadgeCounts();
        //已登录
        if (AppContext.isLoggedIn) {
            //顶侧栏个人信息
            if (AppContext.loginUser != null) {
                //手机号用户名隐藏中间四位
                if (TitleBarUtil.isMobilePhoneVerify(AppContext.loginUser.getUname())) {
                    // A name that passes isMobilePhoneVerify keeps its first three and its
                    // characters 7 to 10, with the middle four masked. For example, 12345678901
                    // becomes 123****8901. substring(7, 11) needs at least 11 characters.
                    tvUserHead.setText(AppContext.loginUser.getUname().substring(0, 3) + "****" +
                            AppContext.loginUser.getUname().substring(7, 11));
                } else {
                    // A name that is not a phone number is shown whole.
                    tvUserHead.setText(AppContext.loginUser.getUname());
                }
            }
            //用户logo
            ivUserHead.setImageResource(R.drawable.ic_logo_logined);
        } else {
            //未登录
            tvUserHead.setText("登录/注册");
            // When logged in but AppContext.loginUser is null, the name text is left unchanged and
            // only the logged-in logo is set.
            ivUserHead.setImageResource(R.drawable.ic_logo_login);
        }
    }

    //不显示红点数量
    private void hideBadgeCounts() {
        // getOrderCount also calls this before showing counts, so a count that has dropped to zero
        // loses its badge.
        waitForPayBadgeCountTextView.setVisibility(View.GONE);
        receiveGoodsBadgeCountTextView.setVisibility(View.GONE);
        afterSaleBadgeCountTextView.setVisibility(View.GONE);
        allOrderCountTextView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding and showing a fragment, for example as a tab, does not trigger onResume, so
        // onHiddenChanged calls refreshPage as well.
        refreshPage();
    }

    @Override
    public String getPageName() {
        return getString(R.string.str_pagename_mycenter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requestCode 201 is examined. grantResults is length-checked before index 0 is read,
        // because a cancelled request gives empty arrays.
        if (requestCode == 201) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (hidden == false) {
            refreshPage();
        }
    }
    //刷新页面数据
    private void refreshPage() {
        //已登录，获取各类订单数量
        if (AppContext.isLoggedIn) {
            // On the logged-in path the name and avatar are not refreshed here. They come from
            // onCreateView and the token-reset event.
            getOrderCount();
        } else {
            //刷新登录信息
            refreshUserInfo();
        }
        //是否显示白条
        loadBaiTiaoVisibility();
    }

    /**
     * Shows the row only when the reply has status 1 and instalment 1. Any other status, a null
     * parse result, or a failed request hides it. getIntValue returns 0 for an absent key, so a
     * reply without instalment hides the row.
     */
    private void loadBaiTiaoVisibility() {
        HashMap<String, String> params = new HashMap<>();
        // The request goes out with an empty params map on every refresh, whatever AppContext.isLoggedIn
        // is.
        ApiClient.post(context, ApiClient.appSwitchUrl, params,
                new HttpCallback() {
                    @Override
                    public void onResult(String data) {
                        JSONObject object = JSON.parseObject(data);
                        // For example, a reply of status 1 and instalment 0 reaches the inner else
                        // branch, and a reply of status 0 reaches the outer else branch; both hide
                        // the row.
                        if (object != null && 1 == object.getIntValue("status")) {
                            if (object.getIntValue("instalment") == 1) {//显示
                                baiTiaoView.setVisibility(View.VISIBLE);
                                baiTiaoLineView.setVisibility(View.VISIBLE);
                            } else {//隐藏白条
                                baiTiaoView.setVisibility(View.GONE);
                                baiTiaoLineView.setVisibility(View.GONE);
                            }
                        } else {//隐藏白条
                            baiTiaoView.setVisibility(View.GONE);
                            baiTiaoLineView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        super.onFailed(error, msg);
                        //失败默认隐藏白条
                        baiTiaoView.setVisibility(View.GONE);
                        baiTiaoLineView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 获取各类订单数量
     */
    public void getOrderCount() {
        Map<String, String> params = new HashMap<>();
        // This reads AppContext.loginUser without a null check, so it must only run when AppContext.loginUser is
        // set. refreshPage calls it only when AppContext.isLoggedIn is true.
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("version", AppContext.getAppVersionName(getActivity()));
        params.put("channel", "android");
        // Posts uid, token, app version name and channel "android", then updates the badges from
        // the reply.
        ApiClient.post(context, ApiClient.queryCountOrderUrl, params,
                new HttpCallback() {
                    @Override
                    public void onResult(String data) {
                        LogUtil.printLog("获取各类订单数：" + data);
                        JSONObject object = JSON.parseObject(data);
                        // Status 1 updates the badges, status 10 opens the token-failure dialog,
                        // and any other status shows statusDetail as a toast.
                        if (1 == object.getIntValue("status")) {
                            // Keys that are absent read as 0 through getIntValue, so their badges
                            // stay hidden.
                            int dzf = object.getIntValue("dzf");//待支付数量
                            int dsh = object.getIntValue("dsh");//待收货订单数量
                            int shth = object.getIntValue("shth");//售后退货
                            //隐藏各类红点数量
                            hideBadgeCounts();
                            //待支付订单大于0
                            if (dzf > 0) {
                                //待支付红点
                                waitForPayBadgeCountTextView
                                        .setVisibility(View.VISIBLE);
                                //小于99显示对应的数量，否则显示99+
                                if (dzf < 99) {
                                    // Below 99 the exact count is shown; 99 and above show "99+".
                                    // So 98 shows "98", while 99 and 150 both show "99+". The same
                                    // rule applies to all three badges.
                                    waitForPayBadgeCountTextView.setText(dzf
                                            + "");
                                } else {
                                    waitForPayBadgeCountTextView.setText("99+");
                                }
                            }
                            //待收货订单大于0
                            if (dsh > 0) {
                                //待收货红点
                                receiveGoodsBadgeCountTextView
                                        .setVisibility(View.VISIBLE);
                                //小于99显示对应的数量，否则显示99+
                                if (dsh < 99) {
                                    receiveGoodsBadgeCountTextView.setText(dsh
                                            + "");
                                } else {
                                    receiveGoodsBadgeCountTextView
                                            .setText("99+");
                                }
                            }
                            //售后退货大于0
                            if (shth > 0) {
                                //售后退货红点
                                afterSaleBadgeCountTextView
                                        .setVisibility(View.VISIBLE);
                                //小于99显示对应的数量，否则显示99+
                                if (shth < 99) {
                                    afterSaleBadgeCountTextView.setText(shth
                                            + "");
                                } else {
                                    afterSaleBadgeCountTextView.setText("99+");
                                }
                            }
                            //获取失败
                        }else if(10 == object.getIntValue("status")){
                            // Hands statusDetail and CLASS_NAME to AuthDialogUtil, and the badges
                            // stay hidden from the earlier hideBadgeCounts call.
                            AuthDialogUtil.tokenFailDialog(getActivity(),object.getString("statusDetail"),CLASS_NAME);
                        } else {
                            Toast.makeText(getActivity(),
                                    object.getString("statusDetail"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A transport failure changes no view. Whatever badges were shown before stay
                    // as they were.
                    @Override
                    public void onFailed(String error, String msg) {

                    }
                });
    }

    /**
     * The result appends "?" plus the query, so url must not already carry a query string. This
     * needs AppContext.loginUser and AppContext.locationInfo to be non-null.
     */
    public static String getOneCardUrlParamter(Context context, String url) {
        String deviceInfo = AppContext.getIMEI(context);

        // Spaces are stripped from the device id and the model so neither adds a space to the
        // query string. For example, a model of "Pixel 3 XL" becomes "Pixel3XL".
        deviceInfo = deviceInfo.replace(" ", "");

        String model = Build.MODEL.trim().replace(" ", "");
        // "6" is kept as the version when the package lookup throws. Otherwise versionCode
        // replaces it, so 12 gives "12".
        String version = "6";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            version = packageInfo.versionCode + "";
        }

        // The values are joined in a fixed order: source, token, lat, lng, unitType, deviceId,
        // fromChanner and version. For example, url plus
        // "?source=sxypAPP&token=T&lat=1.0&lng=2.0&unitType=Pixel3XL&deviceId=D&fromChanner=h5&version=12".
        url += "?source=sxypAPP&token=" + AppContext.loginUser.getToken() + "&lat=" + AppContext.locationInfo.getLatitude() + "&lng=" + AppContext.locationInfo.getLongitude() + "&unitType=" + model + "&deviceId=" + deviceInfo + "&fromChanner=h5&version=" + version;

        return url;
    }

}
