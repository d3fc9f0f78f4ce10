/*
 * Shows an activity page built from floors. loadGoodsList takes a version id from the last path
 * segment of the "url" or "appParams" intent extra and posts it to the active-template endpoint.
 * On status 1, parseFloorData rewrites the coupon floors in the reply's "data" object, maps the
 * result into activityBean, and hands it to showHomeFragment. That method sets the title and puts
 * a HomeGoodsDetalListFragment into the container. Status 13 runs the version updater and other
 * statuses show a toast. A failed request also shows the no-data layout, whose button reruns the
 * whole request.
 */
package com.nordalin.sxyp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeGoodsDetalListFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.tvShopEdit)
    TextView tvShopEdit;
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private LoadingDialog loadingDialog;

    //首页对象
    private HomeActivityBean activityBean;

    /**
     * Taken from the last "/" segment: "a/b/123" splits to ["a","b","123"] giving "123", while
     * "a/b/" splits to ["a","b"] because String.split drops trailing empty strings, giving "b".
     */
    private String versionId;

    /**
     * 活动是否有优惠券楼层
     */
    private boolean hasCouponFloor = false;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_list);
        ButterKnife.bind(this);
        loadGoodsList();
    }

    /**
     * 请求数据
     */
    private void loadGoodsList() {
        String url = getIntent().getStringExtra("url");
        String appParams = getIntent().getStringExtra("appParams");
        if (appParams != null) {
            String[] split = appParams.split("/");
            versionId = split[split.length - 1];
        }

        // The url extra is checked after appParams, so when both are present the url's last
        // segment overwrites the one taken from appParams.
        if (url != null) {
            String[] split = url.split("/");
            versionId = split[split.length - 1];
        }

        Log.e("param", versionId);

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show("网络请求中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("Plat", "android");
        map.put("token", "");
        map.put("uid", "");
        map.put("ver", "1.0.0");
        map.put("yulan", "");
        map.put("versionId", versionId);
        ApiClient.post(GoodsDetailsListActivity.this, ApiClient.activeTemplateUrl,
                map, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.show();
                    }

                    @Override
                    public void onResult(String data) {
                        LogUtil.printLog("icon:：" + data);
                        //以JSONObject形式接收返回的JavaBean
                        JSONObject jsonObject = JSON.parseObject(data);
                        //以ResponseBean形式接收返回的状态码等信息
                        ResponseBean responseBean = JSON.parseObject(data, ResponseBean.class);
                        if (1 == responseBean.getStatus()) {
                            //成功
                            //获取模块数据json
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String strObj = data1.toJSONString();
                            parseFloorData(strObj, data1);
                        } else if (13 == responseBean.getStatus()) {
                            //更新
                            VersionUpdater.updateVersion(GoodsDetailsListActivity.this, jsonObject);

                        } else {
                            ToastUtil.show(responseBean.getStatusDetail());
                        }
                    }

                    @Override
                    public void onFailed(String responseCode, String errorMsg) {
                        super.onFailed(responseCode, errorMsg);
                        ToastUtil.show(errorMsg);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only the failure path makes the no-data layout visible; a successful
                        // parse with a non-null bean hides it again.
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * For each floor of type "11", the coupons are collected and element 0 of that floor's
     * listFloorDetail is replaced with {"coupon": [{couponNo, picUrl}, ...]}. This changes data1
     * in place. Each coupon floor gets its own datas list.
     */
    private void parseFloorData(String strObj, JSONObject data1) {
        // This first list is replaced as soon as a type "11" floor is found, so each coupon floor
        // starts from a fresh, empty list.
        List<JSONObject> datas = new ArrayList<>(); //存放优惠券楼层数据
        JSONArray listFloor = data1.getJSONArray("listFloor");
        for (int i = 0; i < listFloor.size(); i++) {
            //楼层类型
            String floorType = listFloor.getJSONObject(i).getString("floorType");
            if ("11".equals(floorType)) {
                datas = new ArrayList<>();
                // Each element of a coupon floor's listFloorDetail is itself an array of coupon
                // objects, and all of them are flattened into one list. For example,
                // [[c1,c2],[c3]] yields [c1,c2,c3], and after set(0, ...) the detail becomes
                // [{"coupon":[c1,c2,c3]},[c3]], so the later elements stay in place.
                JSONArray listFloorDetail = listFloor.getJSONObject(i).getJSONArray("listFloorDetail");
                for (int j = 0; j < listFloorDetail.size(); j++) {
                    JSONArray jsonArray = listFloorDetail.getJSONArray(j);
                    for (int k = 0; k < jsonArray.size(); k++) {
                        String couponNo = jsonArray.getJSONObject(k).getString("couponNo");
                        String picUrl = jsonArray.getJSONObject(k).getString("picUrl");
                        Log.e("couponNo:", "" + couponNo);
                        // Only couponNo and picUrl are copied into the new object; any other
                        // fields of the coupon are not carried over.
                        JSONObject data = new JSONObject();
                        data.put("couponNo", couponNo);
                        data.put("picUrl", picUrl);
                        datas.add(data);
                    }
                }
                Map<String, List<JSONObject>> map = new HashMap<>();
                map.put("coupon", datas);
                // listFloorDetail is the same array that sits inside data1, so this replacement
                // shows up when data1 is serialised below; it runs after the j loop has finished
                // reading the original elements.
                listFloorDetail.set(0, map);
                hasCouponFloor = true;
            }
        }

        // With no rewritten floor, data1 still matches strObj, so the snapshot can be parsed.
        // Otherwise data1 has to be serialised again so the bean sees the {"coupon": ...} objects.
        if (!hasCouponFloor) {
            activityBean = JSONObject.parseObject(strObj, HomeActivityBean.class);
            if (activityBean != null) {
                //隐藏没有数据时显示的内容
                llNoData.setVisibility(View.GONE);
            }
        } else {
            activityBean = JSONObject.parseObject(data1.toJSONString(), HomeActivityBean.class);
            if (activityBean != null) {
                //隐藏没有数据时显示的内容
                llNoData.setVisibility(View.GONE);
            }
        }
        showHomeFragment();
        Log.e("datac:", "" + data1);
    }

    /**
     * The title comes from versionName. Using replace means a successful reload leaves a single
     * fragment in the container.
     */
    private void showHomeFragment() {
        // Reads activityBean, so parseFloorData has to assign it before this runs.
        // commitAllowingStateLoss below lets the swap go through after state has been saved, but
        // the change may then be lost on restore.
        tvTitle.setText(activityBean.getVersionName());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        //启动
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        //给容器添加Fragment页面
        fragmentTransaction.replace(R.id.fragment, HomeGoodsDetalListFragment.newInstance(activityBean));
        //提交任务
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back arrow has its own no-argument overload; the View overload below handles the other
     * bound ids.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only btLookAround has a case, and it reruns the whole load using the same intent extras and
     * loading dialog; clicks on the other listed ids fall to default and do nothing.
     */
    @OnClick({R.id.btLookAround, R.id.tvShopEdit, R.id.ivRightMeenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLookAround:
                loadGoodsList();
                break;
            default:
                break;
        }
    }
}
