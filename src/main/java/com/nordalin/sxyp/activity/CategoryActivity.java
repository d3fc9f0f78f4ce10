/*
 * Category browsing screen: a non-scrolling list of top-level categories on one side and a
 * CategorySubclassFragment pane on the other. loadCategories posts upCategoryType=0 and, based on
 * the response, shows either the content area or a no-data panel whose button retries the same
 * request. The first successful load selects item 0 and adds the fragment for that category. Later
 * taps on the list call refreshData on the same fragment instance.
 */
package com.nordalin.sxyp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.nordalin.sxyp.callback.RequestCallback;
import com.nordalin.sxyp.adapter.CategoryAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.fragment.CategorySubclassFragment;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.model.CategoryBean;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.rl_category_title)
    RecyclerView rlCategoryTitle;
    @BindView(R.id.llCategorySubClass)
    LinearLayout llCategorySubClass;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.iv_right_menu)
    ImageView ivRightMenu;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * Bound in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    private CategoryAdapter categoryAdapter;
    /**
     * Created and added only once; later loads and clicks reuse it through refreshData.
     */
    private CategorySubclassFragment subclassFragment;
    private LoadingDialog loadingDialog;

    /**
     * Gives the title bar the action text "搜索".
     */
    @Override
    protected String getActionText() {
        return "搜索";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);
        unbinder = ButterKnife.bind(this);
        TitleBarUtil.setTitle(activity, llTitle);
        initView();
    }

    public static void start(Context context){
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // There is no back arrow on this screen.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("品类");
        // Vertical scrolling is switched off, and nested scrolling is disabled below, so the title
        // list never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rlCategoryTitle.setLayoutManager(layoutManager);
        rlCategoryTitle.setNestedScrollingEnabled(false);
        rlCategoryTitle.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        categoryAdapter = new CategoryAdapter(activity);
        rlCategoryTitle.setAdapter(categoryAdapter);

        // The no-data panel's button reruns the same request.
        btLookAround.setOnClickListener(v -> {
            loadCategories();
        });
        loadCategories();
    }

    /**
     * The loading dialog is created lazily and shown before posting. onResult, onFailed and
     * onFinish each close it only if it is still showing, so whichever runs first dismisses it.
     */
    private void loadCategories() {
        if (loadingDialog==null)
            loadingDialog=new LoadingDialog(activity);
        loadingDialog.show("网络请求中...");
        Map<String, String> map = new HashMap<>();
        map.put("upCategoryType","0");
        ApiClient.post(activity, ApiClient.qualityCategoryShowTagUrl,map, new RequestCallback() {

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Gson gets the Type from a fastjson TypeReference; for this non-generic class
                    // that is just CategoryBean.
                    CategoryBean categoryBean = new Gson().fromJson(result, new TypeReference<CategoryBean>() {
                    }.getType());
                    // A non-null list counts as content even when empty. In that case
                    // showCategories selects nothing and the fragment is created with a null
                    // category.
                    if (categoryBean != null && String.valueOf(1).equals(categoryBean.getStatus())) {
                        if (categoryBean.getData() != null) {
                            List<CategoryBean.DataBean> list = categoryBean.getData();
                            if (list != null) {
                                showCategories(list);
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
                        // Guards against a null bean, so a failed parse still reaches the no-data
                        // panel without a toast.
                        String statusDetail = categoryBean != null ? categoryBean.getStatusDetail() : null;
                        if (!TextUtils.isEmpty(statusDetail)) {
                            Toast.makeText(activity, statusDetail, Toast.LENGTH_SHORT).show();
                        }
                        llNoData.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                    }
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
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
     * The first item is selected and handed to the fragment only when the fragment is first
     * created. On a reload the adapter selects item 0 again, but the fragment keeps showing what
     * it had. commitAllowingStateLoss keeps the commit from throwing if the state has already been
     * saved.
     */
    private void showCategories(List<CategoryBean.DataBean> list) {
        categoryAdapter.updata(list);
        CategoryBean.DataBean dataBean = null;
        if (list != null && list.size() > 0) {
            dataBean = list.get(0);
            categoryAdapter.setSelectItem(0);
        }
        if (subclassFragment==null) {
            subclassFragment = CategorySubclassFragment.newInstance(dataBean);
            getSupportFragmentManager().beginTransaction().add(R.id.llCategorySubClass, subclassFragment).commitAllowingStateLoss();
        }

        // Re-registered on each load, capturing the current list. Tapping position 2, for example,
        // passes list.get(2) and that item's title to the fragment.
        categoryAdapter.setOnItemClickLinster((position, itemTitle) -> {
            categoryAdapter.setSelectItem(position);
            CategoryBean.DataBean bean = list.get(position);
            subclassFragment.refreshData(bean,itemTitle);
        });
    }

    /**
     * Releases the ButterKnife view bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
