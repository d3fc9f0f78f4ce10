/*
 * Shows the details of one bill and a paged list of its repayment records. initView reads the bill
 * passed under "whiteBillRepayBean" and fills in the amount, a coloured status and the due date,
 * then sets up the list and the refresh listeners. onResume requests page 1 each time the screen
 * comes to the front, and the presenter answers through updateListView and the two finish methods.
 * setInidData(false) is called before super.onCreate.
 */
package com.nordalin.sxyp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.RepayDetailAdapter;
import com.nordalin.sxyp.base.BaseMvpActivity;
import com.nordalin.sxyp.auth.WhiteBillRepayDetailContract;
import com.nordalin.sxyp.model.WhiteBillRepayBean;
import com.nordalin.sxyp.model.WhiteBillRepayDetailBean;
import com.nordalin.sxyp.widget.NoScrollListView;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @describe 白条还款详情页面
 */

public class WhiteBillRepayDetailActivity extends BaseMvpActivity<WhiteBillRepayDetailContract.WhiteBillRepayDetailPresenter,WhiteBillRepayDetailContract.WhiteBillRepayDetailModel>
        implements WhiteBillRepayDetailContract.WhiteBillRepayDetailView  {
    @BindView(R.id.tv_title)
    TextView                 tvTitle;
    //还款金额
    @BindView(R.id.tv_repay_detail_money)
    TextView                 tvRepayDetailMoney;
    //还款状态
    @BindView(R.id.tv_repay_detail_status)
    TextView                 tvrepayDetailStatus;
    //还款时间
    @BindView(R.id.tv_repay_detail_time)
    TextView                 tvrepayDetailTime;
    @BindView(R.id.whiteBillRepayDetailActivity_listView)
    NoScrollListView         listView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    /**
     * 页面参数
     */
    private int pageIndex   = 1;
    private static final int PAGE_SIZE   = 10;
    private boolean firstLoad = true;
    //billId
    private String billId;
    //转变格式
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    //adapter
    private RepayDetailAdapter adapter;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_white_bill_repay_detail;
    }

    /**
     * Left empty; the list is loaded from onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate(), so the value is in place before any of the base class's
        // creation code runs.
        setInidData(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return "白条还款详情";
    }

    @Override
    protected void initView() {
        //获取账单对象
        WhiteBillRepayBean whiteBillRepayBean = (WhiteBillRepayBean) this.getIntent().getSerializableExtra("whiteBillRepayBean");
        // Without the extra the screen shows an error toast and closes, and billId stays null.
        if(null == whiteBillRepayBean){
            msgToast("出错了");
            finish();
        }else{
            billId = whiteBillRepayBean.getId();
            //设置title
            tvTitle.setText("还款详情");
            tvRepayDetailMoney.setText(moneyFormat.format(whiteBillRepayBean.getBillMoney()));
            // 2 is settled (green), 1 is partly settled (red), and any other value, including 0,
            // is unsettled (red).
            if(whiteBillRepayBean.getBillStatus() == 2){//0：未结清1：部分结清2：已结清
                tvrepayDetailStatus.setText("已结清");
                tvrepayDetailStatus.setTextColor(Color.parseColor("#16B92E"));
            }else if(whiteBillRepayBean.getBillStatus() == 1){
                tvrepayDetailStatus.setText("部分结清");
                tvrepayDetailStatus.setTextColor(Color.parseColor("#FA3232"));
            }else{
                tvrepayDetailStatus.setText("未结清");
                tvrepayDetailStatus.setTextColor(Color.parseColor("#FA3232"));
            }
            //格式化时间
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
            String time = sdf.format(new Date(whiteBillRepayBean.getWithholdDate()));
            tvrepayDetailTime.setText(time+"应还款（元）");
            //初始化
            List<WhiteBillRepayDetailBean> list = new ArrayList<>();
            adapter = new RepayDetailAdapter(this,list);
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
                    // A refresh resets to page 1, and its result replaces the list.
                    pageIndex =1;
                    requestList(false,true,pageIndex,billId);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // Only full pages lead to another request: 10 items with pageIndex 1 requests
                    // page 2; with fewer items nothing is requested.
                    if(adapter.getCount() >= pageIndex*PAGE_SIZE){
                        requestList(false,false,++pageIndex,billId);
                    }
                }
            });



        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // The assignment inside the call resets the field and passes 1; firstLoad is true only on
        // the first resume, so later resumes reload with it false.
        requestList(firstLoad,true,pageIndex = 1,billId);
    }

    //listview
    private void requestList(boolean firstLoad, boolean emptyData,int pageIndex,String billId) {
        this.firstLoad = firstLoad;
        presenter.getListData(firstLoad, emptyData, pageIndex,billId);
    }

    @Override
    public void updateListView(List<WhiteBillRepayDetailBean> list) {
        firstLoad = false;
        /*添加数据到内存集合*/
        adapter.updateData(pageIndex <= 1, list);

        // Fewer than 10 records means no further page, so load-more is turned off.
        if(PAGE_SIZE <= list.size()){
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onFinishReFreshView() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onFinishLoadMoreView() {
        refreshLayout.finishLoadmore();
    }

}
