/*
 * Shows a virtual order screen and looks up a red bag (discount) that could apply to the order.
 * onCreate binds the views with ButterKnife, applies the title bar and runs an empty listener
 * setup, and the back button closes the screen through AppManager. requestVirtualOrder posts the
 * logged-in user's details to the red bag query endpoint behind a loading dialog. It fills the red
 * bag row and the hasRedBag and redBagId fields from the first entry returned. onDestroy releases
 * the ButterKnife binding.
 */
package com.nordalin.sxyp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.RedBagBean;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualOrderActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView  ivBack;
    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout   llTitle;
    @BindView(R.id.ivSimaple)
    ImageView      ivSimaple;
    @BindView(R.id.tvVirtualName)
    TextView       tvVirtualName;
    @BindView(R.id.tvPrice)
    TextView       tvPrice;
    @BindView(R.id.tvNum)
    TextView       tvNum;
    @BindView(R.id.llRedBag)
    LinearLayout   llRedBag;
    @BindView(R.id.tvRedBag)
    TextView       tvRedBag;
    @BindView(R.id.tvPayment)
    TextView       tvPayment;
    @BindView(R.id.btOrder)
    Button         btOrder;
    /**
     * Becomes true only when the query returns at least one non-null entry; redBagId then holds
     * that entry's id and stays an empty string until then.
     */
    private boolean hasRedBag =false;
    private String redBagId ="";


    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * The intent carries no extras, so the screen receives no order or product data from its
     * caller.
     */
    public static void start(Context context){
        Intent starter = new Intent(context,VirtualOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_order);
        // The Unbinder is kept so onDestroy can release the bound view references.
        unbinder = ButterKnife.bind(this);
        TitleBarUtil.setTitle(context, llTitle);
        initViews();
    }

    private void initViews() {
        initListeners();
    }

    private void initListeners() {


    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
      // Only iv_back is registered through @OnClick, so this switch has a single case.
      switch (view.getId()){
          case R.id.iv_back:
              //返回

              AppManager.getInstance().finishActivity(this);
              break;
      }
    }

    //查询红包
    private void requestVirtualOrder() {
        // The dialog is shown in onStart and dismissed in both onResult and onFailed, so every
        // finished request closes it.
        final LoadingDialog dialog = new LoadingDialog(context);
        Map<String, String> params = new HashMap<>();
        // Reads uid, token and mobile from AppContext.loginUser, so a logged-in user must be set
        // before this runs or a NullPointerException is thrown.
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        params.put("mobile", AppContext.loginUser.getMobile());
        params.put("productNo", null);
        params.put("firstPayment", "100");
        ApiClient.post(context, ApiClient.qualityQueryNotUseRedBagSxypUrl, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show("网络请求中...");
            }

            @Override
            public void onResult(String response) {
                // An empty response skips parsing but still reaches dismiss() below.
                if(!TextUtils.isEmpty(response)) {
                    RedBagBean bean = new Gson().fromJson(response, new TypeReference<RedBagBean>() {
                    }.getType());
                    if(bean != null) {
                        // The status is compared as the string "1", so a null status would throw a
                        // NullPointerException here; statuses 10 and 11 are matched but change
                        // nothing.
                        if (bean.getStatus().equals(String.valueOf(1))) {
                            List<RedBagBean.DataBean> data = bean.getData();
                            // Only the first entry is used: with three red bags whose first has
                            // parValue "5", the row shows "-5" and redBagId takes that entry's id.
                            if(null != data && data.size()>0){
                                llRedBag.setVisibility(View.VISIBLE);
                                RedBagBean.DataBean dataBean = data.get(0);
                                if(null != dataBean) {
                                    hasRedBag = true;
                                    String parValue = dataBean.getParValue();
                                    redBagId = dataBean.getId();
                                    tvRedBag.setText("-"+parValue);
                                    tvPayment.setText(getResources().getString(R.string.str_button_shop_2));
                                }
                            } else {
                                // With an empty or null list the row is still made visible but its
                                // text is cleared, and hasRedBag and redBagId keep their earlier
                                // values.
                                llRedBag.setVisibility(View.VISIBLE);
                                tvRedBag.setText("");
                            }
                        } else if(bean.getStatus().equals(String.valueOf(10))) {
                        } else if(bean.getStatus().equals(String.valueOf(11))) {
                        }
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                dialog.dismiss();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy() drops the bound view references so the finished
        // activity is not kept alive through them.
        unbinder.unbind();
    }

}
