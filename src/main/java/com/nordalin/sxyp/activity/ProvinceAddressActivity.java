/*
 * Two levels of the address picker run on this class: the "CODE" extra picks the level, the parent
 * id sent to ApiClient.setReceivingAddress, and what a tapped row writes into the shared
 * AppContext address info. Each row tap stores the picked name and id there, then starts the next
 * level with that id as "CODE" and the same "IS_BASE_INFO" flag. The list comes back
 * asynchronously, so rows can be tapped only after a status "1" reply has set dataList and the
 * adapter.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.AddressAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.model.AddressBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First two steps of the address picker: the provinces (started without "CODE"), then the cities
 * of the chosen one. A city opens AreaAddressActivity (counties), which closes these two screens
 * once the address is complete; the picks are kept in AppContext.getAddressInfo().
 */
public class ProvinceAddressActivity extends BaseActivity {
    protected String code; //父级CODE, null for the provinces
    /**
     * Read from "IS_BASE_INFO" (false when absent) and forwarded unchanged to the next screen; its
     * negation is the second argument of the address request.
     */
    protected boolean isBaseInfo;
    /**
     * The same list object the adapter shows, so a clicked position indexes the row the user saw;
     * it stays null until a successful reply.
     */
    private List<AddressBean.DataBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        code = getIntent().getStringExtra("CODE");
        isBaseInfo = getIntent().getBooleanExtra("IS_BASE_INFO", false);
        // Only the top level resets OK and the county and town parts, so an earlier, unfinished
        // pick leaves no stale lower parts; province and city get overwritten when picked.
        if (code == null) {
            AppContext.AddressInfo info = AppContext.getAddressInfo();
            info.setOK(false);
            info.setAddCounty("");
            info.setAddCountyCode("");
            info.setAddTown("");
            info.setAddTownCode("");
        }
        TitleBarUtil.setTitle(this, findViewById(R.id.rl_title));
        ((TextView) findViewById(R.id.tv_title)).setText("地址选择");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.address_listvie);
        listView.setOnItemClickListener((parent, view, position, id) -> onAreaPicked(dataList.get(position)));
        // "0" is the parent id asked for at the top level.
        loadAddress(listView, code == null ? "0" : code);
    }

    /** A province opens its cities, a city its counties. */
    protected void onAreaPicked(AddressBean.DataBean area) {
        Intent intent;
        // code is null only on the province screen, so the same check decides whether the pick is
        // a province or a city.
        if (code == null) {
            AppContext.getAddressInfo().setAddProvince(area.getAreaname());
            AppContext.getAddressInfo().setAddProvinceCode(area.getAreaid());
            intent = new Intent(this, ProvinceAddressActivity.class);
        } else {
            AppContext.getAddressInfo().setAddCity(area.getAreaname());
            AppContext.getAddressInfo().setAddCityCode(area.getAreaid());
            intent = new Intent(this, AreaAddressActivity.class);
        }
        intent.putExtra("CODE", area.getAreaid());
        intent.putExtra("IS_BASE_INFO", isBaseInfo);
        startActivity(intent);
    }

    private void loadAddress(ListView listView, String superareaid) {
        Map<String, String> config = new HashMap<>();
        config.put("uid", AppContext.loginUser.getUid());
        config.put("token", AppContext.loginUser.getToken());
        config.put("superareaid", superareaid);
        ApiClient.setReceivingAddress(activity, !isBaseInfo, config, new HttpCallback() {
            @Override
            public void onResult(String result) {
                AddressBean addressBean = JSON.parseObject(result, AddressBean.class);
                // Status "1" fills the list, "10" opens the token-failure dialog, and any other
                // status toasts its detail text; the list is left as it was.
                if ("1".equals(addressBean.getStatus())) {
                    dataList = addressBean.getData();
                    listView.setAdapter(new AddressAdapter(activity, dataList));
                } else if ("10".equals(addressBean.getStatus())) {
                    AuthDialogUtil.tokenFailDialog(activity, addressBean.getStatusDetail(), null);
                } else {
                    Toast.makeText(activity, addressBean.getStatusDetail(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                // A network failure only toasts a fixed message; nothing retries.
                Toast.makeText(activity, "亲，您的网络异常，请检查后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "地址选择";
    }
}
