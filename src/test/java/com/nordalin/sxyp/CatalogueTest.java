/*
 * Robolectric tests drive the catalogue against the `server.shop` seed data. They cover the
 * category tab and its activity, the product list's paging and sorting, the search screen's hot
 * words, suggestions and history, and the product detail page. Before and after each test the
 * server's search history is cleared, so history from another test never shows. A test that
 * changes seed data records how to undo it in the `added` and `hotWords` fields, which the @After
 * method replays. Lists are read through their shown child rows, or through their adapters' item
 * counts where all loaded items matter.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.activity.CategoryActivity;
import com.nordalin.sxyp.activity.CategroyProductActivity;
import com.nordalin.sxyp.activity.GoodDetailActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.SearchActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.fragment.GoodsDetailFragment;
import com.nordalin.sxyp.fragment.GoodsInfoFragment;
import com.nordalin.sxyp.model.GoodDetailBean;
import com.nordalin.sxyp.widget.TwinklingRefreshLayoutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue: the category tab, the product list, search and the product detail. */
public class CatalogueTest extends AppTest {

    /**
     * Product numbers this test added to the server, removed again after it.
     */
    private final List<String> added = new ArrayList<>();
    /**
     * A copy of the seed hot words, taken only by a test that empties them; null means nothing
     * needs restoring.
     */
    private JSONArray hotWords;

    @Before
    public void noSearchesYet() {
        server.shop.searches.clear();
    }

    @After
    public void restoreServer() {
        server.shop.searches.clear();
        // Each product the test added is removed, leaving the seed catalogue as it was.
        added.forEach(server.shop.products::remove);
        if (hotWords != null) {
            server.shop.seed.put("hotWords", hotWords);
        }
    }

    /** The texts of a list's shown rows (the views with id textId), top to bottom. */
    private static List<String> rows(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Only rows the list has currently laid out are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static int count(Activity a, int listId) {
        // This counts every loaded item, shown or not.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String firstProduct(Activity list) {
        List<String> shown = rows(list.getWindow().getDecorView(), R.id.rlProductList, R.id.tvProductTitle);
        // An empty string instead of an exception lets waitUntil lambdas poll this while the list
        // is still empty.
        return shown.isEmpty() ? "" : shown.get(0);
    }

    private static List<String> chips(Activity a, int flowId) {
        List<String> out = new ArrayList<>();
        ViewGroup flow = a.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child of the flow layout must be a TextView, or the cast fails.
            out.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private static <T extends Activity> T open(Intent started, Class<T> cls) {
        // Checking the target first makes a wrong started activity fail with a clear message.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    @Test
    public void categoryTabShowsCategoriesAndOpensProductList() {
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_mainActivity_02);
        View tab = main.getWindow().getDecorView();
        // The null check lets the wait poll before the category fragment has inflated its list.
        waitUntil("categories", () -> main.findViewById(R.id.rl_category_title) != null && count(main, R.id.rl_category_title) == 2);
        assertEquals(Arrays.asList("手机数码", "家用电器"), rows(tab, R.id.rl_category_title, R.id.tvTitle));
        assertEquals(Arrays.asList("手机", "影音"), rows(tab, R.id.rlCategorySubclass, R.id.tvSubClassTitle));
        // the first category's banner leads to the second category (CLASSIFY id=C2)
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivCategoryBanner).getVisibility());
        click(main, R.id.ivCategoryBanner);
        assertEquals(Arrays.asList("厨房电器", "生活电器"), rows(tab, R.id.rlCategorySubclass, R.id.tvSubClassTitle));
        // Each subclass row holds its own nested list, and the second row's holds two entries.
        RecyclerView second = ((RecyclerView) main.findViewById(R.id.rlCategorySubclass)).getChildAt(1).findViewById(R.id.rl_category_subclass_three);
        assertEquals(2, second.getChildCount());
        second.getChildAt(0).performClick();

        // The nested entry starts the product list, built here from the recorded intent.
        CategroyProductActivity list = open(shadowOf(main).getNextStartedActivity(), CategroyProductActivity.class);
        waitUntil("the purifiers", () -> count(list, R.id.rlProductList) == 1);
        assertEquals("空气净化器", firstProduct(list));
        // out of stock: flagged
        assertEquals(View.VISIBLE, ((RecyclerView) list.findViewById(R.id.rlProductList)).getChildAt(0)
                .findViewById(R.id.ivQiangguang).getVisibility());

        // the same screen as an activity
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The standalone activity loads the same two categories, and tapping the second switches
        // the subclasses.
        waitUntil("the activity's categories", () -> count(screen, R.id.rl_category_title) == 2);
        ((RecyclerView) screen.findViewById(R.id.rl_category_title)).getChildAt(1).findViewById(R.id.llContent).performClick();
        // Idling lets the tap's posted work finish before the subclasses are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("厨房电器", "生活电器"), rows(screen.getWindow().getDecorView(), R.id.rlCategorySubclass, R.id.tvSubClassTitle));
    }

