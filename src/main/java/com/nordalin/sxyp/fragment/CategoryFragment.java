/*
 * Shows a list of first-level categories next to a child fragment with the selected category's
 * labels and banner. onCreateView sets up a non-scrolling list inside a NestedScrollView and calls
 * initData, which posts upCategoryType 0 and parses the JSON reply into CategoryBean. On status
 * "1" with data, showCategories fills the adapter, selects row 0 and creates or refreshes the
 * child; any other outcome shows llNoData. selectToId is called from the child's banner click and
 * uses categoryList, layoutManager and subclassFragment, so a successful load must come first.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.CategoryAdapter;
import com.nordalin.sxyp.base.BaseFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.CategoryBean;
import com.nordalin.sxyp.widget.LoadingDialog;
import com.nordalin.sxyp.widget.ListDividerDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class CategoryFragment extends BaseFragment {
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_category_title)
    RecyclerView rlCategoryTitle;
    @BindView(R.id.llCategorySubClass)
    LinearLayout llCategorySubClass;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private Unbinder unbinder;
    /**
     * Created on the first successful load and added under llCategorySubClass; later loads only
     * refresh it.
     */
    private CategorySubclassFragment subclassFragment;
    private CategoryAdapter titleAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Holds the last list received from the server; selectToId searches it by upCategoroyType.
     */
    private List<CategoryBean.DataBean> categoryList;
    private LinearLayoutManager layoutManager;

    public static CategoryFragment newInstance() {
        Bundle bundle = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "品类";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("品类");
        // Vertical scrolling is turned off so the list lays out every row and the surrounding
        // NestedScrollView does the scrolling. selectToId relies on this, because it scrolls
        // scrollView and not the list.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlCategoryTitle.setLayoutManager(layoutManager);
        rlCategoryTitle.setNestedScrollingEnabled(false);
        rlCategoryTitle.addItemDecoration(new ListDividerDecoration(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_E1E1E1)));
        titleAdapter = new CategoryAdapter(mContext);
        rlCategoryTitle.setAdapter(titleAdapter);
        // Clicking btLookAround reruns the same request, so a failed load can be tried again.
        btLookAround.setOnClickListener(view1 -> initData());
        initData();
        return view;
    }

    /**
     * Shows the loading dialog, posts upCategoryType 0, and switches between the content and
     * no-data panels according to the reply. The dialog is created on first use and then reused
     * across calls.
     */
    public void initData() {
        //更新loadingDialog
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show("网络请求中...");
        //更新数据
        Map<String, String> map = new HashMap<>();
        map.put("upCategoryType", "0");
        ApiClient.post(mContext, ApiClient.qualityCategoryShowTagUrl, map, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                // A null bound view means onDestroyView has already unbound the fragment, so the
                // reply is dropped without touching any views.
                if (llContent == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    CategoryBean categoryBean = new Gson().fromJson(result, new TypeReference<CategoryBean>() {
                    }.getType());
                    // Success requires the status to equal the string "1". For example, a status
                    // of "0" with a non-empty statusDetail shows that text as a toast and then the
                    // no-data panel.
                    if (categoryBean != null && String.valueOf(1).equals(categoryBean.getStatus())) {
                        if (categoryBean.getData() != null) {
                            categoryList = categoryBean.getData();
                            if (categoryList != null) {
                                showCategories(categoryList);
                                llContent.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                llContent.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llContent.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String statusDetail = categoryBean != null ? categoryBean.getStatusDetail() : null;
                        if (!TextUtils.isEmpty(statusDetail)) {
                            Toast.makeText(mContext, statusDetail, Toast.LENGTH_SHORT).show();
                        }
                        llNoData.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                    }
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
                // The isShowing guard matters because onFailed and onFinish dismiss the same
                // dialog too.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed(String code, String failedDesc) {
                super.onFailed(code, failedDesc);
                // The dialog is dismissed before the null check, so it does not stay open after
                // the views are unbound.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (llNoData == null) {
                    return;
                }
                llNoData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 展示品类
     *
     * @param list 一级品类列表
     */
    private void showCategories(List<CategoryBean.DataBean> list) {
        // Replaces the adapter content, then marks row 0 as selected and takes it as the default
        // for the subclass panel. An empty list leaves dataBean null.
        titleAdapter.updata(list);
        CategoryBean.DataBean dataBean = null;
        if (list != null && list.size() > 0) {
            dataBean = list.get(0);
            titleAdapter.setSelectItem(0);
        }
        //刷新二级品类
        if (subclassFragment == null) {
            // On the first load the selected category reaches the child through its arguments.
            // commitAllowingStateLoss lets the add go through even after the state has been saved.
            subclassFragment = CategorySubclassFragment.newInstance(dataBean);
            getChildFragmentManager().beginTransaction().add(R.id.llCategorySubClass, subclassFragment).commitAllowingStateLoss();
        } else {
            // Later loads reuse the child and pass the category's banner URL, or an empty string
            // when there is none, which hides the banner.
            subclassFragment.refreshData(dataBean, dataBean != null && dataBean.getPicUrl() != null ? dataBean.getPicUrl() : "");
        }
        // The listener captures this list, so clicks index into the list passed to the latest
        // call. The pic value comes from the adapter.
        titleAdapter.setOnItemClickLinster((position, pic) -> {
            titleAdapter.setSelectItem(position);
            CategoryBean.DataBean dataBean1 = list.get(position);
            subclassFragment.refreshData(dataBean1, pic);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields; callbacks that arrive afterwards see llContent as null
        // and stop.
        unbinder.unbind();
    }

    /**
     * 通过upCategoroyType定位到相应的子商品类别
     * 可能会报空指针
     *
     * @param upCategoroyType 父类别
     */
    public void selectToId(String upCategoroyType) {
        // Reads the height of row 0 and uses it as the height of every row when scrolling.
        int i1 = 0;
        int hight = layoutManager.findViewByPosition(i1).getHeight();
        for (int i = 0; i < categoryList.size(); i++) {
            if (upCategoroyType.equals(categoryList.get(i).getUpCategoroyType())) {
                CategoryBean.DataBean dataBean = categoryList.get(i);
                String picUrl = dataBean.getPicUrl();
                titleAdapter.setSelectItem(i);
                subclassFragment.refreshData(dataBean, picUrl);
                // The last row scrolls to the fixed offset 130 and the first row to 33. Any other
                // row scrolls to i times row 0's height; for example, index 3 with a 50-pixel row
                // scrolls to 150.
                if (i == titleAdapter.getItemCount() - 1) {
                    // 处理滚动到底部
                    scrollView.scrollTo(0, 130);
                } else if (i == 0) {
                    scrollView.scrollTo(0, 33);
                } else {

                    scrollView.scrollTo(0, i * hight);
                }
                break;
            }
        }
    }

}
