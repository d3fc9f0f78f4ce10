/*
 * Drives the receiving-address screens end to end against the in-process server. A test first
 * seeds addresses on the server or logs in a fresh account. It then reaches the address list
 * through the account tab and settings, acts on it, and checks both the rows shown and the records
 * the server stored. Rows can only be read after rows has waited for the adapter count and forced
 * a layout, so every list check goes through it. The add test walks the chained area pickers, each
 * starting the next, then resumes the add form so it shows the chosen area.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nordalin.sxyp.activity.AppendAddressActivity;
import com.nordalin.sxyp.activity.AreaAddressActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.MyReceivingAddressActivity;
import com.nordalin.sxyp.activity.ProvinceAddressActivity;
import com.nordalin.sxyp.activity.SettingActivity;
import com.nordalin.sxyp.activity.TownAddressActivity;
import com.nordalin.sxyp.model.ReceivingAddressBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static com.nordalin.sxyp.CartOrderTest.address;
import static com.nordalin.sxyp.CartOrderTest.confirmDialog;
import static com.nordalin.sxyp.CartOrderTest.launched;
import static com.nordalin.sxyp.CartOrderTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The receiving addresses, from the account tab's settings. */
public class AddressTest extends AppTest {

    /**
     * The settings screen is reached through the account tab's icon, so the tab is selected first;
     * started returns each newly opened screen so the next click lands on it.
     */
    static MyReceivingAddressActivity addressesFromSettings() {
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_mainActivity_04);
        click(main, R.id.iv_my_account_setting);
        SettingActivity settings = started(main, SettingActivity.class);
        click(settings, R.id.tv_myaddress);
        return started(settings, MyReceivingAddressActivity.class);
    }

    /**
     * A ListView has no child views until it is measured and laid out, so waiting on the adapter's
     * count alone is not enough to read rows; the 5000-pixel height lets every row in these tests
     * become a child, so getChildAt(i) is row i.
     */
    static ListView rows(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Only valid after rows has laid the list out; a row beyond the laid-out children makes
     * getChildAt return null.
     */
    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void addressesAreListedMadeDefaultAndDeleted() {
        Store.User u = loggedIn("13800000901");
        address(u, "王五", true);
        JSONObject other = address(u, "赵六", false);
        MyReceivingAddressActivity addresses = addressesFromSettings();
        final ListView list = rows(addresses, R.id.lv_receiving_address, 2);
        assertEquals("默认地址", rowText(list, 0, R.id.tv_item_address_default));
        assertEquals("赵六", rowText(list, 1, R.id.tv_item_address_consignee));
        assertEquals("北京市北京市朝阳区赵六路1号", rowText(list, 1, R.id.tv_item_address_full));
        // Clicking the default label on 赵六's row asks the server to make it the default; the toast
        // is the only visible sign of success, so the wait keys on it.
        list.getChildAt(1).findViewById(R.id.tv_item_address_default).performClick();
        waitUntil("default", () -> "设置成功".equals(lastToast()));
        // other is the server's own record, so this reads the stored flag after the request rather
        // than anything the app shows.
        assertEquals("0", other.getString("addDefault"));
        // The list reloads after the change and 赵六 moves to the first item; reading the adapter
        // item avoids relying on the old layout.
        waitUntil("reload", () -> "赵六".equals(((ReceivingAddressBean.DataBean) list.getAdapter().getItem(0)).getConsignee()));
        // rows is called again because the reloaded adapter replaced the row views; row 0 is now
        // 赵六, so this deletes the address just made default.
        rows(addresses, R.id.lv_receiving_address, 2).getChildAt(0).findViewById(R.id.tv_item_address_delete).performClick();
        confirmDialog();
        // After the delete only 王五 remains, and it carries the default label.
        ListView left = rows(addresses, R.id.lv_receiving_address, 1);
        assertEquals("王五", rowText(left, 0, R.id.tv_item_address_consignee));
        assertEquals("默认地址", rowText(left, 0, R.id.tv_item_address_default));
        assertEquals(1, server.shop.of(u).addresses.size());
    }

    /** Picks the area at row i of the picker screen cls that from opened, once it shows count areas. */
    static <T extends Activity> T pick(Activity from, Class<T> cls, int count, int i) {
        T picker = started(from, cls);
        ListView list = rows(picker, R.id.address_listvie, count);
        shadowOf(list).performItemClick(i);
        return picker;
    }

    @Test
    public void addressIsAddedThroughTheAreaPicker() {
        Store.User u = loggedIn("13800000902");
        MyReceivingAddressActivity addresses = addressesFromSettings();
        // A fresh account has no addresses, so waiting for zero rows only confirms the first load
        // was answered.
        rows(addresses, R.id.lv_receiving_address, 0);
        click(addresses, R.id.btn_receiving_address_add);
        // launched returns the controller rather than the activity, so the form can later be
        // paused and resumed to pick up the chosen area.
        ActivityController<AppendAddressActivity> c = launched(addresses, AppendAddressActivity.class);
        AppendAddressActivity append = c.get();
        type(append, R.id.et_appendAddressActivity_name, "孙七");
        type(append, R.id.append_address_et_phone, "13900000902");
        // The server issues a picture code for the phone number; the test reads that code straight
        // from the server's store.
        waitUntil("picture code", () -> server.store.pictureCodes.containsKey("13900000902"));
        type(append, R.id.et_appendAddressActivity_img_verifyCode, server.store.pictureCodes.get("13900000902"));
        click(append, R.id.btn_appendAddressActivity_getVerifyCode);
        // Likewise the SMS code is read from the server once the get-code request has been
        // answered.
        waitUntil("sms", () -> server.store.smsCodes.containsKey("13900000902"));
        type(append, R.id.et_appendAddressActivity_verifyCode, server.store.smsCodes.get("13900000902"));

        click(append, R.id.tv_appendAddressActivity_area);
        // Two provinces, pick the first; one city; two counties, pick the second; one town.
        // Province and city both use ProvinceAddressActivity.
        ProvinceAddressActivity province = pick(append, ProvinceAddressActivity.class, 2, 0);
        ProvinceAddressActivity city = pick(province, ProvinceAddressActivity.class, 1, 0);
        AreaAddressActivity county = pick(city, AreaAddressActivity.class, 2, 1);
        TownAddressActivity town = pick(county, TownAddressActivity.class, 1, 0);
        // Choosing the town closes every picker in the chain, not just the last one.
        assertTrue(province.isFinishing() && city.isFinishing() && county.isFinishing() && town.isFinishing());
        // Pausing and resuming runs the form's resume step, after which the area text shows the
        // whole chosen path.
        c.pause().resume();
        assertEquals("北京市北京市朝阳区建外街道", text(append, R.id.tv_appendAddressActivity_area));
        // a county without towns completes the area
        click(append, R.id.tv_appendAddressActivity_area);
        // The first county has no towns, so the chain stops at AreaAddressActivity and the wait
        // checks that picking it closes the picker.
        county = pick(pick(pick(append, ProvinceAddressActivity.class, 2, 0), ProvinceAddressActivity.class, 1, 0), AreaAddressActivity.class, 2, 0);
        waitUntil("county", county::isFinishing);
        c.pause().resume();
        assertEquals("北京市北京市东城区", text(append, R.id.tv_appendAddressActivity_area));

        type(append, R.id.et_appendAddressActivity_detail, "光华路1号");
        click(append, R.id.btn_appendAddressActivity_save);
        waitUntil("saved", append::isFinishing);
        JSONObject saved = server.shop.of(u).addresses.get(0);
        assertEquals("110101", saved.getString("addCountyCode"));
        // No town was chosen, so the server stores an empty town beside the county code.
        assertEquals("", saved.getString("addTown"));
        assertEquals("0", saved.getString("addDefault"));
        // receiveResult hands the add form's OK result to the list screen, which then reloads and
        // shows the new address.
        shadowOf(addresses).receiveResult(append.getIntent(), Activity.RESULT_OK, null);
        assertEquals("北京市北京市东城区光华路1号", rowText(rows(addresses, R.id.lv_receiving_address, 1), 0, R.id.tv_item_address_full));
    }
}