    /** Twelve tablets on sale (two pages): tablet k costs 1000 + (7k mod 12) * 10 and has sold (5k mod 12) * 10. */
    private void addTablets() {
        for (int k = 1; k <= 12; k++) {
            // Each tablet copies P1001's fields and then overrides its number, name, type, tag,
            // price and sales.
            JSONObject p = (JSONObject) server.shop.products.get("P1001").clone();
            p.put("productNo", "PT" + k);
            p.put("productName", "平板" + k);
            p.put("modelType", "pad");
            // modelType "pad" and tag "T13" are what the productListSortsAndPages test passes to
            // CategroyProductActivity.start, so exactly these twelve match.
            p.put("tag", "T13");
            // Evaluated left to right as ((k * 7) % 12) * 10. For example, k = 5 gives 35 % 12 =
            // 11, so the price is 1110.00, the dearest; k = 12 gives 0, so the price is 1000.00,
            // the cheapest.
            p.put("price", (1000 + k * 7 % 12 * 10) + ".00");
            // Because 5 shares no factor with 12, only k = 7 reaches 35 % 12 = 11, so its 110 sold
            // is the single top value.
            p.put("salesVolume", k * 5 % 12 * 10);
            server.shop.products.put("PT" + k, p);
            added.add("PT" + k);
        }
    }

    @Test
    public void productListSortsAndPages() {
        addTablets();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CategroyProductActivity.start(host, "pad", "T13", "1");
        CategroyProductActivity list = open(shadowOf(host).getNextStartedActivity(), CategroyProductActivity.class);
        // Pages hold ten items, so twelve tablets make a full first page and a second of two.
        waitUntil("page 1", () -> count(list, R.id.rlProductList) == 10);
        assertEquals("平板1", firstProduct(list));
        TwinklingRefreshLayoutView refresh = list.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        waitUntil("page 2", () -> count(list, R.id.rlProductList) == 12);
        refresh.startLoadMore();
        // A third load has nothing left and only shows the end-of-data toast.
        waitUntil("the end", () -> "已经没有更多数据了！".equals(lastToast()));
        assertEquals(12, count(list, R.id.rlProductList));

        // Changing the sort reloads from the first page, so the count drops back to 10.
        click(list, R.id.tvSalesVolume);
        waitUntil("best sellers first", () -> firstProduct(list).equals("平板7"));
        assertEquals(10, count(list, R.id.rlProductList));
        refresh.startLoadMore();
        waitUntil("page 2 by sales", () -> count(list, R.id.rlProductList) == 12);
        click(list, R.id.llPrice);
        // The first price tap sorts ascending and the second descending.
        waitUntil("cheapest first", () -> firstProduct(list).equals("平板12"));
        click(list, R.id.llPrice);
        waitUntil("dearest first", () -> firstProduct(list).equals("平板5"));
        click(list, R.id.tvComprehensive);
        waitUntil("as listed", () -> firstProduct(list).equals("平板1"));

        ((RecyclerView) list.findViewById(R.id.rlProductList)).getChildAt(0).findViewById(R.id.llContent).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The product row opens the detail as a web page whose address carries the product number.
        assertTrue(detail.getStringExtra("htmlKey").contains("productNo=PT1&"));
    }

