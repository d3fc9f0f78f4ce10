/*
 * Lets the signed-in user change their password. Both text fields feed onTextChanged, which caches
 * the two strings and turns the submit button on when each holds at least six characters and off
 * otherwise. Tapping submit runs submitPasswordChange, which checks the cached strings, encodes
 * both and posts them with the mobile, uid and token from AppContext.loginUser. On success the
 * token returned by the server replaces the stored one and is saved through UserStorage before the
 * screen closes. The eye icon's selected state tracks whether the new password is shown as plain
 * text.
 */
package com.nordalin.sxyp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.nordalin.sxyp.storage.UserStorage;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.PasswordEncoder;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_showPasswd)
    ImageView ivShowPwdView;
    public static final String TAG= ChangePwdActivity.class.getName();

    @BindView(R.id.btn_change_pwd)
    TextView btnChangePwd;
    @BindView(R.id.et_origin)
    EditText etOrigin;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    /**
     * Snapshots of the two fields, refreshed on every edit in either one. submitPasswordChange
     * reads these rather than the views, and they stay null until the first edit.
     */
    private String oldPassword;
    private String  newPassword;

    @OnClick({R.id.iv_back,R.id.btn_change_pwd,R.id.iv_showPasswd})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.btn_change_pwd :
                submitPasswordChange();
                break;
            case R.id.iv_back :
                finish();
            break;
            // Only etNewPwd is toggled, and the icon's selected flag records the current mode: an
            // unselected icon switches the field to visible text, and a selected one switches it
            // back to masked.
            case R.id.iv_showPasswd:

                //设置密码显示状态
                if (!ivShowPwdView.isSelected()){
                    ivShowPwdView.setSelected(!ivShowPwdView.isSelected());
                    etNewPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    ivShowPwdView.setSelected(!ivShowPwdView.isSelected());
                    etNewPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so the selection is put back at the
                // end of the text. For example, "abc12345" leaves it after position 8, so typing
                // continues where it left off.
                CharSequence pwdText = etNewPwd.getText();
                if (pwdText instanceof Spannable) {
                    Spannable spanText = (Spannable)pwdText;
                    Selection.setSelection(spanText, pwdText.length());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(this, rlTitle);
        tvTitle.setText("设置");


        // Both fields report to this activity's onTextChanged, which needs both values at once to
        // decide the button state.
        etOrigin.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);

        // Starts disabled because both fields are empty at launch, so the button can't be pressed
        // before the snapshots are filled.
        disableSubmitButton();

    }

    /**
     * 校验密码输入并提交修改密码请求
     */
    private void submitPasswordChange() {

        // Disabling first keeps a second tap from sending a duplicate request while one is in
        // flight. Both network callbacks re-enable it, but a failed check leaves it off until the
        // next edit runs onTextChanged.
        disableSubmitButton();
        // Checks run in order: old password, new password, then equality. The first failure shows
        // its toast and returns without a request; for example, two identical valid strings pass
        // the first two checks and stop at the third.
        if(!RegisterActivity.checkPassword(oldPassword)){
            Toast.makeText(ChangePwdActivity.this, "原密码输入有误", Toast.LENGTH_SHORT).show();
            return;
        }else if(!RegisterActivity.checkPassword(newPassword)){
            Toast.makeText(ChangePwdActivity.this, "新密码请输入6-12位数字字母组合", Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.equals(oldPassword,newPassword)){
            Toast.makeText(ChangePwdActivity.this, "新密码不能与旧密码相同", Toast.LENGTH_SHORT).show();
            return;
        }else{

            Map<String,String> params=new HashMap<>();
            params.put("mobile", AppContext.loginUser.getMobile());
            params.put("uid", AppContext.loginUser.getUid());
            params.put("token", AppContext.loginUser.getToken());
            try {
                // The server receives the encoded forms of both passwords rather than the field
                // text.
                params.put("oldPwd", PasswordEncoder.encode(oldPassword));
                params.put("newPwd", PasswordEncoder.encode(newPassword));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiClient.post(context, ApiClient.modifyPwdUrl, params, new HttpCallback() {
                @Override
                public void onResult(String result) {
                    enableSubmitButton();
                    JSONObject jsonResp= JSON.parseObject(result);
                    // getIntValue yields 0 when "status" is absent, so such a reply falls into the
                    // else branch and shows statusDetail.
                    int status=jsonResp.getIntValue("status");
                    LogUtil.printLog("修改密码："+status);
                    if(1==status){
                        // The reply carries a new token. It replaces the one in loginUser and is
                        // written through UserStorage before finish(), so later reads of
                        // AppContext.loginUser and the stored copy both hold it.
                        AppContext.loginUser.setToken(jsonResp.getString("token"));
                        new UserStorage(context).saveUserInfo(AppContext.loginUser);
                        Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(ChangePwdActivity.this,jsonResp.getString("statusDetail"),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String url, String msg) {
                    enableSubmitButton();
                    Toast.makeText(ChangePwdActivity.this, "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    /**
     * Supplies this screen's name to BaseActivity.
     */
    @Override
    protected String getPageName() {
        return "修改密码";
    }

    private void disableSubmitButton(){
        btnChangePwd.setEnabled(false);
    }
    private void enableSubmitButton(){
        btnChangePwd.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Fires for edits in either field and re-reads both, so the arguments are unused. length > 5
     * means at least six characters in each: for example, 6 and 5 keeps the button off, while 6
     * and 6 turns it on.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        oldPassword=etOrigin.getText().toString();
        newPassword=etNewPwd.getText().toString();
        if(oldPassword.length()>5 && newPassword.length()>5){
            enableSubmitButton();
        }else{
            disableSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
