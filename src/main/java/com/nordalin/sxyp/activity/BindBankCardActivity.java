/*
 * Binds a bank card in two network steps. requestVerifyCode posts the user's details to
 * readyBindCardUrl and keeps the uniqueCode and sxId it returns. bindBankCard then posts the same
 * details plus the SMS code, sxId and uniqueCode to sureBindCardUrl. On every edit, onTextChanged
 * rereads the inputs into shared fields and enables submit only when they pass length checks;
 * validateInput checks them again and copies them into the request map. When real-name data is
 * stored in AppContext, loadRealNameInfo fills and locks the name and ID fields.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.BindBankCardResponse;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.util.CountDownUtils;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity implements TextWatcher {
    public static final String CLASS_NAME = BindBankCardActivity.class.getName();
    private String userName;//姓名
    private String idCardNo;//身份证号
    private String bankCardNum;//银行卡号
    private String phoneNumber;//手机号
    private String verifyCode;//验证码
    /**
     * uniqueCode and sxId are set only from a successful verify-code response and are sent back
     * unchanged when binding.
     */
    private String uniqueCode;//唯一标示
    private String sxId;
    @BindView(R.id.btn_bindBankCardActivity_bindBankCard)
    Button bindBankCardButton;
    @BindView(R.id.et_bindBankCardActivity_verifyCode)
    EditText verifyCodeEditText;
    @BindView(R.id.btn_bindBankCardActivity_getVerifyCode)
    Button getVerifyCodeButton;
    @BindView(R.id.et_bindBankCardActivity_phoneNumber)
    EditText phoneNumberEditText;
    @BindView(R.id.et_bindBankCardActivity_inputBankCardNum)
    EditText inputBankCardNumEditText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_bindBankCardActivity_viewSupportedBankCard)
    TextView viewSupportedBankCardTextView;
    @BindView(R.id.et_bindBankCardActivity_name)
    EditText etBindBankCardActivityName;
    @BindView(R.id.et_bindBankCardActivity_idcard)
    EditText etBindBankCardActivityIdcard;
    /**
     * True when loadRealNameInfo found both a name and an ID number; userName and idCardNo then
     * hold that data instead of the masked EditText contents.
     */
    boolean hasRealNameInfo = false;

    /**
     * Message 10001 shows the seconds in arg1 on the verify-code button and passes that count to
     * CountDownUtils.countDwon together with this handler; message 20001 restores the button.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 10001:
                    getVerifyCodeButton.setText("剩余" + message.arg1 + "s");
                    CountDownUtils.countDwon(message.arg1, countDownHandler, "");
                    break;
                case 20001: {
                    resetVerifyCodeButton();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(this, rlTitle);
        tvTitle.setText("绑定银行卡");
        // One TextWatcher is registered on all five inputs, so any edit re-evaluates the whole
        // form in onTextChanged.
        phoneNumberEditText.addTextChangedListener(this);
        verifyCodeEditText.addTextChangedListener(this);
        inputBankCardNumEditText.addTextChangedListener(this);
        etBindBankCardActivityIdcard.addTextChangedListener(this);
        etBindBankCardActivityName.addTextChangedListener(this);
        // setText inside loadRealNameInfo fires onTextChanged, because the watchers are already
        // attached; the following disableSubmitButton leaves the button disabled at start either
        // way.
        loadRealNameInfo();
        disableSubmitButton();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so the handler does not touch the button after
        // the activity is destroyed.
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle() {
        return "绑定银行卡";
    }

    private void enableSubmitButton() {
        bindBankCardButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads every field directly instead of using s, because the callback does not say which input
     * changed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isInfoCompleted = true;
        phoneNumber = phoneNumberEditText.getText().toString();
        bankCardNum = inputBankCardNumEditText.getText().toString();
        verifyCode = verifyCodeEditText.getText().toString();
        if (!hasRealNameInfo) {
            userName = etBindBankCardActivityName.getText().toString();
            idCardNo = etBindBankCardActivityIdcard.getText().toString().trim();
            // The ID must be exactly 18 characters after trimming, and the name 2 to 20
            // characters; for example, a 17-digit ID keeps submit disabled whatever the other
            // fields hold.
            isInfoCompleted = !"".equals(idCardNo) && 18 == idCardNo.length() &&
                    userName != null && !"".equals(userName)&&userName.length()>=2&&userName.length()<=20;
        }
        // Card numbers of 16 to 19 characters pass. The SMS code is not checked here, so submit
        // can enable before a code is entered; bindBankCard checks the code instead.
        if (isInfoCompleted && bankCardNum.length() >= 16
                && bankCardNum.length() <= 19 && TitleBarUtil.isMobilePhoneVerify(phoneNumber)) {
            enableSubmitButton();
        } else {
            disableSubmitButton();
        }
    }

    private void disableSubmitButton() {
        bindBankCardButton.setEnabled(false);
    }


    @OnClick({R.id.btn_bindBankCardActivity_bindBankCard,
            R.id.btn_bindBankCardActivity_getVerifyCode, R.id.iv_back, R.id.tv_bindBankCardActivity_viewSupportedBankCard})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bindBankCardActivity_bindBankCard:
                Map<String, String> map = new HashMap<>();
                if (validateInput(map)) {
                    // Submit is disabled before posting so a second tap cannot send another bind
                    // request; the callbacks re-enable it when the request fails.
                    disableSubmitButton();
                    bindBankCard(map);
                }
                break;
            case R.id.btn_bindBankCardActivity_getVerifyCode:
                map = new HashMap<>();
                // A code request runs the same validation, so the name, ID, card and phone are
                // also sent with it.
                if (validateInput(map)) {
                    requestVerifyCode(map);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bindBankCardActivity_viewSupportedBankCard: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("htmlKey", "https://h5.example/index.html#/supportBankList");
                intent.putExtra("webViewShowTitle", true);
                intent.putExtra("webViewSetTopMarginKey", true);
                intent.putExtra("htmlTitleKey", "支持的银行卡");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Checks the name, ID, card and phone in that order and stops at the first failure with a
     * toast, so later keys are left out of map. The ID is sent upper-cased, so a trailing
     * lowercase x becomes X.
     */
    private boolean validateInput(Map<String, String> map) {
        if (userName == null || "".equals(userName)) {
            Toast.makeText(this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
            enableSubmitButton();
            return false;
        }
        map.put("name", userName);

        if (!StringUtils.notEmpty(idCardNo)) {
            Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TitleBarUtil.checkIdentityCard(idCardNo.toUpperCase())) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            map.put("idcardNo", idCardNo.toUpperCase());
        }

        if (!StringUtils.notEmpty(bankCardNum)) {
            Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            map.put("cardNo", bankCardNum);
        }

        if (phoneNumber == null || "".equals(phoneNumber)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!TitleBarUtil.isMobilePhoneVerify(phoneNumber)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return false;
            }
            map.put("phoneNo", phoneNumber);
        }
        return true;
    }

    private void requestVerifyCode(Map<String, String> map) {
        // The button stays disabled until resetVerifyCodeButton runs, either through a 20001
        // message or when the request fails.
        getVerifyCodeButton.setEnabled(false);
        // sxId is the value from the previous successful response; before the first response it is
        // still null.
        map.put("sxId", sxId);
        map.put("centerUserId", AppContext.loginUser.getOpenId());
        ApiClient.post(requestTag, ApiClient.readyBindCardUrl, map, new HttpCallback() {
            @Override
            public void onResult(String result) {
                Log.e("TAG", result);
                ResponseBean1<BindBankCardResponse> bean = JSON.parseObject(result, new TypeReference<ResponseBean1<BindBankCardResponse>>() {
                });
                // Status 1 is the only success; the returned uniqueCode and sxId are kept for
                // bindBankCard.
                if (bean != null && bean.getStatus() == 1) {
                    uniqueCode = bean.getData().getUniqueCode();
                    sxId = bean.getData().getSxId();
                    Message message = new Message();
                    message.what = 10001;
                    // The countdown starts at 59, so the button first shows 59 seconds remaining.
                    message.arg1 = 59;

                    // Even with zero delay, the message goes through the handler's queue instead
                    // of calling handleMessage directly.
                    countDownHandler.sendMessageDelayed(message, 0);
                } else {
                    resetVerifyCodeButton();
                    if (bean != null) {
                        String message = bean.getStatusMessage();
                        Toast.makeText(BindBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(String url, String message) {
                Toast.makeText(BindBankCardActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                resetVerifyCodeButton();
            }
        });
    }

    private void resetVerifyCodeButton() {
        getVerifyCodeButton.setEnabled(true);
        getVerifyCodeButton.setText("获取验证码");
    }


    public void bindBankCard(Map<String, String> map) {
        // The SMS code is checked only here. An empty code returns before any request is sent;
        // submit, already disabled by OnViewClick, is re-enabled by the next edit that passes
        // onTextChanged's checks.
        if (StringUtils.notEmpty(verifyCode)) {
            map.put("smsCode", verifyCode);
        } else {
            Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("sxId", sxId);
        map.put("centerUserId", AppContext.loginUser.getOpenId());
        map.put("uniqueCode", uniqueCode);

        ApiClient.post(requestTag, ApiClient.sureBindCardUrl, map, new HttpCallback() {
            @Override
            public void onResult(String result) {
                LogUtil.printLog("绑定银行卡: " + result);
                ResponseBean1 bean = JSON.parseObject(result, ResponseBean1.class);
                if (bean != null && bean.getStatus() == 1) {
                    Toast.makeText(BindBankCardActivity.this, "绑定银行卡成功", Toast.LENGTH_SHORT).show();
                    // -1 is Activity.RESULT_OK, which tells the calling screen that the card was
                    // bound.
                    setResult(-1);
                    finish();
                } else {
                    if (bean != null) {
                        String message = bean.getStatusMessage();
                        Toast.makeText(BindBankCardActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    // A non-success status or a failed request re-enables submit so the user can
                    // retry.
                    enableSubmitButton();
                }
            }

            @Override
            public void onFailed(String url, String message) {
                Toast.makeText(BindBankCardActivity.this, "当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT).show();
                enableSubmitButton();
            }
        });
    }

    private void loadRealNameInfo() {
        // Stored real-name data counts only when the user is logged in and both the name and the
        // ID number are non-empty.
        hasRealNameInfo = AppContext.isLoggedIn && AppContext.billUserInfo != null && !TextUtils.isEmpty(AppContext.billUserInfo.getIdName()) &&
                !TextUtils.isEmpty(AppContext.billUserInfo.getIdNumber());
        if (hasRealNameInfo) {
            etBindBankCardActivityName.setText(AppContext.billUserInfo.getIdName());
            // Shows the first 3 characters, 11 asterisks, then everything from index 14; for an
            // 18-character ID that is 3 + 11 + 4 characters. The full ID stays in idCardNo for
            // requests.
            etBindBankCardActivityIdcard.setText(AppContext.billUserInfo.getIdNumber().subSequence(0, 3) + "***********"
                    + AppContext.billUserInfo.getIdNumber().substring(14, AppContext.billUserInfo.getIdNumber().length()));
            etBindBankCardActivityName.setEnabled(false);
            idCardNo = AppContext.billUserInfo.getIdNumber();
            userName = AppContext.billUserInfo.getIdName();
            etBindBankCardActivityIdcard.setEnabled(false);
            return;
        }
        // Without stored data, both fields stay editable and onTextChanged reads the name and ID
        // from them.
        etBindBankCardActivityName.setEnabled(true);
        etBindBankCardActivityIdcard.setEnabled(true);
    }
}