    /** Touches the product list's search field, as the user does before typing. */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent; these tests need no more than that press to reach the field.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFromHomeShowsHotWordsSuggestionsResultsAndHistory() {
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_home_search);
        SearchActivity search = open(shadowOf(main).getNextStartedActivity(), SearchActivity.class);
        waitUntil("hot words", () -> search.findViewById(R.id.llHot).getVisibility() == View.VISIBLE);
        // The hint is the first hot word, and the history section is hidden because the @Before
        // method cleared the server's searches.
        assertEquals(Arrays.asList("手机", "耳机", "新品专区"), chips(search, R.id.rlHot));
        assertEquals("手机", ((EditText) search.findViewById(R.id.edSearch)).getHint().toString());
        assertEquals(View.GONE, search.findViewById(R.id.llHistory).getVisibility());
        ((ViewGroup) search.findViewById(R.id.rlHot)).getChildAt(2).performClick();
        // The third hot word opens a web page rather than a search.
        assertEquals("https://mall.shop.example/index.html#/category?fromPage=sxApp",
                shadowOf(search).getNextStartedActivity().getStringExtra("htmlKey"));

        type(search, R.id.edSearch, "耳");
        waitUntil("suggestions", () -> count(search, R.id.rlCompletion) == 2);
        assertEquals(Arrays.asList("蓝牙耳机 Air", "耳机"), rows(search.getWindow().getDecorView(), R.id.rlCompletion, R.id.tvCompre));
        type(search, R.id.edSearch, "");
        // With the field empty, searching uses the hint word "手机". The search screen finishes and
        // opens the product list for that word.
        click(search, R.id.tvSearch);
        assertTrue(search.isFinishing());
        CategroyProductActivity list = open(shadowOf(search).getNextStartedActivity(), CategroyProductActivity.class);
        waitUntil("the default word's products", () -> count(list, R.id.rlProductList) == 2);
        assertEquals("智能手机 X1 64G", firstProduct(list));

        // suggestions while typing in the list, and one picked
        touch(list.findViewById(R.id.edSearch));
        // Focus asks for the last word's hints: that answer is in before the typed word's.
        waitForAnswers();
        type(list, R.id.edSearch, "耳机");
        waitUntil("list suggestions", () -> count(list, R.id.rlSearchHost) == 2);
        ((RecyclerView) list.findViewById(R.id.rlSearchHost)).getChildAt(0).performClick();
        waitUntil("the picked word's products", () -> count(list, R.id.rlProductList) == 1);
        assertEquals("蓝牙耳机 Air", firstProduct(list));
        // Picking a suggestion searches for it and hides the suggestion list.
        assertEquals(View.GONE, list.findViewById(R.id.rlSearchHost).getVisibility());

