/*
 * Checkout screen for one order: it shows the amount to pay and the user's bank cards, and lets
 * the user choose between card payment and staged payment against a credit line. start() opens it
 * for a result and passes the order id and whether the staged row is shown; onCreate reads both,
 * and initView starts the cashier-info and bank-card requests. onResume repeats both requests each
 * time the screen comes back. The two selection rows, the card list callback and the credit-line
 * response all toggle the shared Pay button state. Leaving, by the back arrow or the Back key,
 * always goes through a confirm dialog.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.RequestCallback;
import com.nordalin.sxyp.adapter.CashierBandCardAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.PopDialogFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.CashierBandCardBean;
import com.nordalin.sxyp.model.CashierBean;
import com.nordalin.sxyp.model.CreditLineBean;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.RepaymentTipsDialog;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CashierActivity extends BaseActivity {

    /**
     * Returns null, so this screen supplies no action text.
     */
    @Override
    protected String getActionText() {
        return null;
    }

    @BindView(R.id.cbBandCard)
    CheckBox cbBandCard;
    @BindView(R.id.llBankCard)
    LinearLayout llBankCard;
    @BindView(R.id.cbStages)
    CheckBox cbStages;
    @BindView(R.id.llStages)
    LinearLayout llStages;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.btPayment)
    Button btPayment;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private CashierBandCardAdapter bankCardAdapter;
    /**
     * Set to true whenever the card list is shown or a card is picked.
     */
    private boolean bankCardSelected;
    /**
     * Read from the intent and defaults to true; false hides the staged-payment row in initView.
     */
    private boolean isShowLine;
    private String orderId;
    /**
     * Stays null until the user taps a card in the inflated list.
     */
    private CashierBandCardBean.DataBean selectedBankCard;
    /**
     * Sent as the "rates" field of the credit-line request; nothing in this class changes it from
     * "0".
     */
    private String rates="0";
    private LoadingDialog loadingDialog;

    /**
     * Request code 901 lets the caller tell this result apart in onActivityResult. The extra keys
     * must match the ones onCreate reads.
     */
    public static void start(Activity context, String orderId, boolean isShowLine) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isShowLine", isShowLine);
        context.startActivityForResult(intent, 901);
    }

    /**
     * Refreshes the amount and the card list whenever the screen returns, for example after coming
     * back from AuthListActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCashierInfo();
        loadBankCards();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(activity,llTitle);
        orderId = getIntent().getStringExtra("orderId");
        isShowLine = getIntent().getBooleanExtra("isShowLine", true);
        initView();
    }

    /**
     * Card payment is checked by default. loadingDialog must exist before loadData, because the
     * request callbacks' onStart and onResult use it.
     */
    private void initView() {
        tvTitle.setText("收银台");
        cbBandCard.setChecked(true);
        loadingDialog = new LoadingDialog(activity);
        // The back arrow shares the same leave-confirmation as the hardware Back key.
        ivBack.setOnClickListener(v -> showExitDialog());
        if (!isShowLine) {
            llStages.setVisibility(View.GONE);
        } else {
            llStages.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    private void loadData() {
        loadCashierInfo();
        loadBankCards();
    }

    /**
     * The two rows act as a radio pair. Choosing the card row enables Pay at once. Choosing the
     * staged row leaves Pay to the credit-line response and clears any card chosen in the adapter;
     * the adapter is null until the cards have loaded.
     */
    @OnClick({R.id.llBankCard, R.id.llStages,R.id.btPayment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBankCard:
                cbBandCard.setChecked(true);
                cbStages.setChecked(false);
                btPayment.setEnabled(true);
                break;
            case R.id.llStages:
                cbBandCard.setChecked(false);
                cbStages.setChecked(true);
                loadCreditLine();
                if (bankCardAdapter != null)
                    bankCardAdapter.setNoSelect();
                break;
            case R.id.btPayment:
                // Pay only opens the repayment tips dialog; neither the chosen card nor the
                // payment mode is passed to it.
                RepaymentTipsDialog.newInstance().show(getSupportFragmentManager(),"dialog");
                break;
        }
    }

    /**
     * The left button ("confirm leave") posts an empty Object on the "eventbus_activity" tag, then
     * finishes through AppManager. The right button only closes the dialog, so the user stays to
     * pay.
     */
    private void showExitDialog() {
        PopDialogFragment dialog = PopDialogFragment.newDialog(true, false, "确定要离开吗？", "超过支付时效后订单将被取消，请尽快支付", "确认离开", "继续支付", null);
        dialog.setOnClickListen(new PopDialogFragment.DialogClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
                EventBus.getDefault().post(new Object(),"eventbus_activity");
                AppManager.getInstance().finishActivity(activity);
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }
    /**
     * 加载收银台信息
     */
    private void loadCashierInfo() {
        // Sends the login uid, token and openId together with orderId. The response status is
        // compared as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", AppContext.loginUser.getUid());
        map.put("token", AppContext.loginUser.getToken());
        map.put("centerUserId", AppContext.loginUser.getOpenId());
        map.put("orderId", orderId);
        ApiClient.post(activity, ApiClient.showCashierUrl, map, new RequestCallback() {

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show("网络请求中...");
            }

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CashierBean bean = new Gson().fromJson(result, CashierBean.class);
                    if (bean != null) {
                        String status = bean.getStatus();
                        // Status "1" shows the amount with a yuan suffix; for example "99.00"
                        // becomes "99.00元". Status "10" opens the token-failure dialog, and "11"
                        // does nothing.
                        if (String.valueOf(1).equals(status)) {
                             String actualAmount=bean.getActualAmount();
                            tvPrice.setText(actualAmount+"元");
                        }else if (String.valueOf(10).equals(status)){
                            AuthDialogUtil.tokenFailDialog(activity,activity.getString(R.string.str_error),"");
                        }else if (String.valueOf(11).equals(status)){

                        }
                    }
                }
                // Reached for every delivered result, including an empty body. A failure is
                // handled instead in onFailed, which also toasts the error.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                loadingDialog.dismiss();
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //获得银行卡信息
    private void loadBankCards() {
        // Runs with no loading dialog and no failure handling. Only status "1" with a non-empty
        // list replaces the static card row, so with zero cards that row stays visible.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", AppContext.loginUser.getUid());
        map.put("token", AppContext.loginUser.getToken());
        ApiClient.post(activity, ApiClient.bankCardShowUrl, map, new RequestCallback() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CashierBandCardBean bean = new Gson().fromJson(result, CashierBandCardBean.class);
                    if (bean != null) {
                        String status = bean.getStatus();
                        if (String.valueOf(1).equals(status)) {
                            List<CashierBandCardBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                showBankCards(data);
                            }
                        }else if (String.valueOf(10).equals(status)){
                            // Here the token-failure dialog uses the server's statusDetail, unlike
                            // the cashier request, which uses a fixed string.
                            AuthDialogUtil.tokenFailDialog(activity,bean.getStatusDetail(),null);
                        }
                    }
                }
            }
        });

    }

    //展示银行卡
    private void showBankCards(List<CashierBandCardBean.DataBean> list) {
        // The static card row is hidden because the inflated list takes its place.
        llBankCard.setVisibility(View.GONE);
        // a ViewStub can only be inflated once; later loads reuse the inflated list
        if (viewStub.getParent() != null) {
            viewStub.inflate();
        }
        // The RecyclerView lives inside the stub's layout, so it can only be found after
        // inflation. A new adapter on every load discards any earlier card selection.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rlBankCard);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        bankCardAdapter = new CashierBandCardAdapter();
        recyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.update(list);
        bankCardSelected = true;
        // Picking a card unchecks the staged option and re-enables Pay, even if a credit-line
        // answer had disabled it.
        bankCardAdapter.setOnItemSelectLinster(bankCard -> {
            selectedBankCard = bankCard;
            cbStages.setChecked(false);
            bankCardSelected = true;
            btPayment.setEnabled(true);
        });
    }

    /**
     * 请求用户额度
     */
    private void loadCreditLine() {

        // Sends the credentials, rates and orderId. Status "1" enables Pay and "10" disables it.
        // Status "28" disables it and shows the server's statusDetail in a dialog. Any other
        // status leaves Pay as it was.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", AppContext.loginUser.getUid());
        map.put("token", AppContext.loginUser.getToken());
        map.put("centerUserId", AppContext.loginUser.getOpenId());
        map.put("rates", rates);
        map.put("orderId", orderId);
        ApiClient.post(activity, ApiClient.creditLineUrl, map, new RequestCallback() {

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show("网络请求中...");
            }

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CreditLineBean bean = new Gson().fromJson(result, CreditLineBean.class);
                    if (bean != null) {
                        String status = bean.getStatus();
                        if (String.valueOf(1).equals(status)) {
                            btPayment.setEnabled(true);
                        } else if (String.valueOf(10).equals(status)) {
                            btPayment.setEnabled(false);
                        } else if (String.valueOf(28).equals(status)) {
                            btPayment.setEnabled(false);
                            String statusDetail = bean.getStatusDetail();
                            showStatusDialog(statusDetail);
                        }
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure only closes the loading dialog; the user sees no message and Pay keeps
                // its previous state.
                super.onFailed(errorCode, errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * "确定" opens AuthListActivity without finishing this screen, so onResume reloads the cashier
     * info and cards on return.
     */
    private void showStatusDialog(String statusDetail) {
        PopDialogFragment dialog = PopDialogFragment.newDialog(true,false, "提示", statusDetail, "取消", "确定", null);
        dialog.setOnClickListen(new PopDialogFragment.DialogClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
                startActivity(new Intent(activity, AuthListActivity.class));
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }



    /**
     * Back is consumed by returning true, so the activity never finishes directly and always asks
     * first; all other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
