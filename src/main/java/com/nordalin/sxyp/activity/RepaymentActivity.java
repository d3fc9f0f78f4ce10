/*
 * Shows the loan and repayment order lists as two swipeable tabs. start launches it. onCreate
 * inflates the layout, binds the views and styles the title bar, then initViews fills in the
 * title, the back action and a pager. The pager's two RepaymentFragment pages differ only in the
 * type argument passed to newInstance.
 */
package com.nordalin.sxyp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.TabPagerAdapter2;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.RepaymentFragment;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.util.ArrayList;

public class RepaymentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected String getPageTitle() {
        // Returns null; the visible title is set directly on tvTitle in initViews instead.
        return null;
    }

    public static void start(Context context) {
        // Launches with a plain explicit intent and no extras.
        context.startActivity(new Intent(context,RepaymentActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(activity,llTitle);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("借还订单");
        ivBack.setOnClickListener((v) -> AppManager.getInstance().finishActivity(activity));
        ArrayList<Fragment>fragments = new ArrayList<>();
        ArrayList<String>titles = new ArrayList<>();
        // titles and fragments are index-aligned: tab 0 is 借款 with type "1" and tab 1 is 还款 with
        // type "2", so adding a tab means adding to both lists in the same order.
        titles.add("借款");
        titles.add("还款");
        fragments.add(RepaymentFragment.newInstance("1"));
        fragments.add(RepaymentFragment.newInstance("2"));
        // The TabLayout is linked before the adapter is set and takes its tabs from the adapter
        // once it is attached.
        tabLayout.setupWithViewPager(viewPager);
        TabPagerAdapter2 adapter = new TabPagerAdapter2(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);
    }
}
