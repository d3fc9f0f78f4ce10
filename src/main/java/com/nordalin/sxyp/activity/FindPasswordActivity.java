/*
 * Resets a password from a phone number in three steps, which onViewClick dispatches by view id:
 * load an image code, request an SMS code with type 2, then submit the new password. Both requests
 * go through ApiClient.post, and their JSON answer carries a status in which 1 means success. The
 * SMS button is disabled while its request runs, and the outcome goes to the countdown handler.
 * The submit button stays disabled until its request answers.
 */
package com.nordalin.sxyp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.CountDownUtils;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码: phone, image code, SMS code and a new password, sent to shop/FindPwd.
 */
public class FindPasswordActivity extends BaseActivity {

    RelativeLayout rlTitle;
    TextView tvTitle;
    EditText phoneNumberEditText;
    EditText imgVerifyCodeEditText;
    EditText verifyCodeEditText;
    EditText passwdEditText;
    ImageView imgVerifyCodeView;
    Button getVerifyCodeButton;
    Button registerButton;

    /**
     * Built from getVerifyCodeButton in onCreate; its queue is cleared in onDestroy.
     */
    private Handler countDownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        countDownHandler = CountDownUtils.buttonCountDown(getVerifyCodeButton);
        TitleBarUtil.setTitle(this, rlTitle);
        tvTitle.setText("找回密码");
    }

    @Override
    protected void onDestroy() {
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle() {
        return "找回密码";
    }

    /**
     * The trimmed phone is read once for all branches; the back arrow ignores it. Each branch
     * checks its own inputs and shows a toast instead of sending when one is missing.
     */
    void onViewClick(View v) {
        String phone = phoneNumberEditText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_findPasswordActivity_getImgVerifyCode:
                if (TitleBarUtil.isMobilePhoneVerify(phone)) {
                    // The timestamp makes each URL distinct, so Picasso loads a new image on every
                    // tap instead of reusing the cached one.
                    Picasso.with(this).load(ApiClient.downloadVerifyCodeUrl + "?mobile=" + phone + "&timestamp=" + System.currentTimeMillis())
                            .placeholder(R.drawable.ic_img_verify_code_default).into(imgVerifyCodeView);
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_findPasswordActivity_getVerifyCode:
                // The SMS request needs a valid phone and a non-empty image code, checked in that
                // order.
                if (!TitleBarUtil.isMobilePhoneVerify(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(imgVerifyCodeEditText.getText())) {
                    Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else {
                    requestVerifyCode(phone);
                }
                break;
            case R.id.btn_findPasswordActivity_register:
                String passwd = passwdEditText.getText().toString();
                // The phone and a six-character SMS code are checked together, then the password
                // through RegisterActivity.checkPassword. The password is not trimmed, so any
                // spaces reach that check and the server.
                if (!TitleBarUtil.isMobilePhoneVerify(phone) || verifyCodeEditText.length() != 6) {
                    Toast.makeText(this, "请输入手机号和6位验证码", Toast.LENGTH_SHORT).show();
                } else if (!RegisterActivity.checkPassword(passwd)) {
                    Toast.makeText(this, "密码只能为数字和字母", Toast.LENGTH_SHORT).show();
                } else {
                    submit(phone, passwd);
                }
                break;
        }
    }

    private void requestVerifyCode(String phone) {
        // Disabled for the request. On status 1 countDwon is called with 61; otherwise MSG_DONE
        // goes to the handler, along with the server's statusDetail or a generic failure toast.
        getVerifyCodeButton.setEnabled(false);
        Map<String, String> p = new HashMap<>();
        p.put("mobile", phone);
        p.put("type", "2");
        // Unlike AppendAddressActivity, this screen sends the image code untrimmed.
        p.put("verifyCode", imgVerifyCodeEditText.getText().toString());
        ApiClient.post(context, ApiClient.sxypSendValidCodeUrl, p, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                if (1 == json.getIntValue("status")) {
                    CountDownUtils.countDwon(61, countDownHandler, "");
                } else {
                    countDownHandler.sendEmptyMessage(CountDownUtils.MSG_DONE);
                    Toast.makeText(FindPasswordActivity.this, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                countDownHandler.sendEmptyMessage(CountDownUtils.MSG_DONE);
                Toast.makeText(FindPasswordActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submit(String phone, String passwd) {
        // Re-enabled in both callbacks. On status 1 the screen closes with a toast asking the user
        // to log in, and no result is set for the caller.
        registerButton.setEnabled(false);
        Map<String, String> p = new HashMap<>();
        p.put("mobile", phone);
        p.put("password", passwd);
        p.put("mobileValidCode", verifyCodeEditText.getText().toString());
        ApiClient.post(context, ApiClient.findPwdUrl, p, new HttpCallback() {
            @Override
            public void onResult(String result) {
                registerButton.setEnabled(true);
                JSONObject json = JSON.parseObject(result);
                if (1 == json.getIntValue("status")) {
                    Toast.makeText(FindPasswordActivity.this, "密码已重置，请登录", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FindPasswordActivity.this, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                registerButton.setEnabled(true);
                Toast.makeText(FindPasswordActivity.this, "找回密码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
