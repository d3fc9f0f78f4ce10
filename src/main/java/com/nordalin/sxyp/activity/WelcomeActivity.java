/*
 * Splash screen that decides between a first-launch guide and the main screen. onCreate makes the
 * window fullscreen, shows the welcome layout and posts delayedTask to run after 800 ms. The task
 * calls checkFirstLaunch: on first start it hides the welcome layout, saves a flag in private
 * preferences and shows a guide ViewPager whose adapter reports back through onFinish; otherwise
 * it opens MainActivity straight away. onNewIntent posts the task again after 500 ms, and
 * onDestroy removes any pending run. login validates and encodes a password, posts account, device
 * and location data, and on success stores the user and updates the global login state.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.GuidePagerAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.cache.CacheUtil;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.model.User;
import com.nordalin.sxyp.storage.UserStorage;
import com.nordalin.sxyp.util.Analytics;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements GuidePagerAdapter.GuideFinishListener {

    /**
     * Fully qualified class name of this activity.
     */
    public static final String CLASS_NAME = WelcomeActivity.class.getName();

    @BindView(R.id.activity_splash_layout)
    RelativeLayout      splashLayout;
    @BindView(R.id.activity_splash_view)
    ViewPager           splashViewPager;
    @BindView(R.id.rl_welcomeActivity_welcomePage)
    RelativeLayout      welcomePageRelativeLayout;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // API 28 及以上强制隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 28) {
            hideStatusBar();
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // 获取preferences
        preferences = getSharedPreferences("sxypGlobalConfig", MODE_PRIVATE);
        welcomePageRelativeLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(delayedTask, 800);
    }

    //隐藏虚拟按键，并且全屏
    private void hideStatusBar() {
        // The new flags are OR-ed onto the current ones, so visibility flags that are already set
        // are kept.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    private void checkFirstLaunch() {
        // 如果是第一次启动则显示引导页
        if (!preferences.getBoolean("appStartIsFirstKey", false)) {
            welcomePageRelativeLayout.setVisibility(View.GONE);
            // 保存第一次启动标识到preferences
            preferences.edit().putBoolean("appStartIsFirstKey", true).commit();
            splashLayout.setVisibility(View.VISIBLE);
            GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
            // The adapter calls back onFinish on this activity when the guide ends, which leads to
            // gotoMain.
            guidePagerAdapter.setOnSplashFinishListener(this);
            splashViewPager.setAdapter(guidePagerAdapter);
        } else {
            gotoMain();
        }
    }


    /**
     * 登录功能代码
     */
    private void login(final Activity activity, final String account, String password) {
        // The password check comes first; on failure a toast is shown and no request is sent.
        if (!RegisterActivity.checkPassword(password)) {
            // 显示密码只能为数字和字母
            Toast.makeText(activity, "密码只能为数字和字母", Toast.LENGTH_SHORT).show();
            return;
        }
        Analytics.onEvent(context, "100012", "点击登录");
        // 执行正常登录
        Map<String, String> params = new HashMap<>();
        // 参数设置
        params.put("Uname", account);
        // If encoding throws, only the stack trace is printed, and the request is still sent
        // without a password entry.
        try {
            params.put("password", PasswordEncoder.encode(password));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.put("equipmentNumber", AppContext.getIMEI(activity));
        params.put("ver", AppContext.getAppVersionName(AppContext.instance));
        params.put("Plat", "android");
        params.put("channel", TitleBarUtil.getAppChannelId(this) + "");
        // Longitude and latitude come from AppContext.locationInfo, which must be non-null here.
        params.put("longitude",AppContext.locationInfo.getLongitude());
        params.put("dimension",AppContext.locationInfo.getLatitude());
        // 网络请求
        ApiClient.post(context, ApiClient.mallLoginDesUrl, params, new HttpCallback() {

            @Override
            public void onResult(String response) {

                // 执行结果初始化
                JSONObject responseJsonObject = JSON.parseObject(response);
                ResponseBean responseBean = JSON.parseObject(response, ResponseBean.class);
                // 状态为正常
                if (1 == responseBean.getStatus()) {
                    // 刷新个人资料
                    AppContext.loginUser = JSON.parseObject(response, User.class);
                    UserStorage storage = new UserStorage(activity);
                    storage.saveUserInfo(AppContext.loginUser);
                    // 清除WebView缓存
                    (new WebView(WelcomeActivity.this)).clearCache(true);
                    // 更新登录状态
                    AppContext.isLoggedIn = true;
                    // 通知重置Token
                    EventBus.getDefault().post(new Object(), "eventbus_update_token_reset");
                    // 缓存登录的账号
                    CacheUtil.put("cache_login_account", account);
                } else if (13 == responseBean.getStatus()) {
                    // 需要更新版本
                    VersionUpdater.updateVersion(WelcomeActivity.this, responseJsonObject);
                } else {
                    // 登录失败
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String code, String msg) {

                // 网络异常
                Toast.makeText(AppContext.instance, "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the welcome screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.str_pagename_welcome);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another intent delivered to this instance runs checkFirstLaunch again after 500 ms.
        handler.postDelayed(delayedTask, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a pending checkFirstLaunch from running after the activity
        // is destroyed.
        handler.removeCallbacks(delayedTask);
    }

    /**
     * 启动页消失后的监听
     */
    @Override
    public void onFinish() {
        gotoMain();
    }

    /**
     * The Handler is created when the activity is constructed on the main thread, so delayedTask
     * runs on the UI thread.
     */
    Handler  handler     = new Handler();
    Runnable delayedTask = new Runnable() {

        @Override
        public void run() {
            checkFirstLaunch();
        }
    };

}
