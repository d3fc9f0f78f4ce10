/*
 * Shows the first home tab: a vertically scrolling list built by HomeFirstAdapter from a HomeData
 * model, with pull-to-refresh, load-more and a back-to-top button. initData reads the model from
 * the fragment arguments and calls setupRecyclerView, which builds a fresh layout manager and
 * adapter and wires the banner click handling. Pull-to-refresh and the "eventbus_refreshr" event
 * both call requestDataFromNet, which posts to the home-data endpoint and on success parses a new
 * HomeData and calls setupRecyclerView again. The homeData field is shared by all of these and is
 * cleared while a request is in flight.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.adapter.homeforfirst.HomeFirstAdapter;
import com.nordalin.sxyp.base.SimlpFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.EventBusmodle;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomeChildForFirst extends SimlpFragment {
    @BindView(R.id.home_recycleview)
    RecyclerView homeRecycleView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    @BindView(R.id.iv_up)
    ImageView iVup;//回滚顶部

    /**
     * Upper bound for page; load-more stops without a request once page passes it.
     */
    private int maxPage;//最大页数
    private boolean isRefresh = true;//下拉上提状态
    /**
     * Reset to 1 by pull-to-refresh and advanced by load-more; onFailed uses it to decide which
     * spinner to close.
     */
    private int page = 1;//页数数值
    private LoadingDialog loadingDialog;
    private HomeData homeData;
    private RecyclerView.OnScrollListener scrollListener;
    private HomeFirstAdapter homeFirstAdapter;
    private LinkedList dataList = new LinkedList();
    public OnItemClickListener onItemClickListener;
    private LinearLayoutManager layoutManager;
    private int pageSize = 1;
    private int columnCount = 4;
    ArrayList<Object> bannerList = new ArrayList<>();
    int visibleItemCount;  //可见条目
    int totalItemCount;   //列表总数
    int pastVisibleItems;  //滑动至第一条数据
    /**
     * Stays true until the list first scrolls past item 0, so the back-to-top button is never
     * hidden before it has been shown once.
     */
    boolean isFirstScroll = true;  //是否第一次加载时滑动屏幕
    ArrayList<Integer> positions = new ArrayList<>();

    /**
     * Packs the model under "homeFirstData" and the flag under "homeFirstrefresh"; initData reads
     * the model back from the same "homeFirstData" key.
     */
    public static HomeChildForFirst newInstance(HomeData homeData,boolean homeFirstrefresh) {
        Bundle args = new Bundle();
        HomeChildForFirst fragment = new HomeChildForFirst();
        args.putSerializable("homeFirstData", homeData);
        args.putBoolean("homeFirstrefresh", homeFirstrefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void setHomeData(HomeData homeData){
        this.homeData = homeData;
    }

    /**
     * Runs on the main thread for events posted with the tag "eventbus_refreshr"; only events
     * whose isRefresh() is true jump to the top and reload.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_refreshr")
    public void updateMain(EventBusmodle eventstr) {
        if(eventstr.isRefresh()){
            homeRecycleView.scrollToPosition(0);
            requestDataFromNet(true);
        }
    }

    @Override
    public void initData() {
        refreshLayout.setAutoLoadMore(true);//设置上拉加载更多
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOverScrollBottomShow(true);
        // The model must already be in the arguments, as newInstance puts it there, because
        // setupRecyclerView reads homeData right away.
        Bundle bundle = getArguments();
        homeData = (HomeData) bundle.getSerializable("homeFirstData");
        boolean homeFirstrefresh = bundle.getBoolean("fragment_home_reload");
        setupRecyclerView();

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1.
                isRefresh = true;
                page = 1;
                requestDataFromNet(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the check; if it passes maxPage only the load-more
                // spinner is closed and a toast is shown, and no request is sent.
                page++;
                if (page > maxPage) {
                    refreshLayout.finishLoadmore();
                    Toast.makeText(mContext, "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
                } else {
                    isRefresh = false;
                    requestDataFromNet(false);
                }
            }
        });
    }


    public static interface OnItemClickListener {

        void onClick(int position, View child);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
      this.onItemClickListener = listener;
    }
    

    /**
     * 加载新的数据，刷新列表
     *
     */
    private void setupRecyclerView() {

        // Each call builds a new layout manager and adapter from the current homeData rather than
        // notifying the old adapter, so a reload replaces the whole list.
        if (homeData != null) {
            layoutManager = new LinearLayoutManager(getContext());
            homeRecycleView.setLayoutManager(layoutManager);
            homeFirstAdapter = new HomeFirstAdapter(mActivity,getContext(),homeData);

            homeRecycleView.setAdapter(homeFirstAdapter);
            if (null != homeRecycleView) {
                homeRecycleView.scrollToPosition(0);
            }


        }
        // Only floors whose banner list is non-empty are added to bannerList; each added entry is
        // that floor's whole banner list.
        for (int i = 0; i < homeData.getProductfloor().size(); i++) {
            List<HomeData.ProductfloorBean.PrudouctBanner> banner = homeData.getProductfloor().get(i).getBanner();
            if (banner.size()>0){
                bannerList.add(banner);
            }
        }


        // Every call replaces the scroll listener registered by the previous call, so only one is
        // active across reloads.
        if (scrollListener != null) {
            homeRecycleView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                 // The scroll listener reads the positions through the layoutManager field, which
                 // is replaced on each setupRecyclerView call.
                 visibleItemCount = layoutManager.getChildCount();
                 totalItemCount = layoutManager.getItemCount();
                 pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                Log.e("visibleItemCount", "" + visibleItemCount);
                Log.e("totalItemCount", "" + totalItemCount);
                Log.e("pastVisiblesItems", "" + pastVisibleItems);

                // Example: once the first visible item is 3, the button shows and isFirstScroll
                // turns false; scrolling back so item 0 is first hides it again.
                if (isFirstScroll){
                    if (pastVisibleItems > 0) {
                        isFirstScroll = false;
                        iVup.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (pastVisibleItems <= 0) {

                        iVup.setVisibility(View.GONE);
                    }else {
                        iVup.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
        homeRecycleView.addOnScrollListener(scrollListener);
        // viewId picks the source list: 0 is bannerhome, 1 is bannerhome2, and 2 is a floor
        // banner, where position2 is the floor index and position the banner index.
        homeFirstAdapter.setOnItemClickListener((position, child,positions,viewId, position2,positions2) -> {
            // requestDataFromNet sets homeData to null while a request is running, so taps during
            // a reload are ignored.
            if (homeData == null) {
                return;
            }
            // A viewId 0 banner whose URL contains "secondsKill" takes this branch, and every
            // other tap goes to the else branch; both open the same web page with the same extras.
            if (viewId == 0 && !TextUtils.isEmpty(homeData.getBannerhome().get(position).getUrl())
                    && homeData.getBannerhome().get(position).getUrl().contains("secondsKill")) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                String url = homeData.getBannerhome().get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The marker is joined with '&' when the URL already has a query and with '?'
                    // otherwise, e.g. "page?id=5" becomes "page?id=5&fromPage=sxApp" and "page"
                    // becomes "page?fromPage=sxApp".
                    if (url.contains("?")) {
                        intent.putExtra("htmlKey", homeData.getBannerhome().get(position).getUrl()
                                + "&fromPage=sxApp");
                    } else {
                        intent.putExtra("htmlKey", homeData.getBannerhome().get(position).getUrl()
                                + "?fromPage=sxApp");
                    }
                    // These three extras give the web page a back action and no delete icon or
                    // title.
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                }
            } else {
                // The intent is created up front but started only when the chosen banner has a
                // non-empty URL, so an empty URL makes the tap do nothing.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                if (viewId == 0){
                    String url = homeData.getBannerhome().get(position).getUrl();
                    if (!TextUtils.isEmpty(url)){
                        if (url != null && url.contains("?")){
                            intent.putExtra("htmlKey", homeData.getBannerhome().get(position).getUrl()
                                    + "&fromPage=sxApp");
                        }else {
                            intent.putExtra("htmlKey", homeData.getBannerhome().get(position).getUrl()
                                    + "?fromPage=sxApp");
                        }
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        startActivity(intent);
                    }
                }else if (viewId == 1) {
                    String url = homeData.getBannerhome2().get(position).getUrl();
                    if (!TextUtils.isEmpty(url)){
                        if (url.contains("?")) {
                            intent.putExtra("htmlKey", homeData.getBannerhome2().get(position).getUrl()
                                    + "&fromPage=sxApp");
                        } else {
                            intent.putExtra("htmlKey", homeData.getBannerhome2().get(position).getUrl()
                                    + "?fromPage=sxApp");
                        }
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        startActivity(intent);
                    }
                }else if (viewId == 2){
                    Log.e("banner_mposition:",position2+": "+position);
                    // Floor banners use getH5Url rather than getUrl; position2 selects the floor
                    // and position the banner inside it.
                    String h5Url = homeData.getProductfloor().get(position2).getBanner().get(position).getH5Url();
                    if (!TextUtils.isEmpty(h5Url)){
                        if (h5Url.contains("?")) {
                            intent.putExtra("htmlKey", homeData.getProductfloor().get(position2).getBanner().get(position).getH5Url()
                                    + "&fromPage=sxApp");
                        } else {
                            intent.putExtra("htmlKey", homeData.getProductfloor().get(position2).getBanner().get(position).getH5Url()
                                    + "?fromPage=sxApp");
                        }
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        startActivity(intent);
                    }
                }

            }
        });
        // Jumps straight to item 0 without animating and hides the button.
        iVup.setOnClickListener(v -> {
            homeRecycleView.scrollToPosition(0);
            iVup.setVisibility(View.GONE);
        });

    }

    @Override
    public void initView() {

    }


    @Override
    public int getLayout() {
        return R.layout.fragment_homeforfirst;
    }

    /**
     * The isRefresh parameter shadows the field; onResult uses the parameter to pick which spinner
     * to close.
     */
    public void requestDataFromNet(boolean isRefresh) {
        // Cleared before the request so the banner click handler ignores taps until a new model
        // arrives.
        homeData = null;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show("网络请求中...");
        // The request body is an empty map.
        HashMap<String, String> params = new HashMap<>();
        ApiClient.post(getContext(), ApiClient.catHomeDataUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                LogUtil.printLog("首頁："+ result);
                JSONObject jsonob = JSON.parseObject(result);
                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                // Status 1 carries the model under "data" and rebuilds the list; status 13 hands
                // the whole response to VersionUpdater; any other status shows statusDetail.
                if (1 == responseBean.getStatus()) {
                    String data = jsonob.getJSONObject("data").toJSONString();
                    homeData = JSONObject.parseObject(data, HomeData.class);
                    setupRecyclerView();
                } else if (13 == responseBean.getStatus()){
                    VersionUpdater.updateVersion(mActivity, jsonob);
                }else{
                    ToastUtil.show(responseBean.getStatusDetail());
                }
                // Runs for every status, so the spinner is closed even when no new model was
                // parsed.
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                ToastUtil.show(errorMsg);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On failure the spinner is chosen by the page field rather than by the isRefresh
                // argument.
                if (page == 1) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed here only if it is still showing, since onFailed may
                // already have dismissed it.
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 刷新适配器，用于初始化或者刷新
     */
    private void refreshAdapter() {
        // Only repaints the current adapter, so setupRecyclerView must have created one first.
        homeFirstAdapter.notifyDataSetChanged();
    }


}
