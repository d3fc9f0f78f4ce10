/*
 * Shows a product's details as a list. The bean passed to newInstance is stored in the arguments
 * Bundle, read back in initData, and handed with the child fragment manager to GoodsDetailAdapter.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.GoodsDetailAdapter;
import com.nordalin.sxyp.base.SimlpFragment;
import com.nordalin.sxyp.model.GoodDetailBean;

public class GoodsDetailFragment extends SimlpFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private GoodDetailBean goodDetail;

    public static GoodsDetailFragment newInstance(GoodDetailBean goodDetailBean) {
        Bundle bundle = new Bundle();
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        bundle.putSerializable("gooddetail", goodDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_goodsdetail;
    }

    @Override
    public void initView() {

    }

    /**
     * The base class's initData runs first, and then the bean is read and the list built. This
     * relies on the arguments Bundle that newInstance sets.
     */
    @Override
    public void initData() {
        super.initData();
        goodDetail = (GoodDetailBean) getArguments().getSerializable("gooddetail");
        setupRecycler();
    }

    private void setupRecycler() {
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsDetailAdapter adapter = new GoodsDetailAdapter(mContext, getChildFragmentManager(), goodDetail);
        recycleview.setAdapter(adapter);
    }


}
