/*
 * Shows an activity-template page inside the home screen, chosen by the home fragment's current
 * top-category tab. When lazily loaded it either requests that template's floors from the server
 * or, for an external link, opens a WebView page instead. A successful response goes through
 * parseFloors, which regroups coupon floors, parses the data into HomeActivityBean and calls
 * setupRecyclerView to build the floor list, the floor-id index and the back-to-top button.
 * Pull-to-refresh reruns the same request, and events tagged eventbus_floor scroll the list to a
 * floor by id. Posts tagged eventbus_activity carry initType true only when an external page is
 * opened.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.adapter.HomeActivityParentAdapter;
import com.nordalin.sxyp.base.LazyFragment;
import com.nordalin.sxyp.fragment.HomeFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.EventBusActivitymodle;
import com.nordalin.sxyp.model.EventBusmodle;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.ScreenUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *  首页-活动
 */
public class HomeActivityTemplateNew extends LazyFragment {
    @BindView(R.id.home_recycleview)
    RecyclerView homeRecycleview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    @BindView(R.id.bottom_recycleview)
    RecyclerView bottomRecycleview;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, which the request callback checks.
     */
    Unbinder unbinder;
    private HomeActivityParentAdapter parentAdapter;
    private FragmentManager childFragmentManager;
    private ArrayList<Fragment> fragments;
    /**
     * Never assigned in this class, so the floor fragment built in setupRecyclerView always
     * receives 0.
     */
    private int homeIndex;
    private int totalPages;                                                     //总页数
    private int pageNumber = 1;                                                 //当前页码
    private boolean isRefresh = true;                                           //是否刷新数据(下拉刷新：true   上拉加载：false)
    private LinearLayoutManager layoutManager;
    /**
     * Never changed here, so the parent adapter is always built with false.
     */
    private boolean loadFlag = false;
    /**
     * Floor id strings in listFloor order, so an id's index here is the list position that
     * getFloorId scrolls to.
     */
    ArrayList floorIds = new ArrayList();
    private HomeData homeData;                                                  //首页一级数据
    /**
     * Holds the selected category's H5Url, which is sent to the server as the versionId parameter
     * on every request and refresh.
     */
    private String versionId;
    private boolean reload;                                                     //是否需要重新加载数据
    private LoadingDialog loadingDialog;                                        //加载进度
    private HomeActivityBean activityBean;
    /**
     * Set once any load contains a coupon floor and never reset, so it also affects every later
     * parse.
     */
    private boolean hasCouponFloor = false;
    private boolean isReady;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the parent adapter can host child fragments inside list rows.
        childFragmentManager = getChildFragmentManager();
        // Registration lasts for the fragment's whole life and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getPageName() {
        return "活动模板";
    }
    /**
     * Stores the first-level home data and the reload flag under the keys that readArguments reads
     * back.
     */
    public static HomeActivityTemplateNew newInstance(HomeData data, boolean isLoaded) {
        // 开始对象赋值
        Bundle args = new Bundle();
        HomeActivityTemplateNew fragment = new HomeActivityTemplateNew();
        args.putSerializable("homeFirstData", data);
        args.putBoolean("fragment_home_reload", isLoaded);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; isViewCreated lets the lazy-loading base know the view now
        // exists.
        View view = inflater.inflate(R.layout.fragment_homeforfirst, null);
        isViewCreated = true;
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        return view;
    }
    //获取传递的数据
    private void readArguments() {
        Bundle arguments = getArguments();
        homeData = (HomeData) arguments.getSerializable("homeFirstData");
        reload = arguments.getBoolean("fragment_home_reload");
        // A reload request clears isLoaded so the page data is fetched again instead of being
        // treated as already shown.
        if (reload) {
            isLoaded = false;
        }
    }
    @Override
    protected void lazyLoad() {
        //下拉刷新和加载更多
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                bottomRecycleview.setVisibility(View.GONE);
                // The bottom list is hidden during a refresh, so the main list's bottom margin is
                // reset to 0 to fill the space.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeRecycleview.getLayoutParams();
                lp.bottomMargin = ScreenUtil.dip2px(context,0);
                isRefresh = true;
                pageNumber = 1;
                requestActivityData(isRefresh,versionId);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //加载更多
                pageNumber++;
                if (pageNumber > totalPages) {
                    refreshLayout.finishLoadmore();
                    Toast.makeText(getContext(), "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                isRefresh = false;
                requestActivityData(isRefresh,versionId);
            }
        });

        // The tab position found under the tag fragment_home_tag selects which top category, and
        // so which versionId, this page loads.
        int mPosition = ((HomeFragment)getActivity().getSupportFragmentManager().findFragmentByTag("fragment_home_tag")).getCurrentPosition();
        Log.e("mPosition:--",mPosition+"");
        if (homeData!=null){//有首页一级数据
            EventBusmodle busmodle=new EventBusmodle();
            versionId = homeData.getTopCategory().get(mPosition).getH5Url();
            // urlType "1" means the template is loaded in-app; any other value, including null,
            // takes the external-page branch.
            if ("1".equals(homeData.getTopCategory().get(mPosition).getUrlType())){                 //内服H5
                busmodle.setInitType(false);
                EventBus.getDefault().post(busmodle,"eventbus_activity");
                requestActivityData(false,versionId);
            }else {                                                                                //外服H5
                busmodle.setInitType(true);
                EventBus.getDefault().post(busmodle,"eventbus_activity");
                // Clearing isLoaded lets lazyLoad run again on the next visit, so the external
                // page is reopened rather than leaving this page blank.
                isLoaded = false;
                String h5Url = homeData.getTopCategory().get(mPosition).getH5Url();
                Intent intent = new Intent(context, WebViewActivity.class);
                if (!TextUtils.isEmpty(h5Url)) {
                    // The marker is joined with & when a query already exists: "page?id=1" becomes
                    // "page?id=1&fromPage=sxApp", while "page" becomes "page?fromPage=sxApp".
                    if (h5Url.contains("?")) {
                        intent.putExtra("htmlKey", homeData.getTopCategory().get(mPosition).getH5Url() + "&fromPage=sxApp");
                    } else {
                        intent.putExtra("htmlKey", homeData.getTopCategory().get(mPosition).getH5Url() + "?fromPage=sxApp");
                    }
                    intent.putExtra("webViewGoBackKey", true);
                    intent.putExtra("webViewShowDeleteIcon", false);
                    intent.putExtra("webViewShowTitle", false);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void stopLoad() {
        // Leaving the page posts initType false, the same value the in-app branch of lazyLoad
        // sends.
        EventBusmodle busmodle=new EventBusmodle();
        busmodle.setInitType(false);
        EventBus.getDefault().post(busmodle,"eventbus_activity");
    }

    //展示活动模板
    private void requestActivityData(final boolean isRefresh,String versionId) {
        // One dialog is created lazily and reused for every request; it is shown here and again in
        // onStart, then dismissed in onFinish or onFailed.
        if (loadingDialog == null) {
            loadingDialog =new LoadingDialog(getContext());
        }
        loadingDialog.show("网络请求中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("Plat", "android");
        // token, uid and yulan are always sent as empty strings.
        map.put("token", "");
        map.put("uid", "");
        map.put("ver", AppContext.getAppVersionName(getActivity()));
        map.put("yulan", "");
        map.put("versionId",versionId);
        ApiClient.post(getContext(), ApiClient.activeTemplateUrl, map, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                // A null refreshLayout means the view was unbound before the response arrived, so
                // nothing is drawn and the page is marked as not loaded.
                if (refreshLayout == null) {
                    isLoaded = false;
                    return;
                }
                Log.e("活动：",result);
                JSONObject object = JSON.parseObject(result);
                ResponseBean bean = JSON.parseObject(result, ResponseBean.class);
                // Status 1 builds the floors, status 13 hands the whole response to
                // VersionUpdater, and any other status shows the no-data view with the server's
                // message.
                if (1 == bean.getStatus()) {
                    JSONObject data = object.getJSONObject("data");
                    String json = data.toJSONString();
                    parseFloors(json, data);
                } else if (13 == bean.getStatus()) {
                    VersionUpdater.updateVersion(activity, object);
                } else {
                    isLoaded = false;
                    llNoData.setVisibility(View.VISIBLE);
                    ToastUtil.show(bean.getStatusDetail());
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(String errorCode, String msg) {
                super.onFailed(errorCode, msg);
                ToastUtil.show(msg);
                isLoaded = false;
                if (loadingDialog.isShowing())
                   loadingDialog.dismiss();
                llNoData.setVisibility(View.VISIBLE);
                // Unlike onResult, the failure path picks the animation by pageNumber, ending the
                // refresh only while on page 1.
                if (pageNumber == 1) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing())
                  loadingDialog.dismiss();
            }

        });
    }
    /**
     * Takes the raw JSON string and the parsed data object of the same response; json is captured
     * before any coupon floor is rewritten.
     */
    private void parseFloors(String json, JSONObject data) {
        JSONArray listFloor = data.getJSONArray("listFloor");
        for (int i = 0; i < listFloor.size(); i++) {
            ArrayList couponNos = new ArrayList();
            String type = listFloor.getJSONObject(i).getString("floorType");
            // Floor type "11" marks a coupon floor whose listFloorDetail is a list of arrays of
            // coupons.
            if ("11".equals(type)) {//优惠券模板
                JSONArray listFloorDetail = listFloor.getJSONObject(i).getJSONArray("listFloorDetail");
                for (int j = 0; j < listFloorDetail.size(); j++) {
                    // Coupons are read from every element of listFloorDetail. The first index is
                    // overwritten at the end of this floor.
                    JSONArray coupon = listFloorDetail.getJSONArray(j);
                    for (int k = 0; k < coupon.size(); k++) {
                        String couponNo = coupon.getJSONObject(k).getString("couponNo");
                        String picUrl = coupon.getJSONObject(k).getString("picUrl");
                        Log.e("couponNo:", couponNo + "");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("couponNo", couponNo);
                        jsonObject.put("picUrl", picUrl);
                        couponNos.add(jsonObject);
                    }
                }
                // All coupons of the floor, each reduced to couponNo and picUrl, are collected
                // into one list stored under "coupon".
                HashMap<String, Object> map = new HashMap<>();
                map.put("coupon", couponNos);
                listFloorDetail.set(0, map);
                hasCouponFloor = true;
            }
        }
        // Without coupon floors the original string is parsed; otherwise data is serialized again
        // so the regrouped coupon entry reaches the bean.
        if (!hasCouponFloor) {
            activityBean = JSONObject.parseObject(json, HomeActivityBean.class);
            if (activityBean != null) {
                llNoData.setVisibility(View.GONE);
            }
        }else{
            activityBean = JSONObject.parseObject(data.toJSONString(), HomeActivityBean.class);
            if (activityBean != null) {
                llNoData.setVisibility(View.GONE);
            }
        }
        // The list is rebuilt even when parsing gave null; setupRecyclerView then only rewires the
        // back-to-top click.
        setupRecyclerView();
        Log.e("datac:", "" + data);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventbus_floor")
    public void getFloorId(EventBusActivitymodle activitymodle){
        String floorid = activitymodle.getFloorid();
        for (int i = 0; i < floorIds.size(); i++) {
            if(floorid.equals(floorIds.get(i))){
                homeRecycleview.smoothScrollToPosition(i);
                break;
            }
        }
    }

    private void setupRecyclerView() {
        // Each call creates a new layout manager, floor fragment and adapter, so a refresh
        // replaces the whole list rather than appending.
        if (activityBean != null) {
            // Ids are appended in listFloor order after the list is cleared. A later load replaces
            // the ids already present.
            floorIds.clear();
            for (int i = 0; i < activityBean.getListFloor().size(); i++) {
                String floorId = activityBean.getListFloor().get(i).getFloorId();
                floorIds.add(floorId);
            }
            HomeFragmentForFragment mHomeFragmentForFragment = HomeFragmentForFragment.newInstance(activityBean, homeIndex);
            layoutManager = new LinearLayoutManager(getContext());
            homeRecycleview.setLayoutManager(layoutManager);
            parentAdapter = new HomeActivityParentAdapter(activity,childFragmentManager,getContext(),activityBean, loadFlag, mHomeFragmentForFragment,bottomRecycleview,homeRecycleview);
            homeRecycleview.setAdapter(parentAdapter);

            // The previous listener is removed so refreshes do not stack duplicate scroll
            // handlers.
            if (scrollListener != null) {
                homeRecycleview.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    Log.e("visibleItemCount", visibleItemCount + "");
                    Log.e("totalItemCount", totalItemCount + "");
                    Log.e("pastVisiblesItems", pastVisibleItems + "");
                    // While the flag is still true, the button appears once the first visible
                    // position passes 0 and the flag flips; afterwards the button hides at
                    // position 0 or less and shows otherwise.
                    if (isUpButtonHidden) {
                        if (pastVisibleItems>0) {
                            isUpButtonHidden = false;
                            ivUp.setVisibility(View.VISIBLE);
                        }
                    }else if (pastVisibleItems<=0){
                        ivUp.setVisibility(View.GONE);
                    }else{
                        ivUp.setVisibility(View.VISIBLE);
                    }
                }
            };
            homeRecycleview.addOnScrollListener(scrollListener);
        }

        // Setting this listener replaces the one ButterKnife bound for iv_up, so this lambda
        // handles the button's clicks.
        ivUp.setOnClickListener(view -> {
            // Jumps without animation; the flag stays false, so the scroll listener keeps showing
            // and hiding the button by position.
            homeRecycleview.scrollToPosition(0);
            ivUp.setVisibility(View.GONE);

        });

    }

    /**
     * True until the first scroll past the top, read and cleared only by the scroll listener.
     */
    boolean isUpButtonHidden =true;

    private RecyclerView.OnScrollListener scrollListener;

    int pastVisibleItems, visibleItemCount, totalItemCount;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after the base call; it nulls the bound views, which onResult tests through
        // refreshLayout.
        unbinder.unbind();
    }

    @OnClick({R.id.btLookAround, R.id.llNoData,R.id.iv_up})
    public void onViewClicked(View view) {
        // Only the look-around button acts: it reloads the current category as a refresh, while
        // the no-data layout falls through without action.
        switch (view.getId()) {
            case R.id.btLookAround:
                requestActivityData(true,versionId);
                break;
        }
    }
}
