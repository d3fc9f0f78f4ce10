/*
 * Lists red packets from one of two endpoints into packets and shows them through
 * RedPacketAdapter. Without "upCategoryTypeKey" it loads the user's own packets, with no
 * selection. With it, it shows the "none" choice, makes rows selectable and queries the packets
 * usable for that product. loadPackets appends whatever a status-1 response carries and updates
 * the empty label. AppContext.loginUser must be set before onCreate.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.model.CouponBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的红包. Started with "upCategoryTypeKey" (a product number) it lists the packets that product's
 * order may use and answers with result code 1: "redPacketKey" = "不使用" for none, else the chosen
 * CouponBean as "redPacketModelKey".
 */
public class MyRedPacketActivity extends BaseActivity {

    /**
     * Sent as "redPacketKey" when no packet is chosen; a chosen packet sends "使用" instead.
     */
    private static final String noRedPacket = "不使用";
    private final List<CouponBean> packets = new ArrayList<>();
    private final RedPacketAdapter adapter = new RedPacketAdapter();
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        TitleBarUtil.setTitle(this, findViewById(R.id.rl_title));
        ((TextView) findViewById(R.id.tv_title)).setText("我的红包");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_red_packet_empty);
        ListView listView = findViewById(R.id.lv_red_packet);
        listView.setAdapter(adapter);
        String productNo = getIntent().getStringExtra("upCategoryTypeKey");
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        // Browsing mode returns before the none choice is shown or rows are made clickable, so
        // this mode never sets a result.
        if (productNo == null) {
            loadPackets(ApiClient.myCouponShowUrl, params);
            return;
        }
        TextView tvNone = findViewById(R.id.tv_red_packet_none);
        tvNone.setVisibility(View.VISIBLE);
        tvNone.setOnClickListener(v -> {
            // Result code 1 is used here, not RESULT_OK, so callers must check for 1.
            setResult(1, new Intent().putExtra("redPacketKey", noRedPacket));
            finish();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes packets directly, the same list the adapter draws from.
            setResult(1, new Intent().putExtra("redPacketKey", "使用").putExtra("redPacketModelKey", packets.get(position)));
            finish();
        });
        // mobile, productNo and firstPayment are sent only in selection mode.
        params.put("mobile", AppContext.loginUser.getMobile());
        params.put("productNo", productNo);
        params.put("firstPayment", "100"); //全款
        loadPackets(ApiClient.qualityQueryNotUseRedBagUrl, params);
    }

    private void loadPackets(String url, Map<String, String> params) {
        ApiClient.post(context, url, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                int status = json.getIntValue("status");
                // Appends without clearing; loadPackets runs once per onCreate, so the list starts
                // empty.
                if (status == 1) {
                    packets.addAll(new Gson().<List<CouponBean>>fromJson(json.getString("data"),
                            new TypeReference<List<CouponBean>>() {
                            }.getType()));
                    // The adapter is refreshed only when packets were added; other statuses leave
                    // the list unchanged.
                    adapter.notifyDataSetChanged();
                } else if (status == 10) {
                    AuthDialogUtil.tokenFailDialog(activity, json.getString("statusDetail"), null);
                } else if (status != 11) {
                    Toast.makeText(activity, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
                // Updated on every answered request, so an empty or refused list shows the empty
                // label.
                tvEmpty.setVisibility(packets.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                // On a network failure only msg is shown, and the empty label keeps its layout
                // state.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected String getPageTitle() {
        return "我的红包";
    }

    private class RedPacketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return packets.size();
        }

        @Override
        public Object getItem(int position) {
            return packets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows get all four texts set again, so no value carries over from a previous
            // packet.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_red_packet, parent, false);
            CouponBean packet = packets.get(position);
            ((TextView) view.findViewById(R.id.tv_item_red_packet_value)).setText("¥" + packet.getParValue());
            ((TextView) view.findViewById(R.id.tv_item_red_packet_name)).setText(packet.getName());
            ((TextView) view.findViewById(R.id.tv_item_red_packet_condition)).setText("满" + packet.getMinAmount() + "元可用");
            ((TextView) view.findViewById(R.id.tv_item_red_packet_state)).setText("1".equals(packet.getUseStatus()) ? "已使用" : "未使用");
            return view;
        }
    }
}
