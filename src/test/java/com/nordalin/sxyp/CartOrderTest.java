/*
 * Robolectric tests drive the shop from the cart tab through order confirmation, red packet and
 * address picking, the cashier, the virtual order screen and the red packet list. Each test seeds
 * the `server.shop` state for one logged-in user (cart lines, red packets, addresses, orders,
 * stock). It then opens MainActivity or the target activity and asserts on both the views and the
 * server's resulting state. An activity started by another is built from the intent that was
 * recorded for it, with the starter set as its caller. Its result is then handed back by hand with
 * `receiveResult`. Asynchronous answers are awaited with `waitUntil` or `answered`, and the main
 * looper is idled after clicks so posted work runs before the assertions.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.CashierActivity;
import com.nordalin.sxyp.activity.ConfirmationOrderActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.MyReceivingAddressActivity;
import com.nordalin.sxyp.activity.MyRedPacketActivity;
import com.nordalin.sxyp.activity.VirtualOrderActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.model.ShopCartBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import server.Shop;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping from the cart on: cart, confirm order, cashier, virtual order, red packets. */
public class CartOrderTest extends AppTest {

    /**
     * Writes a cart line straight into the user's server cart map. The key is productNo alone when
     * fromNo is empty and productNo-fromNo otherwise, so ("P1002", "A01") is stored under
     * "P1002-A01". A second call with the same pair replaces the earlier line instead of adding to
     * its quantity.
     */
    static void putInCart(Store.User user, String productNo, String fromNo, int quantity) {
        Shop.Line l = new Shop.Line();
        l.productNo = productNo;
        l.fromNo = fromNo;
        l.quantity = quantity;
        server.shop.of(user).cart.put(fromNo.isEmpty() ? productNo : productNo + "-" + fromNo, l);
    }

    /** MainActivity from the launcher, on its discover tab (the cart) once the cart has loaded. */
    static MainActivity cartTab() {
        MainActivity main = LaunchTest.launchToMain();
        // The third bottom tab is the cart.
        click(main, R.id.tv_mainActivity_03);
        // The wait also ends when the no-data view shows, so an empty cart returns instead of
        // timing out.
        waitUntil("cart", () -> main.findViewById(R.id.rlShopCart) != null
                && (list(main, R.id.rlShopCart).getChildCount() > 0 || main.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE));
        return main;
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // A RecyclerView only creates its row views during layout, so measuring and laying it out
        // is what makes getChildCount and getChildAt see rows. The 5000-pixel height leaves room
        // for every row these tests use.
        r.measure(0, 0);
        r.layout(0, 0, 1080, 5000);
        return r;
    }

    /** The cart's total (the rows have views of the same id). */
    static String total(Activity a) {
        // Looking inside llTotalPrice first picks the footer's total, not a row's view of the same
        // id.
        return ((TextView) a.findViewById(R.id.llTotalPrice).findViewById(R.id.tvTotalPrice)).getText().toString();
    }

    @Test
    public void cartShowsItemsAndTotalsAndChecksOut() {
        Store.User u = loggedIn("13800000501");
        putInCart(u, "P1001", "", 2);
        putInCart(u, "P1002", "A01", 1);
        putInCart(u, "P2003", "", 1);
        MainActivity main = cartTab();
        // Three lines are seeded but only two rows are shown; the remaining line is counted under
        // tvInvalid instead.
        assertEquals(2, list(main, R.id.rlShopCart).getAdapter().getItemCount());
        assertEquals("失效宝贝1件", text(main, R.id.tvInvalid));
        click(main, R.id.llSelect);
        assertEquals("¥6797.00", total(main));
        // The count is quantities, not rows: the two valid rows hold 2 + 1 items.
        assertEquals("全选(3)", text(main, R.id.tvSelectNum));
        // Unchecked row by row, one tap on select-all checks them all again.
        clickRow(main, 0, R.id.ivSelect);
        clickRow(main, 1, R.id.ivSelect);
        assertEquals("全选(0)", text(main, R.id.tvSelectNum));
        click(main, R.id.llSelect);
        assertEquals("全选(3)", text(main, R.id.tvSelectNum));
        click(main, R.id.btSettlement);
        Intent web = nextStarted(WebViewActivity.class);
        // The settlement hands the selected lines to the web page as JSON, and the variant's
        // fromNo must survive in it.
        assertTrue(web.getStringExtra("ShopListData"), web.getStringExtra("ShopListData").contains("\"fromNo\":\"A01\""));
    }

