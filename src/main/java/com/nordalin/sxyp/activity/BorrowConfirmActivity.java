/*
 * Drives a loan application form: it loads the user's quota, allowed terms, loan purposes and
 * billing day from the server, fills the screen, and feeds those lists to three picker dialogs.
 * The amount field, the term, purpose and billing-day pickers each set one boolean flag, and
 * updateSubmitState enables the submit button only when all four are true. On submit, the form
 * values go to the apply endpoint, and a success opens LoanConfirmActivity with the same values.
 * The dialogs must exist before the server reply arrives, because handleLoanInfo writes their
 * arguments. EventBus registration made during setup is undone in onDestroy.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.CashLoadApplyBean;
import com.nordalin.sxyp.model.CashLoanApplyInfoBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.widget.BorrowTermDialog;
import com.nordalin.sxyp.widget.DecimalInputFilter;
import com.nordalin.sxyp.widget.LoadingDialog;
import com.nordalin.sxyp.widget.RepaymentTipsDialog;
import com.nordalin.sxyp.widget.RepaymentTypeDialog;
import com.nordalin.sxyp.widget.keymanager.KeyBoardHelper;
import com.nordalin.sxyp.widget.keymanager.NumKeyBoardView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BorrowConfirmActivity extends BaseActivity {
    private Unbinder unbinder;
    private KeyBoardHelper keyBoardHelper;
    /**
     * The four flags below are the only inputs to updateSubmitState; each is set by its own input
     * path and cleared by the reset methods.
     */
    private boolean quotaValid;
    private boolean termSelected;
    private boolean purposeSelected;
    private boolean repayDateSelected;
    /**
     * True when the billing day came from the day picker rather than from the server;
     * refreshBorrowText clears the billing day only in that case.
     */
    private boolean billDateManual;
    private RepaymentTipsDialog repaymentTipsDialog;
    private RepaymentTypeDialog repaymentTypeDialog;
    private BorrowTermDialog borrowTermDialog;
    /**
     * Type code from the purpose picker, sent as a string; it stays 0 until a purpose is chosen.
     */
    private int loanUse;
    /**
     * Raw usable-quota string from the server; QuotaTextWatcher caps the entered amount with it,
     * and while it is empty an amount of 500 or more in whole hundreds is marked neither valid nor
     * invalid.
     */
    private String usableQuota;
    /**
     * Set either from the server (fixed day) or from the day picker, and sent unchanged in the
     * apply request.
     */
    private String billDate;
    @BindView(R.id.tvTotalQuote)
    TextView tvTotalQuote;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvQuota)
    TextView tvQuota;
    @BindView(R.id.llBorrowTitle)
    LinearLayout llBorrowTitle;
    @BindView(R.id.edQuota)
    EditText edQuota;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlTerm)
    RelativeLayout rlTerm;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvPurpose)
    TextView tvPurpose;
    @BindView(R.id.rlPurpose)
    RelativeLayout rlPurpose;
    @BindView(R.id.tvRepaymentDay)
    TextView tvRepaymentDay;
    @BindView(R.id.rlRepayDate)
    RelativeLayout rlRepayDate;
    @BindView(R.id.btBorrow)
    Button btBorrow;
    @BindView(R.id.mKeyboardView)
    NumKeyBoardView mKeyboardView;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_confirm);
        // Binding must come before initListeners, which reads the bound views at once.
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(mContext, llTitle);
        initListeners();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    private void initListeners() {
        // Registration enables onRefresh; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(BorrowConfirmActivity.this);
        tvTitle.setText("借款申请");
        ivBack.setOnClickListener(v -> {
            AppManager.getInstance().finishActivity(BorrowConfirmActivity.this);
        });
        // The button starts disabled; only updateSubmitState turns it on.
        btBorrow.setEnabled(false);
        // The dialogs are created here, before loadInitialData runs, so handleLoanInfo can attach
        // their lists.
        keyBoardHelper = new KeyBoardHelper(mContext, edQuota, mKeyboardView);
        repaymentTypeDialog = RepaymentTypeDialog.newInstance();
        borrowTermDialog = BorrowTermDialog.newInstance();
        repaymentTipsDialog = RepaymentTipsDialog.newInstance();
        QuotaTextWatcher quotaWatcher = new QuotaTextWatcher();
        edQuota.addTextChangedListener(quotaWatcher);
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
        // setFilters replaces the field's filter array, so DecimalInputFilter becomes its only
        // input filter.
        edQuota.setFilters(new InputFilter[]{decimalInputFilter});
        repaymentTypeDialog.setOnItemSelectTypeListener((typeName, type) -> {
            keyBoardHelper.hideKeyboard();
            tvPurpose.setText(typeName);
            purposeSelected = true;
            loanUse = type;
            updateSubmitState();
            repaymentTypeDialog.dismiss();
        });
        // Marking billDateManual lets refreshBorrowText later clear this user-chosen day.
        repaymentTipsDialog.setOnSelectDayClickListener(day -> {
            keyBoardHelper.hideKeyboard();
            billDate = day;
            tvRepaymentDay.setText("每月" + day + "日");
            repayDateSelected = true;
            billDateManual = true;
            updateSubmitState();
            repaymentTipsDialog.dismiss();
        });
        // The term is shown with a suffix that submitLoanApply strips again, e.g. month "12"
        // becomes "12期" and is sent as "12"; the type argument is unused.
        borrowTermDialog.setOnItemSelectClickListener((month, type) -> {
            setKeyboardVisible(false);
            tvTime.setText(month + "期");
            termSelected = true;
            updateSubmitState();
            borrowTermDialog.dismiss();
        });
        rlTerm.setOnClickListener(v -> {
            setKeyboardVisible(false);
            // The isAdded check keeps a second tap from showing a fragment that is already
            // attached, which FragmentManager rejects.
            if (null != borrowTermDialog && !borrowTermDialog.isAdded()) {
                borrowTermDialog.show(getSupportFragmentManager(), "borrowTermDialog");
            }
        });
        llBorrowTitle.setOnClickListener(v -> {
            if (mKeyboardView.getVisibility() == View.VISIBLE) {
                setKeyboardVisible(false);
            }
        });
        rlRepayDate.setOnClickListener(v -> {
            setKeyboardVisible(false);
            if (!repaymentTipsDialog.isAdded()) {
                repaymentTipsDialog.show(getSupportFragmentManager(), "repaymentTipsDialog");
            }
        });
        rlPurpose.setOnClickListener(v -> {
            setKeyboardVisible(false);
            if (null != repaymentTypeDialog && !repaymentTypeDialog.isAdded()) {
                repaymentTypeDialog.show(getSupportFragmentManager(), "repaymentTipsDialog");
            }
        });

        // Returning true consumes every touch, so the field's default handling never runs and the
        // custom number keyboard is the only input; each ACTION_DOWN toggles it.
        edQuota.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mKeyboardView.getVisibility() == View.VISIBLE) {
                        setKeyboardVisible(false);
                    } else {
                        setKeyboardVisible(true);
                    }
                    break;
            }
            return true;
        });

        //设置监听
        keyBoardHelper.setOnKeyBoardChangeListener(new KeyBoardHelper.KeyBoardListener() {
            @Override
            public void onStateChange() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onHideKey() {

            }
        });
        btBorrow.setOnClickListener(v -> {
            submitLoanApply();
        });
        // Called last so every listener and dialog is ready before the first reply.
        loadInitialData();
    }

    private void loadInitialData() {
        cashLoanApplyInfo();
    }

    private void updateSubmitState() {
        if (!purposeSelected || !repayDateSelected || !quotaValid || !termSelected) {
            btBorrow.setEnabled(false);
        } else {
            btBorrow.setEnabled(true);
        }
    }

    /**
     * 获取现金贷款信息
     */
    public void cashLoanApplyInfo() {
        // When logged out, login opens with request code 901, and onActivityResult reloads this
        // data after a successful login.
        if (AppContext.isLoggedIn) {
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", AppContext.loginUser.getUid());
            params.put("token", AppContext.loginUser.getToken());
            ApiClient.post(mContext, ApiClient.cashLoanApplyInfoUrl, params, new HttpCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    loadingDialog.show();
                }

                @Override
                public void onResult(String result) {
                    // Parsing runs before the dialog is dismissed, so the loader stays up while
                    // the form is filled.
                    handleLoanInfo(result);
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailed(String errorNo, String strMsg) {
                    super.onFailed(errorNo, strMsg);
                    loadingDialog.dismiss();
                    // A network failure wipes the form and the flags and shows the server's
                    // message.
                    resetFormWithMessage(strMsg);
                }
            });
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("comeFromKey", "tokenFailTag");
            startActivityForResult(intent, 901);
        }
    }

    /**
     * 处理数据
     */
    private void handleLoanInfo(String result) {
        // Only status "1" fills the form and status "10" opens the token-failure dialog; any other
        // status or an empty reply leaves the screen unchanged.
        if (!TextUtils.isEmpty(result)) {
            CashLoanApplyInfoBean cashLoanApplyInfoBean = new Gson().fromJson(result, CashLoanApplyInfoBean.class);
            if (cashLoanApplyInfoBean != null) {
                String status = cashLoanApplyInfoBean.getStatus();
                if (String.valueOf(1).equals(status)) {
                    String quotaStatus = cashLoanApplyInfoBean.getQuotaStatus();
                    // The comparison ignores case; on any other value the auth list screen opens,
                    // yet the term, purpose and billing-day fields below are still processed.
                    if ("Ok".equalsIgnoreCase(quotaStatus)) {
                        AppContext.loginUser.setQuotaStatus("Ok");
                        String totalQuota = cashLoanApplyInfoBean.getTotalQuota();
                        if (!TextUtils.isEmpty(totalQuota)) {
                            AppContext.loginUser.setTotalQuota(totalQuota);
                            tvTotalQuote.setText("总额度" + totalQuota + "元");
                        } else {
                            tvTotalQuote.setText("总额度 ? 元");
                        }
                        usableQuota = cashLoanApplyInfoBean.getUsableQuota();
                        if (!TextUtils.isEmpty(usableQuota)) {
                            AppContext.loginUser.setUsableQuota(usableQuota);
                            String currency = formatCurrency(usableQuota);
                            tvQuota.setText(currency);
                        }
                    } else {
                        Intent intent = new Intent(mContext, AuthListActivity.class);
                        startActivity(intent);
                    }

                    String productStatus = cashLoanApplyInfoBean.getProductStatus();
                    if (String.valueOf(1).equals(productStatus)) {
                        String supportStage = cashLoanApplyInfoBean.getSupportStage();
                        // Any non-empty list reaches the term dialog; a single value without a
                        // comma gives one term.
                        if (!TextUtils.isEmpty(supportStage)) {
                            // For example "3,6,12" becomes the list [3, 6, 12] passed to the term
                            // dialog as termData.
                            String[] stageDatas = supportStage.split(",");
                            List<String> termDatas = Arrays.asList(stageDatas);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("termData", (Serializable) termDatas);
                            borrowTermDialog.setArguments(bundle);
                        }
                    }
                    String useStatus = cashLoanApplyInfoBean.getUseStatus();
                    if (String.valueOf(1).equals(useStatus)) {
                        List<CashLoanApplyInfoBean.UseDataBean> useData = cashLoanApplyInfoBean.getUseData();
                        Bundle bundle = new Bundle();
                        // The purpose list is handed over as it came from the bean under the key
                        // typeList.
                        bundle.putSerializable("typeList", (Serializable) useData);
                        repaymentTypeDialog.setArguments(bundle);
                    }
                    String userStatus = cashLoanApplyInfoBean.getUserStatus();
                    // Status "1" means the server fixes the billing day: the row is disabled, its
                    // flag counts as met, and updateSubmitState is not called here, so the button
                    // updates on the next input event.
                    if (String.valueOf(1).equals(userStatus)) {
                        billDate = cashLoanApplyInfoBean.getBillDate();
                        rlRepayDate.setEnabled(false);
                        repayDateSelected = true;
                        billDateManual = false;
                        tvRepaymentDay.setText("每月" + billDate + "日");
                    } else if ("12".equals(userStatus)) {
                        //设置允许的还款日期
                        String billDateResult = cashLoanApplyInfoBean.getBillDate();
                        // Status "12" lets the user choose: the flag is cleared and the button
                        // rechecked before the allowed days, e.g. "5,15,25", are passed to the day
                        // picker.
                        repayDateSelected = false;
                        rlRepayDate.setEnabled(true);
                        tvRepaymentDay.setText("");
                        updateSubmitState();
                        if (!billDateResult.isEmpty()) {
                            String[] split = billDateResult.split(",");
                            List<String> tipsList = Arrays.asList(split);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("tipsList", (Serializable) tipsList);
                            repaymentTipsDialog.setArguments(bundle);
                        }
                    }
                } else if (String.valueOf(10).equals(status)) {
                    String statusDetail = cashLoanApplyInfoBean.getStatusDetail();
                    AuthDialogUtil.tokenFailDialog(mContext, statusDetail, null);
                }
            }
        }
    }

    private void submitLoanApply() {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        String loanMoney = edQuota.getText().toString();
        // Recovers the bare period count from the label written by the term listener.
        String loanPeriods = tvTime.getText().toString().replace("期", "");
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("loanMoney", loanMoney);
        params.put("loanPeriods", loanPeriods);//分期期数
        params.put("loanUse", String.valueOf(loanUse));
        params.put("billDate", billDate);
        ApiClient.post(mContext, ApiClient.cashLoanApplyUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show("网络请求中...");
            }

            @Override
            public void onResult(String result) {
                // Status "1" moves on to confirmation with the submitted values, "10" shows the
                // token-failure dialog, and any other status toasts the server detail.
                if (!TextUtils.isEmpty(result)) {
                    CashLoadApplyBean loadApplyBean = new Gson().fromJson(result, CashLoadApplyBean.class);
                    String status = loadApplyBean.getStatus();
                    if (String.valueOf(1).equals(status)) {
                        Intent intent = new Intent(mContext, LoanConfirmActivity.class);
                        intent.putExtra("loanMoney", loanMoney);
                        intent.putExtra("loanPeriods", loanPeriods);
                        intent.putExtra("loanUse", String.valueOf(loanUse));
                        intent.putExtra("billDate", billDate);
                        startActivity(intent);
                    } else if (String.valueOf(10).equals(status)) {
                        String statusDetail = loadApplyBean.getStatusDetail();
                        AuthDialogUtil.tokenFailDialog(mContext, statusDetail, "");
                    } else {
                        String statusDetail = loadApplyBean.getStatusDetail();
                        Toast.makeText(mContext, statusDetail, Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after every branch, including an empty reply.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                loadingDialog.dismiss();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 重置表单状态
     */
    private void resetFormWithMessage(String message) {
        // tvQuota is set twice; the placeholder written later is what stays visible.
        tvQuota.setText("");
        tvPurpose.setText("");
        edQuota.setText("");
        tvTime.setText("");
        tvTips.setVisibility(View.INVISIBLE);
        tvTotalQuote.setText("总额度 ? 元");
        tvQuota.setText("? ? ? ? 元");
        quotaValid = false;
        termSelected = false;
        purposeSelected = false;
        repayDateSelected = false;
        // Re-enabled so the billing day can be picked again after a server-fixed day is discarded.
        rlRepayDate.setEnabled(true);
        tvRepaymentDay.setText("");
        billDate = "";
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The China-locale currency format puts one symbol before the number, and substring(1) drops
     * it: "5000" becomes "￥5,000.00", then "5,000.00". Empty input, or a result of one character
     * or less, gives "".
     */
    private String formatCurrency(String price) {
        NumberFormat nf1 = NumberFormat.getCurrencyInstance(Locale.CHINA);
        if (!TextUtils.isEmpty(price)) {
            String result = nf1.format(new BigDecimal(price));
            if (result.length() > 1) {
                return result.substring(1);
            }
        }
        return "";
    }

    /**
     * When logged in, this keeps the quota labels and any server-fixed billing day and clears only
     * the user's choices; when logged out, it clears every field and flag.
     */
    public void refreshBorrowText() {
        if (AppContext.isLoggedIn) {
            tvPurpose.setText("");
            edQuota.setText("");
            tvTime.setText("");
            quotaValid = false;
            termSelected = false;
            purposeSelected = false;
            tvTips.setVisibility(View.INVISIBLE);
            if (billDateManual) {
                tvRepaymentDay.setText("");
                billDate = "";
                repayDateSelected = false;
            }
        } else {
            tvQuota.setText("");
            tvPurpose.setText("");
            edQuota.setText("");
            tvTime.setText("");
            tvTips.setVisibility(View.INVISIBLE);
            tvTotalQuote.setText("");
            tvQuota.setText("");
            billDate = "";
            tvRepaymentDay.setText("");
            quotaValid = false;
            termSelected = false;
            purposeSelected = false;
            repayDateSelected = false;
        }
    }

    /**
     * Focusability follows the keyboard state, and requestFocus only succeeds while the field is
     * focusable.
     */
    private void setKeyboardVisible(boolean enabled) {
        edQuota.setFocusable(enabled);
        edQuota.setFocusableInTouchMode(enabled);
        if (enabled) {
            keyBoardHelper.showNumKeyBoard();
        } else {
            keyBoardHelper.hideKeyboard();
        }
        edQuota.requestFocus();
    }

    /**
     * Runs on the main thread for events posted with this tag and reloads the server data.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_update_token_reset")
    public void onRefresh(Object bean) {
        cashLoanApplyInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled login.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 901 is the request code used when opening login from cashLoanApplyInfo.
            case 901:
                if (AppContext.isLoggedIn) {
                    cashLoanApplyInfo();
                } else {
                    ToastUtil.show("登录后才能进行借款");
                }
                break;
        }
    }

    /**
     * Sets quotaValid from the amount text and shows the matching tip in red, or hides it when the
     * amount is valid.
     */
    class QuotaTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String quotaString = s.toString();
            if (!TextUtils.isEmpty(quotaString)) {
                // The whole text is parsed as an int.
                int quota = Integer.parseInt(quotaString);
                // Traces: 450 is below 500 and 550 is not a whole hundred, so both show
                // str_repay_tips; with usableQuota "5000.00", 800 is valid and 6000 shows
                // str_repay_tips_2.
                if (quota >= 500) {
                    if (quota % 100 == 0) {
                        if (!TextUtils.isEmpty(usableQuota)) {
                            // The cast truncates the fraction, e.g. "1234.56" gives a cap of 1234.
                            int floatQuota = (int) Float.parseFloat(usableQuota);
                            if (quota <= floatQuota) {
                                quotaValid = true;
                                updateSubmitState();
                                edQuota.setTextColor(ContextCompat.getColor(mContext, R.color.c_222));
                                tvTips.setVisibility(View.INVISIBLE);
                            } else {
                                quotaValid = false;
                                updateSubmitState();
                                tvTips.setText(mContext.getString(R.string.str_repay_tips_2));
                                edQuota.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA3232));
                                tvTips.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        quotaValid = false;
                        updateSubmitState();
                        tvTips.setText(mContext.getString(R.string.str_repay_tips));
                        edQuota.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA3232));
                        tvTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    quotaValid = false;
                    updateSubmitState();
                    tvTips.setText(mContext.getString(R.string.str_repay_tips));
                    edQuota.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA3232));
                    tvTips.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty field is invalid, but the tip stays hidden so a cleared field shows no
                // error.
                quotaValid = false;
                updateSubmitState();
                tvTips.setText(mContext.getString(R.string.str_repay_tips));
                edQuota.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA3232));
                tvTips.setVisibility(View.INVISIBLE);
            }
        }
    }
}
