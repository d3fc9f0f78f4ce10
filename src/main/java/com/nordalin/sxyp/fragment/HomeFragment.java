/*
 * Builds the home tab: a search entry, a message icon with an unread badge, and a tabbed pager of
 * category pages that one home-data request fills. onCreateView wires the clicks and starts both
 * the home-data request and the unread-count request. A status-1 reply is stored in homeData and
 * turned into pages by showPages, and onFinish shows the no-data panel whenever homeData is still
 * null. The fragment registers with EventBus in onCreate and unregisters in onDestroy, and its two
 * tagged subscribers use homeData and the pager to reload or jump back to the first page.
 */
package com.nordalin.sxyp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MailListActivity;
import com.nordalin.sxyp.activity.SearchActivity;
import com.nordalin.sxyp.adapter.TabPagerAdapter;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeActivityTemplateNew;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeChildForFirst;
import com.nordalin.sxyp.model.EventBusmodle;
import com.nordalin.sxyp.model.HomeData;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.ToastUtil;
import com.nordalin.sxyp.util.VersionUpdater;
import com.nordalin.sxyp.widget.LoadingDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home tab of MainActivity: a search box, the message icon with the unread count, and one page per
 * top category of shop/Index, the first being HomeChildForFirst and the others activity templates.
 */
public class HomeFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvUnread;
    private View llNoData;
    /**
     * Set only by a status-1 reply. Every null check on it (the no-data panel, the refresh event)
     * means that nothing has loaded yet.
     */
    private HomeData homeData;
    /**
     * Created on the first load and then reused, so repeat loads from the reload button or the
     * refresh event show the same dialog.
     */
    private LoadingDialog loadingDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public String getPageName() {
        return "首页";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are received for the whole fragment
        // lifetime, including times when no view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tabLayout = view.findViewById(R.id.tl_home_category);
        viewPager = view.findViewById(R.id.vp_home);
        tvUnread = view.findViewById(R.id.tv_home_unread);
        llNoData = view.findViewById(R.id.ll_home_no_data);
        view.findViewById(R.id.tv_home_search).setOnClickListener(v ->
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", "main")));
        view.findViewById(R.id.fl_home_message).setOnClickListener(v -> {
            // Logged-out users are sent to the login screen instead of the message list.
            if (AppContext.isLoggedIn) {
                MailListActivity.start(mContext);
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        view.findViewById(R.id.bt_home_reload).setOnClickListener(v -> loadHomeData());
        // Both requests start on every view creation, so a recreated view reloads its pages and
        // its badge.
        loadHomeData();
        userMessageUnRead();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The selected top category, which HomeActivityTemplateNew shows. */
    public int getCurrentPosition() {
        // Returns 0 before the view exists, which matches the first page.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /** Shows the number of unread messages on the message icon; none when logged out. */
    public void userMessageUnRead() {
        // A missing user object is treated like being logged out: the badge is hidden and no
        // request is made.
        if (!AppContext.isLoggedIn || AppContext.loginUser == null) {
            showUnread(0);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppContext.loginUser.getUid());
        params.put("token", AppContext.loginUser.getToken());
        ApiClient.post(mContext, ApiClient.userMessageUnReadUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                // Any status other than 1 hides the badge, and so does an absent data key, because
                // getIntValue yields 0 for it.
                showUnread(json.getIntValue("status") == 1 ? json.getIntValue("data") : 0);
            }
        });
    }

    private void showUnread(int count) {
        // Guards against a call made before onCreateView has found the badge view.
        if (tvUnread != null) {
            tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // The text is capped: 150 shows "99+" and 7 shows "7". It is set even when the count
            // is 0 and the badge is hidden.
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    private void loadHomeData() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show("网络请求中...");
        ApiClient.post(mContext, ApiClient.catHomeDataUrl, new HashMap<>(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                JSONObject json = JSON.parseObject(result);
                int status = json.getIntValue("status");
                // Status 1 carries the page data, 13 hands the whole reply to the version updater,
                // and any other status shows statusDetail as a toast.
                if (status == 1) {
                    homeData = JSON.parseObject(json.getString("data"), HomeData.class);
                    showPages();
                } else if (status == 13) {
                    VersionUpdater.updateVersion(mActivity, json);
                } else {
                    ToastUtil.show(json.getString("statusDetail"));
                }
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtil.show(message);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                if (llNoData != null) {
                    // A failed reply after an earlier success keeps the old homeData, so the panel
                    // stays hidden and the old pages remain.
                    llNoData.setVisibility(homeData == null ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void showPages() {
        if (viewPager == null) {
            return;
        }
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // A null category list counts as zero categories.
        int count = homeData.getTopCategory() == null ? 0 : homeData.getTopCategory().size();
        // At least one page is always built. With 0 categories there is one page titled "首页". With
        // 3 there is the first page plus two template pages, titled by the category names in
        // order.
        for (int i = 0; i < Math.max(1, count); i++) {
            // Only index 0 gets HomeChildForFirst. Every page receives the whole homeData rather
            // than its own category.
            fragments.add(i == 0 ? HomeChildForFirst.newInstance(homeData, false)
                    : HomeActivityTemplateNew.newInstance(homeData, false));
            titles.add(i < count ? homeData.getTopCategory().get(i).getName() : "首页");
        }
        // A new adapter replaces any earlier one, so a reload rebuilds every page.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip appears only when there are at least two pages.
        tabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Home tab chosen again (MainActivity): back to the first page, or a retry when nothing loaded. */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_refreshr")
    public void onRefreshHome(EventBusmodle event) {
        // With nothing loaded, the event retries the request. Once data has loaded, it only jumps
        // back to page 0.
        if (homeData == null) {
            loadHomeData();
        } else if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    /** A category whose page is outside the app was opened in the browser screen: its tab stays empty, so go back to the first. */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventbus_activity")
    public void onActivityPage(EventBusmodle event) {
        // Events without initType set are ignored.
        if (event.isInitType() && viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
