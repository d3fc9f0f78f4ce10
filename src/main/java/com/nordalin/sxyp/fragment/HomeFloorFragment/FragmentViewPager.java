/*
 * A lazily loaded fragment that shows the products of one floor detail in a three-column grid.
 * newInstance packs the activity bean, a floor position and a detail index into the arguments.
 * onCreateView binds the views, reads those arguments back and fills the grid at once. lazyLoad
 * fills it again. The ButterKnife binding lives from onCreateView until onDestroyView.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.homeforfirst.FragmentViewpagerAdapter;
import com.nordalin.sxyp.base.LazyFragment;
import com.nordalin.sxyp.model.HomeActivityBean;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载商品的viewpager
 */

public class FragmentViewPager extends LazyFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    Unbinder unbinder;
    private int position;
    private int detailIndex;
    private HomeActivityBean activityBean;
    private FragmentViewpagerAdapter adapter;
    private boolean autoRefresh = true;
    private ArrayList<Fragment> fragments;//放值页面
    private int floorIndex = 1;
    private int spanCount;
    private LoadingDialog loadingDialog;


    /**
     * The three keys must match the ones loadArguments reads. The bean goes in as a Serializable,
     * so it must implement Serializable.
     */
    public static FragmentViewPager newInstance(HomeActivityBean activityBean, int position, int detailIndex) {
        Bundle bundle = new Bundle();
        FragmentViewPager fragmentViewPager = new FragmentViewPager();
        bundle.putSerializable("homeActivityData", activityBean);
        bundle.putInt("homeActivityDataPosition", position);
        bundle.putInt("homeActivityDetailPosition", detailIndex);
        fragmentViewPager.setArguments(bundle);
        return fragmentViewPager;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_floor4, null);
        isViewCreated = true;
        // Binding must come before loadArguments, because bindFloorProducts uses recycleview.
        unbinder = ButterKnife.bind(this, view);
        loadArguments();
        return view;
    }

    /**
     * getArguments() is expected to be non-null, which holds when the fragment is built through
     * newInstance.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        activityBean = (HomeActivityBean) bundle.getSerializable("homeActivityData");
        position = bundle.getInt("homeActivityDataPosition");
        detailIndex = bundle.getInt("homeActivityDetailPosition");
        bindFloorProducts();
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    protected void lazyLoad() {
        // Calling this again builds a new layout manager and adapter and replaces the previous
        // ones on the list.
        bindFloorProducts();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Picks products through listFloor[position], then listFloorDetail[detailIndex]; for example,
     * position 1 and detailIndex 0 read the first detail of the second floor. An index out of
     * range throws from List.get. When the bean is null nothing is bound.
     */
    private void bindFloorProducts() {
        if (null != activityBean) {
            List<HomeActivityBean.ListFloorBean.ListFloorDetailBean.ListPrudouctBean> data = activityBean.getListFloor().get(position).getListFloorDetail().get(detailIndex).getPrudouct();
            recycleview.setLayoutManager(new GridLayoutManager(getContext(),3));
            // activity comes from the base class; position is handed on to the adapter.
            adapter = new FragmentViewpagerAdapter(activity, data,position);
            recycleview.setAdapter(adapter);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, so the view fields no longer hold
        // the destroyed views.
        unbinder.unbind();
    }
}
