/*
 * Lists a HomeActivityBean, read from the fragment arguments, in a vertical RecyclerView through
 * HomeActivityParentAdapter. The child fragment manager is captured in onCreate and handed to that
 * adapter along with the activity, context and bean; the false flag and three nulls passed to the
 * adapter are fixed here.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.HomeActivityParentAdapter;
import com.nordalin.sxyp.base.SimlpFragment;
import com.nordalin.sxyp.model.HomeActivityBean;

public class HomeGoodsDetalListFragment extends SimlpFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private HomeActivityBean activityBean;
    private FragmentManager childFragmentManager;

    public static HomeGoodsDetalListFragment newInstance(HomeActivityBean homeActivityBean) {
        Bundle args = new Bundle();
        HomeGoodsDetalListFragment fragment = new HomeGoodsDetalListFragment();
        args.putSerializable("homeActivityData", homeActivityBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so that initRecyclerView can pass it to the adapter.
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = this.getArguments();
        // Must be set before initRecyclerView, which gives the bean to the adapter.
        activityBean = (HomeActivityBean) arguments.getSerializable("homeActivityData");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is built on each initData call, so calling initData again replaces the
        // list.
        HomeActivityParentAdapter activityParentAdapter = new HomeActivityParentAdapter(mActivity, childFragmentManager, mContext, activityBean, false, null, null, null);
        recycleview.setAdapter(activityParentAdapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_viewpager_floor5;
    }

}
