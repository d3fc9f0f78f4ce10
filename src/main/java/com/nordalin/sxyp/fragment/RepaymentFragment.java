/*
 * Lists one type of cash-loan record in a pull-to-refresh list with paging. The type comes from
 * the arguments set by newInstance and is posted with the uid and a cursor id. A refresh sends an
 * empty id and replaces the adapter data, while load-more sends the adapter's last id and appends.
 * Each answer or failure chooses between the list and an empty or error panel through
 * showEmptyState and ends the matching refresh or load-more animation. Tapping a row opens the
 * loan detail screen with that row's appId and id.
 */
package com.nordalin.sxyp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.LoanDetailActivity;
import com.nordalin.sxyp.adapter.BorrowAdapter;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.CashLoanBean;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentFragment extends BaseFragment {
    @BindView(R.id.rlRepayment)
    RecyclerView rlRepayment;
    @BindView(R.id.refreshLayoutView)
    TwinklingRefreshLayoutView refreshLayoutView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btLookAround)
    Button btLookAround;

    /**
     * Shown in each request's onStart and dismissed in onFinish.
     */
    private LoadingDialog loadingDialog;
    Unbinder unbinder;
    private BorrowAdapter adapter;

    /**
     * Read from the arguments in initViews; it is sent with every request and picks the
     * empty-state text, with "1" getting its own message.
     */
    private String type;//订单类型
    /**
     * Paging cursor: empty for a refresh, otherwise the id of the adapter's last item.
     */
    private String lastId;
    /**
     * Starts true and is cleared after the first token-failure dialog, so an instance shows that
     * dialog once however many requests fail.
     */
    private boolean tokenDialogShown = true;

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * The fragment must be created here, because initViews reads "type" from the arguments this
     * sets.
     */
    public static RepaymentFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        RepaymentFragment fragment = new RepaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repayment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    private void initViews() {
        // Read before the adapter is built, because the adapter takes the type as well.
        type = getArguments().getString("type");
        loadingDialog = new LoadingDialog(context);
        rlRepayment.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rlRepayment.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BorrowAdapter(context, type);
        rlRepayment.setAdapter(adapter);

        // The retry button on the error panel starts a fresh load from the first page.
        btLookAround.setOnClickListener(v -> loadData(true));
        adapter.setOnItemClickLister((appId, id) -> {
            Intent intent = new Intent(context, LoanDetailActivity.class);
            intent.putExtra("appId", appId);
            intent.putExtra("id", id);
            startActivity(intent);
        });
        refreshLayoutView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(false);
            }
        });
        // Every new view starts with a fresh load, so recreating the view reloads from the
        // beginning.
        loadData(true);
    }


    private void loadData(boolean isfresh) {
        if (!isfresh) {
            lastId = adapter.getLastOneData();
        } else {
            lastId = "";
        }
        Map<String, String> params = new HashMap<String, String>();
        // Requires AppContext.loginUser to be non-null.
        params.put("uid", AppContext.loginUser.getUid());
        params.put("type", type);
        params.put("id", lastId);
        ApiClient.post(context, ApiClient.cashLoanPageUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears on every request, pull-to-refresh and load-more included.
                loadingDialog.show("网络请求中...");
            }

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String status = jsonObject.getString("status");
                    if (String.valueOf(1).equals(status)) {
                        List<CashLoanBean.DataBean> list = (List<CashLoanBean.DataBean>) jsonObject.getObject("data", new TypeReference<List<CashLoanBean.DataBean>>() {
                        }.getType());
                        // An empty page keeps the list visible: a refresh replaces the adapter
                        // data with the empty list, and a load-more only stops the footer.
                        if (list.size() > 0) {
                            showEmptyState(false, 0);
                            if (isfresh) {
                                adapter.updata(list);
                                refreshLayoutView.finishRefreshing();
                            } else {
                                adapter.addData(list);
                                refreshLayoutView.finishLoadmore();
                            }
                        } else {
                            showEmptyState(false, 1);
                            if (isfresh) {
                                adapter.updata(list);
                                refreshLayoutView.finishRefreshing();
                            } else {
                                refreshLayoutView.finishLoadmore();
                            }
                        }
                    } else if (String.valueOf(10).equals(status)) {
                        // Status 10 ends the animation without changing the list contents.
                        if (tokenDialogShown) {
                            String statusDetail = jsonObject.getString("statusDetail");
                            AuthDialogUtil.tokenFailDialog(context, statusDetail, "CashLoanBean");
                            tokenDialogShown = false;
                        }
                        if (isfresh) {
                            refreshLayoutView.finishRefreshing();
                        } else {
                            refreshLayoutView.finishLoadmore();
                        }
                    } else if (String.valueOf(11).equals(status)) {
                        // Status 11 on a refresh shows the no-data panel without a retry button;
                        // on a load-more it only stops the footer.
                        if (isfresh) {
                            showEmptyState(true, 1);
                            refreshLayoutView.finishRefreshing();
                        } else {
                            refreshLayoutView.finishLoadmore();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                // A failed refresh shows the network-error panel with its retry button.
                if (isfresh) {
                    showEmptyState(true, 2);
                    refreshLayoutView.finishRefreshing();
                } else {
                    refreshLayoutView.finishLoadmore();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The parameter type hides the field, hence this.type below. Case 1 sets the no-data image and
     * text with no retry button, case 2 sets the error image, text and retry button, and 0 leaves
     * the panel contents unchanged. For example, (true, 2) shows the error panel and hides the
     * list.
     */
    private void showEmptyState(boolean isEmpty, int type) {
        switch (type) {
            case 1:
                ivEmpty.setImageResource(R.drawable.ic_loan_no_data);
                btLookAround.setVisibility(View.GONE);
                if ("1".equals(this.type))
                    tvEmpty.setText(context.getString(R.string.str_no_loan_data));
                else
                    tvEmpty.setText(context.getString(R.string.str_no_loan_data_2));
                break;
            case 2:
                ivEmpty.setImageResource(R.drawable.ic_error);
                btLookAround.setVisibility(View.VISIBLE);
                tvEmpty.setText(context.getString(R.string.str_no_network));
                break;
        }
        llNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rlRepayment.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
