/*
 * Shows a product's HTML introduction in a web view. newInstance packs the product bean and a type
 * string into the fragment's arguments, and onCreateView reads them back, binds the views with
 * ButterKnife and loads the HTML only when type is "1" and a product was passed. The binding made
 * in onCreateView is released in onDestroyView, so those two calls must stay paired.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.widget.ItemWebView;

/**
 * "详情" pane of the product page: the product's HTML introduction in a web view.
 */
public class GoodsInfoWebFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and usable only until unbinder.unbind runs in
     * onDestroyView.
     */
    @BindView(R.id.wv_detail)
    ItemWebView wv_detail;
    private Unbinder unbinder;

    /** type "1": the introduction, the only content this pane has. */
    public static GoodsInfoWebFragment newInstance(GoodDetailBean goodDetail, String type) {
        GoodsInfoWebFragment fragment = new GoodsInfoWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gooddetail", goodDetail);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Relies on the fragment having been built through newInstance, since that is what sets
        // the arguments read here.
        GoodDetailBean goodDetail = (GoodDetailBean) getArguments().getSerializable("gooddetail");
        if ("1".equals(getArguments().getString("type")) && goodDetail != null) {
            // A null base URL loads the string as an in-memory page. Any type other than "1", or a
            // missing product, leaves the view empty.
            wv_detail.loadDataWithBaseURL(null, goodDetail.getIntroduction(), "text/html", "utf-8", null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