    /** Clicks a view of row i of the cart. */
    static void clickRow(Activity a, int i, int id) {
        // The list is laid out again on every call, so index i always refers to the rows of the
        // current data.
        list(a, R.id.rlShopCart).getChildAt(i).findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server's answer to a cart change (the loading dialog is shown meanwhile). */
    static void answered(String what) {
        // This assumes a loading dialog has already been shown; with none, getLatestDialog gives
        // null and the lambda throws.
        waitUntil(what, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The confirm button of the last dialog shown. */
    static void confirmDialog() {
        // The first idle lets the dialog a click posted be shown before it is looked up. The
        // second lets the confirmed action start.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantityIsKeptBetweenOneTenAndTheStock() {
        Store.User u = loggedIn("13800000502");
        // Ten is the upper bound, so the plus tap below is refused on the spot with a toast.
        putInCart(u, "P1001", "", 10);
        putInCart(u, "P2001", "", 8);
        putInCart(u, "P1003", "", 1);
        MainActivity main = cartTab();
        clickRow(main, 0, R.id.tvPickerPlus);
        assertEquals("不能再添加更多了哦！", lastToast());
        // Row 2 holds quantity 1, the lower bound, so minus is refused.
        clickRow(main, 2, R.id.tvPickerMinus);
        assertEquals("商品已达最小数量，不能继续减少", lastToast());
        // This plus is within ten, so it goes to the server, which refuses it for stock. The
        // picker and the server line both stay at 8.
        clickRow(main, 1, R.id.tvPickerPlus);
        answered("stock refusal");
        assertEquals("库存不足", lastToast());
        assertEquals("8", ((TextView) list(main, R.id.rlShopCart).getChildAt(1).findViewById(R.id.tvPickerNum)).getText().toString());
        assertEquals(8, server.shop.of(u).cart.get("P2001").quantity);
        // A minus within range is accepted and stored, taking the line from 8 to 7.
        clickRow(main, 1, R.id.tvPickerMinus);
        answered("quantity change");
        assertEquals(7, server.shop.of(u).cart.get("P2001").quantity);
        assertEquals("¥2793.00", total(main));
        assertEquals("全选(7)", text(main, R.id.tvSelectNum));
        // Selecting the third row raises the total by 3092 − 2793 = 299.
        clickRow(main, 2, R.id.ivSelect);
        assertEquals("¥3092.00", total(main));
        // Cleared so the assertNull below only sees activities started by the settlement tap.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.btSettlement);
        // The two selected rows mix global-purchase and other goods, so settlement is refused and
        // nothing is started.
        assertEquals("请分开结算全球购商品和其他商品", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deletesSelectedAndClearsInvalidItems() {
        Store.User u = loggedIn("13800000503");
        putInCart(u, "P1001", "", 1);
        putInCart(u, "P2001", "", 1);
        putInCart(u, "P2002", "", 1);
        MainActivity main = cartTab();
        // Edit mode turns the settlement button into delete.
        click(main, R.id.tvShopEdit);
        assertEquals("删除", text(main, R.id.btSettlement));
        clickRow(main, 0, R.id.ivSelect);
        click(main, R.id.btSettlement);
        confirmDialog();
        // After deleting the first row one row is left, while the server still holds P2001 and
        // P2002. The line that is not a row, P2002, is the invalid one.
        waitUntil("delete", () -> list(main, R.id.rlShopCart).getAdapter().getItemCount() == 1);
        assertEquals("[P2001, P2002]", server.shop.of(u).cart.keySet().toString());
        // Clearing invalid items removes P2002 and hides the invalid section.
        click(main, R.id.tvClearInvalid);
        confirmDialog();
        waitUntil("clear", () -> main.findViewById(R.id.llInvalid).getVisibility() == View.GONE);
        assertEquals("[P2001]", server.shop.of(u).cart.keySet().toString());
    }

    @Test
    public void cartAsksForLoginWhenLoggedOut() {
        // No loggedIn call here, so opening the cart sends the user to LoginActivity.
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_mainActivity_03);
        nextStarted(LoginActivity.class);
    }

    static void redPacket(Store.User u, String id, double parValue, double minAmount) {
        Shop.RedPacket r = new Shop.RedPacket();
        r.id = id;
        // The name is built from the truncated amounts, e.g. (10, 100) gives "满100减10元红包".
        r.name = "满" + (int) minAmount + "减" + (int) parValue + "元红包";
        r.parValue = parValue;
        r.minAmount = minAmount;
        server.shop.of(u).redPackets.add(r);
    }

    /** An address on the server, as shop/AddReceiptAddress keeps it. */
    static JSONObject address(Store.User u, String consignee, boolean isDefault) {
        JSONObject a = new JSONObject();
        // The number comes from the consignee's hashCode, so two addresses with the same consignee
        // get the same addressNo.
        a.put("addressNo", "AD" + consignee.hashCode());
        a.put("consignee", consignee);
        a.put("consigneeMobile", u.mobile);
        a.put("addProvince", "北京市");
        a.put("addCity", "北京市");
        a.put("addCounty", "朝阳区");
        a.put("addDetail", consignee + "路1号");
        // The flag is inverted: "0" marks the default address and "1" any other.
        a.put("addDefault", isDefault ? "0" : "1");
        server.shop.of(u).addresses.add(a);
        return a;
    }

    /** Sets up the activity of class cls that from started, with from as its calling activity. */
    static <T extends Activity> ActivityController<T> launched(Activity from, Class<T> cls) {
        // The activity is built from the intent that nextStarted returns for cls.
        ActivityController<T> c = Robolectric.buildActivity(cls, nextStarted(cls));
        // Setting the caller lets the activity see who started it and return a result there.
        shadowOf(c.get()).setCallingActivity(from.getComponentName());
        return c.setup();
    }

    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return launched(from, cls).get();
    }

    /** The cart's items, selected all and checked out, confirmed on ConfirmationOrderActivity (started by its own start()). */
    static ConfirmationOrderActivity confirmOrder(MainActivity cart) {
        click(cart, R.id.llSelect);
        click(cart, R.id.btSettlement);
        Intent web = nextStarted(WebViewActivity.class);
        // The items are parsed back from the JSON the cart gave the web page. The test then calls
        // ConfirmationOrderActivity.start itself, standing in for the page's step.
        List<ShopCartBean.ProductListBean> items = new Gson().fromJson(web.getStringExtra("ShopListData"),
                new TypeToken<List<ShopCartBean.ProductListBean>>() {
                }.getType());
        ConfirmationOrderActivity.start(cart, items, "shopcart");
        Intent sent = nextStarted(ConfirmationOrderActivity.class);
        Parcel parcel = Parcel.obtain(); // as the system does with every intent
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The activity is built from the copy read back from the parcel, so any extra that does
        // not survive parcelling fails here.
        ConfirmationOrderActivity confirm = Robolectric.buildActivity(ConfirmationOrderActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        waitForAnswers(); // the address, red packet and invoice answers, in whatever order they come
        return confirm;
    }

    @Test
    public void orderTakesAChosenRedPacketAndOpensTheCashier() {
        Store.User u = loggedIn("13800000504");
        putInCart(u, "P1001", "", 1);
        address(u, "张三", true);
        redPacket(u, "R504a", 10, 100);
        redPacket(u, "R504b", 50, 1000);
        ConfirmationOrderActivity confirm = confirmOrder(cartTab());
        waitUntil("red packet", () -> !text(confirm, R.id.tvRedBag).isEmpty());
        assertEquals("张三", text(confirm, R.id.tvName));
        assertEquals("北京市北京市朝阳区张三路1号", text(confirm, R.id.tvDefaultAddress));
        // With a total of 1999, both packets apply and the larger one is taken by default: 1999 −
        // 50 = 1949.
        assertEquals("-50.00", text(confirm, R.id.tvRedBag));
        assertEquals("¥1949.00", text(confirm, R.id.tvPayment));

        click(confirm, R.id.llRedBag);
        MyRedPacketActivity red = started(confirm, MyRedPacketActivity.class);
        ListView packets = red.findViewById(R.id.lv_red_packet);
        waitUntil("packets", () -> packets.getAdapter().getCount() == 2);
        // Picking item 1 returns result code 1 and switches to the 10-off packet: 1999 − 10 =
        // 1989.
        shadowOf(packets).performItemClick(1);
        assertEquals(1, shadowOf(red).getResultCode());
        // Results are not passed between separately built activities, so the pick is handed to the
        // confirm screen by hand.
        shadowOf(confirm).receiveResult(red.getIntent(), 1, shadowOf(red).getResultIntent());
        assertEquals("-10.00", text(confirm, R.id.tvRedBag));
        assertEquals("¥1989.00", text(confirm, R.id.tvPayment));

        click(confirm, R.id.llInvoice);
        // The second invoice choice shows the recipient fields, and an order then needs the
        // recipient's email.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.llPerson).getVisibility());
        click(confirm, R.id.btOrder);
        assertEquals("请填写收票人邮箱", lastToast());
        type(confirm, R.id.edRecognitionPersion, "z3@example.com");
        click(confirm, R.id.btOrder);
        // A placed order finishes the confirm screen. The server keeps the 1989 amount, empties
        // the cart and stores the invoice email.
        waitUntil("order", confirm::isFinishing);
        Shop.Order order = server.shop.of(u).orders.get(0);
        assertEquals(1989, order.actualAmount(), 0.001);
        assertTrue(server.shop.of(u).cart.isEmpty());
        assertEquals("z3@example.com", server.shop.of(u).invoice.getString("email"));

        CashierActivity cashier = started(confirm, CashierActivity.class);
        waitUntil("cashier", () -> text(cashier, R.id.tvPrice).endsWith("元"));
        assertEquals("1989.00元", text(cashier, R.id.tvPrice));
        // The instalment row is shown on the cashier.
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.llStages).getVisibility());
    }

    @Test
    public void orderWithoutRedPacketNeedsAnAddressAndShowsRefusedProducts() {
        Store.User u = loggedIn("13800000505");
        putInCart(u, "P2001", "", 1);
        redPacket(u, "R505", 10, 100);
        ConfirmationOrderActivity confirm = confirmOrder(cartTab());
        waitUntil("red packet", () -> !text(confirm, R.id.tvRedBag).isEmpty());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.llNoAddress).getVisibility());
        // The single 10-off packet applies to 399 by default, giving 389.
        assertEquals("¥389.00", text(confirm, R.id.tvPayment));
        click(confirm, R.id.llRedBag);
        MyRedPacketActivity red = started(confirm, MyRedPacketActivity.class);
        // Choosing no packet hides the red packet row and restores the full 399.
        click(red, R.id.tv_red_packet_none);
        shadowOf(confirm).receiveResult(red.getIntent(), shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        assertEquals(View.GONE, confirm.findViewById(R.id.llRedBag).getVisibility());
        assertEquals("¥399.00", text(confirm, R.id.tvPayment));
        click(confirm, R.id.btOrder);
        // Without an address the order is refused locally.
        assertEquals("请添加收货地址", lastToast());

        // The address is added after the confirm screen has loaded, so it only appears once picked
        // through MyReceivingAddressActivity.
        address(u, "李四", true);
        click(confirm, R.id.rlAddressSelect);
        MyReceivingAddressActivity addresses = started(confirm, MyReceivingAddressActivity.class);
        ListView list = addresses.findViewById(R.id.lv_receiving_address);
        waitUntil("addresses", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        shadowOf(confirm).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(confirm, R.id.tvName));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rlAddress).getVisibility());

