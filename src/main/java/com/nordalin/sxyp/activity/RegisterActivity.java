/*
 * Runs the sign-up screen: the user enters a phone number, an image captcha, an SMS code and a
 * password, and each edit refreshes the cached field values and whether the register button is
 * enabled. Tapping the get-code button posts the phone and captcha, and on success a Handler
 * counts the button label down once per second. Submitting re-checks the password and protocol
 * box, posts the form, and on success stores the returned user, registers a push alias through a
 * second Handler, and closes this page plus a login page beneath it. The register button is
 * disabled before each submit and re-enabled when the attempt ends.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.storage.UserStorage;
import com.nordalin.sxyp.cache.CacheUtil;
import com.nordalin.sxyp.model.User;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.Analytics;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.TagAliasUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    /**
     * Tag used by the push-alias logging below.
     */
    private final static String LOG_TAG = RegisterActivity.class.getName();

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMmenu;

    /**
     * 手机号
     */
    @BindView(R.id.et_registerActivity_phoneNumber)
    EditText phoneNumberEditText;
    /**
     * 图形验证码
     */
    @BindView(R.id.et_registerActivity_img_verifyCode)
    EditText imgVerifyCodeEditText;
    /**
     * 验证码
     */
    @BindView(R.id.et_registerActivity_verifyCode)
    EditText verifyCodeEditText;
    /**
     * 密码
     */
    @BindView(R.id.et_registerActivity_passwd)
    EditText passwdEditText;
    /**
     * 注册
     */
    @BindView(R.id.btn_registerActivity_register)
    Button registerButton;
    /**
     * 同意用户协议
     */
    @BindView(R.id.cb_registerActivity_userProtocal)
    CheckBox userProtocalCheckBox;

    /**
     * 用户协议
     */
    @BindView(R.id.tv_registerActivity_userProtocal)
    TextView userProtocalTextView;

    /**
     * 获取验证码
     */
    @BindView(R.id.btn_registerActivity_getVerifyCode)
    Button getVerifyCodeButton;

    /**
     * 获取图形验证码
     */
    @BindView(R.id.img_registerActivity_getImgVerifyCode)
    ImageView getImgVerifyCodeButton;


    // 手机号
    private String phoneNumber;
    /**
     * The four string fields are copies of the edit texts, refreshed together in onTextChanged on
     * every edit to any of the four fields; click handlers and submitRegister read these copies
     * rather than the views.
     */
    private String imgVerifyCode;
    private String verifyCode;
    private String passwd;
    /**
     * True only when the phone, SMS code and password pass the checks in onTextChanged; combined
     * with protocolAgreed in refreshRegisterButton.
     */
    private boolean canRegister = false;
    /**
     * Mirrors the protocol checkbox; the register button needs both this and canRegister.
     */
    private boolean protocolAgreed = false;

    /**
     * Shared by timerHandler and requestVerifyCode; holds the value the next countdown tick will
     * show.
     */
    private int countdownSeconds = 60; // 倒计时

    // 验证码等待过程配置
    private final int COUNTDOWN_MSG_WHAT = 20001;
    /**
     * The two message codes must differ because timerHandler picks its action from msg.what.
     */
    private final int RESET_VERIFY_MSG_WHAT = 10001;
    /**
     * Drives the SMS countdown by re-posting itself. Trace: requestVerifyCode sends arg1 59, so
     * "剩余59s" is shown and a 58 message is queued one second later, and so on. The message
     * carrying 0 shows "剩余0s", finds countdownSeconds not above 0, and queues a reset that
     * re-enables the button and restores its label.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case RESET_VERIFY_MSG_WHAT: {
                    resetVerifyCodeButton();
                }
                break;
                case COUNTDOWN_MSG_WHAT: {
                    getVerifyCodeButton.setText("剩余" + msg.arg1 + "s");
                    if (countdownSeconds > 0) {
                        Message completeMsg = new Message();
                        countdownSeconds--;
                        completeMsg.what = COUNTDOWN_MSG_WHAT;
                        completeMsg.arg1 = countdownSeconds;
                        timerHandler.sendMessageDelayed(completeMsg, 1000);
                    } else {
                        Message completeMsg = new Message();
                        completeMsg.what = RESET_VERIFY_MSG_WHAT;
                        timerHandler.sendMessageDelayed(completeMsg, 0);
                    }
                }
                break;
            }
        }
    };

    /**
     * One handler for every clickable view; the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_menu, R.id.btn_registerActivity_getVerifyCode, R.id.img_registerActivity_getImgVerifyCode, R.id.btn_registerActivity_register, R.id.tv_registerActivity_userProtocal})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_registerActivity_userProtocal: {  // 用户注册协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("htmlKey", "https://mall.example/index.html#/yhzcxy");
                intent.putExtra("htmlTitleKey", "用户注册协议");
                intent.putExtra("webViewShowTitle", true);
                intent.putExtra("webViewSetTopMarginKey", true);
                startActivity(intent);
            } break;
            // Reloading the captcha image needs a valid phone number, since the image URL carries
            // it.
            case R.id.img_registerActivity_getImgVerifyCode: { // 获取图形验证码
                if (TitleBarUtil.isMobilePhoneVerify(phoneNumber)) {
                    loadVerifyImage(phoneNumber);
                } else {
                    Toast toast = Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            break;
            case R.id.iv_back:
            case R.id.tv_right_menu: { // 返回
                closePage();
            }
            break;
            // Disabling first blocks a second submit while one is running; every branch of
            // submitRegister re-enables the button when it finishes.
            case R.id.btn_registerActivity_register: { // 禁用注册按钮
                disableRegisterButton();
                submitRegister();
            }
            break;
            // Checks run in order (empty phone, bad format, empty captcha), so only the first
            // failing one is shown as a toast.
            case R.id.btn_registerActivity_getVerifyCode: { // 获取验证码
                if (phoneNumber == null || "".equals(phoneNumber)) {
                    Toast toast = Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if (!TitleBarUtil.isMobilePhoneVerify(phoneNumber)) {
                        Toast toast = Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
                        toast.show();
                    } else if (TextUtils.isEmpty(imgVerifyCode)) {
                        Toast toast = Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        requestVerifyCode(imgVerifyCode);
                        Analytics.onEvent(context,"100009","点击获取验证码");
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds the title bar, starts the protocol box checked, and attaches this activity as the
     * text watcher of all four inputs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.str_pagename_register);
        tvRightMmenu.setText(R.string.str_pagename_login);
        tvRightMmenu.setTextSize(14);
        tvRightMmenu.setTextColor(Color.parseColor("#63ACFD"));
        tvRightMmenu.setVisibility(View.VISIBLE);
        tvRightMmenu.setCompoundDrawables(null,null,null,null);

        userProtocalCheckBox.setOnCheckedChangeListener(this);
        // Set before setChecked, because setChecked(true) on a box that is already checked fires
        // no change callback.
        protocolAgreed = true;
        userProtocalCheckBox.setChecked(true);

        phoneNumberEditText.addTextChangedListener(this);
        imgVerifyCodeEditText.addTextChangedListener(this);
        verifyCodeEditText.addTextChangedListener(this);
        passwdEditText.addTextChangedListener(this);

        // canRegister is still false here, so the button starts disabled until valid input
        // arrives.
        disableRegisterButton();

        tvTitle.setText(R.string.str_pagename_register);
        TitleBarUtil.setTitle(RegisterActivity.this,rlTitle);

        imei = AppContext.getIMEI(this);
    }

    /**
     * The current time is appended so each request has a distinct URL, which makes Picasso fetch a
     * new image instead of returning a cached one; the default drawable shows while loading and on
     * error.
     */
    private void loadVerifyImage(String phoneNumber) {
        String urlStr = ApiClient.downloadVerifyCodeUrl + "?mobile=" + phoneNumber + "&timestamp="+ System.currentTimeMillis();
        Picasso.with(this)
                .load(urlStr)
                .placeholder(R.drawable.ic_img_verify_code_default)
                .error(R.drawable.ic_img_verify_code_default)
                .into(getImgVerifyCodeButton);
    }

    /**
     * Dropping queued countdown messages stops timerHandler from touching the button after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getPageName() { // 页面
        return getString(R.string.str_pagename_register);
    }

    /**
     * 按下键盘按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event closes the page with the slide animation; repeats and
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            closePage();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭本页
     */
    private void closePage() {
        this.finish();
        // Called right after finish so the exit uses the left-to-right slide instead of the
        // default transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * The password is checked against checkPassword here, on top of the length-only check in
     * onTextChanged, and the protocol box is read directly from the view.
     */
    private void submitRegister() {
        if(!checkPassword(passwd)){
            Toast toast = Toast.makeText(this, "密码只能为数字和字母", Toast.LENGTH_SHORT);
            toast.show();
            enableRegisterButton();
        } else if(!userProtocalCheckBox.isChecked()) {
            Toast toast = Toast.makeText(this, "请先同意用户协议", Toast.LENGTH_SHORT);
            toast.show();
            enableRegisterButton();
        } else {
            Analytics.onEvent(context,"100010","点击完成注册");
            Map p = new HashMap<>();
            p.put("mobile",phoneNumber);
            p.put("password",passwd);
            p.put("channel",""+TitleBarUtil.getAppChannelId(this));
            p.put("mobileValidCode",verifyCode);
            p.put("longitude", AppContext.locationInfo.getLongitude());
            p.put("dimension",AppContext.locationInfo.getLatitude());
            ApiClient.post(context, ApiClient.registUrl, p, new HttpCallback() {
                @Override
                public void onResult(String result) {
                    LogUtil.printLog("注册：" + result);
                    JSONObject json = JSON.parseObject(result);
                    // A status of 1 means success; the whole response body is then parsed as the
                    // User.
                    if(1 == json.getIntValue("status")) {
                        Toast toast = Toast.makeText(RegisterActivity.this, "用户注册成功", Toast.LENGTH_SHORT);
                        toast.show();
                        AppContext.loginUser = JSON.parseObject(result,User.class);
                        //保存到本地
                        UserStorage userStorage = new UserStorage(context);
                        userStorage.saveUserInfo(AppContext.loginUser);
                        AppContext.isLoggedIn = true;
                        //jpush配置别名
                        setAlias(AppContext.loginUser.getUid());
                        //重新生成令牌
                        EventBus.getDefault().post(new Object(), "eventbus_update_token_reset");
                        CacheUtil.put("cache_login_account",phoneNumber);
                        Analytics.onEvent(context,"100011","注册成功");
                        // This page is finished first so the next current activity can be
                        // inspected: a LoginActivity there is finished too, and if the one after
                        // that is a WebViewActivity it is told to refresh its login state.
                        AppManager.getInstance().finishActivity(RegisterActivity.this);
                        Activity activity=AppManager.getInstance().getCurrentActivity();
                        if(activity instanceof  LoginActivity){
                            AppManager.getInstance().finishActivity(activity);
                        }
                        activity=AppManager.getInstance().getCurrentActivity();
                        if (activity instanceof WebViewActivity) {
                            ((WebViewActivity) activity).updateLogin();
                        }

                    } else {
                        Analytics.onEvent(context,"100011","注册失败");
                        String errorMessage = json.getString("statusDetail");
                        Toast toast = Toast.makeText(RegisterActivity.this, errorMessage, Toast.LENGTH_SHORT);
                        toast.show();

                        // After a failed registration a new captcha image is loaded for the same
                        // phone number.
                        loadVerifyImage(phoneNumber);
                    }

                    enableRegisterButton();
                }

                @Override
                public void onFailed(String errorNo, String strMsg) {
                    Toast toast = Toast.makeText(RegisterActivity.this, "用户注册失败", Toast.LENGTH_SHORT);
                    toast.show();
                    enableRegisterButton();
                }
            });
        }
    }

    /**
     * Filled in onCreate and used only in the log line of aliasCallback.
     */
    private static String imei;
    /**
     * 极光推送 设置别名和标签
     * @param alias 别名
     */
    private void setAlias(String alias) {
        // Empty or invalid aliases stop here with a toast and no push call.
        if (null == alias||"".equals(alias)) {
            Toast.makeText(this, "别名的值获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TagAliasUtil.isValidTagAndAlias(alias)) {
            Toast.makeText(this, "设置别名失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用 Handler 来异步设置别名
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("alias", alias);
        bundle.putString("tag", "android");
        msg.setData(bundle);
        msg.what = ALIAS_MSG_WHAT;
        // An uptime of 0 is already in the past, so aliasHandler handles the message as soon as
        // the looper reaches it.
        aliasHandler.sendMessageAtTime(msg, 0);
    }

    private static final int ALIAS_MSG_WHAT = 1001;
    /**
     * Receives the result of setAliasAndTags. Code 0 is logged as success and other codes are only
     * logged, except 6002, which queues the same alias and the tag "android" to aliasHandler again
     * after 2000 ms; since every 6002 queues another attempt, retries continue until a different
     * code comes back.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e(LOG_TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.e(LOG_TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("alias", alias);
                    bundle.putString("tag", "android");
                    msg.setData(bundle);
                    msg.what = ALIAS_MSG_WHAT;
                    aliasHandler.sendMessageDelayed(msg, 1000 * 2);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(LOG_TAG, logs);
            }
            Log.e("TAG",JPushInterface.getUdid(getApplicationContext())+"::"+imei);
        }

    };
    /**
     * Turns the bundle into one alias and a one-element tag set and passes them to the push SDK,
     * which reports back through aliasCallback; used both for the first attempt and for retries.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ALIAS_MSG_WHAT:
                    Log.d(LOG_TAG, "Set alias in handler.");
                    Bundle data = msg.getData();
                    Set<String> tagSet = new HashSet<>();
                    tagSet.add(data.getString("tag"));
                    JPushInterface.setAliasAndTags(getApplicationContext(), data.getString("alias"), tagSet, aliasCallback);
                    break;
                default:
                    Log.i(LOG_TAG, "Unhandled msg - " + msg.what);
            }
        }

    };

    /**
     * 请求验证码
     */
    private void requestVerifyCode(String imgVerifyCode) {
        // Disabled for the whole request and countdown; resetVerifyCodeButton is the only place
        // that re-enables it.
        getVerifyCodeButton.setEnabled(false);

        Map<String, String> p = new HashMap<>();
        p.put("mobile",phoneNumber);
        p.put("type","1");
        p.put("verifyCode",imgVerifyCode);

        ApiClient.post(context, ApiClient.sxypSendValidCodeUrl, p, new HttpCallback() {
            @Override
            public void onResult(String result) {
                LogUtil.printLog("获取验证码：" + result);
                Log.e("TAG",result);
                JSONObject json = JSON.parseObject(result);
                // On status 1 the countdown starts at 59. On any other status a new captcha image
                // is loaded, the button is re-enabled and the server's statusDetail is shown.
                if(1 == json.getIntValue("status")) {
                    countdownSeconds = 60;
                    Message completeMsg = new Message();
                    countdownSeconds--;
                    completeMsg.what = COUNTDOWN_MSG_WHAT;
                    completeMsg.arg1 = countdownSeconds;
                    timerHandler.sendMessageDelayed(completeMsg, 0);
                } else {
                    loadVerifyImage(phoneNumber);
                    resetVerifyCodeButton();
                    String errorMessage = json.getString("statusDetail");
                    Toast toast = Toast.makeText(RegisterActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                Toast toast = Toast.makeText(RegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT);
                toast.show();
                resetVerifyCodeButton();
            }
        });


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * All four watchers land here, so the captcha reload is gated on the phone text differing from
     * the stored copy: edits to the other fields leave it equal and trigger no reload.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.equals(phoneNumber,phoneNumberEditText.getText().toString()) &&
                TitleBarUtil.isMobilePhoneVerify(phoneNumberEditText.getText().toString())) {
            loadVerifyImage(phoneNumberEditText.getText().toString());
        }

        phoneNumber = phoneNumberEditText.getText().toString();
        imgVerifyCode = imgVerifyCodeEditText.getText().toString();
        verifyCode = verifyCodeEditText.getText().toString();
        passwd = passwdEditText.getText().toString();

        // Registration becomes possible only with a valid phone, an SMS code of exactly 6
        // characters and a password of at least 6 characters; for example "12345" keeps the button
        // disabled.
        if (!TitleBarUtil.isMobilePhoneVerify(phoneNumber) ||
                verifyCode.length() != 6 || passwd.length() <= 5) {
            canRegister = false;
        } else {
            canRegister = true;
        }
        refreshRegisterButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void disableRegisterButton() {
        registerButton.setEnabled(false);
    }

    private void enableRegisterButton() {
        registerButton.setEnabled(true);
    }

    /**
     * Reset verify button
     */
    private void resetVerifyCodeButton() {
        getVerifyCodeButton.setEnabled(true);
        getVerifyCodeButton.setText("获取验证码");
    }

    /**
     * Returns true only for 6 to 12 ASCII letters or digits that include at least one of each:
     * "abc123" passes, "abcdef" fails the letter-and-digit check, "abc12" fails the length.
     */
    @SuppressWarnings("unused")
	public static boolean checkPassword(String password){

        // 只能输入6-12个字母、数字　条件2必有字母和数字
        String regex = "^[0-9a-zA-Z]{6,12}$";

        Pattern p = null;
        Matcher m = null;
        boolean result = false;

        // Matcher.matches needs the whole string to match, so the anchors add nothing here.
        p = Pattern.compile(regex);

        m = p.matcher(password);

        result = m.matches();

        if(result){
            return containsLetterAndDigit(password);
        }else{
            return result;
        }


    }

    @SuppressWarnings("unused")
	private static boolean containsLetterAndDigit(String str){

        //包含字母和数字
        String regex = ".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*";

        Pattern p = null;
        Matcher m = null;
        boolean result = false;

        p=Pattern.compile(regex);

        m =p.matcher(str);

        result = m.matches();

        return result;
    }

    /**
     * Each change of the box updates protocolAgreed and re-evaluates the register button at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            protocolAgreed = true;
        } else {
            protocolAgreed = false;
        }
        refreshRegisterButton();
    }

    /**
     * The single place where both conditions are combined; onTextChanged and onCheckedChanged both
     * call it.
     */
    private void refreshRegisterButton() {
        if (canRegister && protocolAgreed) {
            enableRegisterButton();
        } else {
            disableRegisterButton();
        }
    }
}
