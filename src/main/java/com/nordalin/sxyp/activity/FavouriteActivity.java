/*
 * Shows the signed-in user's favourites fetched from the server and lets items be removed one at a
 * time. favouriteItems belongs to the activity and is handed to FavouriteAdapter, so each change
 * to it is followed by notifyDataSetChanged. The adapter gets this activity as its ActionListener,
 * and onAction posts a delete that, on success, drops the same item locally. The empty layout
 * appears when a successful load returns no items or when the last item is removed.
 */
package com.nordalin.sxyp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.FavouriteAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.listener.ActionListener;
import com.nordalin.sxyp.model.FavouriteBean;
import com.nordalin.sxyp.model.FavouriteItem;
import com.nordalin.sxyp.model.ResponseBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteActivity extends BaseActivity implements ActionListener {
    @BindView(R.id.activity_favourite_list_view)
    NoScrollListView listView;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FavouriteItem> favouriteItems = new ArrayList<>();
    @BindView(R.id.activity_favourite_empty_layout)
    LinearLayout llEmpty;
    private FavouriteAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @OnClick({R.id.iv_back, R.id.activity_favourite_go_around})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_favourite_go_around:
                // The go-around button returns RESULT_OK to the caller, whereas back finishes
                // without setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        TitleBarUtil.setTitle(this, rlTitle);

        // The adapter is attached before the request is sent, so the list starts empty and fills
        // when the reply arrives.
        adapter = new FavouriteAdapter(FavouriteActivity.this, favouriteItems);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // The same four parameters (version, platform, uid, token) are rebuilt in onAction.
        Map<String, String> params = new HashMap<>();
        params.put("ver", AppContext.getAppVersionName(FavouriteActivity.this));
        params.put("Plat", "android");
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        ApiClient.post(FavouriteActivity.this, ApiClient.apiBaseUrl + "mall/queryMyCollection", params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                FavouriteBean bean = JSON.parseObject(result, FavouriteBean.class);
                // Here status is a string parsed to an int, unlike ResponseBean in onAction. A
                // null bean or any status other than 1 leaves the list and the empty layout
                // untouched.
                if (null != bean && 1 == Integer.parseInt(bean.getStatus())) {
                    // A null data object or an empty enableList shows the empty layout; only a
                    // non-empty list replaces the current items.
                    if (bean.getData() != null && bean.getData().getEnableList().size() > 0) {
                        favouriteItems.clear();
                        favouriteItems.addAll(bean.getData().getEnableList());
                        adapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String url, String msg) {
                // A failure only shows the message, and the list stays as it was.
                Toast.makeText(FavouriteActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onAction(int position) {
        // position must index favouriteItems, because get throws for an out-of-range value.
        Map<String, String> params = new HashMap<>();
        params.put("ver", AppContext.getAppVersionName(context));
        params.put("Plat", "android");
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        // productNo identifies the item to the server. The same item is removed locally once
        // deletion succeeds.
        final FavouriteItem item = favouriteItems.get(position);
        params.put("productNo", item.getProductNo());
        ApiClient.post(context, ApiClient.apiBaseUrl + "mall/delMyCollection", params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                ResponseBean bean = JSON.parseObject(result, ResponseBean.class);
                if (null != bean && 1 == bean.getStatus()) {
                    // Removal goes by the captured object, not by position, so the right entry is
                    // removed even if the list shifted while the request ran. For example, with
                    // three items, deleting index 1 still removes that item even if index 0 was
                    // removed first.
                    favouriteItems.remove(item);
                    adapter.notifyDataSetChanged();
                    // Emptying the list this way is the second path that shows the empty layout.
                    if (favouriteItems.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String url, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "我的收藏";
    }
}
