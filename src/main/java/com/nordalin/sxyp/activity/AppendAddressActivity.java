/*
 * Collects a new delivery address and posts it with the logged-in user's uid and token. The phone
 * number drives two checks: a valid number loads an image code from the server, and the image code
 * must be typed in before an SMS code is requested with type 3. The area comes back from
 * ProvinceAddressActivity through the shared AppContext.AddressInfo, and onResume copies it into
 * the area map. save checks the fields in a fixed order, merges area with the other fields, and
 * disables the save button until the server answers.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.CountDownUtils;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址: consignee, phone (confirmed with an image code and an SMS code), the area from the
 * address picker and the street address, sent to shop/AddReceiptAddress. Returns RESULT_OK once
 * saved.
 */
public class AppendAddressActivity extends BaseActivity {

    @BindView(R.id.et_appendAddressActivity_img_verifyCode)
    EditText etImageCode;
    @BindView(R.id.et_appendAddressActivity_verifyCode)
    EditText verifyCodeEditText;
    @BindView(R.id.btn_appendAddressActivity_getVerifyCode)
    Button getVerifyCodeButton;
    @BindView(R.id.img_appendAddressActivity_getImgVerifyCode)
    ImageView imgVerifyCode;
    private EditText etName;
    private EditText etPhone;
    private TextView tvArea;
    private EditText etDetail;
    private CheckBox cbDefault;
    private Button btnSave;
    /** The picked area as shop/AddReceiptAddress names its fields. */
    private final Map<String, String> area = new HashMap<>();

