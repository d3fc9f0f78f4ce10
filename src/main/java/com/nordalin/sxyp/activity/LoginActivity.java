/*
 * Signs the user in with a phone number and password. onCreate binds the views and prefills the
 * last account from CacheUtil. onViewClick routes the four taps, and the login tap checks the
 * account before handing off to login. login checks the password, posts the encoded credentials
 * together with device, channel and location fields, and keeps the button disabled until a
 * callback answers. On status 1 it stores the user in AppContext and UserStorage, marks the app
 * logged in, posts a token-reset event and remembers the account; loggedIn then sets the caller's
 * result and closes the screen.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.cache.CacheUtil;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.model.User;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.storage.UserStorage;
import com.nordalin.sxyp.util.Analytics;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.PasswordEncoder;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录. Callers read the result: RESULT_OK with isBack=false once logged in; JumpActivity=3 opens the borrow tab.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_loginActivity_account)
    EditText accountEditText;
    @BindView(R.id.et_loginActivity_passwd)
    EditText passwdEditText;
    @BindView(R.id.btn_loginActivity_login)
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.bind must run before any bound field is used; the title and prefill lines
        // below would otherwise hit null fields.
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(this, rlTitle);
        tvTitle.setText(getPageName());
        // Reads the key that a successful login writes, so the last account that signed in
        // successfully reappears here.
        accountEditText.setText(CacheUtil.get("cache_login_account"));
    }

    @Override
    protected String getPageName() {
        return getString(R.string.str_pagename_login);
    }

    /**
     * Each of these ids must be listed here to reach onViewClick; an id handled in the switch but
     * missing here is never wired.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_menu, R.id.btn_loginActivity_login, R.id.tv_loginActivity_findPassword})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_menu:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_loginActivity_findPassword:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.btn_loginActivity_login:
                // Only the account is trimmed and checked for emptiness here; the password is
                // passed as typed and checked inside login.
                String account = accountEditText.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(this, account, passwdEditText.getText().toString());
                break;
        }
    }

    /**
     * 登录功能代码
     */
    private void login(final Activity activity, final String account, String password) {
        // The password rule is RegisterActivity.checkPassword, so login and registration share it;
        // a failure returns before the analytics event and before any request.
        if (!RegisterActivity.checkPassword(password)) {
            Toast.makeText(activity, "密码只能为数字和字母", Toast.LENGTH_SHORT).show();
            return;
        }
        Analytics.onEvent(context, "100012", "点击登录");
        Map<String, String> params = new HashMap<>();
        params.put("Uname", account);
        // If encoding throws, the exception is only printed, and the request still goes out
        // without a "password" entry.
        try {
            params.put("password", PasswordEncoder.encode(password));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        params.put("equipmentNumber", AppContext.getIMEI(this));
        // Concatenating with "" turns the channel id into the string the params map needs.
        params.put("channel", TitleBarUtil.getAppChannelId(this) + "");
        params.put("longitude", AppContext.locationInfo.getLongitude());
        params.put("dimension", AppContext.locationInfo.getLatitude());
        // Disabled while the request is in flight so a second tap cannot post again; both
        // callbacks turn it back on.
        loginButton.setEnabled(false);
        ApiClient.post(context, ApiClient.mallLoginDesUrl, params, new HttpCallback() {

            @Override
            public void onResult(String response) {
                loginButton.setEnabled(true);
                // The response is parsed three ways: a raw JSONObject for the version updater, a
                // ResponseBean for status and detail, and a User on success.
                JSONObject responseJsonObject = JSON.parseObject(response);
                ResponseBean responseBean = JSON.parseObject(response, ResponseBean.class);
                if (1 == responseBean.getStatus()) {
                    // loginUser is set before it is saved, before isLoggedIn and before the event
                    // post, so anything reacting to those already sees the new user.
                    AppContext.loginUser = JSON.parseObject(response, User.class);
                    new UserStorage(activity).saveUserInfo(AppContext.loginUser);
                    (new WebView(LoginActivity.this)).clearCache(true);
                    AppContext.isLoggedIn = true;
                    // The payload is an empty Object; subscribers react to the tag string alone.
                    EventBus.getDefault().post(new Object(), "eventbus_update_token_reset");
                    // The account is cached only after a successful login, which is the value
                    // onCreate reads back.
                    CacheUtil.put("cache_login_account", account);
                    loggedIn();
                } else if (13 == responseBean.getStatus()) {
                    // Status 13 passes the whole JSON to VersionUpdater instead of showing
                    // statusDetail.
                    VersionUpdater.updateVersion(LoginActivity.this, responseJsonObject);
                } else {
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                loginButton.setEnabled(true);
                // Whatever code or msg arrive, a fixed network message is shown, using the
                // application context.
                Toast.makeText(AppContext.instance, "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Answers the callers' result contract, then leaves; a web page below is told of the login. */
    private void loggedIn() {
        // The result must be set before the finish below for the caller to receive RESULT_OK with
        // isBack=false.
        setResult(RESULT_OK, new Intent().putExtra("isBack", false));
        // A JumpActivity extra of 3 opens MainActivity on bottom tab 3; an absent extra defaults
        // to 0, and nothing is opened.
        if (getIntent().getIntExtra("JumpActivity", 0) == 3) {
            startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.BOTTOM_MENU_KEY, 3));
        }
        AppManager.getInstance().finishActivity(this);
        // The current activity is looked up after this one is finished through AppManager; if it
        // is a WebViewActivity, its updateLogin is called.
        Activity current = AppManager.getInstance().getCurrentActivity();
        if (current instanceof WebViewActivity) {
            ((WebViewActivity) current).updateLogin();
        }
    }
}