        int stock = server.shop.products.get("P2001").getIntValue("stock");
        // Zero stock makes the server refuse the order. The finally block restores the stock even
        // if the wait fails, so other tests still see the original value.
        server.shop.products.get("P2001").put("stock", 0);
        try {
            click(confirm, R.id.btOrder);
            waitUntil("refusal", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rlTips) != null);
        } finally {
            server.shop.products.get("P2001").put("stock", stock);
        }
        Dialog tips = ShadowDialog.getLatestDialog();
        RecyclerView refused = tips.findViewById(R.id.rlTips);
        // The refusal dialog's list must be laid out to have rows to read.
        refused.measure(0, 0);
        refused.layout(0, 0, 1080, 2000);
        assertEquals("库存不足", ((TextView) refused.getChildAt(0).findViewById(R.id.tvErrorMsg)).getText().toString());
        tips.findViewById(R.id.tvBackShop).performClick();
        // Going back to the shop finishes the confirm screen, and no order was stored.
        assertTrue(confirm.isFinishing());
        assertTrue(server.shop.of(u).orders.isEmpty());
    }

    @Test
    public void cashierShowsAmountCardsAndChecksTheCreditLine() {
        Store.User u = loggedIn("13800000506");
        Store.BankCard card = new Store.BankCard();
        card.bankName = "招商银行";
        card.cardNo = "6225880000001234";
        u.bankCards.add(card);
        Shop.Order order = new Shop.Order();
        order.orderId = "D506";
        order.total = 399;
        server.shop.of(u).orders.add(order);
        MainActivity main = LaunchTest.launchToMain();
        CashierActivity.start(main, "D506", true);
        CashierActivity cashier = started(main, CashierActivity.class);
        waitUntil("cards", () -> cashier.findViewById(R.id.rlBankCard) != null);
        assertEquals("399.00元", text(cashier, R.id.tvPrice));
        assertEquals(View.GONE, cashier.findViewById(R.id.llBankCard).getVisibility());
        // The card is shown by bank name and the card number's last four digits, "1234". The
        // llBankCard view stays hidden while a card exists.
        assertEquals("招商银行(1234)", ((TextView) list(cashier, R.id.rlBankCard).getChildAt(0).findViewById(R.id.tvBankName)).getText().toString());

        click(cashier, R.id.llStages);
        // With no credit line opened, the instalment choice disables payment and a dialog points
        // to authentication; confirming it opens AuthListActivity.
        waitUntil("credit check", () -> !cashier.findViewById(R.id.btPayment).isEnabled());
        assertEquals("您还未开通白条额度，请先完成认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_message)).getText().toString());
        confirmDialog();
        nextStarted(AuthListActivity.class);
        u.quotaStatus = "Ok";
        u.usableQuota = 300;
        click(cashier, R.id.llStages);
        // A quota of 300 is below the 399 order, so the dialog says the usable quota is too small.
        waitUntil("credit check", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_message)).getText().toString().equals("白条可用额度不足"));
        u.usableQuota = 500;
        click(cashier, R.id.llStages);
        // A quota of 500 covers 399, so payment is enabled again.
        waitUntil("credit line", () -> cashier.findViewById(R.id.btPayment).isEnabled());
    }

    @Test
    public void virtualOrderOpensAndGoesBack() {
        MainActivity main = LaunchTest.launchToMain();
        VirtualOrderActivity.start(main);
        VirtualOrderActivity virtual = started(main, VirtualOrderActivity.class);
        click(virtual, R.id.iv_back);
        assertTrue(virtual.isFinishing());
    }

    @Test
    public void myRedPacketsListsEveryPacket() {
        Store.User u = loggedIn("13800000507");
        redPacket(u, "R507a", 10, 100);
        redPacket(u, "R507b", 50, 1000);
        // Index 1 is R507b, so the list must show one used and one unused packet.
        server.shop.of(u).redPackets.get(1).used = true;
        MainActivity main = LaunchTest.launchToMain();
        // The fourth bottom tab holds the account page with the red wallet entry.
        click(main, R.id.tv_mainActivity_04);
        click(main, R.id.tvMyaccountFragmentRedWallet);
        MyRedPacketActivity red = started(main, MyRedPacketActivity.class);
        ListView packets = red.findViewById(R.id.lv_red_packet);
        waitUntil("packets", () -> packets.getAdapter().getCount() == 2);
        assertEquals(View.GONE, red.findViewById(R.id.tv_red_packet_none).getVisibility());
        List<String> shown = LaunchTest.shownTexts(packets);
        // The 50-off packet is shown as its par value and its minimum with two decimals, and each
        // packet as used or unused.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("¥50.00", "满1000.00元可用", "已使用", "未使用")));
    }
}