    /**
     * Made by CountDownUtils.buttonCountDown for getVerifyCodeButton. The SMS callbacks send it
     * messages, and onDestroy clears its queue.
     */
    private Handler countDownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_append_address);
        etName = findViewById(R.id.et_appendAddressActivity_name);
        etPhone = findViewById(R.id.append_address_et_phone);
        tvArea = findViewById(R.id.tv_appendAddressActivity_area);
        etDetail = findViewById(R.id.et_appendAddressActivity_detail);
        cbDefault = findViewById(R.id.cb_appendAddressActivity_default);
        btnSave = findViewById(R.id.btn_appendAddressActivity_save);
        // bind runs before buttonCountDown, which takes getVerifyCodeButton, a field that only
        // bind fills.
        ButterKnife.bind(this);
        countDownHandler = CountDownUtils.buttonCountDown(getVerifyCodeButton);
        TitleBarUtil.setTitle(this, findViewById(R.id.rl_title));
        ((TextView) findViewById(R.id.tv_title)).setText("新增收货地址");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Starts the picker without asking for a result; the picked area is read back in onResume
        // through AppContext.getAddressInfo.
        tvArea.setOnClickListener(v -> startActivity(new Intent(this, ProvinceAddressActivity.class)));
        getVerifyCodeButton.setOnClickListener(v -> requestVerifyCode());
        btnSave.setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.AddressInfo info = AppContext.getAddressInfo();
        // Only a finished pick is taken, and the flag is cleared first, so coming back to this
        // screen later does not apply the pick again. The label joins the four names with no
        // separators: province A, city B, county C and town D show as ABCD.
        if (info.isOK()) {
            info.setOK(false);
            area.put("addProvince", info.getAddProvince());
            area.put("addProvinceCode", info.getAddProvinceCode());
            area.put("addCity", info.getAddCity());
            area.put("addCityCode", info.getAddCityCode());
            area.put("addCounty", info.getAddCounty());
            area.put("addCountyCode", info.getAddCountyCode());
            area.put("addTown", info.getAddTown());
            area.put("addTownCode", info.getAddTownCode());
            tvArea.setText(info.getAddProvince() + info.getAddCity() + info.getAddCounty() + info.getAddTown());
        }
    }

    /** A complete phone number brings its image code. */
    @OnTextChanged(R.id.append_address_et_phone)
    void onTextChangedPhone(CharSequence phone) {
        // Runs on every edit, so the image code is fetched again each time the text forms a valid
        // number, not just once.
        if (TitleBarUtil.isMobilePhoneVerify(phone.toString())) {
            loadImageCode(phone.toString());
        }
    }

    @OnClick(R.id.img_appendAddressActivity_getImgVerifyCode)
    void onClickImage() {
        String phone = etPhone.getText().toString().trim();
        if (TitleBarUtil.isMobilePhoneVerify(phone)) {
            loadImageCode(phone);
        } else {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImageCode(String phone) {
        // The timestamp makes each URL distinct, so Picasso fetches a new image instead of reusing
        // one cached under the same URL; the placeholder shows while it loads.
        Picasso.with(this).load(ApiClient.downloadVerifyCodeUrl + "?mobile=" + phone + "&timestamp=" + System.currentTimeMillis())
                .placeholder(R.drawable.ic_img_verify_code_default).into(imgVerifyCode);
    }

    private void requestVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (!TitleBarUtil.isMobilePhoneVerify(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etImageCode.getText())) {
            Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so it cannot be sent twice. Success leaves the button
        // disabled and calls countDwon with 61; a failed status or a network failure sends
        // MSG_DONE to the handler instead.
        getVerifyCodeButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // This screen sends type 3 for the SMS request; FindPasswordActivity sends 2 to the same
        // URL.
        params.put("type", "3");
        params.put("verifyCode", etImageCode.getText().toString().trim());
        ApiClient.post(context, ApiClient.sxypSendValidCodeUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                if (1 == json.getIntValue("status")) {
                    CountDownUtils.countDwon(61, countDownHandler, "");
                } else {
                    countDownHandler.sendEmptyMessage(CountDownUtils.MSG_DONE);
                    Toast.makeText(AppendAddressActivity.this, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                countDownHandler.sendEmptyMessage(CountDownUtils.MSG_DONE);
                Toast.makeText(AppendAddressActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // The checks run in this order and only the first failure is shown: an empty name with a
        // bad phone shows only the name prompt. The SMS code must be exactly six characters, and
        // an empty area map means no pick has arrived yet.
        String tip = TextUtils.isEmpty(name) ? "请输入收货人姓名"
                : !TitleBarUtil.isMobilePhoneVerify(phone) ? "请输入正确的手机号"
                : verifyCodeEditText.length() != 6 ? "请输入6位短信验证码"
                : area.isEmpty() ? "请选择所在地区"
                : TextUtils.isEmpty(detail) ? "请输入详细地址" : null;
        if (tip != null) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Starts from a copy of the area map, so its keys go to shop/AddReceiptAddress unchanged
        // and later puts do not touch the field.
        Map<String, String> params = new HashMap<>(area);
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("consignee", name);
        params.put("consigneeMobile", phone);
        params.put("mobileValidCode", verifyCodeEditText.getText().toString());
        params.put("addDetail", detail);
        // A checked box sends 0 and an unchecked box sends 1.
        params.put("addDefault", cbDefault.isChecked() ? "0" : "1");
        // Re-enabled in both callbacks, whatever the outcome.
        btnSave.setEnabled(false);
        ApiClient.addReceiptAddress(context, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                btnSave.setEnabled(true);
                JSONObject json = JSON.parseObject(result);
                int status = json.getIntValue("status");
                // Status 1 returns RESULT_OK to the caller and closes the screen; 10 opens the
                // token-failure dialog with the server's message; any other status shows
                // statusDetail in a toast.
                if (status == 1) {
                    Toast.makeText(AppendAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (status == 10) {
                    AuthDialogUtil.tokenFailDialog(activity, json.getString("statusDetail"), null);
                } else {
                    Toast.makeText(AppendAddressActivity.this, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                btnSave.setEnabled(true);
                Toast.makeText(AppendAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so none reach the button after the activity is gone.
        countDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getPageTitle() {
        return "新增收货地址";
    }
}
