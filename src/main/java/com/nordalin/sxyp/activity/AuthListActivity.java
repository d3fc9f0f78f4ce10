/*
 * Shows the credit-line screen: it loads the user's verification and activation status, renders
 * it, and makes each verification step wait for the ones before it. onResume calls loadAuthStatus.
 * A successful response sets authLoaded and hands the data to renderAuthStatus, which fills the
 * item views. onViewClick later reads those views' getStatus values to enforce the order: identity
 * card, then personal info, then bank card, then phone or score authorization. The activate button
 * starts a chain of permission check, device-info collection, submitAliveInfo and, on success, a
 * fresh loadAuthStatus. The button's enabled flag also stops that chain from running twice at
 * once, so every failure path turns it back on.
 */
package com.nordalin.sxyp.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.anti_fraud.DeviceInfoCollector;
import com.nordalin.sxyp.anti_fraud.LocationHelper;
import com.nordalin.sxyp.auth.BillCenterContract;
import com.nordalin.sxyp.base.BaseMvpActivity;
import com.nordalin.sxyp.model.AuthPhoneResponse;
import com.nordalin.sxyp.model.AuthStatusBean;
import com.nordalin.sxyp.model.AuthZhimaResponse;
import com.nordalin.sxyp.model.BillUserInfoBean;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.PermissionUtils;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.widget.AuthListItemView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Each request here is posted straight through ApiClient with an anonymous HttpCallback. Every
 * request that calls showDialog also calls disMissDialog in both onResult and onFailed, so the
 * progress dialog never stays up after a reply.
 */
public class AuthListActivity extends BaseMvpActivity<BillCenterContract.BillCenterPresenter, BillCenterContract.BillCenterModel> implements BillCenterContract.BillCenterView {

    @BindView(R.id.auth_item_idcard) AuthListItemView authItemIdCard;
    @BindView(R.id.auth_item_person_info) AuthListItemView authItemPersonInfo;
    @BindView(R.id.auth_item_bank_card) AuthListItemView authItemBankCard;
    @BindView(R.id.auth_item_phone_auth) AuthListItemView authItemPhoneAuth;
    @BindView(R.id.auth_item_zhima_auth) AuthListItemView authItemZhimaAuth;
    @BindView(R.id.tv_auth_symbol) TextView tvAuthSymbol;
    @BindView(R.id.btn_alive) TextView btnAlive;
    @BindView(R.id.tv_auth_money) TextView tvAuthMoney;
    @BindView(R.id.tv_auth_tip) TextView tvAuthTip;
    @BindView(R.id.tv_auth_all_mount_tip) TextView tvAuthAllAmountTip;
    @BindView(R.id.ll_auth_money_explain) LinearLayout llAuthMoneyExplain;
    @BindView(R.id.tv_auth_used_money) TextView tvAuthUsedMoney;
    @BindView(R.id.tv_auth_need_repay) TextView tvAuthNeedRepay;
    /**
     * Becomes true only after a status response with status 1 and non-null data, and is never set
     * back to false. Until then the item views hold no server state, so their getStatus values
     * cannot be trusted.
     */
    private boolean authLoaded = false;



