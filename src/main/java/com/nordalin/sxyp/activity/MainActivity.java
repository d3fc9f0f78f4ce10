/*
 * Runs the app's main screen: a bottom menu of five tabs, each backed by a fragment that is
 * created on first use, added once to one container and then hidden or shown. Tab requests come
 * from the menu clicks, from the intent extra read in selectInitialTab (on create and on each new
 * intent) and from the public handler. All of them go through showTab and then showFragent, which
 * share currentTab and needRefresh to choose between switching tabs and refreshing the current one
 * in place. On each resume a server switch decides whether the borrow tab is shown. A one-shot
 * low-power location fix is passed through the handler into AppContext. Location and storage
 * permission requests are chained so that storage is asked for once the location step is settled.
 */
package com.nordalin.sxyp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.data.UserStorage;
import com.nordalin.sxyp.listener.DialogCallbacks;
import com.nordalin.sxyp.fragment.BorrowFragment;
import com.nordalin.sxyp.fragment.CategoryFragment;
import com.nordalin.sxyp.fragment.HomeFragment;
import com.nordalin.sxyp.fragment.MyAccountFragment2;
import com.nordalin.sxyp.fragment.PopDialogFragment;
import com.nordalin.sxyp.fragment.ShopCartFragment;
import com.nordalin.sxyp.fragment.WebViewFragment;
import com.nordalin.sxyp.js.JsBridge;
import com.nordalin.sxyp.model.EventBusmodle;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.Analytics;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.DialogUtil;
import com.nordalin.sxyp.util.LocationUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.SettingUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.LoadingDialog;
import com.nordalin.sxyp.widget.keymanager.KeyBoardHelper;
import com.nordalin.sxyp.widget.keymanager.NumKeyBoardView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Implements the location listener so that the client built in startLocation reports its single
 * fix to onLocationChanged on this activity.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Intent extra read by selectInitialTab: values 2 to 5 pick that tab, and any other value or a
     * missing extra picks tab 1 and marks it for refresh.
     */
    public static final String BOTTOM_MENU_KEY = "bottomMenuKey";
    /**
     * Holds the requested tab only while selectInitialTab runs; it is put back to 1 at the end of
     * that method.
     */
    public int bottomMenuTab = 1;//默认为首页
    /**
     * Kept in the order first, second, 002, third, fourth, so position i is the view that
     * updateTabSelection marks for tab number i + 1.
     */
    ArrayList<TextView> tabViews;
    /**
     * Tab number last switched to by showFragent; it starts at 0, so the very first call always
     * builds a transaction.
     */
    int currentTab;
    /**
     * One-shot flag that showFragent clears whenever it is set; while it is set, asking for the
     * tab already shown refreshes that tab instead of running a transaction.
     */
    boolean needRefresh;
    @BindView(R.id.activity_main_title)
    View vTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_mainActivity_bottomMenu)
    LinearLayout llBottom;
    @BindView(R.id.tv_mainActivity_01)
    TextView firstTextView;

    @BindView(R.id.tv_mainActivity_02)
    TextView secondTextView;

    @BindView(R.id.tv_mainActivity_002)
    TextView tvMainActivity002;

    @BindView(R.id.tv_mainActivity_03)
    TextView thirdTextView;

    @BindView(R.id.tv_mainActivity_04)
    TextView fourthTextView;
    @BindView(R.id.fragment_main_context)
    LinearLayout llContent;
    /**
     * Numeric keyboard that KeyBoardHelper attaches to the borrow fragment's quota field; it is
     * also handed out through getKeyboardView.
     */
    @BindView(R.id.mKeyboardView)
    NumKeyBoardView mKeyboardView;
    @BindView(R.id.alph_view)
    public View alphView;
    private FragmentManager fragmentManager;
    /**
     * Each of these fragments stays null until its tab is first shown; a non-null field means the
     * fragment has been added to the container and is now only hidden or shown.
     */
    private BaseFragment homeFragment;
    private BaseFragment categoryFragment;
    private BaseFragment shopCartFragment;
    private BaseFragment accountFragment;
    private BaseFragment borrowFragment;


    /**
     * Built again on every toggleQuotaKeyboard call; keyboardShown records the last requested
     * state so that the first back press can close the keyboard.
     */
    private KeyBoardHelper keyboardHelper;
    private boolean keyboardShown;
    //高德定位
    private AMapLocationClient locationClient = null;
    //定位参数
    private AMapLocationClientOption locationOption = null;
    /**
     * Other code that holds this activity can post this what code to the public handler to move to
     * the category tab.
     */
    public final int CATEGORY_TAB_MESSAGE = 2001;
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. It
     * overrides dispatchMessage itself, so only the what codes in the switch are acted on, and a
     * posted Runnable would not be run.
     */
    public Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // Switches to the category tab.
                case CATEGORY_TAB_MESSAGE: {
                    showTab(2);
                    break;
                }
                // Carries the AMapLocation that onLocationChanged forwards. Each value is turned
                // into a string by concatenation, so a longitude of 120.5 is stored as "120.5" and
                // a null address is stored as "null".
                case 1:
                    AMapLocation loc = (AMapLocation) msg.obj;
                    String locationStr = LocationUtil.getLocationStr(loc);
                    AppContext.locationInfo.setLongitude(loc.getLongitude() + "");
                    AppContext.locationInfo.setLatitude(loc.getLatitude() + "");
                    AppContext.locationInfo.setAddress(loc.getAddress() + "");
                    LogUtil.printLog("高德定位：" + locationStr);
                    break;

            }
        }
    };
    /**
     * Becomes true only when showAppTitle is called with VISIBLE; while it is true, onKeyDown uses
     * a key press to hide the title instead of handling back.
     */
    boolean titleHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Closes the activities tracked by AppManager before this activity's own setup runs, so
        // the main screen is left in their place.
        AppManager.getInstance().finishAllActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setAgent(false);
        ButterKnife.bind(this);
        // tabViews is filled in tab-number order right after ButterKnife binds the views, because
        // updateTabSelection depends on that order.
        tabViews = new ArrayList<>();
        tabViews.add(firstTextView);
        tabViews.add(secondTextView);
        tabViews.add(tvMainActivity002);
        tabViews.add(thirdTextView);
        tabViews.add(fourthTextView);
        VersionUpdater.checkVersionUpdate(this);

        // Chains the permission requests. Without location permission, only code 205 is requested,
        // and onRequestPermissionsResult then asks for storage. With location already granted, the
        // fix starts at once and storage (201) is requested here directly.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            checkPermission(this, 205);
        } else {
            //启动高德定位
            startLocation();
            //申请存储权限
            checkPermission(this, 201);
        }

        // Must be set before selectInitialTab, because showFragent begins its transaction on this
        // manager.
        fragmentManager = getSupportFragmentManager();

        //设置状态栏颜色
        TitleBarUtil.setStatusTransColor(this);
        selectInitialTab();
        //当前通知栏权限
        boolean notifyEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!notifyEnable) {
            PopDialogFragment notifyDialog = PopDialogFragment.newDialog(true, true, "通知读取权限未开启", "请开启通知，自启动权限，开启后即可使用app通知功能", "稍后开启", "去开启", null);
            // The left button only dismisses the dialog; the right button first opens the system
            // settings through SettingUtil and then dismisses it.
            notifyDialog.setOnClickListen(new PopDialogFragment.DialogClickListener() {
                @Override
                public void leftClick() {
                    notifyDialog.dismiss();
                }

                @Override
                public void rightClick() {
                    SettingUtil.getInstance().toSetting(MainActivity.this.mContext);
                    notifyDialog.dismiss();
                }
            });
            notifyDialog.show(getSupportFragmentManager(), "Notification");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the server again on every resume, so the borrow tab and the account fragment's
        // borrow orders follow the current server switch.
        loadBorrowStatus();
        TitleBarUtil.setTitle(mContext, vTitle);
        // The home fragment exists only after tab 1 has been shown once, so its unread count is
        // refreshed only from then on.
        if (homeFragment!=null){
            ((HomeFragment) homeFragment).userMessageUnRead();
        }

        loadBorrowStatus();

    }
    @Override
    protected String getPageName() {
        return getString(R.string.str_pagename_main);
    }


    /**
     * 高德定位
     */

    private void startLocation() {
        // The client is given the application context. It is started only from onCreate or after
        // location permission is granted, and it is released in onDestroy.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位监听
        locationClient.setLocationListener(this);
        locationOption.setNeedAddress(true);
        // A single fix is requested, so each call to startLocation leads to one onLocationChanged
        // call.
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that selectInitialTab reads the new extras; otherwise
        // getIntent would still return the launching intent.
        setIntent(intent);
        selectInitialTab();
        // Passes 0, the value of View.VISIBLE, so the bottom menu reappears even if it had been
        // hidden through showBottom.
        showBottom(0);

    }

    private void selectInitialTab() {
        //获取默认选中菜单
        bottomMenuTab = getIntent().getIntExtra(BOTTOM_MENU_KEY, 1);
        int tab = 1;
        if (bottomMenuTab == 4) {
            tab = 4;
        } else if (bottomMenuTab == 3) {
            tab = 3;
        } else if (bottomMenuTab == 2) {
            tab = 2;
        } else if (bottomMenuTab == 5) {
            tab = 5;
        } else {
            needRefresh = true;
            tab = 1;
        }
        showTab(tab);
        bottomMenuTab = 1;
    }

    @OnClick({R.id.tv_mainActivity_01, R.id.tv_mainActivity_002, R.id.tv_mainActivity_03,
            R.id.tv_mainActivity_04, R.id.iv_back, R.id.tv_mainActivity_02})
    public void onViewClick(View v) {
        // Every click sets the flag, so tapping the tab that is already open refreshes it rather
        // than building a transaction again.
        needRefresh = true;
        switch (v.getId()) {
            case R.id.tv_mainActivity_01://首页

                showTab(1);

                break;
            // Menu views map to tab numbers that differ from their ids: 01 to 1, 02 to 2, 002 to
            // 3, 03 to 4 and 04 to 5.
            case R.id.tv_mainActivity_002://借款

                showTab(3);

                break;

            case R.id.tv_mainActivity_02://分类
                showTab(2);

                break;
            case R.id.tv_mainActivity_03://发现
                showTab(4);

                break;
            case R.id.tv_mainActivity_04://我的
                showTab(5);

                break;

            case R.id.iv_back://返回键
                hideTitle();

                break;

        }
    }

    private void hideTitle() {
        // Clears the flag before hiding the view, so the next back press goes to the exit handling
        // in onKeyDown.
        titleHidden = false;
        vTitle.setVisibility(View.GONE);
    }

    /**
     * Can be called from any thread, since the change is posted to the UI thread; the title text
     * is always set to the same fixed string.
     */
    public void showAppTitle(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleHidden = visibility == View.VISIBLE;
                vTitle.setVisibility(visibility);
                tvTitle.setText("连连支付");
            }
        });
    }

    /**
     * Posts to the UI thread as well, so callers off the main thread can show or hide the bottom
     * menu.
     */
    public void showBottom(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llBottom.setVisibility(visibility);
            }
        });
    }


    //tab 1:首页 2:品类 3:借款 4:发现 5:我的
    public void showTab(int tab) {
        // Tab 4 needs a logged-in user; without one, LoginActivity is started and currentTab stays
        // as it was. Numbers outside 1 to 5 do nothing.
        if (tab == 1)
            showFragent(1);
        else if (tab == 2)
            showFragent(2);
        else if (tab == 3) {
            showFragent(3);
        } else if (tab == 4) {
            if (AppContext.isLoggedIn) {
                showFragent(4);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (tab == 5)
            showFragent(5);
    }

    public void showFragent(int num) {
        // Refresh path: it applies only when the flag is set and the tab asked for is already
        // current, and in that case the method always returns without any transaction. For
        // example, with currentTab 2, tapping the category tab calls only initData on the existing
        // fragment.
        if (needRefresh) {
            needRefresh = false;
            if (currentTab == num) {
                if (num == 2) {//不需要切换判断是否需要刷新
                    if (categoryFragment != null) {
                        ((CategoryFragment) categoryFragment).initData();
                        return;
                    }
                } else if (num == 1) {//不需要切换判断是否需要刷新
                    if (homeFragment != null) {
                        EventBusmodle eventBusmodle = new EventBusmodle();
                        eventBusmodle.setRefresh(true);
                        // Home is refreshed through an EventBus post rather than a direct call; a
                        // subscriber must listen on this exact tag to receive it.
                        EventBus.getDefault().post(eventBusmodle, "eventbus_refreshr");
                        return;
                    }
                } else if (num == 4) {//不需要切换判断是否需要刷新
                    if (shopCartFragment != null) {
                        ((ShopCartFragment) shopCartFragment).initData();
                        return;
                    }
                } else if (num == 5) {//不需要切换判断是否需要刷新
                    if (accountFragment != null) {
                        // The account refresh is skipped for a guest, but the method still returns
                        // without switching.
                        if (AppContext.isLoggedIn) {//判断是否登录
                            ((MyAccountFragment2) accountFragment).getOrderCount();
                        }
                        return;
                    }
                } else if (num == 3) {//不需要切换,判断是否需要刷新

                    // Unlike the other tabs, this branch returns even when the borrow fragment is
                    // null, so no fragment is created on this path.
                    if (borrowFragment != null) {
                        ((BorrowFragment) borrowFragment).refreshBorrowText();
                        cashLoanApplyInfo();
                    }
                    return;

                }
                return;
            }
        }
        // Switch path: it runs when the flag was not set or when the tab differs, and it also
        // re-shows the current tab if the flag is clear.
        currentTab = num;
        // Tab numbers start at 1 and the view list starts at 0, so tab 3 selects tabViews entry 2.
        updateTabSelection(num - 1);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All existing fragments are hidden first, so after the commit only the fragment chosen
        // below is visible.
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (categoryFragment != null)
            transaction.hide(categoryFragment);
        if (shopCartFragment != null)
            transaction.hide(shopCartFragment);
        if (accountFragment != null)
            transaction.hide(accountFragment);
        if (borrowFragment != null)
            transaction.hide(borrowFragment);

        if (num == 1) {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                transaction.add(R.id.fragment_main_context, homeFragment, "fragment_home_tag");
            } else {
                ((HomeFragment) homeFragment).userMessageUnRead();
                transaction.show(homeFragment);
            }
            // Tabs 1, 2, 4 and 5 each log an analytics event with the user id; the borrow tab logs
            // none.
            Analytics.onEvent(mContext, "100001", "首页", Analytics.getInstance().putUserid().buildParams());

        } else if (num == 2) {
            if (categoryFragment == null) {
                categoryFragment = CategoryFragment.newInstance();
                transaction.add(R.id.fragment_main_context, categoryFragment);
            } else {
                transaction.show(categoryFragment);
            }
            Analytics.onEvent(mContext, "100001", "品类", Analytics.getInstance().putUserid().buildParams());


        } else if (num == 3) {
            // cashLoanApplyInfo runs once the add is done, so its callbacks find the fragment's
            // views even when the answer comes at once.
            if (borrowFragment == null) {
                borrowFragment = BorrowFragment.newInstance();
                transaction.runOnCommit(this::cashLoanApplyInfo);

                transaction.add(R.id.fragment_main_context, borrowFragment, "BorrowFragment");
                ((BorrowFragment) borrowFragment).onKeyBoardIsShowListener(aBoolean -> {
                    toggleQuotaKeyboard(aBoolean);
                });
            } else {
                ((BorrowFragment) borrowFragment).refreshBorrowText();
                cashLoanApplyInfo();
                transaction.show(borrowFragment);
            }
        } else if (num == 4) {
            if (shopCartFragment == null) {
                shopCartFragment = ShopCartFragment.newInstance();
                transaction.add(R.id.fragment_main_context, shopCartFragment, "shopCartFragment");
            } else {
                ((ShopCartFragment) shopCartFragment).initData();
                transaction.show(shopCartFragment);
            }
            Analytics.onEvent(mContext, "100001", "发现", Analytics.getInstance().putUserid().buildParams());

        } else if (num == 5) {
            if (accountFragment == null) {
                accountFragment = new MyAccountFragment2();
                transaction.add(R.id.fragment_main_context, accountFragment);
            } else {
                transaction.show(accountFragment);
            }
            Analytics.onEvent(mContext, "100001", "我的", Analytics.getInstance().putUserid().buildParams());
        }
        // commit only schedules the transaction, so a newly added fragment is attached later; this
        // is why the borrow case defers cashLoanApplyInfo with runOnCommit.
        transaction.commit();
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    /**
     * The server's borrow switch decides three things. With status 1 and instalment 1, the borrow
     * tab is shown and the account fragment gets false. Any other answer or a failure hides the
     * tab and passes true.
     */
    private void loadBorrowStatus() {
        Map<String, String> params = new HashMap<>();
        //获取借款状态
        ApiClient.post(mContext, ApiClient.appCashLoanSwitchUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // The null check covers a parse that yields no object; a missing status reads as 0
                // and goes to the hiding branch.
                if (jsonObject != null && 1 == jsonObject.getIntValue("status")) {
                    int instalment = jsonObject.getIntValue("instalment");
                    boolean isOpen = instalment == 1;
                    if (isOpen) {
                        //借款入口显示
                        tvMainActivity002.setVisibility(View.VISIBLE);
                        if (accountFragment != null) {
                            ((MyAccountFragment2) accountFragment).isShowBorrowOrder(false);
                        }

                    } else {
                        //显示首页
                        if (borrowFragment != null) {
                            // Only the status-1-with-instalment-off answer moves away from a
                            // visible borrow tab. For {"status":1,"instalment":0}, tab 3 showing
                            // becomes tab 1; because 1 differs from currentTab 3, showFragent
                            // switches.
                            if (borrowFragment.isVisible()) {
                                showTab(1);
                            }
                        }
                        //借款入口关闭
                        tvMainActivity002.setVisibility(View.GONE);
                        if (accountFragment != null) {
                            ((MyAccountFragment2) accountFragment).isShowBorrowOrder(true);
                        }

                    }
                } else {
                    tvMainActivity002.setVisibility(View.GONE);
                    if (accountFragment != null) {
                        ((MyAccountFragment2) accountFragment).isShowBorrowOrder(true);
                    }

                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                // On failure the tab is hidden, but the current tab is not changed, even if it is
                // the borrow tab.
                super.onFailed(errorNo, strMsg);
                tvMainActivity002.setVisibility(View.GONE);
                if (accountFragment != null) {
                    ((MyAccountFragment2) accountFragment).isShowBorrowOrder(true);
                }
            }
        });
    }

    /*是否显示借款Tab*/
    private void setBorrowTabVisible(boolean visible) {
        tvMainActivity002.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * May run only after the borrow fragment exists, since it reads that fragment's quota view.
     * Each call binds a new KeyBoardHelper to that view and to mKeyboardView, and it makes the
     * field focusable only while the keyboard is shown.
     */
    private void toggleQuotaKeyboard(boolean isShow) {
        keyboardShown = isShow;
        if (keyboardHelper != null)
            keyboardHelper = null;
        EditText quotaView = (EditText) ((BorrowFragment) borrowFragment).getQuotaView();
        keyboardHelper = new KeyBoardHelper(mContext, quotaView, mKeyboardView);
        quotaView.setFocusable(isShow);
        quotaView.setFocusableInTouchMode(isShow);
        if (isShow)
            keyboardHelper.showNumKeyBoard();
        else
            keyboardHelper.hideKeyboard();
        quotaView.requestFocus();
    }

    /**
     * Only codes 201 (storage), 203 (camera) and 205 (location) map to a permission. A request is
     * made only when that permission is missing, and the answer returns to
     * onRequestPermissionsResult with the same code.
     */
    public static void checkPermission(Activity activity, int requestCode) {

        String permission = "";

        if (requestCode == 201) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else if (requestCode == 203) {
            permission = Manifest.permission.CAMERA;
        } else if (requestCode == 205) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        }
        if (ContextCompat.checkSelfPermission(activity,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    requestCode);

        }
    }

    /**
     * Builds a message from the app name and a word chosen by the request code; other codes use
     * the generic word. It reads grantResult[0], so the array must not be empty, and the popup is
     * shown only when that first result is a denial.
     */
    public static void showDenyPermissionDialog(Activity context, int requestCode, int[] grantResult) {

        String message;
        String str_permissionTitle = "相关";
        switch (requestCode) {
            case 201:
                str_permissionTitle = "存储";
                break;
            case 203:
                str_permissionTitle = "照相机";
                break;
            case 205:
                str_permissionTitle = "访问位置";
                break;
        }


        message = "您拒绝了" + context.getResources().getString(R.string.app_name) + "的" + str_permissionTitle
                + "权限。 使用该功能，请先在系统管理中打开该权限";
        if (grantResult[0] == PackageManager.PERMISSION_DENIED) {
            // The popup always receives 201, whatever code was passed in.
            JsBridge.popupDialog(context, message, 201);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers can arrive with an empty array, so the first result is read only when
        // one exists.
        if (grantResults.length > 0) {
            // Only a granted location request starts the fix. The deny dialog below is called for
            // every answer, but it shows only for a denial.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED&&requestCode== 205) {
                startLocation();
            }
            showDenyPermissionDialog(this, requestCode, grantResults);
        }
        // Runs after any location answer, granted, denied or empty, so storage is always asked for
        // next, as in the already-granted branch of onCreate.
        if (requestCode == 205) {
            //申请存储权限
            checkPermission(this, 201);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client and clears the field, since startLocation builds
        // a new client on each call.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        //清除WebView缓存
        AppContext.clearWebViewCache(MainActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; other keys go on to super. Keys other than a first back
        // press do nothing here while the title is not visible.
        if (titleHidden) {
            // While the title is visible, any key only hides it; back is still reported as handled
            // by the final return.
            hideTitle();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // step1: hide keyboard
                if (keyboardShown && keyboardHelper != null) {
                    keyboardHelper.hideKeyboard();
                    keyboardShown = false;
                    return true;
                }
                DialogUtil.showTwoBtnDialog(this, null, "是否退出程序?", "取消", "确定", new DialogCallbacks.DialogActionListener() {
                    @Override
                    public void onDialogClick(int which) {
                        // Any choice other than 0 exits. The user info is saved, every tracked
                        // activity is finished, the web cache is cleared and this activity is
                        // finished before the process is killed.
                        if (which != 0) {
                            MobclickAgent.onProfileSignOff();
                            //保存用户信息
                            UserStorage userStorage = new UserStorage(MainActivity.this);
                            userStorage.saveUserInfo(AppContext.loginUser);
                            //关闭所有Activity
                            AppManager.getInstance().finishAllActivity();
                            //清除webcache.
                            AppContext.clearWebViewCache(MainActivity.this);
                            MainActivity.this.finish();
                            //关闭进程
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });


            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void goBackInWebView(WebViewFragment currentFragment) {
        // evaluateJavascript exists only from API 19, so older versions run the same history step
        // through a javascript: URL.
        if (Build.VERSION.SDK_INT < 19) {
            currentFragment.webView.loadUrl("javascript:history.go(-1)");
        } else {
            currentFragment.webView.evaluateJavascript("javascript:history.go(-1)", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Failures with code 22 and code 23 each show a short toast; any other failure, or a null
        // result, is only logged with the null flag and the code.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            if (amapLocation != null && amapLocation.getErrorCode() == 22) {
                Toast.makeText(this, "连接异常", Toast.LENGTH_SHORT).show();
            } else if (amapLocation != null && amapLocation.getErrorCode() == 23) {
                Toast.makeText(this, "链接超时", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("TAG", (amapLocation == null) + ":::"
                        + (amapLocation == null ? "" : String.valueOf(amapLocation.getErrorCode())));
            }
        } else {
            // Only a result with error code zero is forwarded; a null or failed one is dropped.
            Message message = handler.obtainMessage();
            message.obj = amapLocation;
            message.what = 1;
            handler.sendMessage(message);
        }
    }


    /**
     * Returns true as soon as any reported network is in the CONNECTED state, and false when the
     * connectivity service or the network list is null or when nothing is connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /*更新当前底部Tab 样式 index start with 0*/
    private void updateTabSelection(int index) {
        // Exactly one view is selected when the index is between 0 and 4; any other index leaves
        // every tab unselected.
        for (int i = 0; i < tabViews.size(); i++) {
            if (index == i) {
                tabViews.get(i).setSelected(true);

            } else {
                tabViews.get(i).setSelected(false);

            }
        }
    }


    /**
     * A logged-in user's uid and token are posted, with a loading dialog shown from onStart until
     * a result or a failure arrives. Both callbacks write into the borrow fragment, so that
     * fragment must exist by then. A guest is sent to LoginActivity instead.
     */
    public void cashLoanApplyInfo() {
        if (AppContext.isLoggedIn) {
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppContext.loginUser.getUid());
            params.put("token", AppContext.loginUser.getToken());
            ApiClient.post(mContext, ApiClient.cashLoanApplyInfoUrl, params, new HttpCallback() {

                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show();
                }

                @Override
                public void onResult(String result) {
                    ((BorrowFragment) borrowFragment).setApplyInfo(result);
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailed(String errorNo, String strMsg) {
                    super.onFailed(errorNo, strMsg);

                    ((BorrowFragment) borrowFragment).setApplyInfoFailed(strMsg);
                    loadingDialog.dismiss();
                    Toast.makeText(MainActivity.this.mContext, strMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The guest branch passes two extras to LoginActivity, and no apply info is requested.
            Intent intent2 = new Intent(mContext, LoginActivity.class);
            intent2.putExtra("comeFromKey", "tokenFailTag");
            intent2.putExtra("JumpActivity", 3);
            startActivity(intent2);
        }
    }
}
