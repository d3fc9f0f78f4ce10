/*
 * Drives MainActivity's home tab and the message list against the test server reached through
 * `server`. The tests check what the home pages show, where taps lead, and what coupon, like and
 * read actions change on the server. The helpers work over the view tree: all collects visible
 * views with an id, row picks the one whose shown texts contain a string, and started reads the
 * next started screen, skipping queued permission requests. Several tests edit the server's shared
 * seed JSON or product map and undo it in finally, so later tests see the original data. Each
 * asynchronous load is awaited by a waitUntil condition on shown texts or server state.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.activity.GoodsDetailsListActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MailListActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.activity.WhiteBillRepayActivity;
import com.nordalin.sxyp.adapter.TabPagerAdapter;
import com.nordalin.sxyp.adapter.homeforfirst.HomeFloorAdapter;
import com.nordalin.sxyp.fragment.HomeFloorFragment.HomeFragmentForFragment;
import com.nordalin.sxyp.model.HomeActivityBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: shop/Index floors, pull to refresh, taps, the activity template with its coupons, likes. */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTest {

    /** The shown views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        // Matches are added in depth-first pre-order, so index 0 is the first match in layout
        // order.
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE ends the walk for its whole subtree, so views under an
        // INVISIBLE or GONE group are never returned, even if they are visible themselves.
        if (root.getVisibility() == View.VISIBLE) {
            // The root itself can match, and it is listed before any matching descendant.
            if (root.getId() == id) {
                out.add(root);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(all(((ViewGroup) root).getChildAt(i), id));
                }
            }
        }
        return out;
    }

    /**
     * Returns the list's toString form, such as "[a, b]", so callers can only test it with
     * contains; entries are separated by ", ".
     */
    static String texts(View root) {
        return LaunchTest.shownTexts(root).toString();
    }

    /** The view with this id whose texts mention what. */
    static View row(View root, int id, String what) {
        // The first match in layout order wins, so when two rows mention the same text the earlier
        // one is returned.
        for (View v : all(root, id)) {
            if (texts(v).contains(what)) {
                return v;
            }
        }
        // The failure message includes every shown text under root, so the cause of a failed
        // lookup can be seen in the message.
        throw new AssertionError("no row showing " + what + " in " + texts(root));
    }

    /** The screen the tap started, past the permission requests made at start (null if none). */
    static Intent started(Activity activity) {
        // Running the main looper first lets work that a tap posted finish before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // getNextStartedActivity consumes each intent, so the loop discards permission-request
        // intents and returns the first other start, or null once the queue is empty.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    static void assertWebPage(Activity activity, String url) {
        // Expects a WebViewActivity start whose htmlKey extra equals the whole URL, including the
        // fromPage query the app appends.
        Intent next = started(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("htmlKey"));
    }

    /** Page i of the home tab's top categories, once shown and loaded. */
    static View homePage(MainActivity main, int i, String shows) {
        // vp_home is the pager of the home tab's top categories, and each of its pages is a
        // separate screen.
        ViewPager pager = main.findViewById(R.id.vp_home);
        // The adapter appears only after the home data arrives, and the count check makes sure
        // page i exists before setCurrentItem is called.
        waitUntil("home tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > i);
        pager.setCurrentItem(i);
        // The page is read as the pager's i-th child, and shows is a text that page has only once
        // its data is bound.
        waitUntil("home page " + i, () -> texts(pager.getChildAt(i)).contains(shows));
        return pager.getChildAt(i);
    }

    @Test
    public void homeShowsIndexFloorsAndReloadsOnPull() {
        MainActivity main = LaunchTest.launchToMain();
        // Waiting for the discovery item's title means the lower floors have been bound, not only
        // the banner.
        View home = homePage(main, 0, "手机选购指南");
        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(1, all(home, R.id.floor4banner).size());
        String shown = texts(home);
        // The strings cover the category icons, a product with its price, a second product, and a
        // discovery item with a number shown beside it.
        for (String s : new String[]{"手机", "家电", "智能手机 X1 64G", "2799.00", "电饭煲 4L", "手机选购指南", "1024"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The product map is shared server state, so the rename is undone in finally even if the
        // wait times out.
        JSONObject product = server.shop.products.get("P1003");
        try {
            product.put("productName", "蓝牙耳机 Pro");
            ((TwinklingRefreshLayout) home.findViewById(R.id.refreshLayout)).startRefresh();
            // Only a new fetch can show the changed name, so this proves that the pull reloaded
            // the floors and did not keep the old rows.
            waitUntil("reloaded floor", () -> texts(home).contains("蓝牙耳机 Pro"));
        } finally {
            product.put("productName", "蓝牙耳机 Air");
        }
        // A floor cleared before its new data arrives lays out with no rows.
        RecyclerView floor = (RecyclerView) all(home, R.id.recycleview).get(0);
        ((HomeFloorAdapter) floor.getAdapter()).clearData();
        // Running the looper lets the layout that follows the cleared adapter take place, so the
        // child count reflects the empty data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, floor.getChildCount());
    }

    @Test
    public void floorTabsShowTheProductsOfTheirOwnDetail() {
        MainActivity main = LaunchTest.launchToMain();
        // The bean holds one floor with two detail entries, and each entry lists one product.
        HomeActivityBean bean = JSON.parseObject("{\"listFloor\":[{\"listFloorDetail\":["
                + "{\"docName\":\"手机\",\"prudouct\":[{\"productName\":\"智能手机 X1\",\"price\":\"2799.00\"}]},"
                + "{\"docName\":\"家电\",\"prudouct\":[{\"productName\":\"电饭煲 4L\",\"price\":\"299.00\"}]}]}]}", HomeActivityBean.class);
        HomeFragmentForFragment tabs = HomeFragmentForFragment.newInstance(bean, 0);
        // commitNow adds the fragment synchronously, so its view and pager adapter exist on the
        // next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_context, tabs).commitNow();
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).getAdapter();
        View shown = tabs.getView();
        // An explicit measure and layout of 720 by 1280 pixels lays out the pager and its pages
        // before their texts are read.
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        // Each page shows only its own entry's product: page 0 shows the first entry's product and
        // page 1 the second's.
        assertTrue(texts(pages.getItem(0).getView()).contains("智能手机 X1"));
        assertTrue(texts(pages.getItem(1).getView()).contains("电饭煲 4L"));
    }

    @Test
    public void tapsOpenProductBannersAndActivityTemplates() {
        // Four items are added to the shared home seed: a navigation icon with appParams, a top
        // category with an h5Url and urlType "2", and two banners on the second product floor. The
        // finally block removes all four.
        JSONObject data = server.shop.seed.getJSONObject("home");
        JSONObject template = new JSONObject();
        template.put("name", "新品专区");
        template.put("appParams", "activity/A01");
        JSONObject outside = new JSONObject();
        outside.put("name", "秒杀");
        outside.put("h5Url", "https://mall.shop.example/index.html#/seckill");
        outside.put("urlType", "2");
        // The removals in finally (index 2, then 1) undo the two appends only if this array held
        // exactly one banner before.
        JSONArray floorBanners = data.getJSONArray("productfloor").getJSONObject(1).getJSONArray("banner");
        for (String page : new String[]{"coupon", "brand"}) {
            floorBanners.add(JSONObject.parseObject("{\"picUrl\": \"/oss/image.do?text=F\", \"h5Url\": \"https://mall.shop.example/index.html#/" + page + "\"}"));
        }
        data.getJSONArray("navigation").add(template);
        data.getJSONArray("topCategory").add(outside);
        try {
            MainActivity main = LaunchTest.launchToMain();
            // Waiting for the added icon's name proves that the home data was loaded from the
            // edited seed.
            View home = homePage(main, 0, "新品专区");
            row(home, R.id.ll_goods_detail_item, "智能手机 X1 64G").performClick();
            assertWebPage(main, "https://mall.shop.example/index.html#/detail?productNo=P1001&fromPage=sxApp");
            // Banner page 1 leads to a product's web detail page.
            tapBanner(home.findViewById(R.id.banner), 1);
            assertWebPage(main, "https://mall.shop.example/index.html#/detail?productNo=P2001&fromPage=sxApp");
            // The floor banner's pages are now 0 for the original banner, 1 for the first added
            // one and 2 for the second, so page 2 opens the second added banner's page.
            tapBanner(all(home, R.id.floor4banner).get(0), 2);
            assertWebPage(main, "https://mall.shop.example/index.html#/brand?fromPage=sxApp");

            // An icon with appParams opens the native GoodsDetailsListActivity instead of a web
            // page.
            row(home, R.id.ll_icon, "新品专区").performClick();
            Intent next = started(main);
            assertEquals(GoodsDetailsListActivity.class.getName(), next.getComponent().getClassName());
            // The activity is built from the captured intent, so the extras set by the icon reach
            // it.
            GoodsDetailsListActivity list = Robolectric.buildActivity(GoodsDetailsListActivity.class, next).setup().get();
            waitUntil("template floors", () -> texts(list.getWindow().getDecorView()).contains("蓝牙耳机 Air"));
            // The list's title is taken from the icon's name.
            assertEquals("新品专区", text(list, R.id.tv_title));

            ViewPager pager = main.findViewById(R.id.vp_home);
            // The appended top category becomes pager tab 2. Selecting it opens its h5Url in a web
            // page, and the pager then moves back to tab 0.
            pager.setCurrentItem(2);
            assertWebPage(main, "https://mall.shop.example/index.html#/seckill?fromPage=sxApp");
            waitUntil("back on the first tab", () -> pager.getCurrentItem() == 0);
        } finally {
            // remove(Object) takes out the same JSONObject instances that were added.
            data.getJSONArray("navigation").remove(template);
            data.getJSONArray("topCategory").remove(outside);
            // The higher index is removed first. Removing index 1 first would shift the second
            // banner to index 1, and remove(2) would then be out of range.
            floorBanners.remove(2);
            floorBanners.remove(1);
        }
    }

    static void tapBanner(View banner, int page) {
        // A banner widget keeps its page ViewPager as its first child.
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pages.setCurrentItem(page);
        // Running the looper lets the pager create the page views before one of them is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The page's view is taken as the pager's child at the same index as the page.
        pages.getChildAt(page).performClick();
    }

    @Test
    public void activityTabShowsTemplateAndCouponNeedsLoginThenIsReceivedOnce() {
        MainActivity main = LaunchTest.launchToMain();
        // Page 1 of the home tab is the activity template, with its products and coupons.
        View page = homePage(main, 1, "电饭煲 4L");
        assertTrue(texts(page).contains("2799.00"));
        // The coupon under test is the second iv_goods image inside the template's list.
        View coupon = all(page.findViewById(R.id.x_recycleview), R.id.iv_goods).get(1);
        coupon.performClick();
        // Without a login, the coupon tap starts LoginActivity and does not call the server.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        Store.User user = loggedIn("13800008101");
        coupon.performClick();
        // After login the first tap stores exactly one red packet, coupon Q02, for the user on the
        // server.
        waitUntil("coupon received", () -> "领取成功".equals(lastToast()));
        assertEquals(1, server.shop.of(user).redPackets.size());
        assertEquals("Q02", server.shop.of(user).redPackets.get(0).couponNo);
        // A repeated tap is refused by the server with a toast, and the user's red-packet count
        // stays at 1.
        coupon.performClick();
        waitUntil("second try refused", () -> "您已领取过该红包".equals(lastToast()));
        assertEquals(1, server.shop.of(user).redPackets.size());
    }

    @Test
    public void likingDiscoveryItemsCountsEachOnScreenAndOnServer() {
        MainActivity main = LaunchTest.launchToMain();
        // Waiting for the second item's title means both discovery rows are bound before they are
        // looked up.
        View home = homePage(main, 0, "厨房好物");
        View guide = row(home, R.id.ll_goods_detail_item, "手机选购指南"), kitchen = row(home, R.id.ll_goods_detail_item, "厨房好物");
        // A like tap without a login starts LoginActivity instead of changing the count.
        kitchen.findViewById(R.id.iv_zan).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        Store.User user = loggedIn("13800008102");
        // Each first like raises the shown count by 1 and adds the user's uid to the server's set
        // for that item id.
        int guideLikes = like(guide, "T001", user, 1), kitchenLikes = like(kitchen, "T002", user, 1);
        // A second tap on the same item unlikes it. The count drops back by 1 and the uid leaves
        // the server's set.
        assertEquals(guideLikes - 1, like(guide, "T001", user, -1));
        // Toggling the guide's like leaves the kitchen item's shown count as it was after its own
        // like.
        assertEquals(kitchenLikes, Integer.parseInt(likes(kitchen)));
    }

    static String likes(View item) {
        // Callers parse this text with Integer.parseInt, so a count label that is not plain digits
        // fails the test.
        return ((TextView) item.findViewById(R.id.tv_zan)).getText().toString();
    }

    /** Taps the item's like button; checks its count moved by step and the server's likes; returns the count shown. */
    static int like(View item, String imgTxtNo, Store.User user, int step) {
        int before = Integer.parseInt(likes(item));
        item.findViewById(R.id.iv_zan).performClick();
        // The shown count has already changed when performClick returns, before the server
        // answers.
        assertEquals(before + step, Integer.parseInt(likes(item)));
        // The comparison `>` binds tighter than `==`, so for step 1 the wait ends when the uid is
        // in the set, and for -1 when it is absent. An item id the server has no entry for counts
        // as an empty set.
        waitUntil("like sent", () -> server.shop.likes.getOrDefault(imgTxtNo, new java.util.HashSet<>()).contains(user.uid) == step > 0);
        // The count is computed from before and step, not read again.
        return before + step;
    }

    @Test
    public void messagesCountUnreadListByPageMarkReadAndOpenTargets() {
        Store.User user = loggedIn("13800008103");
        String[][] targets = {{"WEBONLY", "https://mall.shop.example/index.html#/category"}, {"CLASSIFY", "P1001"},
                {"ORDERNUMBER", "O9001"}, {"AFTERSALELIST", ""}, {"BILLPAGE", ""}};
        // add(0, m) prepends each message, so the list runs from 12 down to 1. The target is
        // targets[i % 5]: 10 gives WEBONLY, 11 CLASSIFY, 12 ORDERNUMBER, 8 AFTERSALELIST and 9
        // BILLPAGE, while 7 also gives ORDERNUMBER but with empty content.
        for (int i = 1; i <= 12; i++) {
            JSONObject m = new JSONObject();
            m.put("messageId", "HM" + i);
            m.put("title", "消息" + i);
            m.put("content", i == 7 ? "" : "内容" + i);
            m.put("appPage", targets[i % 5][0]);
            m.put("appParams", targets[i % 5][1]);
            server.shop.of(user).messages.add(0, m);
        }
        // MainActivity is kept as a controller so the test can pause and resume it at the end to
        // refresh the unread badge.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil("unread count", () -> main.findViewById(R.id.tv_home_unread).getVisibility() == View.VISIBLE);
        // All 12 messages start unread, so the badge shows 12.
        assertEquals("12", text(main, R.id.tv_home_unread));
        click(main, R.id.fl_home_message);
        MailListActivity mail = Robolectric.buildActivity(MailListActivity.class, started(main)).setup().get();
        RecyclerView list = mail.findViewById(R.id.rlMailListView);
        // The first page holds 10 messages, positions 0 to 9, which are messages 12 down to 3.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(list).contains("消息12"));
        // Loading the first page marks its 10 messages read on the server.
        waitUntil("first page read", () -> server.shop.of(user).readMessages.size() == 10);
        // An order row's holder, bound again for an order message with no content (消息7), shows none.
        RecyclerView.ViewHolder order = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(order, 0);
        list.getAdapter().bindViewHolder(order, 5);
        assertEquals(View.GONE, order.itemView.findViewById(R.id.tvContent).getVisibility());
        // The observer records the start and count of the next insertion into the list.
        int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        ((TwinklingRefreshLayout) mail.findViewById(R.id.refreshLayout)).startLoadMore();
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        // Load-more appends the second page at position 10 with 2 items, and does not replace the
        // list.
        assertArrayEquals(new int[]{10, 2}, inserted);
        list.scrollToPosition(11);
        // The trailing comma tells message 1 apart from messages 10, 11 and 12 in the joined text.
        waitUntil("last message shown", () -> texts(list).contains("消息1,"));
        list.scrollToPosition(0);
        // Once both pages have been loaded and shown, the server holds all 12 messages as read.
        waitUntil("all read", () -> server.shop.of(user).readMessages.size() == 12);
        ((TwinklingRefreshLayout) mail.findViewById(R.id.refreshLayout)).startLoadMore();
        // A third load-more finds nothing, shows a toast and leaves the count at 12.
        waitUntil("no third page", () -> "已经没有更多消息了".equals(lastToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // Each message opens the target named by its appPage. WEBONLY opens its own URL, while the
        // product, order and after-sale web pages are built by the app from another base URL, and
        // BILLPAGE opens a native screen.
        row(list, R.id.llMail, "消息10").performClick();
        assertWebPage(mail, "https://mall.shop.example/index.html#/category?fromPage=sxApp");
        row(list, R.id.llMail, "消息11").performClick();
        assertWebPage(mail, "https://shop.example/index.html#/detail?productNo=P1001&fromPage=sxApp");
        row(list, R.id.llMail, "消息12").performClick();
        assertWebPage(mail, "https://shop.example/index.html#/orderdetail?orderId=O9001&fromPage=sxApp");
        row(list, R.id.llMail, "消息8").performClick();
        assertWebPage(mail, "https://shop.example/index.html#/aftersaleslist?fromPage=sxApp");
        row(list, R.id.llMail, "消息9").performClick();
        assertEquals(WhiteBillRepayActivity.class.getName(), started(mail).getComponent().getClassName());
        // Back from a message's target, the list is loaded again from its first page.
        shadowOf(mail).receiveResult(new Intent(mail, WhiteBillRepayActivity.class), Activity.RESULT_OK, null);
        // The count returning to 10 shows that the 12 loaded rows were replaced by a fresh first
        // page.
        waitUntil("first page again", () -> list.getAdapter().getItemCount() == 10);

        controller.pause().resume();
        // With every message read, resuming MainActivity hides the unread badge.
        waitUntil("no unread", () -> main.findViewById(R.id.tv_home_unread).getVisibility() == View.GONE);
    }
}
