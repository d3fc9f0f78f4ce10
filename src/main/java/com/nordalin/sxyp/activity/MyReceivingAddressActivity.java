/*
 * Shows the logged-in user's delivery addresses in a ListView backed by the addresses list and
 * AddressListAdapter. loadAddresses fetches page by page, with each callback requesting the next
 * page until pageCount, and any page-1 response clears the list first. Deleting, setting a default
 * and returning from AppendAddressActivity with RESULT_OK all restart at page 1. userParams reads
 * AppContext.loginUser, so the screen needs a logged-in user before onCreate.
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
import com.nordalin.sxyp.fragment.PopDialogFragment;
import com.nordalin.sxyp.model.ReceivingAddressBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.AuthDialogUtil;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: the user's addresses, to delete, make default or add. Started for a result (an order),
 * a tap on an address returns it: RESULT_OK with "setAddress".
 */
public class MyReceivingAddressActivity extends BaseActivity {

    /**
     * Request code for AppendAddressActivity; onActivityResult reloads only when it matches.
     */
    private static final int appendAddressRequestCode = 1;
    /**
     * ListView positions index straight into this list, both for rows and for the item-click
     * result, so it changes only right before notifyDataSetChanged.
     */
    private final List<ReceivingAddressBean.DataBean> addresses = new ArrayList<>();
    private final AddressListAdapter adapter = new AddressListAdapter();
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receiving_address);
        TitleBarUtil.setTitle(this, findViewById(R.id.rl_title));
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_receiving_address_empty);
        ListView listView = findViewById(R.id.lv_receiving_address);
        listView.setAdapter(adapter);
        // getCallingActivity is non-null only when the screen was started for a result; on a plain
        // start rows get no item-click, so tapping one returns nothing.
        if (getCallingActivity() != null) {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                setResult(RESULT_OK, new Intent().putExtra("setAddress", addresses.get(position)));
                finish();
            });
        }
        findViewById(R.id.btn_receiving_address_add).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AppendAddressActivity.class), appendAddressRequestCode));
        // The first load is page 1, which clears the list before filling it.
        loadAddresses(1);
    }

    /**
     * A new map on each call, so keys one request adds (pageNo, addressNo) do not leak into
     * another.
     */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        return params;
    }

    /** Page 1 replaces the list; the following pages are fetched until the last. */
    private void loadAddresses(final int pageNo) {
        Map<String, String> params = userParams();
        params.put("pageNo", String.valueOf(pageNo));
        ApiClient.queryReceiptAddress(context, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                int status = json.getIntValue("status");
                // The clear happens on any page-1 response, including a non-1 status, so a refused
                // reload shows the empty label.
                if (pageNo == 1) {
                    addresses.clear();
                }
                if (status == 1) {
                    // data is decoded with Gson, using the List type taken from a fastjson
                    // TypeReference.
                    List<ReceivingAddressBean.DataBean> page = new Gson().fromJson(json.getString("data"),
                            new TypeReference<List<ReceivingAddressBean.DataBean>>() {
                            }.getType());
                    addresses.addAll(page);
                    // With pageCount 3: page 1 asks for 2, page 2 asks for 3, and page 3 stops
                    // because 3 < 3 is false; a missing pageCount reads as 0, so page 1 stops.
                    if (pageNo < json.getIntValue("pageCount")) {
                        loadAddresses(pageNo + 1);
                    }
                } else if (status == 10) {
                    AuthDialogUtil.tokenFailDialog(activity, json.getString("statusDetail"), null);
                } else if (status != 11) {
                    Toast.makeText(activity, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                }
                // This runs for every status, so the adapter and the empty label always match the
                // list.
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                // On failure the list and the empty label are left as they were.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Deleting (shop/DelReceiptAddress) or making default (shop/UpdateAddDefault), then reloading. */
    private void changeAddress(String url, ReceivingAddressBean.DataBean address) {
        Map<String, String> params = userParams();
        params.put("addressNo", address.getAddressNo());
        ApiClient.post(context, url, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                int status = json.getIntValue("status");
                // Any status other than 10 shows statusDetail and reloads from page 1, even when
                // the server refused the change.
                if (status == 10) {
                    AuthDialogUtil.tokenFailDialog(activity, json.getString("statusDetail"), null);
                } else {
                    Toast.makeText(activity, json.getString("statusDetail"), Toast.LENGTH_SHORT).show();
                    loadAddresses(1);
                }
            }

            @Override
            public void onFailed(String errorNo, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmDelete(ReceivingAddressBean.DataBean address) {
        // The left button only closes the dialog; the right button confirms the delete.
        PopDialogFragment dialog = PopDialogFragment.newDialog(true, false, "删除地址", "确定要删除该收货地址吗？", "取消", "确定", null);
        dialog.setOnClickListen(new PopDialogFragment.DialogClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                // The dialog is dismissed before the request starts, so its result arrives through
                // changeAddress's toast and reload.
                dialog.dismiss();
                changeAddress(ApiClient.deleteReceiptAddressUrl, address);
            }
        });
        dialog.show(getSupportFragmentManager(), "deleteAddress");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled AppendAddressActivity leaves the list as it is; only RESULT_OK triggers a
        // reload.
        if (requestCode == appendAddressRequestCode && resultCode == RESULT_OK) {
            loadAddresses(1);
        }
    }

    @Override
    protected String getPageTitle() {
        return "收货地址";
    }

    private class AddressListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row gets every text and both listeners set again, so it never keeps the
            // previous address's handlers.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_receiving_address, parent, false);
            ReceivingAddressBean.DataBean address = addresses.get(position);
            ((TextView) view.findViewById(R.id.tv_item_address_consignee)).setText(address.getConsignee());
            ((TextView) view.findViewById(R.id.tv_item_address_mobile)).setText(address.getConsigneeMobile());
            ((TextView) view.findViewById(R.id.tv_item_address_full)).setText(join(address.getAddProvince(),
                    address.getAddCity(), address.getAddCounty(), address.getAddTown(), address.getAddDetail()));
            // An addDefault of "0" marks the default row; its label gets a null listener, so only
            // the other rows can be made default.
            boolean isDefault = "0".equals(address.getAddDefault());
            TextView tvDefault = view.findViewById(R.id.tv_item_address_default);
            tvDefault.setText(isDefault ? "默认地址" : "设为默认");
            tvDefault.setOnClickListener(isDefault ? null : v -> changeAddress(ApiClient.updateAddDefaultUrl, address));
            view.findViewById(R.id.tv_item_address_delete).setOnClickListener(v -> confirmDelete(address));
            return view;
        }

        /**
         * Appends the non-null parts with no separator: ("A", "B", null, "C", "5") gives "ABC5".
         */
        private String join(String... parts) {
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }
}
