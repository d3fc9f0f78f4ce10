/*
 * Runs the loan application form: the user types an amount on an in-layout numeric keyboard and
 * picks a term, a purpose and a repayment day from three dialogs. An apply-info response, fetched
 * here by cashLoanApplyInfo or passed in through setApplyInfo, fills the quota labels, feeds each
 * dialog its choices as arguments and may fix the repayment day. Four flags (quotaValid,
 * termSelected, purposeSelected, repayDateSelected) are set by the amount watcher and the dialog
 * callbacks, and updateSubmitButton turns them into the button's enabled state. Submitting posts
 * the form and, on success, opens LoanConfirmActivity with the same values. The host must call
 * onKeyBoardIsShowListener before the user touches the form, because the handlers call
 * keyBoardListener without a null check.
 */
package com.nordalin.sxyp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.LoanConfirmActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.CashLoadApplyBean;
import com.nordalin.sxyp.model.CashLoanApplyInfoBean;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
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

public class BorrowFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvQuota)
    TextView tvQuota;
    @BindView(R.id.tvPurpose)
    TextView tvPurpose;
    /**
     * Amount field: DecimalInputFilter limits what can be typed, and AmountTextWatcher decides
     * whether the value is valid.
     */
    @BindView(R.id.edQuota)
    EditText edQuota;
    @BindView(R.id.tvTotalQuote)
    TextView tvTotalQuote;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rlTerm)
    RelativeLayout rlTerm;
    @BindView(R.id.rlPurpose)
    RelativeLayout rlPurpose;
    @BindView(R.id.rlRepayDate)
    RelativeLayout rlRepayDate;
    @BindView(R.id.btBorrow)
    Button btBorrow;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRepaymentDay)
    TextView tvRepaymentDay;
    /**
     * Tapping this root layout hides the numeric keyboard.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Numeric keyboard inside this layout, driven through numKeyBoardManager for edQuota.
     */
    @BindView(R.id.mKeyboardView)
    NumKeyBoardView mKeyboardView;
    private KeyBoardHelper numKeyBoardManager;

    private RepaymentTypeDialog repayTypeDialog;
    private BorrowTermDialog borrowTermDialog;
    private RepaymentTipsDialog repayTipsDialog;
    /**
     * Supplied by the host through onKeyBoardIsShowListener; true asks it to show the keyboard and
     * false to hide it.
     */
    private KeyBoardListener keyBoardListener;
    private boolean quotaValid;//额度有效性
    /**
     * Together with quotaValid and the next two flags, these gate the submit button; all four must
     * be true.
     */
    private boolean termSelected;
    private boolean purposeSelected;
    private boolean repayDateSelected;
    /**
     * Index reported by the purpose dialog, sent as the "loanUse" parameter.
     */
    private int loanUseType; //借款用途
    /**
     * Repayment day sent with the application; it comes from the server or the tips dialog and is
     * reset to "".
     */
    private String billDate;
    private LoadingDialog loadingDialog;
    /**
     * Usable quota string from the server; the amount watcher uses its integer part as the upper
     * limit.
     */
    private String usableQuota;
    /**
     * True only after the user picks a day in the tips dialog, so refreshBorrowText clears a
     * user-chosen day but keeps one fixed by the server.
     */
    private boolean repayDateChanged;
    private boolean dateEdited;
    @BindView(R.id.llBorrowTitle)
    LinearLayout llBorrowTitle;


    /**
     * The arguments bundle is empty; the fragment needs no input to be created.
     */
    public static BorrowFragment newInstance() {
        Bundle args = new Bundle();
        BorrowFragment fragment = new BorrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_borrow, container, false);
        // Binding must come first because the title setup and initViews use the bound views.
        unbinder = ButterKnife.bind(this, view);
        TitleBarUtil.setTitle(mActivity, llTitle);
        // Paired with the unregister in onDestroyView, so the two subscriber methods only receive
        // events while the view exists.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * When the fragment is shown again, the keyboard is closed so it is not left open over the
     * form.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            keyBoardListener.onKeyBoardIsShowListener(false);
        }
    }

    private void initViews() {
        tvTitle.setText("借款申请");
        ivBack.setVisibility(View.GONE);

        // Stays disabled until updateSubmitButton sees all four flags set.
        btBorrow.setEnabled(false);

        numKeyBoardManager = new KeyBoardHelper(mActivity, edQuota, mKeyboardView);
        edQuota.addTextChangedListener(new AmountTextWatcher());
        edQuota.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // The dialogs are created once and reused; apply-info responses later replace their
        // arguments with the choices to list.
        repayTypeDialog = RepaymentTypeDialog.newInstance();
        borrowTermDialog = BorrowTermDialog.newInstance();
        repayTipsDialog = RepaymentTipsDialog.newInstance();

        layout.setOnClickListener(view -> keyBoardListener.onKeyBoardIsShowListener(false));

        repayTypeDialog = RepaymentTypeDialog.newInstance();
        // Stores the chosen text and its index, then recomputes the button state.
        repayTypeDialog.setOnItemSelectTypeListener((type, index) -> {
            tvPurpose.setText(type);
            purposeSelected = true;
            loanUseType = index;
            updateSubmitButton();
            repayTypeDialog.dismiss();
        });
        // Marking repayDateChanged lets a later refreshBorrowText clear this user-chosen day.
        repayTipsDialog.setOnSelectDayClickListener(day -> {
            billDate = day;
            tvRepaymentDay.setText("每月" + day + "日");
            repayDateSelected = true;
            repayDateChanged = true;
            updateSubmitButton();
            repayTipsDialog.dismiss();
        });
        // The term is shown with the suffix "期", which submitBorrow strips again: "6" is shown as
        // "6期" and sent as "6".
        borrowTermDialog.setOnItemSelectClickListener((term, position) -> {
            tvTime.setText(term + "期");
            termSelected = true;
            updateSubmitButton();
            borrowTermDialog.dismiss();
        });
        rlTerm.setOnClickListener(view -> {
            keyBoardListener.onKeyBoardIsShowListener(false);
            // The isAdded check keeps a second tap from showing a dialog that is already showing,
            // which the fragment manager would reject.
            if (borrowTermDialog != null && !borrowTermDialog.isAdded()) {
                borrowTermDialog.show(getChildFragmentManager(), "borrowTermDialog");
            }
        });

        llBorrowTitle.setOnClickListener(view -> {
            // Visibility is read from the host's keyboard view, so the host must be a
            // MainActivity.
            if (((MainActivity) mActivity).getKeyboardView().getVisibility() == View.VISIBLE) {
                keyBoardListener.onKeyBoardIsShowListener(false);
            }
        });

        // Every touch is consumed by returning true, so the field never gets the event and the
        // system keyboard does not open. A touch-down either closes the visible keyboard or shows
        // it after 90 ms.
        edQuota.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (((MainActivity) mActivity).getKeyboardView().getVisibility() == View.VISIBLE) {
                        keyBoardListener.onKeyBoardIsShowListener(false);
                    } else {
                        edQuota.postDelayed(() -> keyBoardListener.onKeyBoardIsShowListener(true), 90L);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        // Confirm and hide on the numeric keyboard both close it; state changes are ignored.
        numKeyBoardManager.setOnKeyBoardChangeListener(new KeyBoardHelper.KeyBoardListener() {

            @Override
            public void onStateChange() {

            }

            @Override
            public void onConfirm() {
                keyBoardListener.onKeyBoardIsShowListener(false);
            }

            @Override
            public void onHideKey() {
                keyBoardListener.onKeyBoardIsShowListener(false);
            }
        });
        // When the server fixes the repayment day this row is disabled, so the tips dialog cannot
        // be opened.
        rlRepayDate.setOnClickListener(view -> {
            keyBoardListener.onKeyBoardIsShowListener(false);
            if (!repayTipsDialog.isAdded()) {
                repayTipsDialog.show(getChildFragmentManager(), "repaymentTipsDialog");
            }
        });
        rlPurpose.setOnClickListener(view -> {
            keyBoardListener.onKeyBoardIsShowListener(false);
            if (repayTypeDialog != null && !repayTypeDialog.isAdded()) {
                repayTypeDialog.show(getChildFragmentManager(), "repaymentTipsDialog");
            }
        });
        btBorrow.setOnClickListener(view -> submitBorrow());
        // Runs last, after all listeners are attached, so the reset it performs goes through the
        // amount watcher.
        initData();
    }

    private void initData() {
        refreshBorrowText();
        loadingDialog = new LoadingDialog(mActivity);
    }

    /**
     * Loads the apply info for the logged-in user with uid and token. Only status "1" is applied,
     * and status "10" opens the token-failure dialog; other statuses change nothing.
     */
    public void cashLoanApplyInfo() {
        if (AppContext.isLoggedIn) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppContext.loginUser.getUid());
            params.put("token", AppContext.loginUser.getToken());
            ApiClient.post(mActivity, ApiClient.cashLoanApplyInfoUrl, params,
                    new HttpCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onResult(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                Gson gson = new Gson();
                                CashLoanApplyInfoBean loanApplyInfoBean = gson.fromJson(data, CashLoanApplyInfoBean.class);
                                if (loanApplyInfoBean != null) {
                                    String status = loanApplyInfoBean.getStatus();
                                    if (String.valueOf(1).equals(status)) {
                                        String quotaStatus = loanApplyInfoBean.getQuotaStatus();

                                        // Any case of "Ok" counts as a granted quota; otherwise
                                        // the host switches to tab 1 after 90 ms and the auth list
                                        // opens at once.
                                        if ("Ok".equalsIgnoreCase(quotaStatus)) {
                                            AppContext.loginUser.setQuotaStatus("Ok");
                                            String totalQuota = loanApplyInfoBean.getTotalQuota();
                                            if (!TextUtils.isEmpty(totalQuota)) {
                                                AppContext.loginUser.setTotalQuota(totalQuota);
                                                // For example, totalQuota "5000" is shown as
                                                // "总额度5000元".
                                                tvTotalQuote.setText("总额度" + totalQuota + "元");
                                            } else {
                                                tvTotalQuote.setText("总额度 ? 元");
                                            }

                                            // Stored even when empty; in that case the amount
                                            // watcher makes no maximum check.
                                            usableQuota = loanApplyInfoBean.getUsableQuota();
                                            if (!TextUtils.isEmpty(usableQuota)) {
                                                AppContext.loginUser.setUsableQuota(usableQuota);
                                                String formatQuota = formatQuota(usableQuota);
                                                tvQuota.setText(formatQuota);
                                            }

                                        } else {
                                            new Handler().postDelayed(() -> ((MainActivity) mActivity).showTab(1), 90L);
                                            startActivity(new Intent(mActivity, AuthListActivity.class));
                                        }

                                        // 借款期数
                                        String productStatus = loanApplyInfoBean.getProductStatus();
                                        if (String.valueOf(1).equals(productStatus)) {
                                            String supportStage = loanApplyInfoBean.getSupportStage();
                                            // Terms apply when the list is non-empty, e.g.
                                            // "3,6,12" gives ["3","6","12"] and a single term like
                                            // "12" gives ["12"]. An empty list leaves the dialog's
                                            // previous arguments in place.
                                            if (!TextUtils.isEmpty(supportStage)) {
                                                String[] dates = supportStage.split(",");
                                                List<String> termList = Arrays.asList(dates);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("termData", (Serializable) termList);
                                                borrowTermDialog.setArguments(bundle);
                                            }
                                        }

                                        // 借款用途
                                        String useStatus = loanApplyInfoBean.getUseStatus();
                                        // The purpose list is handed to the dialog under
                                        // "typeList" only when useStatus is "1".
                                        if (String.valueOf(1).equals(useStatus)) {
                                            List<CashLoanApplyInfoBean.UseDataBean> useData = loanApplyInfoBean.getUseData();
                                            Bundle useBundle = new Bundle();
                                            useBundle.putSerializable("typeList", (Serializable) useData);
                                            repayTypeDialog.setArguments(useBundle);
                                        }

                                        // 还款日
                                        String userStatus = loanApplyInfoBean.getUserStatus();

                                        // Status "1" means the server fixes the day: the row is
                                        // disabled and the day counts as selected. Clearing
                                        // repayDateChanged keeps refreshBorrowText from wiping it.
                                        if (String.valueOf(1).equals(userStatus)) {
                                            billDate = loanApplyInfoBean.getBillDate();
                                            rlRepayDate.setEnabled(false);
                                            repayDateSelected = true;
                                            repayDateChanged = false;
                                            tvRepaymentDay.setText("每月" + billDate + "日");

                                        } else if ("12".equals(userStatus)) {
                                            String date = loanApplyInfoBean.getBillDate();
                                            repayDateSelected = false;
                                            rlRepayDate.setEnabled(true);
                                            tvRepaymentDay.setText("");
                                            updateSubmitButton();
                                            if (!date.isEmpty()) {
                                                String[] split = date.split(",");
                                                List<String> tips = Arrays.asList(split);
                                                Bundle tipBundle = new Bundle();
                                                tipBundle.putSerializable("tipsList", (Serializable) tips);
                                                repayTipsDialog.setArguments(tipBundle);
                                            }
                                        }
                                    } else if (String.valueOf(10).equals(status)) {
                                        String statusDetail = loanApplyInfoBean.getStatusDetail();
                                        AuthDialogUtil.tokenFailDialog(mActivity, statusDetail, null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(String errorNo, String strMsg) {
                            super.onFailed(errorNo, strMsg);

                            // Resets the form, flags and billDate; repayDateChanged keeps its
                            // value.
                            tvQuota.setText("");
                            tvPurpose.setText("");
                            edQuota.setText("");
                            tvTime.setText("");
                            tvTips.setVisibility(View.INVISIBLE);
                            tvTotalQuote.setText("");
                            tvQuota.setText("");
                            quotaValid = false;
                            termSelected = false;
                            purposeSelected = false;
                            repayDateSelected = false;
                            rlRepayDate.setEnabled(true);
                            tvRepaymentDay.setText("");
                            billDate = "";
                            Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Without a login no request is sent; the login screen opens with request code 901
            // instead.
            startActivityForResult(new Intent(mActivity, LoginActivity.class), 901);
        }
    }

    /**
     * Sends the current form as it stands; the enabled state of the button is the only gate on
     * what is sent. Each call uses its own loading dialog, shown on start and dismissed on result
     * or failure.
     */
    private void submitBorrow() {
        LoadingDialog dialog = new LoadingDialog(mActivity);
        String loanMoney = edQuota.getText().toString();
        // Strips the display suffix, e.g. "12期" becomes "12".
        String loanPeriods = tvTime.getText().toString().replace("期", "");
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("loanMoney", loanMoney);
        params.put("loanPeriods", loanPeriods);
        params.put("loanUse", String.valueOf(loanUseType));
        params.put("billDate", billDate);
        ApiClient.post(mActivity, ApiClient.cashLoanApplyUrl, params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show("网络请求中...");
                    }

                    @Override
                    public void onResult(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            CashLoadApplyBean applyBean = gson.fromJson(data, CashLoadApplyBean.class);
                            String status = applyBean.getStatus();
                            // Status "1" forwards the exact submitted values to the confirm
                            // screen, status "10" opens the token-failure dialog, and any other
                            // status shows statusDetail as a toast.
                            if (String.valueOf(1).equals(status)) {
                                Intent intent = new Intent(mActivity, LoanConfirmActivity.class);
                                intent.putExtra("loanMoney", loanMoney);
                                intent.putExtra("loanPeriods", loanPeriods);
                                intent.putExtra("loanUse", String.valueOf(loanUseType));
                                intent.putExtra("billDate", billDate);
                                startActivity(intent);
                            } else if (String.valueOf(10).equals(status)) {
                                String statusDetail = applyBean.getStatusDetail();
                                AuthDialogUtil.tokenFailDialog(mActivity, statusDetail, "");
                            } else {
                                String statusDetail = applyBean.getStatusDetail();
                                Toast.makeText(mActivity, statusDetail, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached even when the response body is empty, so the loading dialog is
                        // always closed after a result.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailed(String errorNo, String strMsg) {
                        super.onFailed(errorNo, strMsg);
                        dialog.dismiss();
                        Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Clears the form. When logged in, the quota labels stay and the day is cleared only if the
     * user chose it. When logged out, everything is cleared, including the quotas and the day.
     * Setting edQuota to "" runs AmountTextWatcher, which clears quotaValid and disables the
     * button.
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
            if (repayDateChanged) {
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
     * Focus is requested in both branches; only the keyboard shown or hidden depends on the flag.
     */
    private void setQuotaFocusable(final boolean focusable) {
        edQuota.setFocusable(focusable);
        edQuota.setFocusableInTouchMode(focusable);
        if (focusable) {

            numKeyBoardManager.showNumKeyBoard();
        } else {
            numKeyBoardManager.hideKeyboard();
        }
        edQuota.requestFocus();
    }

    /**
     * Flag changes alone do not touch the button, so every path that changes a flag must call this
     * afterwards.
     */
    private void updateSubmitButton() {
        if (purposeSelected && repayDateSelected && quotaValid && termSelected) {

            btBorrow.setEnabled(true);
        } else {
            btBorrow.setEnabled(false);
        }
    }


    /**
     * Amount rules: at least 500, a multiple of 100, and not above the integer part of
     * usableQuota. For example, "450" and "650" show str_repay_tips, "1200" against a quota of
     * "1000.50" shows str_repay_tips_2, and "800" is valid.
     */
    class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            if (!TextUtils.isEmpty(amount)) {
                int amtValue = Integer.parseInt(amount);
                if (amtValue >= 500) {
                    if (amtValue % 100 == 0) {
                        // If usableQuota is empty, the flag, colour and tip keep their previous
                        // state.
                        if (!TextUtils.isEmpty(usableQuota)) {
                            // The cast truncates the quota, e.g. "1999.99" gives 1999.
                            int maxAmount = (int) Float.parseFloat(usableQuota);
                            if (amtValue > maxAmount) {
                                quotaValid = false;
                                updateSubmitButton();
                                tvTips.setText(mActivity.getString(R.string.str_repay_tips_2));
                                edQuota.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FA3232));
                                tvTips.setVisibility(View.VISIBLE);
                            } else {
                                quotaValid = true;
                                updateSubmitButton();
                                edQuota.setTextColor(ContextCompat.getColor(mActivity, R.color.c_222));
                                tvTips.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        quotaValid = false;
                        updateSubmitButton();
                        tvTips.setText(mActivity.getString(R.string.str_repay_tips));
                        edQuota.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FA3232));
                        tvTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    quotaValid = false;
                    updateSubmitButton();
                    tvTips.setText(mActivity.getString(R.string.str_repay_tips));
                    edQuota.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FA3232));
                    tvTips.setVisibility(View.VISIBLE);
                }

            } else {
                // An empty field is invalid, but the tip stays hidden so no error text shows for a
                // cleared field.
                quotaValid = false;
                updateSubmitButton();
                tvTips.setText(mActivity.getString(R.string.str_repay_tips));
                edQuota.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FA3232));
                tvTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    public View getQuotaView() {
        return edQuota;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Must be called before any touch handler or onHiddenChanged runs, because they call
     * keyBoardListener directly.
     */
    public void onKeyBoardIsShowListener(KeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    /**
     * Implemented by the host to show (true) or hide (false) the numeric keyboard.
     */
    public interface KeyBoardListener {
        void onKeyBoardIsShowListener(boolean isShow);
    }

    /**
     * Runs on the main thread: it resets the form first and then reloads the apply info from the
     * server.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_refresh_borrow")
    public void onEvent(Object obj) {
        refreshBorrowText();
        cashLoanApplyInfo();
    }

    /**
     * Reloads only when the host's bottomMenuTab is 3.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_update_token_reset")
    public void onRefresh(Object obj) {
        if (((MainActivity) mActivity).bottomMenuTab == 3) {
            cashLoanApplyInfo();
        }
    }

    /**
     * Applies an apply-info response fetched elsewhere, with the same rules as the onResult of
     * cashLoanApplyInfo.
     */
    public void setApplyInfo(String data) {
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CashLoanApplyInfoBean loanApplyInfoBean = gson.fromJson(data, CashLoanApplyInfoBean.class);
            if (loanApplyInfoBean != null) {
                String status = loanApplyInfoBean.getStatus();
                if (String.valueOf(1).equals(status)) {
                    String quotaStatus = loanApplyInfoBean.getQuotaStatus();

                    if ("Ok".equalsIgnoreCase(quotaStatus)) {
                        AppContext.loginUser.setQuotaStatus("Ok");
                        String totalQuota = loanApplyInfoBean.getTotalQuota();
                        if (!TextUtils.isEmpty(totalQuota)) {
                            AppContext.loginUser.setTotalQuota(totalQuota);
                            tvTotalQuote.setText("总额度" + totalQuota + "元");
                        } else {
                            tvTotalQuote.setText("总额度 ? 元");
                        }

                        usableQuota = loanApplyInfoBean.getUsableQuota();
                        if (!TextUtils.isEmpty(usableQuota)) {
                            AppContext.loginUser.setUsableQuota(usableQuota);
                            String formatQuota = formatQuota(usableQuota);
                            tvQuota.setText(formatQuota);
                        }

                    } else {
                        new Handler().postDelayed(() -> ((MainActivity) mActivity).showTab(1), 90L);
                        startActivity(new Intent(mActivity, AuthListActivity.class));
                    }

                    // 借款期数
                    String productStatus = loanApplyInfoBean.getProductStatus();
                    if (String.valueOf(1).equals(productStatus)) {
                        String supportStage = loanApplyInfoBean.getSupportStage();
                        if (!TextUtils.isEmpty(supportStage)) {
                            String[] dates = supportStage.split(",");
                            List<String> termList = Arrays.asList(dates);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("termData", (Serializable) termList);
                            borrowTermDialog.setArguments(bundle);
                        }
                    }

                    // 借款用途
                    String useStatus = loanApplyInfoBean.getUseStatus();
                    if (String.valueOf(1).equals(useStatus)) {
                        List<CashLoanApplyInfoBean.UseDataBean> useData = loanApplyInfoBean.getUseData();
                        Bundle useBundle = new Bundle();
                        useBundle.putSerializable("typeList", (Serializable) useData);
                        repayTypeDialog.setArguments(useBundle);
                    }

                    // 还款日
                    String userStatus = loanApplyInfoBean.getUserStatus();

                    if (String.valueOf(1).equals(userStatus)) {
                        billDate = loanApplyInfoBean.getBillDate();
                        rlRepayDate.setEnabled(false);
                        repayDateSelected = true;
                        repayDateChanged = false;
                        tvRepaymentDay.setText("每月" + billDate + "日");

                    } else if ("12".equals(userStatus)) {
                        String date = loanApplyInfoBean.getBillDate();
                        repayDateSelected = false;
                        rlRepayDate.setEnabled(true);
                        tvRepaymentDay.setText("");
                        updateSubmitButton();
                        if (!date.isEmpty()) {
                            String[] split = date.split(",");
                            List<String> tips = Arrays.asList(split);
                            Bundle tipBundle = new Bundle();
                            tipBundle.putSerializable("tipsList", (Serializable) tips);
                            repayTipsDialog.setArguments(tipBundle);
                        }
                    }
                } else if (String.valueOf(10).equals(status)) {
                    String statusDetail = loanApplyInfoBean.getStatusDetail();
                    AuthDialogUtil.tokenFailDialog(mActivity, statusDetail, null);
                }
            }
        }
    }

    /**
     * Unlike the onFailed of cashLoanApplyInfo, this shows "?" placeholders and leaves billDate,
     * the day text and the day row's enabled state as they were.
     */
    public void setApplyInfoFailed(String strMsg) {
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
        Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats as China currency and drops the first character, the currency sign, e.g. "5000"
     * becomes "5,000.00". An empty input gives "", and BigDecimal throws NumberFormatException for
     * non-numeric text.
     */
    private String formatQuota(String usableQuota) {
        String formatString = "";
        NumberFormat instance = NumberFormat.getCurrencyInstance(Locale.CHINA);
        if (!TextUtils.isEmpty(usableQuota)) {
            BigDecimal decimal = new BigDecimal(usableQuota);
            String format = instance.format(decimal);
            if (format.length() > 1) {
                formatString = format.substring(1);
            }
        }
        return formatString;
    }
}