        click(main, R.id.tv_home_search);
        SearchActivity again = open(shadowOf(main).getNextStartedActivity(), SearchActivity.class);
        // The history holds "手机", the word searched from the home search screen.
        assertEquals(Arrays.asList("手机"), chips(again, R.id.flHistory));
        click(again, R.id.ivDeleteHistory);
        assertEquals(View.GONE, again.findViewById(R.id.llHistory).getVisibility());
        click(main, R.id.tv_home_search);
        SearchActivity cleared = open(shadowOf(main).getNextStartedActivity(), SearchActivity.class);
        // A fresh search screen still shows no history, so the deletion outlasts the screen that
        // made it.
        assertEquals(0, chips(cleared, R.id.flHistory).size());
    }

    @Test
    public void searchFromProductListReturnsTheWord() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CategroyProductActivity.start(host, "phone", "T11", "1");
        CategroyProductActivity list = open(shadowOf(host).getNextStartedActivity(), CategroyProductActivity.class);
        waitUntil("phones", () -> count(list, R.id.rlProductList) == 2);
        // The hot words are saved and emptied, so the search screen has no default word and an
        // empty search is refused.
        hotWords = (JSONArray) server.shop.seed.getJSONArray("hotWords").clone();
        server.shop.seed.getJSONArray("hotWords").clear();
        click(list, R.id.llSearch);
        Intent opened = shadowOf(list).getNextStartedActivity();
        SearchActivity search = open(opened, SearchActivity.class);
        click(search, R.id.tvSearch);
        assertEquals("请输入搜索关键词", lastToast());
        type(search, R.id.edSearch, "X9");
        click(search, R.id.tvSearch);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Opened from the list, the search screen returns its word as a result instead of starting
        // a new list. The result is handed back by hand.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitUntil("no such phone", () -> list.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        // No phone matches "X9", so the list shows its empty view and message.
        assertEquals("暂无相关商品", text(list, R.id.tvError));

        touch(list.findViewById(R.id.edSearch));
        // Searching inside the list itself replaces the empty result with the one matching phone.
        type(list, R.id.edSearch, "X2");
        click(list, R.id.tvSearch);
        waitUntil("X2", () -> count(list, R.id.rlProductList) == 1 && list.findViewById(R.id.llEmpty).getVisibility() == View.GONE);
        assertEquals("智能手机 X2 128G", firstProduct(list));
    }

    @Test
    public void productDetailShowsPicturesNamePricesDetailsAndConfiguration() {
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productNo", "P1002")).setup().get();
        waitUntil("the product", () -> detail.findViewById(R.id.tv_goods_title) != null);
        assertEquals("智能手机 X2 128G", text(detail, R.id.tv_goods_title));
        assertEquals("2999.00", text(detail, R.id.tv_new_price));
        // The monthly price matches 2999.00 divided by 12, which is 249.916…, rounded to cents.
        assertEquals("249.92", text(detail, R.id.tv_month_price));
        // The banner's first child is the picture pager, holding one picture.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, pictures.getAdapter().getCount());
        assertEquals("<p>智能手机 X2，后置双摄，支持快充。</p>",
                shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data);

        GoodsInfoFragment info = (GoodsInfoFragment) detail.getSupportFragmentManager().findFragmentById(R.id.ll_good_fragment);
        // Tapping the configuration row shows the config fragment with the product's description.
        info.getView().findViewById(R.id.ll_goods_config).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View config = info.configFragment.getView();
        TextView content = config.findViewById(R.id.tv_goods_config_content);
        assertEquals("智能手机 X2，后置双摄，支持快充。", content.getText().toString().trim());
        // A second tap switches the same text view to the name, price and monthly price summary.
        config.findViewById(R.id.ll_goods_config).performClick();
        assertEquals("商品名称：智能手机 X2 128G\n价格：2999.00元\n月供：249.92元", content.getText().toString());

        // the other layout of the same page
        GoodDetailBean bean = (GoodDetailBean) info.getArguments().getSerializable("gooddetail");
        // The detail fragment is built from the bean the info fragment was given, and commitNow
        // adds it at once.
        detail.getSupportFragmentManager().beginTransaction().replace(R.id.ll_good_fragment, GoodsDetailFragment.newInstance(bean)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LaunchTest.shownTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("智能手机 X2 128G", "249.92", "2999.00")));

        GoodDetailActivity none = Robolectric.buildActivity(GoodDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productNo", "P404")).setup().get();
        waitUntil("the refusal", () -> "商品不存在".equals(lastToast()));
        // An unknown product only toasts and adds no fragment.
        assertNull(none.getSupportFragmentManager().findFragmentById(R.id.ll_good_fragment));
    }
}
