/*
 * Runs the settings screen, with a back button, a logout button and entries for changing the
 * password and the receiving address. The password and address entries open their screens only
 * while AppContext.isLoggedIn is true, and are otherwise ignored. logout disables its button
 * during the work and clears the user locally at once when nobody is logged in. When someone is
 * logged in, it first asks the server to log out and clears the user only on a status-1 reply.
 * Both ways end in clearUserAndExit, which resets the user and closes the screen.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_settingActivity_logout)
    Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        TitleBarUtil.setTitle(this, rlTitle);
        tvTitle.setText("设置");
    }

    /**
     * One handler serves all four clickable views and picks the action by view id.
     */
    @OnClick({R.id.btn_settingActivity_logout, R.id.iv_back, R.id.tv_modifyLoginPassword, R.id.tv_myaddress})
    void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                SettingActivity.this.finish();
                break;

            case R.id.btn_settingActivity_logout:
                logout();
                break;
            case R.id.tv_modifyLoginPassword:
                if (AppContext.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChangePwdActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_myaddress:
                if (AppContext.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.setClass(context, MyReceivingAddressActivity.class);
                    // The flag is passed to MyReceivingAddressActivity in the intent extras under
                    // "setConsigneeAddressKey".
                    intent.putExtra("setConsigneeAddressKey", true);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    private void logout() {
        // The button is disabled before the request so repeated taps cannot send a second logout,
        // and every branch below turns it back on.
        logoutButton.setEnabled(false);

        // A missing user or a logged-out flag needs no server call, so the local data is cleared
        // right away and success is shown.
        if (AppContext.loginUser == null || false == AppContext.isLoggedIn) {
            logoutButton.setEnabled(true);
            ToastUtil.show("退出成功");

            clearUserAndExit();

        } else {
            final Map<String, String> params = new HashMap<String, String>();
            // The stored mobile, token and uid go to the logout endpoint, and only a status of 1
            // in the parsed JSON reply is taken as success.
            params.put("mobile", AppContext.loginUser.getMobile());
            params.put("token", AppContext.loginUser.getToken());
            params.put("uid", AppContext.loginUser.getUid());
            ApiClient.post(context, ApiClient.logoutUrl, params, new
                    HttpCallback() {
                        @Override
                        public void onResult(String result) {
                            logoutButton.setEnabled(true);

                            LogUtil.printLog("用户退出：" + result);
                            JSONObject obj = JSON.parseObject(result);
                            if (1 == obj.getIntValue("status")) {
                                ToastUtil.show("退出成功");
                                clearUserAndExit();
                            } else {
                                Toast.makeText(SettingActivity.this, "用户退出失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(String code, String errorMessage) {
                            logoutButton.setEnabled(true);
                            Toast.makeText(SettingActivity.this, "亲，您的网络异常，请检查后重试用户退出失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Resets the user through AuthDialogUtil, clears the stored login info, then closes the
     * screen.
     */
    private void clearUserAndExit() {
        AuthDialogUtil.reSetUser();
        AuthDialogUtil.loginOutClearInfo(this);
        finish();
    }

    /**
     * Fully qualified class name, read once when the class is loaded.
     */
    public static final String className = SettingActivity.class.getName();
}
