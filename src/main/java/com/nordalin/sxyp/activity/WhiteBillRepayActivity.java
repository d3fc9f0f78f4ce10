/*
 * Lists the current bill's repayment items with pull-to-refresh and paging. loadData fetches the
 * total due and the first page; loadTotalMoney posts the user's openId and shows the amount and a
 * count of unsettled loans with the count in red. requestList records firstLoad and hands the page
 * request to the presenter, which answers through updateListView, onFinishReFreshView and
 * onFinishLoadMoreView. pageIndex is shared between the refresh listener and updateListView, which
 * uses it to choose between replacing and appending. Tapping an item opens
 * WhiteBillRepayDetailActivity with that item as an extra.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.WhiteBillRepayAdapter;
import com.nordalin.sxyp.base.BaseMvpActivity;
import com.nordalin.sxyp.auth.WhiteBillRepayContract;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.WhiteBillRepayBean;
import com.nordalin.sxyp.widget.NoScrollListView;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 白条还款
 */

public class WhiteBillRepayActivity extends BaseMvpActivity<WhiteBillRepayContract.WhiteBillRepayPresenter,WhiteBillRepayContract.WhiteBillRepayModel>
        implements WhiteBillRepayContract.WhiteBillRepayView {
    @BindView(R.id.tv_repay_money)
    TextView                 tvRepayMoney;
    //当前XX笔负借款未结清
    @BindView(R.id.tv_not_repay_count)
    TextView   tvNotRepayCountView;
    @BindView(R.id.whiteBillRepayActivity_listView)
    NoScrollListView         listView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    //格式化
    private DecimalFormat            moneyFormat = new DecimalFormat("#0.00");
    //原始页面参数
    private int               pageIndex   = 1;
    private static final int               PAGE_SIZE   = 10;
    /**
     * True only until the first updateListView call; it is passed to the presenter with each
     * request.
     */
    private              boolean           firstLoad   = true;
    //adapter
    private              WhiteBillRepayAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_white_bill_repay;
    }

    @Override
    protected void loadData() {
        //加载总额
        loadTotalMoney();
        //requestlist
        requestList(firstLoad,true,pageIndex);
    }


   /*加载总额服务器*/
    private void loadTotalMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("centerUserId",AppContext.loginUser.getOpenId());
        ApiClient.post(WhiteBillRepayActivity.this, ApiClient.billStagInfoUrl, params, new HttpCallback() {
            @Override
            public void onResult(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // getInteger returns an Integer that is unboxed here, so a missing status throws a
                // NullPointerException; any status other than 1 shows statusMessage.
                if(1 == jsonObject.getInteger("status")){
                    JSONObject object = jsonObject.getJSONObject("data");
                    if(null != object){
                        //本期还款金额
                        float totalMoney = object.getFloat("totalMoney");
                        tvRepayMoney.setText(moneyFormat.format(totalMoney));
                        //未结清账单笔数
                        int num = object.getInteger("num");
                        //设置部分内容变色
                        String notRepayNum = "当前 "+num+"笔" +" 借款未结清";
                        SpannableStringBuilder style=new SpannableStringBuilder(notRepayNum);
                        //笔数颜色变化
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#dd1414")),3,3+String.valueOf(num).length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置笔数
                        tvNotRepayCountView.setText(style);
                    }
                }else{
                    msgToast(jsonObject.getString("statusMessage"));
                }
            }
        });
    }

    @Override
    protected void initView() {
        /*初始化标题*/
      tvTitle.setText("本期应还");
        //初始化listView
        List<WhiteBillRepayBean> list = new ArrayList<>();
        adapter = new WhiteBillRepayAdapter(this,list);
        listView.setAdapter(adapter);
        //通过 TwinklingRefreshLayout 设置属性
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setAutoLoadMore(true);
        //设置头部和底部是否显示水波纹效果
        refreshLayout.setOverScrollTopShow(true);
        refreshLayout.setOverScrollBottomShow(true);
        //能否执行上拉加载下拉刷新
        refreshLayout.setEnableOverScroll(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                /*当前的页面为第一页*/
                pageIndex=1;
                //重新请求总额数
                loadTotalMoney();
                requestList(false,true,pageIndex);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载下一页
                if(pageIndex > 1 && adapter.getCount() == (pageIndex-1)*PAGE_SIZE){
                    pageIndex--;
                }
                // Loading continues only when every page so far was full: with 25 items and
                // pageIndex 3, 25 < 30 ends the load without a request.
                if(adapter.getCount() >= pageIndex*PAGE_SIZE){
                    // Pre-increment updates the field before the request, so updateListView sees
                    // the new page and appends.
                    requestList(false,false,++pageIndex);
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
        //设置item的每一个点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转push
                Intent intent = new Intent(WhiteBillRepayActivity.this,WhiteBillRepayDetailActivity.class);
                // The item is passed under the key "whiteBillRepayBean", which is the key the
                // detail screen reads back with getSerializableExtra.
                WhiteBillRepayBean whiteBillRepayBean = (WhiteBillRepayBean) adapter.getItem(position);
                intent.putExtra("whiteBillRepayBean",whiteBillRepayBean);
                WhiteBillRepayActivity.this.startActivity(intent);
            }
        });


    }
    /*整个view的网络请求*/
    private void requestList(boolean firstLoad, boolean emptyData,int pageIndex) {
        // Stores the flag on the field, which the parameter of the same name shadows.
        this.firstLoad = firstLoad;
        presenter.getListData(firstLoad,emptyData, pageIndex);
    }
    /*数据最后的加载*/
    @Override
    public void updateListView(List<WhiteBillRepayBean> list) {
        firstLoad = false;
        /*添加数据到内存集合*/
        adapter.updateData(pageIndex <= 1, list);
        // A page with fewer than 10 items is taken as the last one and disables load-more; a null
        // list would throw here.
        if (PAGE_SIZE <= list.size()) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }
    //完成刷新和刷新加载,使其处于正常的状态
    @Override
    public void onFinishReFreshView() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onFinishLoadMoreView() {
        refreshLayout.finishLoadmore();
    }

    @Override
    protected String getPageName() {
        return "白条还款-本期应还";
    }
}
