/*
 * Shows one loan order. It reads the order id and appId from the launching intent, posts them with
 * the user's uid to the cash-loan endpoint, and fills the detail layout from the parsed
 * LoanDetailBean. Status 1 binds the details, 13 hands the raw JSON to VersionUpdater, and any
 * other status or a failed request switches to the empty or network-error view. The retry button
 * on that view reloads. The contract link uses appId, which loadLoanDetail stores in a field for
 * later clicks.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.AgreementPlanAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.LoanDetailBean;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.InsetDividerDecoration;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;

/**
 * 借款详情
 */

public class LoanDetailActivity extends BaseActivity {


    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.view_agreement)
    View viewAgreement;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_id)
    TextView tvAppid;
    @BindView(R.id.tv_borrow_status)
    TextView tvBorrowStatus;
    @BindView(R.id.tv_apply_amt)
    TextView tvApplyAmt;
    @BindView(R.id.tv_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.tv_loan_status)
    TextView tvLoanStatus;
    @BindView(R.id.tv_loan_type)
    TextView tvLoanType;
    @BindView(R.id.tv_loan_sure_time)
    TextView tvLoanSureTime;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.tv_already_agreement)
    TextView tvAlreadyAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_agreement_plan)
    TextView tvAgreementPlan;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_loanning)
    TextView tvLoanning;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ll_loan_detail)
    LinearLayout llLoanDetail;

    /**
     * Created once and reused, so a retry through loadLoanDetail shows the same dialog instead of
     * building a new one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set by a status-1 response. bindLoanDetail and the two label helpers read it and assume it
     * is non-null.
     */
    private LoanDetailBean loanDetail;
    /**
     * Kept from the intent so the contract page can be built from it after loading.
     */
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        ButterKnife.bind(this);

        TitleBarUtil.setTitle(activity, llTitle);
        loadLoanDetail();
    }

    private void loadLoanDetail() {
        tvTitle.setText("借款订单");
        // Both values are intent extras; a missing extra becomes null and is put into the params
        // map as null.
        String loanId = getIntent().getStringExtra("id");
        appId = getIntent().getStringExtra("appId");

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // The dialog is shown with a message right away and again in onStart. onFinish and
        // onFailed both dismiss it only if it is still showing, so whichever runs second does
        // nothing.
        loadingDialog.show("网络请求中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("type", "3");
        params.put("appid", appId);
        params.put("id", loanId);
        ApiClient.post(this, ApiClient.cashLoanUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResult(final String responseText) {
                LogUtil.printLog("借款详情：" + responseText);
                final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseText);
                // The same text is parsed three ways: as a raw JSONObject for the version updater,
                // as ResponseBean for the status, and, on status 1, as LoanDetailBean for the
                // fields.
                ResponseBean responseBean = JSON.parseObject(responseText, ResponseBean.class);
                // Status 1 shows the detail layout (showStatusView with isShow false). Any status
                // other than 1 or 13 shows the empty layout, type 1, and toasts the server's
                // status detail.
                if (1 == responseBean.getStatus()) {
                    loanDetail = JSON.parseObject(responseText, LoanDetailBean.class);
                    if (loanDetail != null) {
                        showStatusView(false, 2);
                    }
                    bindLoanDetail();
                } else if (13 == responseBean.getStatus()) {
                    VersionUpdater.updateVersion(activity, jsonObject);
                } else {
                    showStatusView(true, 1);
                    ToastUtil.show(responseBean.getStatusDetail());
                }
            }


            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                ToastUtil.show(errorMsg);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A failed request shows the network-error layout, type 2, whose retry button
                // calls loadLoanDetail again.
                showStatusView(true , 2);
            }
        });
    }

    /**
     * @param isShow 是否显示
     * @param type   1：空布局  2：无网络
     */
    private void showStatusView(boolean isShow, int type) {
        // The type picks the icon, the text and whether the retry button shows; isShow then
        // chooses which layout is visible. For example, (true, 2) shows the network-error image,
        // the retry button and the no-network text with the details hidden, while (false, 2)
        // simply shows the details. Any other type keeps the previous icon and text.
        switch (type) {
            case 1:
                ivEmpty.setImageResource(R.drawable.blank_flow_sp);
                btLookAround.setVisibility(View.GONE);
                tvEmpty.setText(activity.getString(R.string.str_no_data_2));
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.net_error);
                btLookAround.setVisibility(View.VISIBLE);
                tvEmpty.setText(activity.getString(R.string.str_no_network));
                break;
        }
        llNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
        llLoanDetail.setVisibility(isShow?View.GONE:View.VISIBLE);
    }

    private void bindLoanDetail() {
        // Amounts get a yuan suffix, so an applied amount of 5000 shows as "5000元". The repaid and
        // unrepaid totals are prefixed with 已还 and 未还.
        tvAppid.setText(loanDetail.getAppid());
        tvBorrowStatus.setText(getLoanStatusText());
        tvApplyAmt.setText(loanDetail.getAppayAmt() + "元");
        tvLoanTime.setText(loanDetail.getTimeLimit());
        tvLoanStatus.setText(loanDetail.getRepayWay());
        tvLoanType.setText(getLoanTypeText());
        tvLoanSureTime.setText(loanDetail.getAppayDate());

        tvActualPrice.setText("已还" + loanDetail.getRepayedTotalMoney() + "元");
        tvAlreadyAgreement.setText("未还" + loanDetail.getUnrepayedTotalMoney() + "元");
        //是否可以查看合同
        if ("1".equals(loanDetail.getShowContracts())){
            tvAgreement.setVisibility(View.VISIBLE);
        }else {
            tvAgreement.setVisibility(View.INVISIBLE);
        }
        // The plan section is hidden when there is no plan or the order was not approved. With no
        // plan, the list's own visibility is left as the layout set it.
        if (loanDetail.getCashLoanPlan() == null) {
            rlAgreement.setVisibility(View.GONE);
            viewAgreement.setVisibility(View.GONE);
        } else {
            if ("未通过".equals(getLoanStatusText())) {
                rlAgreement.setVisibility(View.GONE);
                viewAgreement.setVisibility(View.GONE);
                recycleview.setVisibility(View.GONE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                rlAgreement.setVisibility(View.VISIBLE);
                viewAgreement.setVisibility(View.VISIBLE);
            }
        }
        // The layout manager, divider and adapter are set on each bind, so a reload replaces the
        // adapter with one built from the new loanDetail.
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.addItemDecoration(new InsetDividerDecoration(activity, 0, 2, getResources().getColor(R.color.color_loan_line)));
        AgreementPlanAdapter adapter = new AgreementPlanAdapter(activity, loanDetail);
        recycleview.setAdapter(adapter);
    }

    /**
     * Order type "1" maps to 消费贷 and "2" to 现金贷; anything else, including null, gives an empty
     * string. Calling equals on the literal avoids a null dereference.
     */
    private String getLoanTypeText() {
        String typeText = "";
        if ("1".equals(loanDetail.getLoanOrderType())) {
            typeText = "消费贷";
        } else if ("2".equals(loanDetail.getLoanOrderType())) {
            typeText = "现金贷";
        }
        return typeText;
    }

    /**
     * Maps the status code to a label: 0, 1 and 14 are under review, 4 paid out, 5 repaid, and 2,
     * 3, 6, 7, 8 and 13 not approved. Unlisted codes and null give an empty label. bindLoanDetail
     * compares the result with 未通过 to hide the repayment plan, so changing these labels changes
     * that check too.
     */
    private String getLoanStatusText() {
        String statusText = "";
        if ("0".equals(loanDetail.getLoanStatus())
                || "1".equals(loanDetail.getLoanStatus())
                || "14".equals(loanDetail.getLoanStatus())) {
            statusText = "审核中";
        } else if ("4".equals(loanDetail.getLoanStatus())) {
            //4已放款
            statusText = "已放款";
        } else if ("5".equals(loanDetail.getLoanStatus())) {
            //5已还款
            statusText = "已还款";
        } else if ("2".equals(loanDetail.getLoanStatus())
                || "3".equals(loanDetail.getLoanStatus())
                || "6".equals(loanDetail.getLoanStatus())
                || "13".equals(loanDetail.getLoanStatus())
                || "7".equals(loanDetail.getLoanStatus())
                || "8".equals(loanDetail.getLoanStatus())) {
            statusText = "未通过";
        }
        return statusText;
    }

    @Override
    protected String getPageName() {
        return "借款订单";
    }


    /**
     * iv_back closes the page and btLookAround repeats the whole load. tv_agreement opens the
     * contract list for this order's appId in WebViewActivity, with back navigation on and the
     * delete icon and title hidden.
     */
    @OnClick({R.id.tv_agreement, R.id.iv_back, R.id.btLookAround, 2131296624})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                //查看合同
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("htmlKey", "https://app.example/index.html#/contractlist?orderId=" + appId
                        + "&fromPage=sxApp");
                intent.putExtra("webViewGoBackKey", true);
                intent.putExtra("webViewShowDeleteIcon", false);
                intent.putExtra("webViewShowTitle",false);
                startActivity(intent);
                break;
            case R.id.btLookAround:
                loadLoanDetail();
                break;
        }
    }
}
