/*
 * Shows a paged, sortable product list for a category or a search keyword, loaded from the server
 * and drawn through ProductAdapter inside a pull-to-refresh layout. initViews reads the intent
 * extras, wires the list, the search box, its suggestion list and the sort tabs, then makes the
 * first request. Refresh, load more, the sort tabs, the search button, a picked suggestion and a
 * returned search result all go through loadProducts, which picks the search or category endpoint
 * from hasKeyword and hands the reply to showProductList or showEmptyState. The fields page,
 * orderNo, sortOrder and keyWord are read by every request, so callers set them before calling
 * loadProducts. Typed text feeds loadSearchHints through SearchTextWatcher, and submitted keywords
 * are kept as a '#'-joined preference string.
 */
package com.nordalin.sxyp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.ActivityManagerHolder;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.ProductAdapter;
import com.nordalin.sxyp.adapter.SearchCompletionAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.ProductListBean;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.LoadingDialog;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategroyProductActivity extends BaseActivity {
    /**
     * Intent extra key for the keyword; together with a "type" extra of "main" it opens the screen
     * already in search mode.
     */
    public static final String KEY_WORD = "keyWord";
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tvShowSearch)
    TextView tvShowSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.rlSearchHost)
    RecyclerView rlSearchHost;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayoutView refreshLayout;
    @BindView(R.id.rlProductList)
    RecyclerView rlProductList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llSearch)
    RelativeLayout llSearch;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    /**
     * 空白页
     */
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.ivError)
    ImageView ivError;
    @BindView(R.id.btLookAround)
    Button btLookAround;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    private LoadingDialog loadingDialog;
    private String orderNo = "0";//排序（0：综合 1：销量 2：价格）
    /**
     * Sent as the "deAc" parameter; only the price tab toggles it, and the other two tabs force it
     * back to "1".
     */
    private String sortOrder = "1";//0：升序,1:降序
    /**
     * One-based page number: reset to 1 on refresh and after a failed request, and raised by one
     * before each load-more request.
     */
    private int page = 1;
    private SearchCompletionAdapter searchAdapter;
    /**
     * Set by focus changes; SearchTextWatcher fetches and shows hints only while this is true, so
     * text set without focus does not request hints.
     */
    private boolean searchHostVisible;
    /**
     * A single shared instance, so removing it before adding it keeps at most one registered copy
     * of this watcher however often the box is touched.
     */
    private final SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
    /**
     * Parsed from the last successful reply; a pageCount of 1 makes load more stop at once without
     * a request.
     */
    private int pageCount, pageNo;
    private String keyWord, type;
    private ProductAdapter productAdapter;
    private Unbinder unbinder;
    //判断访问地址
    private boolean hasKeyword = false;
    /**
     * While true, tapping the search bar opens SearchActivity; it is cleared once a keyword is
     * shown in the editable box.
     */
    private boolean searchEnabled = true;
    /**
     * Read from the intent and sent with every product request as "upCategoryType" and
     * "CategoryType".
     */
    private String upCategoryType, categoryType;
    private LinearLayoutManager layoutManager;

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Puts only the two category extras, so the opened screen has no keyword, hasKeyword stays
     * false and the category endpoint is used.
     */
    public static void start(Context context, String upCategoryType, String categoryType, String type) {
        Intent intent = new Intent(context, CategroyProductActivity.class);
        intent.putExtra("upCategoryType", upCategoryType);
        intent.putExtra("CategoryType", categoryType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categroy_product);
        // Binding must come before initViews, which dereferences the bound views; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        TitleBarUtil.setTitle(activity, llTitle);
        initViews();
    }

    /**
     * Reads the launch extras, sets up both lists and every listener, and ends with a first page-1
     * load showing the loading dialog.
     */
    private void initViews() {
        keyWord = getIntent().getStringExtra(KEY_WORD);
        type = getIntent().getStringExtra("type");
        upCategoryType = getIntent().getStringExtra("upCategoryType");
        categoryType = getIntent().getStringExtra("CategoryType");
        loadingDialog = new LoadingDialog(activity);
        tvComprehensive.setTextColor(ContextCompat.getColor(activity, R.color.color_63ACFD));
        layoutManager = new LinearLayoutManager(CategroyProductActivity.this);
        rlProductList.setLayoutManager(layoutManager);
        rlProductList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        productAdapter = new ProductAdapter(CategroyProductActivity.this);
        rlProductList.setAdapter(productAdapter);
        //搜索提示
        rlSearchHost.setLayoutManager(new LinearLayoutManager(activity));
        rlSearchHost.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        searchAdapter = new SearchCompletionAdapter(CategroyProductActivity.this);
        rlSearchHost.setAdapter(searchAdapter);
        // Pull down reloads page 1 without the dialog; pull up asks for the next page unless the
        // server reported a single page, in which case the indicator is just stopped.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadProducts(true, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (pageCount == 1) {
                    refreshLayout.finishLoadmore();
                } else {
                    loadProducts(false, false);
                }
            }
        });
        // Pauses Picasso requests tagged with this activity while the list moves and resumes them
        // when it settles, so images load only once scrolling stops.
        rlProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Picasso.with(activity).resumeTag(activity);
                } else {
                    Picasso.with(activity).pauseTag(activity);
                }
            }

        });

        // 点击事件 跳转到商品详情
        productAdapter.setOnItemClickLinster(bean -> {
            String productNo = bean.getProductNo();
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("htmlKey", "https://mall.example/index.html#/detail?productNo=" + productNo + "&fromPage=sxApp");
            intent.putExtra("htmlTitleKey", "商品详情");
            intent.putExtra("webViewSetTopMarginKey", true);
            intent.putExtra("webViewGoBackKey", true);
            intent.putExtra("webViewShowTitle", false);
            startActivity(intent);

        });

        edSearch.setOnFocusChangeListener(new SearchFocusListener());
        // Retry button on the error state: reloads page 1 with the loading dialog.
        btLookAround.setOnClickListener(v -> {
            loadProducts(true, true);
        });

        //判断是不是从顶部搜索栏跳转过来的
        if (!TextUtils.isEmpty(keyWord) && "main".equals(type)) {
            hasKeyword = true;
            searchEnabled = false;
            tvShowSearch.setVisibility(View.GONE);
            edSearch.setVisibility(View.VISIBLE);
            edSearch.setText(keyWord);
            edSearch.setSelection(keyWord.length());
            loadProducts(true, true);
        }

        ivDelete.setOnClickListener(view -> {
            edSearch.setText("");
            ivDelete.setVisibility(View.GONE);
        });
        edSearch.setOnTouchListener((view, motionEvent) -> {
            edSearch.addTextChangedListener(new SearchTextWatcher());
            edSearch.setFocusable(true);
            edSearch.setFocusableInTouchMode(true);
            edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edSearch, 0);
            return true;
        });

        searchAdapter.setOnItemActionLinster((position, word) -> {
            edSearch.removeTextChangedListener(new SearchTextWatcher());
            edSearch.setText(word);
            edSearch.setSelection(word.length());
            keyWord = word;
            edSearch.setFocusable(false);
            edSearch.setFocusableInTouchMode(false);
            edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            searchEnabled = false;
            tvShowSearch.setVisibility(View.GONE);
            edSearch.setVisibility(View.VISIBLE);
            edSearch.setText(keyWord);
            edSearch.setSelection(keyWord.length());

            loadProducts(true, true);

        });

        ivDelete.setOnClickListener(view -> {
            edSearch.setText("");
            ivDelete.setVisibility(View.GONE);
        });
        // A view keeps one touch listener, so this replaces the one set above. Returning true
        // consumes the touch, so focus and the soft keyboard are requested here by hand; the
        // watcher is removed before being added so repeated touches do not stack it.
        edSearch.setOnTouchListener((view, motionEvent) -> {
            edSearch.removeTextChangedListener(searchTextWatcher);
            edSearch.addTextChangedListener(searchTextWatcher);
            edSearch.setFocusable(true);
            edSearch.setFocusableInTouchMode(true);
            edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edSearch, 0);
            return true;
        });

        // A picked suggestion first drops the watcher so setText does not fetch hints again, then
        // makes it the keyword, removes focus so the focus listener hides the hint list, hides the
        // keyboard and reloads page 1. The endpoint still follows hasKeyword, which this handler
        // does not set.
        searchAdapter.setOnItemActionLinster((position, word) -> {
            edSearch.removeTextChangedListener(searchTextWatcher);
            edSearch.setText(word);
            edSearch.setSelection(word.length());
            keyWord = word;
            edSearch.setFocusable(false);
            edSearch.setFocusableInTouchMode(false);
            edSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            loadProducts(true, true);
        });

        // Initial page-1 load with the loading dialog.
        loadProducts(true, true);
    }

    class SearchFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            onSearchFocusChanged(hasFocus);
        }

    }

    /**
     * Losing focus or an empty box hides the hint list and delete icon; otherwise the watcher is
     * re-registered and hints are fetched for keyWord, the last submitted keyword, not the box's
     * current text.
     */
    private void onSearchFocusChanged(boolean hasFocus) {
        if (!hasFocus || TextUtils.isEmpty(edSearch.getText())) {
            searchHostVisible = false;
            ivDelete.setVisibility(View.GONE);
            rlSearchHost.setVisibility(View.GONE);
        } else {
            edSearch.removeTextChangedListener(searchTextWatcher);
            edSearch.addTextChangedListener(searchTextWatcher);
            searchHostVisible = true;
            loadSearchHints(keyWord);
            ivDelete.setVisibility(View.VISIBLE);
            rlSearchHost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sort tabs, search submit, search bar, and back. Each sort tab recolours the three labels so
     * only the chosen one is highlighted and reloads page 1.
     */
    @OnClick({R.id.tvComprehensive, R.id.tvSalesVolume, R.id.llPrice, R.id.tvSearch, R.id.llSearch, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComprehensive:
                // Comprehensive order, always descending, with the price arrow reset to neutral.
                orderNo = "0";
                sortOrder = "1";
                tvComprehensive.setTextColor(ContextCompat.getColor(activity, R.color.color_63ACFD));
                tvPrice.setTextColor(ContextCompat.getColor(activity, R.color.c_222));
                tvSalesVolume.setTextColor(ContextCompat.getColor(activity, R.color.c_222));

                ivPrice.setImageResource(R.drawable.arow_moren);

                loadProducts(true, true);
                break;
            case R.id.tvSalesVolume:

                orderNo = "1";
                sortOrder = "1";
                tvComprehensive.setTextColor(ContextCompat.getColor(activity, R.color.c_222));
                tvPrice.setTextColor(ContextCompat.getColor(activity, R.color.c_222));
                tvSalesVolume.setTextColor(ContextCompat.getColor(activity, R.color.color_63ACFD));

                ivPrice.setImageResource(R.drawable.arow_moren);

                loadProducts(true, true);
                break;
            case R.id.llPrice:

                orderNo = "2";
                // Price toggles direction on each tap: from sortOrder "1" it goes to "0"
                // (ascending, up arrow), otherwise back to "1" (descending, down arrow). Coming
                // from another tab, where sortOrder is "1", the first tap gives ascending.
                if ("1".equals(sortOrder)) {
                    sortOrder = "0";
                    ivPrice.setImageResource(R.drawable.arow_active_top);
                } else {
                    sortOrder = "1";
                    ivPrice.setImageResource(R.drawable.arow_active_bottom);
                }
                tvComprehensive.setTextColor(ContextCompat.getColor(activity, R.color.c_222));
                tvPrice.setTextColor(ContextCompat.getColor(activity, R.color.color_63ACFD));
                tvSalesVolume.setTextColor(ContextCompat.getColor(activity, R.color.c_222));

                loadProducts(true, true);
                break;
            case R.id.tvSearch:
                // The box's text becomes the keyword; focus and the keyboard are dropped before
                // checking it, and an empty word only shows a prompt toast.
                keyWord = edSearch.getText().toString();
                edSearch.setFocusable(false);
                edSearch.setFocusableInTouchMode(false);
                edSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (TextUtils.isEmpty(keyWord)) {
                    Toast.makeText(activity, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                } else {
                    // History is appended only while fewer than 16 entries are stored and the word
                    // is new, so it stops growing at 16. Arrays.asList is fixed-size, hence the
                    // copy into an ArrayList before adding; toArray allocates a larger array when
                    // the one passed is too small.
                    String[] wordArray = getSharedPreference("search");
                    if (wordArray.length < 16) {
                        List<String> wordList = Arrays.asList(wordArray);
                        ArrayList<String> wordArrayList = new ArrayList<>(wordList);
                        if (!wordList.contains(keyWord)) {
                            wordArrayList.add(keyWord);
                            setSharedPreference("search", wordArrayList.toArray(new String[wordList.size()]));
                        }
                    }
                    loadProducts(true, true);
                }
                break;
            case R.id.llSearch:
                // Opens the full search screen only before a keyword has been put in the editable
                // box.
                if (searchEnabled) {
                    SearchActivity.start(activity);
                }
                break;

            case R.id.iv_back:
                ActivityManagerHolder.getActivitysManager().finishActivity(this);

                break;
        }
    }

    /**
     * 获取商品列表
     */
    private void loadProducts(boolean isRefresh, boolean isShowLoading) {
        // A refresh resets page to 1, otherwise page is raised first; for example after two
        // load-mores page is 3, and a refresh then sends pageNO=1. hasKeyword picks the search
        // endpoint and adds productName; the category fields, page and both sort values are always
        // sent.
        String url;
        if (!isRefresh) {
            page = page + 1;
        } else {
            page = 1;
        }
        HashMap<String, String> param = new HashMap<>();
        if (hasKeyword) {
            url = ApiClient.productSearchUrl;
            param.put("productName", keyWord);
        } else {
            url = ApiClient.categoryProductUrl;
        }
        param.put("upCategoryType", upCategoryType);
        param.put("CategoryType", categoryType);
        param.put("pageNO", String.valueOf(page));
        param.put("orderNo", orderNo);
        param.put("deAc", sortOrder);

        ApiClient.post(activity, url, param, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown only for user-driven loads; pull gestures already show the
                // layout's own indicator.
                if (isShowLoading) {
                    loadingDialog.show("网络请求中...");
                }
            }

            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The fastjson TypeReference only supplies the reflected type; Gson does the
                    // parsing.
                    ProductListBean bean = new Gson().fromJson(result, new TypeReference<ProductListBean>() {
                    }.getType());
                    showProductList(bean, isRefresh);
                } else {
                    // An empty body shows the no-data state only on refresh; on load more the
                    // current list stays.
                    if (isRefresh) {
                        showEmptyState(true, 1);

                    }
                }

            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                // After any failure page returns to 1, so the next load more asks for page 2; the
                // network error state with its retry button replaces the list.
                page = 1;
                showEmptyState(true, 2);
            }

            @Override
            public void onFinish() {
                // Runs after the request ends: dismisses the dialog and stops whichever indicator
                // matches this request, refresh or load more.
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    /**
     * Status "1" is success, "11" means no data for the requested page, "2" shows the server's
     * statusDetail; a null reply only shows no-data on refresh. pageCount and pageNo are parsed
     * with Integer.parseInt, which throws NumberFormatException on a non-numeric string.
     */
    private void showProductList(ProductListBean bean, boolean isRefresh) {
        if (bean != null) {
            if (bean.getStatus().equals(String.valueOf(1))) {
                pageCount = Integer.parseInt(bean.getPageCount());
                pageNo = Integer.parseInt(bean.getPageNo());
                List<ProductListBean.DataBean> mList = bean.getData();
                // A non-empty page hides the empty state and goes to the adapter with isRefresh;
                // an empty one shows no-data even on load more.
                if (mList != null && mList.size() > 0) {
                    showEmptyState(false, 0);
                    productAdapter.update(mList, isRefresh);
                } else {
                    showEmptyState(true, 1);
                }
                // After a refresh or a sort change, the list returns to the top so the new first
                // page is in view, and its later pages can be loaded again.
                if (isRefresh) {
                    scrollToItem(0);
                    refreshLayout.setEnableLoadmore(true);
                }
            } else if (bean.getStatus().equals(String.valueOf(11))) {
                if (isRefresh) {
                    showEmptyState(true, 1);
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    Toast.makeText(CategroyProductActivity.this, "已经没有更多数据了！", Toast.LENGTH_SHORT).show();
                }
            } else if (bean.getStatus().equals(String.valueOf(2))) {
                Toast.makeText(activity, bean.getStatusDetail(), Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

            }
        } else {
            if (isRefresh) {
                showEmptyState(true, 1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 加载搜索提示词
     */
    private void loadSearchHints(String word) {
        HashMap<String, String> param = new HashMap<>();
        param.put("searchword", word);
        ApiClient.post(activity, ApiClient.automaticCompletionUrl, param, new HttpCallback() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ResponseBean1<List<String>> response = new Gson().fromJson(result, new TypeReference<ResponseBean1<List<String>>>() {
                    }.getType());

                    List<String> mList = response.getData();
                    if (response.getStatus() == 1) {
                        searchAdapter.update(mList);
                    }
                }
            }
        });
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String word = editable.toString();
            // For example typing "ab" while the box has focus shows the hint list and delete icon
            // and fetches hints for "ab"; clearing the box, or typing without focus, hides both.
            if (!TextUtils.isEmpty(word) && searchHostVisible) {
                rlSearchHost.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                loadSearchHints(word);
            } else {
                ivDelete.setVisibility(View.GONE);
                rlSearchHost.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示空白界面
     */
    private void showEmptyState(boolean isShow, int tag) {
        switch (tag) {
            case 1:
                ivError.setImageResource(R.drawable.blank_flow_sp);
                btLookAround.setVisibility(View.GONE);
                tvError.setText(activity.getString(R.string.str_product_no_data));
                break;
            case 2:
                ivError.setImageResource(R.drawable.ic_error);
                btLookAround.setVisibility(View.VISIBLE);
                tvError.setText(activity.getString(R.string.str_no_network));
                break;
        }


        llEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    hasKeyword = true;
                    keyWord = data.getStringExtra("searchResult");
                    if (!TextUtils.isEmpty(keyWord)) {
                        ivDelete.setVisibility(View.VISIBLE);
                        tvShowSearch.setText(keyWord);
                        loadProducts(true, true);
                        searchEnabled = false;
                        tvShowSearch.setVisibility(View.GONE);
                        edSearch.setVisibility(View.VISIBLE);
                        edSearch.setText(keyWord);
                        edSearch.setSelection(keyWord.length());
                    }
                }
                break;
        }
    }

    /**
     * Scrolls so item i reaches the top: at or above the first visible item, or beyond the last,
     * scrollToPosition is used; inside the visible range the list scrolls by that child's top
     * offset. For example with items 1 to 6 visible and i = 3, it scrolls by
     * getChildAt(2).getTop() pixels.
     */
    private void scrollToItem(int i) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (i <= firstItem) {
            rlProductList.scrollToPosition(i);
        } else if (i <= lastItem) {
            int top = rlProductList.getChildAt(i - firstItem).getTop();
            rlProductList.scrollBy(0, top);
        } else {
            rlProductList.scrollToPosition(i);
        }
    }

    /**
     * Reads the private "searchData" preferences (mode 0) and splits the stored value on '#'; a
     * word containing '#' comes back as several entries.
     */
    public String[] getSharedPreference(String keyName) {

        SharedPreferences dd = activity.getSharedPreferences("searchData", 0);

        String wordString = dd.getString(keyName, "");

        return wordString.split("#");

    }

    /**
     * Joins each word with a trailing '#', for example ["a","b"] becomes "a#b#", which split("#")
     * turns back into ["a","b"] because trailing empty strings are dropped. A null or empty array
     * writes nothing, and commit writes synchronously.
     */
    public void setSharedPreference(String keyName, String[] keyVaule) {

        SharedPreferences ss = activity.getSharedPreferences("searchData", 0);

        String mString = "";

        if (keyVaule != null && keyVaule.length > 0) {

            for (String str : keyVaule) {

                mString += str;

                mString += "#";

            }

            SharedPreferences.Editor editor = ss.edit();

            editor.putString(keyName, mString);

            editor.commit();

        }

    }
}
