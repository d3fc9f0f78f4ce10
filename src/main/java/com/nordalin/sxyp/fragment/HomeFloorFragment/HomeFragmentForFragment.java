/*
 * Builds a tabbed pager for a single floor of a HomeActivityBean, with the floor picked by the
 * index saved in the arguments. Each floor detail's docName becomes a tab title, and each tab gets
 * a FragmentViewPager for the same bean, floor and tab index. onCreateView binds the views first
 * and then calls initData, which needs the bound viewpager and tab layout. The view binding is
 * released in onDestroyView.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.TabPagerAdapter;
import com.nordalin.sxyp.adapter.homeforfirst.Floor5GrideListAdapter;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.HomeActivityBean;

import java.util.ArrayList;

public class HomeFragmentForFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.st_layout)
    SlidingTabLayout stLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    ArrayList fragments = new ArrayList<>();
    private ArrayList titles = new ArrayList<>();
    /**
     * Never assigned here; initData reads the floor index into a local of the same name.
     */
    private int position;
    private HomeActivityBean activityBean;
    private Floor5GrideListAdapter floorAdapter;

    public static HomeFragmentForFragment newInstance(HomeActivityBean homeActivityBean, int position) {
        Bundle args = new Bundle();
        HomeFragmentForFragment fragment = new HomeFragmentForFragment();
        args.putSerializable("homeActivityData", homeActivityBean);
        args.putInt("homeActivityDataPosition", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        Bundle arguments = this.getArguments();
        activityBean = (HomeActivityBean) arguments.getSerializable("homeActivityData");
        int position = arguments.getInt("homeActivityDataPosition");
        // The lists are cleared first so that rebuilding the view does not add the tabs a second
        // time.
        titles.clear();
        fragments.clear();
        for (int i = 0; i < activityBean.getListFloor().get(position).getListFloorDetail().size(); i++) {
            titles.add(activityBean.getListFloor().get(position).getListFloorDetail().get(i).getDocName());
        }
        for (int k = 0; k < titles.size(); k++) {
            // Each tab's FragmentViewPager shows the products of its own floor detail.
            fragments.add(FragmentViewPager.newInstance(activityBean, position, k));
        }

        // The limit equals the tab count, so all tab pages stay alive; e.g. 4 tabs give a limit of
        // 4.
        viewpager.setOffscreenPageLimit(fragments.size());
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(tabAdapter);
        // Must run after the adapter is set, because the tab strip reads its titles from the
        // pager's adapter.
        stLayout.setViewPager(viewpager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding and nulls it so that it is released only once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