    /**
     * One handler serves all seven clickable views and tells them apart by id. Before any branch
     * runs, it requires a loaded status.
     */
    @OnClick({R.id.auth_item_idcard, R.id.auth_item_person_info, R.id.auth_item_bank_card, R.id.auth_item_phone_auth,
            R.id.auth_item_zhima_auth,R.id.btn_alive,R.id.ll_need_repay})
    public void onViewClick(View view){
        // Before the first successful status load, any tap opens LoginActivity instead of an auth
        // screen. This also covers the case where the status request failed.
        if (!authLoaded){
            startActivity(new Intent(mActivity,LoginActivity.class));
            return;
        }

        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.auth_item_idcard:
                // A status above 0 means the identity data is already on the server, so only a
                // toast is shown. Status 0 opens the capture screen.
                if (authItemIdCard.getStatus()>0){
                    msgToast("认证资料已提交");
                }else {
                    intent.setClass(this,IdCardAuthActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                }
                break;
            case R.id.auth_item_person_info:
                // Each later step checks every earlier step's status for exactly 0, so a value
                // such as 2 on an earlier item counts as done. For example, idCard 1 with
                // personInfo 0 makes a bank-card tap show the personal-info toast.
                if (authItemIdCard.getStatus()==0){
                    msgToast("请先认证身份信息");
                }else {
                    if (authItemPersonInfo.getStatus()>0){
                        msgToast("认证资料已提交");
                    }else {
                        intent.setClass(this,PersonInfoAuthActivity.class);
                        startActivityForResult(intent,REQUEST_CODE);
                    }
                }
                break;
            case R.id.auth_item_bank_card:
                if (authItemIdCard.getStatus()==0){
                    msgToast("请先认证身份信息");
                }else {
                    if (authItemPersonInfo.getStatus()==0){
                        msgToast("请先认证个人信息");
                    }else if (authItemBankCard.getStatus()>0){
                        msgToast("认证资料已提交");
                    }else {
                        intent.setClass(this, BindBankCardActivity.class);
                        startActivityForResult(intent,REQUEST_CODE);
                    }
                }
                break;
            case R.id.auth_item_phone_auth:
                if (authItemIdCard.getStatus()==0){
                    msgToast("请先认证身份信息");
                }else {
                    if (authItemPersonInfo.getStatus()==0){
                        msgToast("请先认证个人信息");
                    }else {
                        if (authItemBankCard.getStatus()==0){
                            msgToast("请先绑定银行卡");
                        }else {
                            // The phone step needs the first three items non-zero. When its own
                            // status is still 0, it fetches a redirect URL from the server instead
                            // of opening a local screen.
                            if (authItemPhoneAuth.getStatus()>0){
                                msgToast("认证资料已提交");
                            }else {
                                requestPhoneAuth();
                            }
                        }
                    }
                }
                break;
            case R.id.auth_item_zhima_auth:
                // after the prerequisite checks the 芝麻 auth request is made
                if (authItemIdCard.getStatus()==0){
                    msgToast("请先认证身份信息");
                }else {
                    if (authItemPersonInfo.getStatus()==0){
                        msgToast("请先认证个人信息");
                    }else if (authItemBankCard.getStatus()==0){
                        msgToast("请先绑定银行卡");
                    }else {
                        // This branch has no already-submitted check of its own, so every tap past
                        // the prerequisites sends a new score-authorization request.
                        requestZhimaAuth();
                    }
                }
                break;
            case R.id.btn_alive:
                // Disabling the button before any async work starts means a second tap does
                // nothing until a failure path or a re-render turns it back on.
                if (btnAlive.isEnabled()){
                    btnAlive.setEnabled(false);
                    checkPermissionsThenFetch();
                }
                break;
            case R.id.ll_need_repay:
                // existBill is filled only by the approved branch of renderAuthStatus. Under any
                // other status it keeps its last value, which starts at 0, so the repay screen
                // stays closed.
                if (existBill==1){
                    Intent intent1 = new Intent();
                    intent1.setClass(this,WhiteBillRepayActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Posts the user's open id and app channel to the score endpoint, then opens WebViewActivity
     * with either the returned authorization URL or a fixed result page.
     */
    private void requestZhimaAuth() {
        showDialog();
        Map<String,String> map = new HashMap<>();
        map.put("centerUserId",AppContext.loginUser.getOpenId());
        // Appending an empty string turns the channel id into the String the parameter map needs.
        map.put("channel",TitleBarUtil.getAppChannelId(this)+"");
        ApiClient.post(this, ApiClient.zmScoreUrl,
                map, new HttpCallback() {
                    @Override
                    public void onFailed(String error_no, String msg) {
                        super.onFailed(error_no, msg);
                        disMissDialog();
                        msgToast(msg);
                    }

                    @Override
                    public void onResult(String result) {
                        disMissDialog();
                        LogUtil.printLog("芝麻认证: "+result);
                        ResponseBean1<AuthZhimaResponse> responseBean = JSON.parseObject(result,new TypeReference<ResponseBean1<AuthZhimaResponse>>(){});
                        if (responseBean!=null && responseBean.getStatus()==1 && responseBean.getData()!=null){
                            Intent intent = new Intent();
                            intent.setClass(AuthListActivity.this, WebViewActivity.class);
                            // "0" in authorized means the user still has to authorize, so the
                            // server URL is loaded with back navigation enabled. Any other value,
                            // including null, opens the fixed result page with that value as the
                            // authorized query parameter.
                            if (TextUtils.equals(responseBean.getData().getAuthorized(),"0")){
                                intent.putExtra("htmlKey",responseBean.getData().getUrl());
                                intent.putExtra("webViewGoBackKey", true);
                            }else {
                                intent.putExtra("htmlKey", "https://h5.shop.example/index.html#/verifySuccess?authorized="+responseBean.getData().getAuthorized());
                            }
                            intent.putExtra("htmlTitleKey", "芝麻认证");
                            intent.putExtra("webViewShowTitle",true);
                            intent.putExtra("webViewSetTopMarginKey",true);
                            startActivity(intent);
                        }else if (responseBean!=null){
                            String msg = responseBean.getStatusMessage();
                            Toast.makeText(AuthListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Sends only the open id and opens the returned redirectUrl in the web view with back
     * navigation on. The screen's status refreshes when onResume runs again on return.
     */
    private void requestPhoneAuth() {
        showDialog();
        Map<String,String> map = new HashMap<>();
        map.put("centerUserId",AppContext.loginUser.getOpenId());
        ApiClient.post(this, ApiClient.urlInfoUrl,
                map, new HttpCallback() {
                    @Override
                    public void onFailed(String error_no, String msg) {
                        super.onFailed(error_no, msg);
                        disMissDialog();
                        msgToast(msg);
                    }

                    @Override
                    public void onResult(String result) {
                        disMissDialog();
                        LogUtil.printLog("手机认证: "+result);
                        ResponseBean1<AuthPhoneResponse> responseBean = JSON.parseObject(result,new TypeReference<ResponseBean1<AuthPhoneResponse>>(){});
                        // A status other than 1, or a null data object, shows the server's status
                        // message instead of navigating.
                        if (responseBean!=null && responseBean.getStatus()==1 && responseBean.getData()!=null){
                            Intent intent = new Intent();
                            intent.setClass(AuthListActivity.this, WebViewActivity.class);
                            intent.putExtra("htmlKey", responseBean.getData().getRedirectUrl());
                            intent.putExtra("htmlTitleKey", "手机认证");
                            intent.putExtra("webViewShowTitle",true);
                            intent.putExtra("webViewGoBackKey", true);
                            startActivity(intent);
                        }else if (responseBean!=null){
                            String msg = responseBean.getStatusMessage();
                            Toast.makeText(AuthListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Last step of the activation chain, reached only from fetchDeviceInfo with a non-empty
     * deviceInfo string. The server key is spelled "equitmentInfo".
     */
    private void submitAliveInfo(){
        showDialog();
        Map<String,String> map = new HashMap<>();
        map.put("centerUserId",AppContext.loginUser.getOpenId());
        // deviceInfo is an instance field written by fetchDeviceInfo just before this call, so the
        // order of those two steps matters.
        map.put("equitmentInfo",deviceInfo);
        ApiClient.post(AuthListActivity.this, ApiClient.activateBillUrl, map, new HttpCallback() {
            @Override
            public void onResult(String result) {
                disMissDialog();
                LogUtil.printLog("激活白条: "+result);
                ResponseBean1  aliveResponse = JSON.parseObject(result,new TypeReference<ResponseBean1>(){});
                // The raw ResponseBean1 type is enough here, because only status and message are
                // read.
                if (aliveResponse!=null && aliveResponse.getStatus()==1){
                    msgToast("提交成功！");
                    loadAuthStatus();
                }else {
                    // Every path that does not reach loadAuthStatus re-enables the button, so the
                    // user can try again. On success, the re-render decides whether the button is
                    // shown or enabled.
                    btnAlive.setEnabled(true);
                    if (aliveResponse!=null){
                        String msg = aliveResponse.getStatusMessage();
                        Toast.makeText(AuthListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(String error_no, String msg) {
                super.onFailed(error_no, msg);
                disMissDialog();
                msgToast(msg);
                btnAlive.setEnabled(true);
            }
        });
    }




    @Override
    protected String getPageTitle() {
        return "白条";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_list;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("白条");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the item states fresh after returning from any of the
        // started auth or web view screens.
        loadAuthStatus();
    }

    /**
     * Fires two independent requests with the same open id: the status request drives the UI, and
     * the second only caches bill user info in AppContext. Their replies can arrive in either
     * order.
     */
    private void loadAuthStatus(){
        showDialog();
        Map<String,String> map = new HashMap<>();
        map.put("centerUserId",AppContext.loginUser.getOpenId());
        ApiClient.post(this, ApiClient.perInfoUrl,
                map, new HttpCallback() {
                    @Override
                    public void onFailed(String error_no, String msg) {
                        super.onFailed(error_no, msg);
                        disMissDialog();
                        msgToast(msg);
                        // A failed load leaves authLoaded as it was. On the first load that means
                        // taps still lead to LoginActivity.
                        showError();
                    }

                    @Override
                    public void onResult(String result) {
                        disMissDialog();
                        LogUtil.printLog("获取白条认证信息: "+result);
                        ResponseBean1<AuthStatusBean> responseBean = JSON.parseObject(result,new TypeReference<ResponseBean1<AuthStatusBean>>(){});
                        if (responseBean!=null){
                            if (responseBean.getStatus()==1 && responseBean.getData()!=null){
                                authLoaded = true;
                                renderAuthStatus(responseBean.getData());
                            }else {
                                msgToast(responseBean.getStatusMessage());
                                showError();
                            }
                        }
                    }
                });
        // This request shows no dialog and overrides no failure handler, so a failure here leaves
        // the previously cached AppContext.billUserInfo in place.
        Map<String,String> map2 = new HashMap<>();
        map2.put("centerUserId",AppContext.loginUser.getOpenId());
        ApiClient.post(this, ApiClient.userInfoUrl, map2, new HttpCallback() {
            @Override
            public void onResult(String result) {
                LogUtil.printLog("白条个人信息"+result);
                ResponseBean1<BillUserInfoBean> responseBean1 = JSON.parseObject(result,new TypeReference<ResponseBean1<BillUserInfoBean>>(){});
                if (responseBean1!=null && responseBean1.getStatus()==1){
                    // The data is stored even if it is null, as long as status is 1.
                    AppContext.billUserInfo = responseBean1.getData();
                }
            }
        });
    }

    /**
     * "#0.00" always prints at least one integer digit and exactly two decimals: "0.5" becomes
     * "0.50" and "1234" becomes "1234.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    /**
     * 1 enables the repay row in onViewClick. The value comes from the approved status only.
     */
    private int existBill = 0;//是否有待还款

    /**
     * Picks one of four layouts from sxStatus and then sets the text of four item states. The
     * score item gets no state text here.
     */
    private void renderAuthStatus(AuthStatusBean bean){
        // Status 3 shows the under-review text and hides the amount symbol, the amount breakdown
        // and the activate button.
        if (bean.getSxStatus()==3){
            tvAuthMoney.setVisibility(View.VISIBLE);
            tvAuthAllAmountTip.setVisibility(View.GONE);
            tvAuthSymbol.setVisibility(View.GONE);
            tvAuthTip.setVisibility(View.VISIBLE);
            llAuthMoneyExplain.setVisibility(View.GONE);
            tvAuthMoney.setText("激活中");
            tvAuthTip.setText("您的申请已提交，系统正在审核中");
            btnAlive.setVisibility(View.GONE);
        }else if (bean.getSxStatus()==5){
            tvAuthAllAmountTip.setVisibility(View.VISIBLE);
            tvAuthMoney.setVisibility(View.VISIBLE);
            tvAuthSymbol.setVisibility(View.VISIBLE);
            tvAuthTip.setVisibility(View.GONE);
            // Writing defaults back into the bean changes the object in place. Its values are only
            // read again in the following lines.
            if (StringUtils.isNull(bean.getPassMoney())){
                bean.setPassMoney("0.00");
            }
            btnAlive.setVisibility(View.GONE);
            llAuthMoneyExplain.setVisibility(View.VISIBLE);
            if (StringUtils.isNull(bean.getUsedMoney())){
                bean.setUsedMoney("0.00");
            }
            if (StringUtils.isNull(bean.getNeedRepay())){
                bean.setNeedRepay("0.00");
            }
            // A value that does not parse as a float throws, and the raw string is shown instead.
            // For example "abc" displays as "abc", while "12.3" displays as "12.30".
            try {
                tvAuthMoney.setText(moneyFormat.format(Float.parseFloat(bean.getPassMoney())));
            }catch (Exception e){
                tvAuthMoney.setText(bean.getPassMoney());
            }
            try {
                tvAuthUsedMoney.setText("已用额度  "+moneyFormat.format(Float.parseFloat(bean.getUsedMoney())));
            }catch (Exception e){
                tvAuthUsedMoney.setText("已用额度  "+bean.getUsedMoney());
            }
            // Stored here so that a later tap on the repay row can check it without another
            // request.
            existBill = bean.getExistBill();
            try {
                tvAuthNeedRepay.setText("本月待还款  "+moneyFormat.format(Float.parseFloat(bean.getNeedRepay())));
            }catch (Exception e){
                tvAuthNeedRepay.setText("本月待还款  "+bean.getNeedRepay());
            }
        }else if (bean.getSxStatus()==4){
            tvAuthMoney.setText("激活失败");
            tvAuthTip.setText("您当前暂无法激活白条");
            tvAuthMoney.setVisibility(View.VISIBLE);
            tvAuthSymbol.setVisibility(View.GONE);
            tvAuthAllAmountTip.setVisibility(View.GONE);
            tvAuthTip.setVisibility(View.VISIBLE);
            llAuthMoneyExplain.setVisibility(View.GONE);
            btnAlive.setVisibility(View.GONE);
        }else {
            tvAuthMoney.setVisibility(View.VISIBLE);
            tvAuthSymbol.setVisibility(View.GONE);
            tvAuthAllAmountTip.setVisibility(View.GONE);
            tvAuthTip.setVisibility(View.VISIBLE);
            llAuthMoneyExplain.setVisibility(View.GONE);
            tvAuthMoney.setText("最高2万");
            tvAuthTip.setText("认证成功即可激活信用额度");
            btnAlive.setVisibility(View.VISIBLE);
            // The button enables only when all five item statuses equal exactly 1. A submitted but
            // unconfirmed value such as 2 keeps it disabled, even though onViewClick treats 2 as
            // submitted.
            btnAlive.setEnabled(bean.getIdCardStatus() == 1 && bean.getPersonInfoStatus() == 1 && bean.getBankCardStatus() == 1 && bean.getZmscoreStatus() == 1 && bean.getPhoneAuthStatus() == 1);
        }


        // These run after every branch, so item states refresh whatever sxStatus is.
        authItemIdCard.setStateText(bean.getIdCardStatus());
        authItemPersonInfo.setStateText(bean.getPersonInfoStatus());
        authItemBankCard.setStateText(bean.getBankCardStatus());
        authItemPhoneAuth.setStateText(bean.getPhoneAuthStatus());

    }

    /**
     * Holds the collected device JSON between fetchDeviceInfo and submitAliveInfo.
     */
    private String deviceInfo;
    /**
     * Gathers device data along with latitude and longitude from LocationHelper, and submits it
     * only when the result is non-empty.
     */
    private void fetchDeviceInfo(){
        DeviceInfoCollector collector = new DeviceInfoCollector(this);
        deviceInfo = collector.getDeviceWithJsonString(LocationHelper.getLocation(mActivity,"latitude"), LocationHelper.getLocation(mActivity,"longitude"));
        LogUtil.printLog(deviceInfo);
        // An empty or null string stops the chain and re-enables the button, so the user can tap
        // again.
        if (!TextUtils.isEmpty(deviceInfo)){
            submitAliveInfo();
        }else {
            btnAlive.setEnabled(true);
        }
    }

    /**
     * Ties the permission request made in denyPermisson to the result that comes back in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 20;
    //检查权限开始采集设备信息
    private void checkPermissionsThenFetch(){
        // All three permissions are requested together. Collection starts only when none still
        // needs granting, or after the grant result arrives below.
        PermissionUtils.requestPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void noNeedPermission() {
                        fetchDeviceInfo();
                    }

                    @Override
                    public void denyPermisson(String[] denyedPermissions) {
                        // Asks the system only for the permissions still missing. Collection then
                        // waits for onRequestPermissionsResult.
                        PermissionUtils.startPermission(mActivity,denyedPermissions,PERMISSION_REQUEST_CODE);
                    }
                });
    }

    /**
     * Passes every permission result to PermissionUtils, which reports one combined grant flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionCallback(requestCode, permissions, grantResults, new PermissionUtils.PermissionResultCallback() {
            @Override
            public void onResult(boolean hasPermission) {
                // With a grant, collection continues just as it does when no request was needed.
                if (hasPermission) {
                    fetchDeviceInfo();
                } else {
                    // On denial, the chain ends here, so the button is re-enabled before the
                    // dialog asks the user to turn the permissions on.
                    btnAlive.setEnabled(true);
                    PermissionUtils.showDialogPermison(mActivity,"需要开启相关权限获取手机信息，确定要开启么？");
                }
            }
        });
    }

    /**
     * The request code passed to startActivityForResult for the local auth screens.
     */
    private static final int REQUEST_CODE = 110;

}
