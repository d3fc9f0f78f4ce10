/*
 * Shows the detail screen for one product. onCreate reads the product number from the launching
 * intent and posts it to the product detail endpoint, with a loading dialog up while the request
 * runs. The callback parses the reply twice: once as a generic JSON object and once as a
 * ResponseBean for its status code. On status 1 it maps the "data" object into goodDetail and
 * hands it to a GoodsInfoFragment. Status 13 passes the whole reply to the version updater, and
 * any other status or a failed request shows a toast.
 */
package com.nordalin.sxyp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.GoodsInfoFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;

    ArrayList itemList = new ArrayList();
    ArrayList dataList = new ArrayList();
    ArrayList extraList = new ArrayList();

    /**
     * Set once in onCreate from the "productNo" extra and sent unchanged as a request parameter;
     * if the extra is absent the HashMap simply stores a null value under that key.
     */
    private String productNo;
    /**
     * Written only when a reply has status 1, just before showGoodsFragment reads it, so the
     * fragment is never built from an unset bean.
     */
    private GoodDetailBean goodDetail;

    /**
     * Created on the first request and kept, so the show and dismiss calls in every callback work
     * on this one dialog.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        // Binding must come before the next two lines, because tvTitle and ivRightMenu stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);
        tvTitle.setText("商品详情");
        ivRightMenu.setImageDrawable(getResources().getDrawable(R.drawable.main_activity_bottom_menu_01_normal));

        // Must be read before loadGoodDetail runs, since that method copies it into the request
        // map.
        productNo = getIntent().getStringExtra("productNo");
        loadGoodDetail();
    }


    /**
     * 请求数据
     */
    private void loadGoodDetail() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("网络请求中...");
        // All parameters are strings; token, uid and fightGroupsOrderNo are still sent as keys,
        // just with empty values.
        HashMap<String, String> map = new HashMap<>();
        map.put("Plat", "android");
        map.put("token", "");
        map.put("uid", "");
        map.put("ver", "android");
        map.put("fightGroupsOrderNo", "");
        map.put("productNo", productNo);
        ApiClient.post(GoodDetailActivity.this, ApiClient.productDetailUrl,
                map, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadingDialog.show();
                    }

                    @Override
                    public void onResult(String data) {
                        Log.e("商品详情：", data);
                        //以JSONObject形式接收返回的JavaBean
                        JSONObject jsonObject = JSON.parseObject(data);
                        //以ResponseBean形式接收返回的状态码等信息
                        ResponseBean responseBean = JSON.parseObject(data, ResponseBean.class);
                        // The status decides the path: for example, a reply with status 13 never
                        // reaches the "data" parsing and goes to the version updater with the full
                        // JSON object, not just its data part.
                        if (1 == responseBean.getStatus()) {
                            //成功
                            //获取模块数据json
                            String strObj = jsonObject.getJSONObject("data").toJSONString();
                            // The "data" object is turned back into a string and parsed again,
                            // this time as a GoodDetailBean, so the bean's fields are filled from
                            // that sub-object only.
                            goodDetail = JSONObject.parseObject(strObj, GoodDetailBean.class);
                            showGoodsFragment();
                        } else if (13 == responseBean.getStatus()) {
                            //更新
                            VersionUpdater.updateVersion(GoodDetailActivity.this, jsonObject);

                        } else {
                            ToastUtil.show(responseBean.getStatusDetail());
                        }
                    }

                    @Override
                    public void onFailed(String responseCode, String errorMsg) {
                        super.onFailed(responseCode, errorMsg);
                        ToastUtil.show(errorMsg);
                        // The isShowing guard matters because onFinish may also dismiss the
                        // dialog, so whichever runs second skips the call.
                        if (loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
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
     * This uses replace, so each call leaves a single fragment in ll_good_fragment.
     */
    private void showGoodsFragment() {
        // commitAllowingStateLoss lets the transaction go through even when the reply arrives
        // after the activity has saved its state, at the cost that this fragment change can be
        // lost if the activity is later restored.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        //启动
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        //给容器添加Fragment页面
        fragmentTransaction.replace(R.id.ll_good_fragment, GoodsInfoFragment.newInstance(goodDetail));
        //提交任务
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only iv_back is routed here, so the default branch exists just to complete the switch.
     */
    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
