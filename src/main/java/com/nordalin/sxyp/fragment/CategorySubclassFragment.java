/*
 * Shows the second-level labels and the banner image for one first-level category. The category
 * arrives through the arguments Bundle, which setupContent reads, or later through refreshData,
 * which replaces categoryBean and the adapter's list. A banner click reads the current
 * categoryBean's appPage. CLASSIFY asks the parent CategoryFragment to select another category,
 * and WEBONLY opens WebViewActivity with the parameter as htmlKey.
 */
package com.nordalin.sxyp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.adapter.CategorySubclassAdapter;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品二级品类
 */

public class CategorySubclassFragment extends BaseFragment {

    @BindView(R.id.rlCategorySubclass)
    RecyclerView rlCategorySubclass;
    @BindView(R.id.ivCategoryBanner)
    ImageView ivCategoryBanner;
    private Unbinder unbinder;
    private CategorySubclassAdapter labelAdapter;
    /**
     * Holds the category currently shown. It is set from the arguments, replaced by refreshData,
     * and read by the banner click handler.
     */
    private CategoryBean.DataBean categoryBean;

    public static CategorySubclassFragment newInstance(CategoryBean.DataBean categoryBean) {
        Bundle bundle = new Bundle();
        CategorySubclassFragment fragment = new CategorySubclassFragment();
        bundle.putSerializable("firstCategoryRefresh", categoryBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Auto-measure is enabled and nested scrolling is off, so the list measures itself to its
        // content instead of scrolling on its own.
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rlCategorySubclass.setLayoutManager(manager);
        rlCategorySubclass.setNestedScrollingEnabled(false);
        //固定大小
        rlCategorySubclass.setHasFixedSize(true);
        // setupContent needs the bound views, so it runs after ButterKnife.bind.
        setupContent();
        return view;
    }

    private void setupContent() {
        Bundle args = getArguments();
        // Without a category in the arguments no adapter is created, and refreshData then updates
        // only the banner.
        if (args != null) {
            categoryBean = (CategoryBean.DataBean) args.getSerializable("firstCategoryRefresh");
            if (categoryBean != null) {
                List<CategoryBean.DataBean.LabelListBean> categoryChildren = categoryBean.getLabelList();
                String picUrl = categoryBean.getPicUrl();
                if (!TextUtils.isEmpty(picUrl)) {
                    ivCategoryBanner.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(picUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(ivCategoryBanner);
                } else {
                    ivCategoryBanner.setVisibility(View.GONE);
                }
                labelAdapter = new CategorySubclassAdapter(categoryChildren, mContext);
                rlCategorySubclass.setAdapter(labelAdapter);
            }
        }

        // The listener reads categoryBean at click time, so it follows updates from refreshData.
        // When the parameter contains "=", only the text after the first "=" is used; for example,
        // "id=12=3" gives "12=3". Without "=", the whole parameter is used. Any other appPage does
        // nothing.
        ivCategoryBanner.setOnClickListener(view ->{
            if (categoryBean != null){
                String appPage = categoryBean.getAppPage();
                // CLASSIFY hands the value to the parent's selectToId, which requires this
                // fragment to be a child of a CategoryFragment.
                if("CLASSIFY".equalsIgnoreCase(appPage)){
                    String appParams = categoryBean.getAppParams();
                    if(appParams.contains("=")){
                        String s = appParams.split("=", 2)[1];
                        ((CategoryFragment)getParentFragment()).selectToId(s);
                    }else{
                        String appParams1 = categoryBean.getAppParams();
                        ((CategoryFragment)getParentFragment()).selectToId(appParams1);
                    }
                }else if ("WEBONLY".equalsIgnoreCase(appPage)){
                    String appParams = categoryBean.getAppParams();
                    if (appParams.contains("=")) {
                        String s = appParams.split("=", 2)[1];
                        // Both branches pass the same three flag extras and differ only in the
                        // htmlKey value.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("htmlKey", s);
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("htmlKey", appParams);
                        intent.putExtra("webViewGoBackKey", true);
                        intent.putExtra("webViewShowDeleteIcon", false);
                        intent.putExtra("webViewShowTitle", false);
                        startActivity(intent);
                    }
                }
            }else {
                Toast.makeText(mContext, "界面找不到啦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * Sets the banner from pic rather than from dataBean's own URL, and an empty pic hides it. A
     * null dataBean still replaces categoryBean, leaves the list untouched, and makes a banner
     * click show the toast. A category whose label list is null clears the list with an empty
     * ArrayList.
     */
    public void refreshData(CategoryBean.DataBean dataBean, String pic) {
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(mContext).load(pic).placeholder(R.drawable.icon).error(R.drawable.icon).into(ivCategoryBanner);
            ivCategoryBanner.setVisibility(View.VISIBLE);
        } else {
            ivCategoryBanner.setVisibility(View.GONE);
        }
        categoryBean = dataBean;
        if (categoryBean != null) {
            List<CategoryBean.DataBean.LabelListBean> categoryChildren = categoryBean.getLabelList();
            if (labelAdapter != null && categoryChildren != null) {
                labelAdapter.refreshData(categoryChildren);
            } else if (labelAdapter != null) {
                labelAdapter.refreshData(new ArrayList<>());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
