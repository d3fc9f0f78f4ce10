/*
 * Collects personal details for the credit checklist and submits them in two chained posts.
 * loadData fetches the income and relation choices that pick shows in dialogs. pick and onResume
 * write the chosen codes and the address into picked, which submit checks along with the text
 * fields. send posts one map plus the user's openId, runs the next step only on status 1, and
 * turns the submit button back on after any failure so the user can retry. The address comes back
 * through AppContext's shared AddressInfo after ProvinceAddressActivity, not as an activity
 * result.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.auth.BillDetailContract;
import com.nordalin.sxyp.base.BaseMvpActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.EditItemView;
import com.nordalin.sxyp.widget.SelectItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息, a step of the credit checklist: home address (address picker), work, income and two
 * contacts. The choices come from shop/PreData4PersonalInfo; the form goes to whitebill/personInfo,
 * then the contacts to whitebill/personContract, and RESULT_OK closes the screen.
 */
public class PersonInfoAuthActivity extends BaseMvpActivity<BillDetailContract.BillDetailPresenter,
        BillDetailContract.BillDetailModel> {
    @BindView(R.id.select_address_view)
    SelectItemView selectAddressView;
    @BindView(R.id.et_address_detail)
    EditItemView editAddressDetail;
    @BindView(R.id.et_email)
    EditItemView etEmail;
    @BindView(R.id.et_company)
    EditItemView etCompany;
    @BindView(R.id.et_company_address)
    EditItemView etCompanyAddress;
    @BindView(R.id.select_income_view)
    SelectItemView selectIncomeView;
    @BindView(R.id.select_relation1_view)
    SelectItemView selectRelation1View;
    @BindView(R.id.et_relation1_phone)
    EditItemView etRelation1Phone;
    @BindView(R.id.et_relation1_name)
    EditItemView etRelation1Name;
    @BindView(R.id.select_relation2_view)
    SelectItemView selectRelation2View;
    @BindView(R.id.et_relation2_phone)
    EditItemView etRelation2Phone;
    @BindView(R.id.et_relation2_name)
    EditItemView etRelation2Name;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /** Choices as [{code, name}]. */
    private JSONArray incomeLevels;
    private JSONArray relations;
    /** The values sent: the picked codes and the address names. */
    private final Map<String, String> picked = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info_auth;
    }

    @Override
    protected String getPageName() {
        return "个人信息";
    }

    @Override
    protected void initView() {
        // Phone input type for the two contact number fields only.
        etRelation1Phone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        etRelation2Phone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Started without a result; the chosen address is picked up in onResume through
        // AppContext.getAddressInfo.
        selectAddressView.setOnClickListener(v -> startActivity(
                new Intent(this, ProvinceAddressActivity.class).putExtra("IS_BASE_INFO", true)));
        selectIncomeView.setOnClickListener(v -> pick("月收入", incomeLevels, selectIncomeView, "incomelevel"));
        selectRelation1View.setOnClickListener(v -> pick("与联系人关系", relations, selectRelation1View, "relation1"));
        selectRelation2View.setOnClickListener(v -> pick("与联系人关系", relations, selectRelation2View, "relation2"));
        btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void loadData() {
        // Sent with an empty map; a non-1 status shows statusDetail and leaves both choice arrays
        // as they were.
        ApiClient.post(this, ApiClient.preData4PersonalInfoUrl, new HashMap<>(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                if (json.getIntValue("status") == 1) {
                    incomeLevels = json.getJSONObject("data").getJSONArray("incomelevel");
                    relations = json.getJSONObject("data").getJSONArray("relation");
                } else {
                    msgToast(json.getString("statusDetail"));
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                msgToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.AddressInfo info = AppContext.getAddressInfo();
        // The isOK flag is reset after reading, so the same selection is not applied again on a
        // later resume; province, city, county and town are concatenated into one stored name.
        if (info.isOK()) {
            info.setOK(false);
            String address = info.getAddProvince() + info.getAddCity() + info.getAddCounty() + info.getAddTown();
            picked.put("address", address);
            selectAddressView.setContent(address);
        }
    }

    private void pick(String title, JSONArray choices, SelectItemView view, String key) {
        // With no choices yet, the user sees a wait message and the choices are requested again;
        // the user must tap again once they arrive.
        if (choices == null) {
            msgToast("正在获取选项，请稍后再试");
            loadData();
            return;
        }
        // The dialog index maps back to the same JSON index, so the stored code always matches the
        // name shown.
        String[] names = new String[choices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.getJSONObject(i).getString("name");
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(names, (dialog, which) -> {
            picked.put(key, choices.getJSONObject(which).getString("code"));
            view.setContent(names[which]);
        }).show();
    }

    private static String text(EditItemView view) {
        return view.getEditText().getText().toString().trim();
    }

    private void submit() {
        // The first failing check, in this order, gives the message: with an address picked but an
        // empty detail field, the tip is "请输入详细地址". Email is never checked and is sent even when
        // empty.
        String tip = !picked.containsKey("address") ? "请选择居住地址"
                : TextUtils.isEmpty(text(editAddressDetail)) ? "请输入详细地址"
                : TextUtils.isEmpty(text(etCompany)) ? "请输入单位名称"
                : TextUtils.isEmpty(text(etCompanyAddress)) ? "请输入单位地址"
                : !picked.containsKey("incomelevel") ? "请选择月收入"
                : !picked.containsKey("relation1") || !picked.containsKey("relation2") ? "请选择与联系人的关系"
                : TextUtils.isEmpty(text(etRelation1Name)) || TextUtils.isEmpty(text(etRelation2Name)) ? "请输入联系人姓名"
                : !TitleBarUtil.isMobilePhoneVerify(text(etRelation1Phone))
                || !TitleBarUtil.isMobilePhoneVerify(text(etRelation2Phone)) ? "请输入正确的联系人手机号" : null;
        if (tip != null) {
            msgToast(tip);
            return;
        }
        // Two maps, one per request; the contact map is posted only after the info map is
        // accepted.
        Map<String, String> info = new HashMap<>();
        info.put("address", picked.get("address"));
        info.put("addressDetail", text(editAddressDetail));
        info.put("email", text(etEmail));
        info.put("company", text(etCompany));
        info.put("companyAddress", text(etCompanyAddress));
        info.put("incomelevel", picked.get("incomelevel"));
        Map<String, String> contacts = new HashMap<>();
        contacts.put("relation1", picked.get("relation1"));
        contacts.put("relation1Name", text(etRelation1Name));
        contacts.put("relation1Phone", text(etRelation1Phone));
        contacts.put("relation2", picked.get("relation2"));
        contacts.put("relation2Name", text(etRelation2Name));
        contacts.put("relation2Phone", text(etRelation2Phone));
        // Stays disabled until the whole chain finishes or a step fails; send's failure branches
        // turn it back on.
        btnSubmit.setEnabled(false);
        // If the contacts post fails after the info post succeeded, a retry sends both parts
        // again.
        send(ApiClient.personInfoUrl, info, () -> send(ApiClient.personContractUrl, contacts, () -> {
            msgToast("个人信息提交成功");
            setResult(RESULT_OK);
            finish();
        }));
    }

    /** Posts one part for the logged-in user; next runs once it is accepted. */
    private void send(String url, Map<String, String> params, Runnable next) {
        // showDialog is paired with disMissDialog in both callbacks.
        showDialog();
        // Adds centerUserId to the caller's own map, so both maps built in submit gain it.
        params.put("centerUserId", AppContext.loginUser.getOpenId());
        ApiClient.post(this, url, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                disMissDialog();
                ResponseBean1 response = JSON.parseObject(result, ResponseBean1.class);
                // An unparseable or empty response (null) turns the button back on without any
                // message.
                if (response != null && response.getStatus() == 1) {
                    next.run();
                } else {
                    btnSubmit.setEnabled(true);
                    if (response != null) {
                        msgToast(response.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                disMissDialog();
                btnSubmit.setEnabled(true);
                msgToast(msg);
            }
        });
    }
}
