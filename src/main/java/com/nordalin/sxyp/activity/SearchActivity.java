/*
 * Runs the search screen: typing asks the server for completion words, and an empty box shows the
 * saved history and the server's hot words instead. Every search path ends in doSearch or in a
 * history click, which return the term in one of two ways. When the intent's "type" extra is
 * "main", the term is passed to CategroyProductActivity; otherwise it goes back to the caller as a
 * RESULT_OK result under searchResultKey. Search history lives in the private "searchData"
 * preferences as one '#'-joined string under "search". getSharedPreference splits that string and
 * setSharedPreference joins it again. loadSearchHistory and doSearch read and grow it, and the
 * delete icon removes it.
 */
package com.nordalin.sxyp.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.nordalin.sxyp.ActivityManagerHolder;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.adapter.SearchCompletionAdapter;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.model.SearchHotBean;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.ActivityUtils;
import com.nordalin.sxyp.util.AppManager;
import com.nordalin.sxyp.util.TitleBarUtil;
import com.nordalin.sxyp.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult by start(), so the caller can match the result
     * it gets back.
     */
    public static final int                      searchRequestCode = 1;
    public static final String                   searchResultKey   = "searchResult";
    public static final String                   keyWordKey        = "keyWord";
    @BindView(R.id.iv_back)
    ImageView                                    ivBack;
    @BindView(R.id.edSearch)
    EditText                                     edSearch;
    @BindView(R.id.llSearch)
    RelativeLayout                               llSearch;
    @BindView(R.id.tvSearch)
    TextView                                     tvSearch;
    @BindView(R.id.ll_title)
    RelativeLayout                               llTitle;
    @BindView(R.id.tvShowSearch)
    TextView                                     tvShowSearch;
    @BindView(R.id.tvHistory)
    TextView                                     tvHistory;
    @BindView(R.id.flHistory)
    FlowLayout                                   flHistory;
    @BindView(R.id.llHistory)
    LinearLayout                                 llHistory;
    @BindView(R.id.tvHot)
    TextView                                     tvHot;
    @BindView(R.id.rlHot)
    FlowLayout                                   rlHot;
    @BindView(R.id.ivDeleteHistory)
    ImageView                                    ivDeleteHistory;
    @BindView(R.id.rlCompletion)
    RecyclerView                                 rlCompletion;
    @BindView(R.id.llHistoryContent)
    RelativeLayout                               llHistoryContent;
    @BindView(R.id.llHot)
    LinearLayout                                 llHot;
    private                 SearchCompletionAdapter completionAdapter;
    private                 Unbinder                unbinder;
    /**
     * Static, so it is shared by all instances and reset by each initViews from the launching
     * intent's "type" extra; "main" switches doSearch and history clicks from returning a result
     * to opening the product list.
     */
    private static          String                   sourceType;
    
    /**
     * Always launches for a result and never sets "type", so a screen opened this way hands its
     * term back through setResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivityForResult(intent, searchRequestCode);
    }
    
    @Override
    protected String getTitleText() {
        return null;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registered with the shared activity manager so that the back button and history clicks
        // can close it through finishActivity.
        ActivityManagerHolder.getActivitysManager().addActivity(this);
        unbinder = ButterKnife.bind(this);
        TitleBarUtil.setTitle(context, llTitle);
        initViews();
    }
    
    /**
     * 初始化控件
     */
    private void initViews() {
        sourceType = getIntent().getStringExtra("type");
        //选项列表
        rlCompletion.setLayoutManager(new LinearLayoutManager(this));
        rlCompletion.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        completionAdapter = new SearchCompletionAdapter(this);
        rlCompletion.setAdapter(completionAdapter);
        // Picking a completion puts it in the box and searches at once; this setText also fires
        // the text watcher below before doSearch runs.
        completionAdapter.setOnItemActionLinster((int actionType, String itemEntity) -> {
            edSearch.setText(itemEntity);
            doSearch();
        });
        // Only the editable box is shown; the static text view is hidden.
        tvShowSearch.setVisibility(View.GONE);
        edSearch.setVisibility(View.VISIBLE);
        edSearch.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            // Fires on every edit, so each keystroke with non-blank trimmed text sends a new
            // completion request, while clearing the box swaps the completion list back out for
            // the history and hot-word panel.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchWord = edSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchWord)) {
                    llHistoryContent.setVisibility(View.GONE);
                    rlCompletion.setVisibility(View.VISIBLE);
                    loadCompletions(searchWord);
                } else {
                    llHistoryContent.setVisibility(View.VISIBLE);
                    rlCompletion.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        //初始化历史搜索数据
        loadSearchHistory();
    }
    
    /**
     * 加载自动补全词汇
     *
     * @param searchword 输入关键词汇
     */
    private void loadCompletions(String searchword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("searchword", searchword);
        ApiClient.post(context, ApiClient.sxypAutomaticCompletionUrl, params, new HttpCallback() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ResponseBean1<List<String>> responseBean = new Gson().fromJson(result, new TypeReference<ResponseBean1<List<String>>>() {
                    }.getType());
                    List<String> completions = responseBean.getData();
                    if (responseBean.getStatus() == 1) {
                        completionAdapter.update(completions);
                    }
                }
            }
        });
    }
    
    /**
     * 加载搜索历史 热门词汇数据
     */
    private void loadSearchHistory() {
        // 加载历史搜索
        String[] arrayList = getSharedPreference("search");
        // Needs at least two split elements. The first search on an empty store saves "#c#",
        // because the store splits to [""] and "c" is added after it; that splits to ["", "c"] and
        // passes, and the empty element is skipped by the length check in the loop.
        if (arrayList != null && arrayList.length > 1) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same 30-unit margin, converted by TitleBarUtil.pxToDip, is shared by every chip
            // on all four sides.
            layoutParams.leftMargin = TitleBarUtil.pxToDip(context, 30);
            layoutParams.rightMargin = TitleBarUtil.pxToDip(context, 30);
            layoutParams.topMargin = TitleBarUtil.pxToDip(context, 30);
            layoutParams.bottomMargin = TitleBarUtil.pxToDip(context, 30);
            for (int i = 0; i < arrayList.length; i++) {
                if (arrayList[i].length() > 0) {
                    final TextView textView = new TextView(context);
                    textView.setTextSize(13);
                    textView.setPadding(20, 15, 20, 15);
                    textView.setMaxEms(15);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_history_shape));
                    textView.setText(arrayList[i]);
                    // A history chip skips doSearch, so the history is not touched, but it returns
                    // the term the same way: as a result, or by opening the product list when
                    // sourceType is "main".
                    textView.setOnClickListener(v -> {
                        ActivityUtils.hideKeyBoard(SearchActivity.this);
                        TextView tv = (TextView) v;
                        String searchText = tv.getText().toString();
                        if (!"main".equals(sourceType)) {
                            Intent intent = new Intent();
                            intent.putExtra(searchResultKey, searchText);
                            SearchActivity.this.setResult(RESULT_OK, intent);
                            ActivityManagerHolder.getActivitysManager().finishActivity(SearchActivity.this);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, CategroyProductActivity.class);
                            intent.putExtra(keyWordKey, searchText);
                            intent.putExtra("type", "main");
                            startActivity(intent);
                            AppManager.getInstance().finishActivity(this);
                        }
                    });
                    flHistory.addView(textView, layoutParams);
                }
            }
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        //加载热门搜索
        loadHotWords();
    }
    
    /**
     * 加载热门搜索词汇
     */
    private void loadHotWords() {
        ApiClient.post(context, ApiClient.sxypSearchHotWordUrl, new HashMap<>(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ResponseBean1<SearchHotBean> response = new Gson()
                            .fromJson(result, new TypeReference<ResponseBean1<SearchHotBean>>() {
                    }.getType());
                    if (response != null && response.getStatus() == 1) {
                        SearchHotBean entity = response.getData();
                        List<SearchHotBean.SearchHotWordBean> hotWords = entity.getSearchHotWord();
                        String hintWord = entity.getSearchfordefault();
                        if (!TextUtils.isEmpty(hintWord)) {
                            edSearch.setHint(hintWord);
                        }
                        if (hotWords != null && hotWords.size() > 0) {
                            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = TitleBarUtil.pxToDip(context, 30);
                            layoutParams.rightMargin = TitleBarUtil.pxToDip(context, 30);
                            layoutParams.topMargin = TitleBarUtil.pxToDip(context, 30);
                            layoutParams.bottomMargin = TitleBarUtil.pxToDip(context, 30);
                            for (SearchHotBean.SearchHotWordBean item : hotWords) {
                                String url = item.getUrl();
                                final TextView textView = new TextView(context);
                                textView.setTextSize(13);
                                textView.setPadding(20, 15, 20, 15);
                                // Words that carry a URL are styled blue, since clicking them
                                // opens a web page instead of running a search.
                                if (!TextUtils.isEmpty(url)) {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_63ACFD));
                                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_history_shape_blue));
                                } else {
                                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_777777));
                                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_history_shape));
                                }
                                textView.setText(item.getHotWord());
                                textView.setMaxEms(15);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setSingleLine(true);
                                // The bean is stored as the tag so the click handler can read the
                                // word and URL back from the clicked view.
                                textView.setTag(item);
                                textView.setOnClickListener(v -> {
                                    SearchHotBean.SearchHotWordBean entity1
                                            = (SearchHotBean.SearchHotWordBean) v.getTag();
                                    if (entity1 != null) {
                                        if (!TextUtils.isEmpty(entity1.getUrl())) {
                                            String mUrl = entity1.getUrl();
                                            // The app marker is joined with '&' when the URL
                                            // already has a query and with '?' otherwise, so
                                            // "p?id=3" becomes "p?id=3&fromPage=sxApp" and "p"
                                            // becomes "p?fromPage=sxApp".
                                            if (mUrl.contains("?")) {
                                                mUrl = mUrl + "&fromPage=sxApp";
                                            } else {
                                                mUrl = mUrl + "?fromPage=sxApp";
                                            }
                                            mUrl = mUrl.trim();
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("htmlKey", mUrl);
                                            intent.putExtra("htmlTitleKey", "商品详情");
                                            intent.putExtra("webViewSetTopMarginKey", false);
                                            intent.putExtra("webViewGoBackKey", true);
                                            intent.putExtra("webViewShowTitle", false);
                                            startActivity(intent);
                                        } else {
                                            // Words without a URL are searched like typed text,
                                            // which adds them to the history.
                                            edSearch.setText(entity1.getHotWord());
                                            doSearch();
                                        }
                                    }
                                });
                                rlHot.addView(textView, layoutParams);
                            }
                            llHot.setVisibility(View.VISIBLE);
                        } else {
                            llHot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
    
    @OnClick({R.id.iv_back, R.id.tvSearch, R.id.ivDeleteHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityManagerHolder.getActivitysManager().finishActivity(SearchActivity.this);
                break;
            case R.id.tvSearch:
                doSearch();
                break;
            // Clears the chips on screen and the stored string, so a later screen starts with an
            // empty history.
            case R.id.ivDeleteHistory:
                flHistory.removeAllViews();
                clearSearchHistory();
                llHistory.setVisibility(View.GONE);
                break;
        }
    }
    
    /**
     * 搜索事件
     */
    private void doSearch() {
        ActivityUtils.hideKeyBoard(SearchActivity.this);
        String search = edSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            search = edSearch.getHint().toString().trim();
            if (search.equals("请输入搜索关键词")) {
                Toast.makeText(context, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //更新历史搜索
        String[] tempArray = getSharedPreference("search");
        // The history only grows while the split array has fewer than 16 elements, counting the
        // leading empty one, and a term already stored is not added again. For example, "a#b#"
        // with "c" becomes "a#b#c#", and searching "a" again leaves it unchanged.
        if (tempArray.length < 16) {
            List<String> tempList = Arrays.asList(tempArray);
            ArrayList<String> arrayList = new ArrayList<>(tempList);
            if (!tempList.contains(search)) {
                arrayList.add(search);
                setSharedPreference("search", arrayList.toArray(new String[tempList.size()]));
            }
        }
        if (!"main".equals(sourceType)) {
            Intent intent = new Intent();
            intent.putExtra(searchResultKey, search);
            SearchActivity.this.setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent(SearchActivity.this, CategroyProductActivity.class);
            intent.putExtra(keyWordKey, search);
            intent.putExtra("type", "main");
            startActivity(intent);
        }
        // The screen closes after either branch, so the result or the new activity's start is
        // always followed by the finish.
        AppManager.getInstance().finishActivity(SearchActivity.this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views that ButterKnife bound in onCreate, so later use of those fields meets
        // null.
        unbinder.unbind();
    }
    
    /**
     * 获得历史搜索数据
     *
     * @return 历史搜索列表
     */
    public String[] getSharedPreference(String key) {
        SharedPreferences mySharePreferences = context.getSharedPreferences("searchData", Activity.MODE_PRIVATE);
        return mySharePreferences.getString(key, "").split("#");
    }
    
    /**
     * 保存历史搜索数据
     *
     * @param key  存贮数据key
     * @param list 存贮数据value
     */
    public void setSharedPreference(String key, String[] list) {
        String listToString = "";
        SharedPreferences mySharePreferences = context.getSharedPreferences("searchData", Activity.MODE_PRIVATE);
        if (list != null && list.length > 0) {
            for (String item : list) {
                listToString = listToString + item + "#";
            }
            SharedPreferences.Editor editor = mySharePreferences.edit();
            editor.putString(key, listToString);
            editor.commit();
        }
    }
    
    /**
     * 清除历史搜索数据
     */
    private void clearSearchHistory() {
        SharedPreferences.Editor editor = context.getSharedPreferences("searchData", Activity.MODE_PRIVATE).edit();
        editor.remove("search");
        editor.commit();
    }
}
