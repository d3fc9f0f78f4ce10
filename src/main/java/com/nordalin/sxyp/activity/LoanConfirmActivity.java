/*
 * Shows a loan confirmation screen and carries the user from the loan summary through SMS code
 * entry to the loan submission. On creation it posts the amount, periods, use and bill date from
 * the launching Intent to the apply-check endpoint and fills the summary views from the returned
 * LoanCatBean. Once the protocol checkbox is ticked, the confirm button requests an SMS code and
 * opens a dialog whose custom keypad collects six digits; the sixth digit calls submitLoan, whose
 * outcome opens LoanResultActivity and finishes this screen. A Handler drives the per-second
 * resend countdown through the shared countdown, countingDown and resendEnabled fields. EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.nordalin.sxyp.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nordalin.sxyp.model.LoanCatBean;
import com.nordalin.sxyp.model.LoanDetailBean;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.widget.PayPasswordView;
import com.nordalin.sxyp.widget.VerificationDialog;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 借款确认
 */
public class LoanConfirmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_loan_price)
    TextView tvLoanPrice;
    @BindView(R.id.tv_to_account_price)
    TextView tvToAccountPrice;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_examine_price)
    TextView tvExaminePrice;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_loan_purpose)
    TextView tvLoanPurpose;
    @BindView(R.id.tv_agreement_mode)
    TextView tvAgreementMode;
    @BindView(R.id.tv_agreement_price_mouth)
    TextView tvAgreementPriceMouth;
    @BindView(R.id.tv_agreement_time_mouth)
    TextView tvAgreementTimeMouth;
    @BindView(R.id.tv_bank_mode)
    TextView tvBankMode;
    @BindView(R.id.tv_loan_userProtocal)
    TextView tvLoanUserProtocal;
    @BindView(R.id.cb_loan_userProtocal)
    CheckBox cbLoanUserProtocal;
    @BindView(R.id.btn_loan_confirm)
    Button btnLoanConfirm;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.tishi)
    ImageView tishi;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    /*验证码弹窗*/
    private VerificationDialog verificationDialog;
    /*关闭弹窗*/
    private ImageView closeDialogView;
    /*重新获取验证码*/
    private TextView forgetPasswordView, desVerificationView;
    //自定义软键盘
    private ImageView keyboardPoint, keyboardDel;
    /**
     * Digit cells of the dialog keypad, bound in dialogFindViewById; onClick matches the clicked
     * view against each of them by reference identity.
     */
    private LinearLayout keyboardZero, keyboardOne, keyboardTwo, keyboardThree, keyboardFour,
            keyboardFive, keyboardSex, keyboardSeven, keyboardEight, keyboardNine;
    /* 密码提示点 */
    private TextView payBox1, payBox2, payBox3, payBox4, payBox5, payBox6;
    /* 取消 完成按钮 */
    private TextView payCancel, paySure;

    /**
     * Digits typed so far, at most six. handleKeyInput appends to and removes from it, the
     * dialog's dismiss listener clears it, and refreshPasswordDots draws it into the six boxes.
     */
    public ArrayList<String> passwordInput = new ArrayList<String>();
    @BindView(R.id.tip_view)
    View tipView;
    private LoanDetailBean loanDetail;
    /*借款流程bean*/
    private LoanCatBean loanCat;
    /*费率提示是否展开*/
    private boolean detailExpanded = false;
    /**
     * Set to true when confirm is pressed while the protocol checkbox is unticked, at the same
     * moment tipView is made visible.
     */
    private boolean tipShown = false;

    /**
     * Read from the Intent in loadLoanDetail and kept so that submitLoan can send the same use and
     * can fall back to this bill date.
     */
    private String loanUse;
    private String billDate;

    /**
     * Message.what codes handled by the handler: msgCountdown is one countdown tick, and
     * msgResendEnabled ends the countdown and re-enables resending.
     */
    private final int msgCountdown = 20001;
    private final int msgResendEnabled = 10001;
    /**
     * Becomes true when the countdown reaches zero or when the SMS endpoint returns a non-success
     * status. While it is true, the resend text and the confirm button request a new code.
     */
    private boolean resendEnabled = false;
    /**
     * Seconds left before a resend is allowed. requestSmsCode sets it to 60, and it is decremented
     * before each tick message is built.
     */
    private int countdown;
    /**
     * While true, each tick schedules the next one a second later. The dismiss listener clears it
     * to stop the chain, and showVerfiCationDialog sets it again to resume.
     */
    private boolean countingDown = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows msg.arg1 as the seconds left. If time remains, it queues the next tick one
                // second later. Trace: a tick with arg1 1 and countdown 1 decrements countdown to
                // 0 and queues arg1 0. That tick shows "剩余0s", finds countdown at 0, and posts
                // msgResendEnabled with no delay.
                case msgCountdown:
                    /*倒计时*/
                    desVerificationView.setVisibility(View.VISIBLE);
                    forgetPasswordView.setText("剩余" + msg.arg1 + "s");
                    if (countdown > 0) {
                        Message message = new Message();
                        countdown--;
                        message.what = msgCountdown;
                        message.arg1 = countdown;
                        // When countingDown is false, countdown is still decremented but no
                        // further tick is queued, so the displayed count freezes.
                        if (countingDown) {
                            handler.sendMessageDelayed(message, 1000);
                        }
                    } else {
                        Message message = new Message();
                        message.what = msgResendEnabled;
                        handler.sendMessageDelayed(message, 0);
                    }
                    break;
                // Hides the description line, restores the resend prompt and raises the flag that
                // onClick and onViewClicked check before requesting a new code.
                case msgResendEnabled:
                    /*验证码重新获取*/
                    resendEnabled = true;
                    desVerificationView.setVisibility(View.GONE);
                    forgetPasswordView.setText("重新获取验证码");
                    break;
            }
        }
    };
    /**
     * Created lazily and shared by loadLoanDetail and submitLoan, so both reuse the same dialog
     * instance.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_confirm);
        // Binding must come before initViews, because initViews writes to the bound views.
        ButterKnife.bind(this);
        // Registration lets updateCheckbox receive its tagged event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        TitleBarUtil.setTitle(context, llTitle);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("借款确认");
        // The confirm button stays disabled until the checkbox handler or updateCheckbox enables
        // it.
        btnLoanConfirm.setEnabled(false);
        loadLoanDetail();
    }

    /**
     * Missing Intent extras become null map values, which HashMap accepts. Status 1 parses the
     * whole response into loanCat and shows it, status 13 hands the JSON to VersionUpdater, and
     * any other status toasts its statusDetail. The loading dialog is dismissed on failure and on
     * finish.
     */
    private void loadLoanDetail() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show("网络请求中...");
        String loanMoney = getIntent().getStringExtra("loanMoney");
        String loanPeriods = getIntent().getStringExtra("loanPeriods");
        loanUse = getIntent().getStringExtra("loanUse");
        billDate = getIntent().getStringExtra("billDate");

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("loanMoney", loanMoney);
        params.put("loanPeriods", loanPeriods);
        params.put("loanUse", loanUse);
        params.put("billDate", billDate);
        ApiClient.post(this, ApiClient.cashLoanApplyCheckUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                LogUtil.printLog("借款查看：" + result);
                // The response is parsed twice: as a generic JSONObject for VersionUpdater, and as
                // a ResponseBean to read the status.
                JSONObject onResultJO = JSON.parseObject(result);
                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                if (1 == responseBean.getStatus()) {
                    // Kept for submitLoan, which refuses to submit while this is still null.
                    loanCat = JSON.parseObject(result, LoanCatBean.class);
                    showLoanDetail(loanCat);
                } else if (13 == responseBean.getStatus()) {
                    VersionUpdater.updateVersion(context, onResultJO);
                } else {
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                ToastUtil.show(strMsg);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * The bill-day line uses the billDate taken from the Intent, not a value from the bean.
     */
    private void showLoanDetail(LoanCatBean loanDetail) {
        tvLoanPrice.setText(loanDetail.getLoanMoney() + "元");
        tvToAccountPrice.setText(loanDetail.getAccountAmount() + "元");
        tvExaminePrice.setText(loanDetail.getAuditAmount() + "元");
        tvContractPrice.setText(loanDetail.getContractAmount() + "元");
        tvLoanTime.setText(loanDetail.getLoanPeriods() + "个月");
        tvLoanPurpose.setText(loanDetail.getLoanUse());
        tvAgreementMode.setText(loanDetail.getRepayType());
        tvAgreementPriceMouth.setText(loanDetail.getMonthAmount() + "元");
        tvAgreementTimeMouth.setText("每月" + billDate + "日");
        tvBankMode.setText(loanDetail.getBankName());
        tvBankNum.setText(loanDetail.getBankCard());
        // Rates arrive as fraction strings; a monthRate of "0.25" becomes 25.0 and prints as
        // "25.0". A null or non-numeric rate throws here from Float.parseFloat.
        float monthRate = Float.parseFloat(loanDetail.getMonthRate())*100;
        float serviceRate = Float.parseFloat(loanDetail.getServiceRate())*100;
        // The tip shows the rates scaled to percent with "%" appended.
        tvTishi.setText("月利率"+monthRate+"%"+"服务费率"+serviceRate+"%");
    }

    /**
     * Each call inflates a fresh layout and builds a new VerificationDialog, so dialogFindViewById
     * re-points every dialog field at the newest views. If the countdown was paused by a dismiss,
     * it cancels pending ticks, decrements countdown and posts an immediate tick. That tick runs
     * only after this method returns on the main thread, so desVerificationView is already rebound
     * by then.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showVerfiCationDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_verification_code, null, false);
        verificationDialog = new VerificationDialog(this);
        verificationDialog.setContentView(view);
        verificationDialog.show();
        if (!countingDown) {
            countingDown = true;
            handler.removeMessages(msgCountdown);
            Message message = new Message();
            countdown--;
            message.what = msgCountdown;
            message.arg1 = countdown;
            handler.sendMessageDelayed(message, 0);
        }
        dialogFindViewById(view);
        setKeyboardListeners();
        desVerificationView.setVisibility(View.VISIBLE);
        // The listener is attached only while the dialog is showing, which holds right after
        // show() above.
        setDialogDismissListener();
    }

    /**
     * On dismiss, it clears the typed digits and sets countingDown to false, so the tick posted
     * next reschedules nothing. That tick still decrements countdown when it is positive, or posts
     * msgResendEnabled when it is zero.
     */
    private void setDialogDismissListener() {
        if (verificationDialog != null && verificationDialog.isShowing()) {
            verificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    passwordInput.clear();
                    countingDown = false;
                    Message msg = new Message();
                    msg.what = msgCountdown;
                    handler.sendMessageDelayed(msg, 0);
                }
            });
        }
    }

    /**
     * Sends every dialog click to onClick. It must run after dialogFindViewById, or these fields
     * are null or still point at an older dialog.
     */
    private void setKeyboardListeners() {
        closeDialogView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        keyboardPoint.setOnClickListener(this);
        keyboardDel.setOnClickListener(this);
        keyboardZero.setOnClickListener(this);
        keyboardOne.setOnClickListener(this);
        keyboardTwo.setOnClickListener(this);
        keyboardThree.setOnClickListener(this);
        keyboardFour.setOnClickListener(this);
        keyboardFive.setOnClickListener(this);
        keyboardSex.setOnClickListener(this);
        keyboardSeven.setOnClickListener(this);
        keyboardEight.setOnClickListener(this);
        keyboardNine.setOnClickListener(this);
        payCancel.setOnClickListener(this);
        paySure.setOnClickListener(this);
    }

    /**
     * Rebinds every dialog field to views inside v; the countdown handler and onClick depend on
     * these references.
     */
    public void dialogFindViewById(View v) {
        desVerificationView = (TextView) v.findViewById(R.id.tv_des_verification);
        keyboardDel = (ImageView) v.findViewById(R.id.pay_keyboard_del);
        keyboardPoint = (ImageView) v.findViewById(R.id.pay_keyboard_point);
        keyboardZero = (LinearLayout) v.findViewById(R.id.pay_keyboard_zero);
        keyboardOne = (LinearLayout) v.findViewById(R.id.pay_keyboard_one);
        keyboardTwo = (LinearLayout) v.findViewById(R.id.pay_keyboard_two);
        keyboardThree = (LinearLayout) v.findViewById(R.id.pay_keyboard_three);
        keyboardFour = (LinearLayout) v.findViewById(R.id.pay_keyboard_four);
        keyboardFive = (LinearLayout) v.findViewById(R.id.pay_keyboard_five);
        keyboardSex = (LinearLayout) v.findViewById(R.id.pay_keyboard_sex);
        keyboardSeven = (LinearLayout) v.findViewById(R.id.pay_keyboard_seven);
        keyboardEight = (LinearLayout) v.findViewById(R.id.pay_keyboard_eight);
        keyboardNine = (LinearLayout) v.findViewById(R.id.pay_keyboard_nine);
        payBox1 = (TextView) v.findViewById(R.id.pay_box1);
        payBox2 = (TextView) v.findViewById(R.id.pay_box2);
        payBox3 = (TextView) v.findViewById(R.id.pay_box3);
        payBox4 = (TextView) v.findViewById(R.id.pay_box4);
        payBox5 = (TextView) v.findViewById(R.id.pay_box5);
        payBox6 = (TextView) v.findViewById(R.id.pay_box6);


        closeDialogView = (ImageView) v.findViewById(R.id.iv_closeDialog);
        payCancel = (TextView) v.findViewById(R.id.pay_cancel);
        forgetPasswordView = (TextView) v.findViewById(R.id.tv_confirmOrderActivity_forgetOneCardTradePassword);
        paySure = (TextView) v.findViewById(R.id.pay_sure);
    }

    @Override
    protected String getPageTitle() {
        return "借款确认";
    }

    @OnClick({R.id.iv_back, R.id.tip_view, R.id.tv_loan_userProtocal, R.id.cb_loan_userProtocal, R.id.ll_loan_detail, R.id.btn_loan_confirm,R.id.tishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // With the box ticked, it requests a code when a resend is allowed or a countdown is
            // still running. Otherwise the countdown was paused by a dismiss, so it only reopens
            // the dialog, which resumes the countdown.
            case R.id.btn_loan_confirm:
                if (cbLoanUserProtocal.isChecked()) {/*已经勾选用户协议*/
                    btnLoanConfirm.setEnabled(true);
                    if (resendEnabled) {
                        requestSmsCode();//获取短信验证码
                    } else if (countingDown) {
                        requestSmsCode();//获取短信验证码
                    } else {
                        showVerfiCationDialog();
                    }
                } else {//未同意用户协议
                    btnLoanConfirm.setEnabled(false);
                    /*显示tipView*/
                    tipShown = true;
                    tipView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tip_view:
                if (tipShown) {
                }
                break;
            case R.id.tv_loan_userProtocal:/*用户协议*/
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("htmlKey", "https://app.example/index.html#/protocolList?fromPage=sxApp");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("isloan", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle", false);
                startActivity(intent);
                break;
            // The CheckBox has already toggled itself when this runs. Unticking also hides tipView
            // and disables confirm.
            case R.id.cb_loan_userProtocal:/*是否勾选用户协议*/
                if (cbLoanUserProtocal.isChecked()) {
                    btnLoanConfirm.setEnabled(true);
                    cbLoanUserProtocal.setChecked(true);
                } else {
                    tipView.setVisibility(View.GONE);
                    btnLoanConfirm.setEnabled(false);
                    cbLoanUserProtocal.setChecked(false);
                }
                break;
            // The detail row can only collapse the rate tip; expanding happens through the tishi
            // icon below.
            case R.id.ll_loan_detail:/*借款详情*/
                if (detailExpanded) {
                    detailExpanded = false;
                    tvTishi.setVisibility(View.GONE);
                }
                break;
            // Toggles the rate tip and keeps detailExpanded in step with its visibility.
            case R.id.tishi:
                if (!detailExpanded){
                    detailExpanded = true;
                    tvTishi.setVisibility(View.VISIBLE);
                } else {
                    detailExpanded = false;
                    tvTishi.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fades alpha from 1.0 to 0.3 over 500 ms, repeating five times in REVERSE mode. That makes
     * six plays, about three seconds in all, ending back at full opacity.
     */
    private void blinkView(View view) {
        if (view != null) {
            Animation myAnimation_Alpha = new AlphaAnimation(1.0f, 0.3f);
            myAnimation_Alpha.setDuration(500);
            myAnimation_Alpha.setInterpolator(new LinearInterpolator());
            myAnimation_Alpha.setRepeatCount(5);
            myAnimation_Alpha.setRepeatMode(Animation.REVERSE);
            view.startAnimation(myAnimation_Alpha);
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // Sends the platform, app version, a fixed type value and the logged-in user's mobile
        // number.
        HashMap<String, String> map = new HashMap<>();
        map.put("Plat", "android");
        map.put("ver", AppContext.getAppVersionName(this));
        map.put("type", "5");
        map.put("mobile", AppContext.loginUser.getMobile());
        ApiClient.post(this, ApiClient.sendValidCodeUrl, map, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(String result) {
                LogUtil.printLog("短信验证码：" + result);
                JSONObject onResultJO = JSON.parseObject(result);
                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                // On success it opens a dialog only if none exists yet, or if a finished countdown
                // allowed a resend. For a resend tapped inside the open dialog, onClick has
                // already cleared resendEnabled, so only the countdown restarts in the current
                // dialog.
                if (1 == responseBean.getStatus()) {
                    if (verificationDialog == null) {
                        showVerfiCationDialog();
                    } else if (resendEnabled) {
                        resendEnabled = false;
                        countingDown = true;
                        showVerfiCationDialog();
                    }
                    // Set to 60 and decremented before the first tick, so the first value shown is
                    // 59; the tick is posted with no delay.
                    countdown = 60;
                    Message message = new Message();
                    countdown--;
                    message.what = msgCountdown;
                    message.arg1 = countdown;
                    handler.sendMessageDelayed(message, 0);

                } else if (13 == responseBean.getStatus()) {
                    VersionUpdater.updateVersion(context, onResultJO);
                } else {
                    // A rejected request re-enables resending so the user can retry from the
                    // dialog's resend text.
                    resendEnabled = true;
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                ToastUtil.show(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //立即借款
    private void submitLoan(String loginPass) {
        if (loanCat == null) {
            ToastUtil.show("借款信息加载失败");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show("网络请求中...");

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("loanMoney", loanCat.getLoanMoney());
        params.put("loanPeriods", loanCat.getLoanPeriods());
        params.put("loanUse", loanUse);
        // Prefers the repay day from the server response, and uses the Intent's billDate only when
        // StringUtils.isNull reports that value as absent.
        if (!StringUtils.isNull(loanCat.getRepayDay())) {
            params.put("billDate", loanCat.getRepayDay());
        } else {
            params.put("billDate", billDate);
        }
        params.put("code", loginPass);

        ApiClient.post(this, ApiClient.confirmCashLoanUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                LogUtil.printLog("借款确认：" + result);
                JSONObject onResultJO = JSON.parseObject(result);
                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                // Read before the status check; fastjson returns null when the key is absent, and
                // that null is passed through to the result page.
                String des = onResultJO.getString("des");
                if (1 == responseBean.getStatus()) {
                    //通知刷新借款页面
                    EventBus.getDefault().post(new Object(), "event_refresh_borrow");
                    openResultPage(true, des);
                } else if (13 == responseBean.getStatus()) {
                    VersionUpdater.updateVersion(context, onResultJO);
                } else {
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                ToastUtil.show(strMsg);
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                // A transport failure also leaves this screen, opening the result page as failed
                // with an empty description.
                openResultPage(false, "");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }

    /**
     * This is reached only from the keypad's submit path, so verificationDialog is set. Dismissing
     * it fires the dismiss listener, which clears the digits and stops the countdown. finish()
     * then removes this screen, so going back does not return to it.
     */
    private void openResultPage(boolean isSuccess, String des) {
        verificationDialog.dismiss();
        Intent intent = new Intent(this, LoanResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("des", des);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btLookAround)
    public void onViewClicked() {

    }

    @Override
    public void onClick(View v) {
        // The comparisons are by reference, so only views from the most recently inflated dialog
        // match.
        if (v == keyboardZero) {
            handleKeyInput(PayPasswordView.KeyboardEnum.zero);
        } else if (v == keyboardOne) {
            handleKeyInput(PayPasswordView.KeyboardEnum.one);
        } else if (v == keyboardTwo) {
            handleKeyInput(PayPasswordView.KeyboardEnum.two);
        } else if (v == keyboardThree) {
            handleKeyInput(PayPasswordView.KeyboardEnum.three);
        } else if (v == keyboardFour) {
            handleKeyInput(PayPasswordView.KeyboardEnum.four);
        } else if (v == keyboardFive) {
            handleKeyInput(PayPasswordView.KeyboardEnum.five);
        } else if (v == keyboardSex) {
            handleKeyInput(PayPasswordView.KeyboardEnum.sex);
        } else if (v == keyboardSeven) {
            handleKeyInput(PayPasswordView.KeyboardEnum.seven);
        } else if (v == keyboardEight) {
            handleKeyInput(PayPasswordView.KeyboardEnum.eight);
        } else if (v == keyboardNine) {
            handleKeyInput(PayPasswordView.KeyboardEnum.nine);
        } else if (v == payCancel) {// 撤销
            handleKeyInput(PayPasswordView.KeyboardEnum.cancel);
        } else if (v == paySure) {// 完成
            handleKeyInput(PayPasswordView.KeyboardEnum.sure);
        } else if (v == keyboardDel) {
            handleKeyInput(PayPasswordView.KeyboardEnum.del);
        } else if (v == forgetPasswordView) {
            // Acts only once a resend is allowed; clearing the flag first makes repeated taps do
            // nothing while the request is in flight.
            if (resendEnabled) {
                resendEnabled = false;
                requestSmsCode();
            }
        } else if (v == closeDialogView) {
            // Cleanup is done by the dismiss listener attached when the dialog was shown.
            verificationDialog.dismiss();
            setDialogDismissListener();
        }
    }

    /**
     * 处理软键盘输入，输满6位后提交借款
     */
    private void handleKeyInput(PayPasswordView.KeyboardEnum keyboardEnum) {
        // Add keys append while fewer than six digits are present, and the sixth one is joined in
        // typed order and submitted. For example, keys 1,2,3,4,5,6 give "123456". Delete removes
        // the last digit, and long-click clears them all. Keys whose type matches none of these
        // three branches change nothing.
        if (keyboardEnum.getType() == PayPasswordView.KeyboardEnum.ActionEnum.add) {
            if (passwordInput.size() < 6) {
                passwordInput.add(keyboardEnum.getValue());
                refreshPasswordDots();
                if (passwordInput.size() == 6) {
                    String strPs = "";
                    for (int i = 0; i < passwordInput.size(); i++) {
                        strPs += passwordInput.get(i);
                    }
                    submitLoan(strPs);
                }
            }
        } else if (keyboardEnum.getType() == PayPasswordView.KeyboardEnum.ActionEnum.delete) {
            if (passwordInput.size() > 0) {
                passwordInput.remove(passwordInput.size() - 1);
                refreshPasswordDots();
            }
        } else if (keyboardEnum.getType() == PayPasswordView.KeyboardEnum.ActionEnum.longClick) {
            passwordInput.clear();
            refreshPasswordDots();
        }
    }

    /**
     * 刷新提示点
     */
    private void refreshPasswordDots() {
        // Hides all six boxes, then shows the first n boxes with their digits, where n is the
        // number of digits typed. With three digits, boxes 1 to 3 are visible; with none, all stay
        // hidden.
        payBox1.setVisibility(View.INVISIBLE);
        payBox2.setVisibility(View.INVISIBLE);
        payBox3.setVisibility(View.INVISIBLE);
        payBox4.setVisibility(View.INVISIBLE);
        payBox5.setVisibility(View.INVISIBLE);
        payBox6.setVisibility(View.INVISIBLE);
        if (passwordInput.size() == 1) {
            payBox1.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
        } else if (passwordInput.size() == 2) {
            payBox1.setVisibility(View.VISIBLE);
            payBox2.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
            payBox2.setText(passwordInput.get(1));
        } else if (passwordInput.size() == 3) {
            payBox1.setVisibility(View.VISIBLE);
            payBox2.setVisibility(View.VISIBLE);
            payBox3.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
            payBox2.setText(passwordInput.get(1));
            payBox3.setText(passwordInput.get(2));
        } else if (passwordInput.size() == 4) {
            payBox1.setVisibility(View.VISIBLE);
            payBox2.setVisibility(View.VISIBLE);
            payBox3.setVisibility(View.VISIBLE);
            payBox4.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
            payBox2.setText(passwordInput.get(1));
            payBox3.setText(passwordInput.get(2));
            payBox4.setText(passwordInput.get(3));
        } else if (passwordInput.size() == 5) {
            payBox1.setVisibility(View.VISIBLE);
            payBox2.setVisibility(View.VISIBLE);
            payBox3.setVisibility(View.VISIBLE);
            payBox4.setVisibility(View.VISIBLE);
            payBox5.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
            payBox2.setText(passwordInput.get(1));
            payBox3.setText(passwordInput.get(2));
            payBox4.setText(passwordInput.get(3));
            payBox5.setText(passwordInput.get(4));
        } else if (passwordInput.size() == 6) {
            payBox1.setVisibility(View.VISIBLE);
            payBox2.setVisibility(View.VISIBLE);
            payBox3.setVisibility(View.VISIBLE);
            payBox4.setVisibility(View.VISIBLE);
            payBox5.setVisibility(View.VISIBLE);
            payBox6.setVisibility(View.VISIBLE);
            payBox1.setText(passwordInput.get(0));
            payBox2.setText(passwordInput.get(1));
            payBox3.setText(passwordInput.get(2));
            payBox4.setText(passwordInput.get(3));
            payBox5.setText(passwordInput.get(4));
            payBox6.setText(passwordInput.get(5));
        }
    }

    /**
     * 勾选用户协议
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_refresh_checkbox")
    public void updateCheckbox(Object event) {
        // Delivered on the main thread for events tagged "event_refresh_checkbox"; it ticks the
        // box and enables confirm without the user tapping it.
        cbLoanUserProtocal.setChecked(true);
        btnLoanConfirm.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick so that no message touches the dialog views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
