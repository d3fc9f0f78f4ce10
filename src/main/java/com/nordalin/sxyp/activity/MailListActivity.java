/*
 * Shows the signed-in user's notification messages as a paged, pull-to-refresh list and opens the
 * screen that matches a tapped message. initViews wires the list, the retry button and the refresh
 * callbacks, then loads page 1 through loadMessageList, which posts the user's token, uid and page
 * number and fills or extends the adapter from the reply. After each successful page, the message
 * ids on that page are joined and posted back through markMessageRead. Every screen opened from
 * this list uses request code 901, so returning from any of them reloads the list from page 1.
 * currentPage is the paging state that refresh, load-more, the server reply and failures all
 * adjust.
 */
package com.nordalin.sxyp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.MessageListAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.MessageListBean;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站内消息列表页
 * **/
public class MailListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rlMailListView)
    RecyclerView rlMailListView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private MessageListAdapter adapter;
    /**
     * Page last requested or confirmed by the server; starts at 1 and is reset to 1 on every
     * refresh.
     */
    private int currentPage = 1;
    private int totalPages;

    @Override
    protected String getActivityTitle() {
        return "通知消息";
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MailListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bindings look up views
        // inside it.
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(mContext, llTitle);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("通知消息");
        rlMailListView.setLayoutManager(new LinearLayoutManager(MailListActivity.this));
        adapter = new MessageListAdapter();
        rlMailListView.setAdapter(adapter);
        // Retry from the network-error view: reloads page 1 with the loading dialog, and a second
        // failure shows a toast instead of the error view again.
        btLookAround.setOnClickListener(v -> loadMessageList(true, true, false));
        ivBack.setOnClickListener(v -> AppManager.getInstance().finishActivity(MailListActivity.this));
        // Routes a tapped message by its type string; value is a product number, an order id or a
        // full URL, depending on the type. Unknown types do nothing.
        adapter.setOnItemClickListener((type, value) -> {
            Intent intent = new Intent();
            switch (type) {
                case "CLASSIFY":
                    intent.setClass(MailListActivity.this, WebViewActivity.class);
                    intent.putExtra("htmlKey", ("https://shop.example/index.html#/detail?productNo=" + value + "&fromPage=sxApp").trim());
                    intent.putExtra("htmlTitleKey", "商品详情");
                    intent.putExtra("webViewParams", true);
                    intent.putExtra("webViewSetTopMarginKey", false);
                    intent.putExtra("webViewShowTitle", false);
                    intent.putExtra("isShopcart", true);
                    startActivityForResult(intent, 901);
                    break;
                case "ORDERNUMBER": { //订单详情
                    intent.setClass(MailListActivity.this, WebViewActivity.class);
                    intent.putExtra("htmlKey", ("https://shop.example/index.html#/orderdetail?orderId=" + value + "&fromPage=sxApp").trim());
                    intent.putExtra("webViewParams", true);
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowTitle", false);
                    startActivityForResult(intent, 901);
                }
                break;
                case "AFTERSALELIST": {//售后进度列表页通用
                    intent.setClass(MailListActivity.this, WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://shop.example/index.html#/aftersaleslist?fromPage=sxApp".trim());
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewParams", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivityForResult(intent, 901);
                }
                break;
                //售后进度列表页
                case "AFTERSALEPROGRESS": {//售后进度列表页通用（跟上面的aftersaleslist业务一模一样）
                    intent.setClass(MailListActivity.this, WebViewActivity.class);
                    intent.putExtra("htmlKey", "https://shop.example/index.html#/aftersaleslist?fromPage=sxApp".trim());
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewParams", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivityForResult(intent, 901);
                }
                break;
                //账单
                case "BILLPAGE":
                    // Users who are not logged in are sent to login instead of the bill screen;
                    // both go through request code 901, so the list reloads on return.
                    if (!AppContext.isLoggedIn) {
                        Intent intent2 = new Intent(MailListActivity.this, LoginActivity.class);
                        startActivityForResult(intent2, 901);
                    } else {
                        intent.setClass(MailListActivity.this, WhiteBillRepayActivity.class);
                        startActivityForResult(intent, 901);
                    }
                    break;
                //WEBONLY:类型为浏览页，value传的是带参数的URL
                case "WEBONLY": {
                    String url;
                    // Appends the fromPage marker with the separator the URL needs: "a/b?x=1"
                    // becomes "a/b?x=1&fromPage=sxApp", and "a/b" becomes "a/b?fromPage=sxApp".
                    if (value.contains("?")) {
                        url = (value + "&fromPage=sxApp").trim();
                    } else {
                        url = (value + "?fromPage=sxApp").trim();
                    }
                    intent.setClass(MailListActivity.this, WebViewActivity.class);
                    intent.putExtra("htmlKey", url);
                    intent.putExtra("webViewParams", true);
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowTitle", false);
                    startActivityForResult(intent, 901);
                }
                break;
            }
        });
        // Pull-down reloads page 1 and pull-up asks for the next page, both without the loading
        // dialog.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                loadMessageList(true, false, false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                loadMessageList(false, false, false);
            }
        });
        loadMessageList(true, true, true);
    }

    /**
     * isRefresh chooses between page 1 with replace and next page with append; showDialog controls
     * the loading dialog; showEmptyOnError chooses the full-screen error view over a toast when
     * the request fails.
     */
    private void loadMessageList(boolean isRefresh, boolean showDialog, boolean showEmptyOnError) {
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }
        LoadingDialog dialog = new LoadingDialog(mContext);
        // With no logged-in user, token or uid, nothing is requested, but the refresh or load-more
        // animation is still stopped so the list does not stay stuck spinning.
        if (AppContext.loginUser == null || AppContext.loginUser.getToken() == null || AppContext.loginUser.getUid() == null) {
            if (isRefresh) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("token", AppContext.loginUser.getToken());
        paramMap.put("uid", AppContext.loginUser.getUid());
        paramMap.put("pageNo", String.valueOf(currentPage));
        ApiClient.post(mContext, ApiClient.qualityUserMessageShowUrl, paramMap, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (showDialog) {
                    // The dialog is closed both in onResult and in onFinish, so it is dismissed
                    // whichever callback runs last.
                    dialog.show();
                }
            }

            @Override
            public void onResult(String response) {
                if (!TextUtils.isEmpty(response)) {
                    MessageListBean bean = JSONObject.parseObject(response, MessageListBean.class);
                    if (bean != null) {
                        String status = bean.getStatus();
                        if (String.valueOf(1).equals(status)) {//success
                            // The server's page number replaces the local counter, keeping later
                            // load-more requests in step with what was actually returned.
                            totalPages = Integer.parseInt(bean.getPageCount());
                            currentPage = Integer.parseInt(bean.getPageNo());
                            // Hides any earlier empty or error view before the new rows are shown.
                            showEmptyState(false, 0);
                            List<MessageListBean.DataBean> list = bean.getData();
                            if (isRefresh) {
                                adapter.update(list);
                            } else {
                                adapter.addData(list);
                            }
                            //更新消息已读状态
                            if (list != null && list.size() > 0) {
                                String str = joinMessageIds(list);
                                if (!TextUtils.isEmpty(str)) {
                                    // The ids are posted as one comma-separated string. With no
                                    // usable ids, nothing is posted.
                                    markMessageRead(joinMessageIds(list));
                                }
                            }
                        } else if (String.valueOf(10).equals(status)) {//token失效
                            String msg = bean.getStatusDetail();
                            AuthDialogUtil.tokenFailDialog(mContext, msg, "MailList");
                        } else if (String.valueOf(11).equals(status)) {//notfound 已经没有更多消息了
                            // Status "11" means there is nothing more: on refresh the whole list
                            // is replaced by the "no messages" view, and on load-more only the
                            // spinner stops.
                            if (isRefresh) {
                                showEmptyState(true, 1);
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            ToastUtil.show("已经没有更多消息了");
                        }
                        // Runs for every parsed reply, whatever its status, so the refresh or
                        // load-more indicator always stops once a body arrives.
                        if (isRefresh) {
                            refreshLayout.finishRefreshing();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
                if (showDialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailed(String errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                if (showEmptyOnError) {
                    showEmptyState(true, 2);
                } else {
                    Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    // Undoes the page increment made before the request, so the next pull-up asks
                    // for the same page again: after page 3, a failed load-more moves 4 back to 3.
                    currentPage = currentPage - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (showDialog) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * current state 1 = 没有消息   2= 网络异常
     ***/
    private void showEmptyState(boolean show, int state) {
        // State 1 shows the no-message picture and hides the retry button; state 2 shows the
        // network-error picture and the retry button. Any other state, such as 0, only toggles
        // visibility and keeps the current picture and text.
        switch (state) {
            case 1://没有消息
                ivEmpty.setImageResource(R.drawable.ic_no_data_msg);
                btLookAround.setVisibility(View.GONE);
                tvEmpty.setText(mContext.getString(R.string.str_no_msg));
                break;
            case 2://网络异常
                ivEmpty.setImageResource(R.drawable.net_error);
                btLookAround.setVisibility(View.VISIBLE);
                tvEmpty.setText(mContext.getString(R.string.str_no_network));
                break;
        }
        // The empty view and the list are always shown opposite each other.
        llNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        rlMailListView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Reports the given ids with type "0"; the reply is only logged, and a failure has no effect
     * on the list.
     */
    private void markMessageRead(String messageIds) {
        Map<String, String> mapForm = new HashMap<>();
        mapForm.put("token", AppContext.loginUser.getToken());
        mapForm.put("uid", AppContext.loginUser.getUid());
        mapForm.put("messageId", messageIds);
        mapForm.put("type", "0");
        ApiClient.post(mContext, ApiClient.updateQualityUserMessageUrl, mapForm, new HttpCallback() {
            @Override
            public void onResult(String response) {
                Log.e("UpdateQualityUser", response);
            }
        });
    }

    /**
     * Joins non-empty message ids with commas: ids "7", "" and "9" build "7,9," and the trailing
     * comma is cut, giving "7,9". If no ids are usable, it returns an empty string.
     */
    private String joinMessageIds(List<MessageListBean.DataBean> list) {
        String temp = "";
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getMessageId();
            if (!TextUtils.isEmpty(id)) {
                temp += id + ",";
            }
        }
        if (temp.isEmpty()) {
            return temp;
        }
        return temp.substring(0, temp.length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when a screen it opened (request 901) finishes.
        switch (requestCode) {
            case 901:loadMessageList(true, true, true); break;
        }
    }
}
