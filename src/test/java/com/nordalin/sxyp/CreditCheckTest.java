/*
 * Drives the credit-line checklist screen and each verification step it opens under Robolectric,
 * checking both what the screens show and what reaches the server's records. Most tests seed a
 * logged-in user and the finished steps directly on the server's Credit record, then open the
 * checklist with checklist(). They build each child activity from the intent it started and hand
 * its result back with giveBack(), then call pause().resume() so the checklist reloads. Helpers
 * such as takePhoto, pickAddress and fillForm replay the user's actions on the camera, area and
 * form screens, and the server's shared records (credits, loans, SMS codes, users) are read after
 * each step.
 */
package com.nordalin.sxyp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.nordalin.sxyp.activity.AreaAddressActivity;
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.BindBankCardActivity;
import com.nordalin.sxyp.activity.CameraPhotoActivity;
import com.nordalin.sxyp.activity.IdCardAuthActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.PersonInfoAuthActivity;
import com.nordalin.sxyp.activity.ProvinceAddressActivity;
import com.nordalin.sxyp.activity.TownAddressActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.activity.WhiteBillRepayActivity;
import com.nordalin.sxyp.widget.AuthListItemView;
import com.nordalin.sxyp.widget.EditItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import server.CreditRoutes;
import server.LoanRoutes;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The credit-line checklist and its steps (identity with photos, personal info, bank card, carrier check) and
 * the activation, against the stand-in server.
 */
public class CreditCheckTest extends AppTest {

    /**
     * The lowercase final x lets the identity test confirm that the number reaches the server
     * upper-cased; the seeded records use ID.toUpperCase() to match.
     */
    private static final String NAME = "张三", ID = "11010519491231002x";

    /** Hands the finished child's result to the activity that started it with request. */
    private static void giveBack(Activity parent, Intent request, Activity child) {
        // The child must already have called finish, otherwise its result code and intent are not
        // final yet.
        assertTrue(child.isFinishing());
        // Activities built one by one do not pass results to each other, so receiveResult looks up
        // the request code used for request and calls the parent's onActivityResult with the
        // child's result.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Returns the status label of one checklist row, such as 已认证 once that step is done.
     */
    private static String state(Activity a, int item) {
        return ((AuthListItemView) a.findViewById(item)).getStatusText();
    }

    private static ActivityController<AuthListActivity> checklist(Intent intent) {
        // Cleared so the wait below only passes once this checklist has loaded the user info
        // again, not on a value left by an earlier test.
        AppContext.billUserInfo = null;
        ActivityController<AuthListActivity> c = Robolectric.buildActivity(AuthListActivity.class, intent).setup();
        // Loading ends with one of these two views shown: the activate button while no credit line
        // exists, the symbol once one does.
        waitUntil("checklist", () -> AppContext.billUserInfo != null && (c.get().findViewById(R.id.btn_alive).isShown()
                || c.get().findViewById(R.id.tv_auth_symbol).isShown()));
        // Empties the queue of started activities, so that nextStarted in a test sees only the
        // screens opened by its own clicks.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return c;
    }

    /** A logged-in user with the given steps already done on the server, and the checklist as the app opens it. */
    private static ActivityController<AuthListActivity> checklist(String mobile, int doneSteps) {
        Store.User u = loggedIn(mobile);
        CreditRoutes.Credit c = CreditRoutes.of(server).credit(u.uid);
        // doneSteps counts steps in checklist order, so 2 means identity and personal info are
        // done while bank card and carrier check are not.
        if (doneSteps > 0) {
            c.idCardStatus = 1;
            c.idName = NAME;
            c.idNumber = ID.toUpperCase();
        }
        c.personInfoStatus = doneSteps > 1 ? 1 : 0;
        c.bankCardStatus = doneSteps > 2 ? 1 : 0;
        c.phoneAuthStatus = doneSteps > 3 ? 1 : 0;
        return checklist(new Intent(RuntimeEnvironment.getApplication(), AuthListActivity.class));
    }

    /**
     * Reads the server's credit record for whoever the app is logged in as now, so a test can
     * check what a step sent.
     */
    private static CreditRoutes.Credit credit() {
        return CreditRoutes.of(server).credit(AppContext.loginUser.getUid());
    }

    private static void grant(String... permissions) {
        // Granted on the application, so every activity's permission checks report these
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void checklistOpensFromBorrowTabAndAccountAndActivatesWithDeviceData() {
        Store.User u = loggedIn("13912000001");
        MainActivity main = LaunchTest.launchToMain();
        // A location fix fed to the main screen before activation; its latitude must later show up
        // in the device info sent to the server.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        main.onLocationChanged(fix);
        // The borrow tab opens the checklist while the user has no credit line.
        click(main, R.id.tv_mainActivity_002);
        nextStarted(AuthListActivity.class);
        // Without a quota the borrow tab also turns back to home 90 ms later: let it, before the next tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(main, R.id.tv_mainActivity_04);
        waitUntil("白条 row", () -> main.findViewById(R.id.llMyWhiteLine).isShown());
        click(main, R.id.llMyWhiteLine);
        Intent intent = nextStarted(AuthListActivity.class);

        CreditRoutes.Credit c = CreditRoutes.of(server).credit(u.uid);
        // Set after the checklist intent was captured but before it is opened, so the screen loads
        // with every step done and the activate button enabled.
        c.idCardStatus = c.personInfoStatus = c.bankCardStatus = c.phoneAuthStatus = 1;
        ActivityController<AuthListActivity> list = checklist(intent);
        AuthListActivity a = list.get();
        assertEquals("已认证", state(a, R.id.auth_item_phone_auth));
        assertTrue(a.findViewById(R.id.btn_alive).isEnabled());
        // The system asks for the permissions: refused, the button comes back; granted, the device data goes out.
        click(a, R.id.btn_alive);
        // Reads the permissions the activate button asked for, so the test can answer for each of
        // them.
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // A device never grants a system-only permission to an app, so activation may not wait for one.
        assertFalse(Arrays.asList(asked).contains(Manifest.permission.BATTERY_STATS));
        // Every permission is denied first: the button must be enabled again and a dialog shown
        // instead of activating.
        int[] answers = new int[asked.length];
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, answers);
        assertTrue(a.findViewById(R.id.btn_alive).isEnabled() && ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.btn_alive);
        // Granted on the application before the answer is delivered, so any check the activity
        // repeats also sees them as granted.
        grant(asked);
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, answers);
        // Activation finishes only when the server answers with the credit line, shown with two
        // decimals.
        waitUntil("credit line", () -> "20000.00".equals(text(a, R.id.tv_auth_money)));
        assertEquals("Ok", u.quotaStatus);
        // deviceInfo is passed as the failure message so a mismatch shows the whole JSON that was
        // sent.
        assertTrue(c.deviceInfo, c.deviceInfo.contains("\"latitude\":\"31.23\""));
        assertFalse(a.findViewById(R.id.btn_alive).isShown());

        // A loan makes a bill: the checklist shows what it uses and what is due, and opens the bills.
        LoanRoutes.Loan loan = new LoanRoutes.Loan();
        loan.id = "900";
        loan.appid = "CL900";
        loan.money = new BigDecimal("3000");
        LoanRoutes.Period p = new LoanRoutes.Period();
        p.period = 1;
        p.repayDate = LocalDate.now().plusDays(10);
        p.principal = loan.money;
        p.total = new BigDecimal("3024");
        loan.plan.add(p);
        LoanRoutes.of(server).loans.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(loan);
        // Pausing and resuming makes the checklist fetch the bill data again.
        list.pause().resume();
        waitUntil("bill", () -> text(a, R.id.tv_auth_need_repay).equals("本月待还款  3024.00"));
        assertEquals("已用额度  3000.00", text(a, R.id.tv_auth_used_money));
        click(a, R.id.ll_need_repay);
        nextStarted(WhiteBillRepayActivity.class);
    }

    /** On the camera screen, the system camera (through TakePhoto) writes the picture; returns its result. */
    private static void takePhoto(IdCardAuthActivity idCard, int view, String type) throws Exception {
        click(idCard, view);
        // The extra take_idcard tells the camera screen which side to shoot: J1201 front, J1202
        // back, J1205 hand-held, as the calls in the identity test use them.
        Intent request = nextStarted(CameraPhotoActivity.class);
        assertEquals(type, request.getStringExtra("take_idcard"));
        CameraPhotoActivity camera = Robolectric.buildActivity(CameraPhotoActivity.class, request).setup().get();
        click(camera, R.id.tv_sys_takepic);
        // The system capture intent is only recorded, not run, so the test writes the picture
        // itself.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Random pixels barely compress, so this 1600 by 1200 JPEG comes out large and the app has
        // real work to do before the 400 KB limit checked in the identity test; seed 1 keeps the
        // picture the same on every run.
        BufferedImage picture = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(1);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) {
                picture.setRGB(x, y, noise.nextInt());
            }
        }
        // Written through the content resolver to the Uri the app put in EXTRA_OUTPUT, where a
        // camera app would put the picture.
        try (OutputStream file = camera.getContentResolver().openOutputStream(out)) {
            ImageIO.write(picture, "jpg", file);
        }
        // A camera app that wrote to EXTRA_OUTPUT returns RESULT_OK with no data, so a null intent
        // is what the app must cope with.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // The camera screen may handle the picture off the main thread, so the test waits for it
        // to finish rather than checking at once.
        waitUntil("picture returned", camera::isFinishing);
        giveBack(idCard, request, camera);
    }

    /** The app's own camera screen on a phone with a back camera only. */
    @Test
    public void cameraScreenFocusesAgainAndKeepsItsOnlyCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only camera 0 exists, facing back, so switching cameras has no front camera to move to.
        ShadowCamera.addCameraInfo(0, back);
        CameraPhotoActivity page = Robolectric.buildActivity(CameraPhotoActivity.class, new Intent().putExtra("take_idcard", "J1201")).setup().get();
        assertEquals("拍照", text(page, R.id.tv_title));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) page.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
        // A copy of the list is walked because callbacks may add or remove themselves while
        // surfaceCreated runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 176, 144);
        // The screen's private camera field holds the Camera it opened; reading it lets the test
        // reach that camera's shadow.
        Camera camera = ReflectionHelpers.getField(page, "camera");
        // A failed autofocus result, to which the screen must react by focusing again.
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        click(page, R.id.iv_take_pic);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // With only a back camera, switching must leave a camera open and still previewing.
        click(page, R.id.tv_change_takepic);
        Camera reopened = ReflectionHelpers.getField(page, "camera");
        assertTrue(shadowOf(reopened).isPreviewing());
    }

    @Test
    public void identityStepSendsNameNumberAndThreeCompressedPhotos() throws Exception {
        ActivityController<AuthListActivity> list = checklist("13912000002", 0);
        click(list.get(), R.id.auth_item_idcard);
        Intent request = nextStarted(IdCardAuthActivity.class);
        IdCardAuthActivity idCard = Robolectric.buildActivity(IdCardAuthActivity.class, request).setup().get();
        // Submit stays disabled while the form is empty.
        assertFalse(idCard.findViewById(R.id.tv_idcard_submit).isEnabled());
        type(idCard, R.id.et_real_name, NAME);
        type(idCard, R.id.et_id_card, ID);
        // Granted beforehand so no permission request interrupts the three shots.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        takePhoto(idCard, R.id.iv_idcard_front, "J1201");
        takePhoto(idCard, R.id.iv_idcard_back, "J1202");
        takePhoto(idCard, R.id.iv_idcard_face, "J1205");
        click(idCard, R.id.tv_idcard_submit);
        waitUntil("identity sent", idCard::isFinishing);
        assertEquals("身份证信息认证成功", lastToast());
        CreditRoutes.Credit c = credit();
        assertEquals(NAME, c.idName);
        assertEquals(ID.toUpperCase(), c.idNumber);
        assertEquals(3, c.photos.size());
        for (byte[] photo : c.photos.values()) {
            // Each photo must be at most 400 KB and begin with the bytes FF D8, the JPEG
            // start-of-image marker, so it was compressed and stored as JPEG.
            assertTrue(photo.length <= 400 * 1024 && (photo[0] & 0xff) == 0xff && (photo[1] & 0xff) == 0xd8);
        }
        giveBack(list.get(), request, idCard);
        list.pause().resume();
        waitUntil("identity done", () -> state(list.get(), R.id.auth_item_idcard).equals("已认证"));
    }

    private static void pickItem(Activity a, int view, int index) {
        // The click is repeated inside the wait because the choices may arrive later, until an
        // AlertDialog is showing.
        waitUntil("choices", () -> {
            click(a, view);
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing();
        });
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A null view is enough for performItemClick to call the list's item click listener with
        // this position.
        items.performItemClick(null, index, index);
        // Dismissed so the next pickItem does not find this dialog still showing.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Picks the index-th area on an area screen once its list is in, and returns the screen it opens (if any). */
    private static Intent pickArea(Activity a, int index, Class<?> next) {
        ListView areas = a.findViewById(R.id.address_listvie);
        // Waits until the list holds more than index entries, since the areas load after the
        // screen opens.
        waitUntil("areas", () -> areas.getAdapter() != null && areas.getAdapter().getCount() > index);
        areas.performItemClick(null, index, index);
        if (next == null) {
            return null;
        }
        Intent i = nextStarted(next);
        // Each area screen opened from the form carries IS_BASE_INFO set to true.
        assertTrue(i.getBooleanExtra("IS_BASE_INFO", false));
        return i;
    }

    private static void fill(Activity a, int view, String text) {
        ((EditItemView) a.findViewById(view)).getEditText().setText(text);
    }

    /** Picks 北京市 北京市 朝阳区 建外街道 through the four area screens, as the form opens them. */
    private static void pickAddress(ActivityController<PersonInfoAuthActivity> form) {
        click(form.get(), R.id.select_address_view);
        ProvinceAddressActivity provinces = Robolectric.buildActivity(ProvinceAddressActivity.class, nextStarted(ProvinceAddressActivity.class)).setup().get();
        // The province screen is built a second time for cities from the intent it started;
        // indices 0, 0, 1, 0 give 北京市, 北京市, 朝阳区, 建外街道.
        ProvinceAddressActivity cities = Robolectric.buildActivity(ProvinceAddressActivity.class, pickArea(provinces, 0, ProvinceAddressActivity.class)).setup().get();
        AreaAddressActivity counties = Robolectric.buildActivity(AreaAddressActivity.class, pickArea(cities, 0, AreaAddressActivity.class)).setup().get();
        TownAddressActivity towns = Robolectric.buildActivity(TownAddressActivity.class, pickArea(counties, 1, TownAddressActivity.class)).setup().get();
        pickArea(towns, 0, null);
        // Picking the town must close all four area screens at once.
        assertTrue(towns.isFinishing() && counties.isFinishing() && cities.isFinishing() && provinces.isFinishing());
        // Resuming the form lets it read the picked address.
        form.pause().resume();
    }

    private static void fillForm(PersonInfoAuthActivity p, String relation2Phone) {
        fill(p, R.id.et_address_detail, "建国路88号");
        fill(p, R.id.et_company, "某某科技有限公司");
        fill(p, R.id.et_company_address, "朝阳区望京街10号");
        // Choices are picked by list index; the personal-info test expects the server to get index
        // plus one, so indices 1, 0 and 2 arrive as 2, 1 and 3.
        pickItem(p, R.id.select_income_view, 1);
        pickItem(p, R.id.select_relation1_view, 0);
        fill(p, R.id.et_relation1_name, "张父");
        fill(p, R.id.et_relation1_phone, "13800000001");
        pickItem(p, R.id.select_relation2_view, 2);
        fill(p, R.id.et_relation2_name, "李四");
        fill(p, R.id.et_relation2_phone, relation2Phone);
    }

    @Test
    public void personInfoStepSendsFormWithPickedAreaAndContacts() {
        ActivityController<AuthListActivity> list = checklist("13912000003", 1);
        click(list.get(), R.id.auth_item_person_info);
        Intent request = nextStarted(PersonInfoAuthActivity.class);
        ActivityController<PersonInfoAuthActivity> form = Robolectric.buildActivity(PersonInfoAuthActivity.class, request).setup();
        PersonInfoAuthActivity p = form.get();

        pickAddress(form);
        fillForm(p, "13800000002");
        click(p, R.id.btn_submit);
        waitUntil("personal info sent", p::isFinishing);
        CreditRoutes.Credit c = credit();
        assertEquals(1, c.personInfoStatus);
        // The four area names are joined with no separator.
        assertEquals("北京市北京市朝阳区建外街道", c.personInfo.get("address"));
        assertEquals("2", c.personInfo.get("incomelevel"));
        assertEquals("1", c.personInfo.get("relation1"));
        assertEquals("3", c.personInfo.get("relation2"));
        assertEquals("13800000002", c.personInfo.get("relation2Phone"));
        giveBack(list.get(), request, p);
        list.pause().resume();
        waitUntil("personal info done", () -> state(list.get(), R.id.auth_item_person_info).equals("已填写"));
    }

    @Test
    public void bankCardStepBindsWithSmsCode() {
        ActivityController<AuthListActivity> list = checklist("13912000004", 2);
        click(list.get(), R.id.auth_item_bank_card);
        Intent request = nextStarted(BindBankCardActivity.class);
        BindBankCardActivity b = Robolectric.buildActivity(BindBankCardActivity.class, request).setup().get();
        assertEquals(NAME, text(b, R.id.et_bindBankCardActivity_name));
        // The number shows only its first three and last four characters, with the rest masked.
        assertEquals("110***********002X", text(b, R.id.et_bindBankCardActivity_idcard));
        click(b, R.id.tv_bindBankCardActivity_viewSupportedBankCard);
        WebViewActivity banks = Robolectric.buildActivity(WebViewActivity.class, nextStarted(WebViewActivity.class)).setup().get();
        assertEquals("支持的银行卡", text(banks, R.id.tv_title));
        assertTrue(shadowOf((WebView) banks.findViewById(R.id.wv_webViewActivity_loadWebUrl)).getLastLoadedUrl().contains("#/supportBankList"));
        type(b, R.id.et_bindBankCardActivity_inputBankCardNum, "6222021234567890123");
        type(b, R.id.et_bindBankCardActivity_phoneNumber, "13912000004");
        click(b, R.id.btn_bindBankCardActivity_getVerifyCode);
        // Right after the code is sent, the button shows the seconds left and stays disabled.
        waitUntil("countdown", () -> text(b, R.id.btn_bindBankCardActivity_getVerifyCode).equals("剩余59s"));
        assertFalse(b.findViewById(R.id.btn_bindBankCardActivity_getVerifyCode).isEnabled());
        // The code is read from the server's record of SMS codes sent to this mobile number.
        type(b, R.id.et_bindBankCardActivity_verifyCode, server.store.smsCodes.get("13912000004"));
        click(b, R.id.btn_bindBankCardActivity_bindBankCard);
        waitUntil("card bound", b::isFinishing);
        assertEquals(1, credit().bankCardStatus);
        Store.BankCard card = server.store.usersByMobile.get("13912000004").bankCards.get(0);
        assertEquals("6222021234567890123", card.cardNo);
        // The server stores the card under the bank name it finds for this card number.
        assertEquals("中国工商银行", card.bankName);
        giveBack(list.get(), request, b);
        list.pause().resume();
        waitUntil("card done", () -> state(list.get(), R.id.auth_item_bank_card).equals("已绑定"));
    }

    @Test
    public void carrierCheckOpensServerPageInWebView() throws Exception {
        ActivityController<AuthListActivity> list = checklist("13912000005", 3);
        click(list.get(), R.id.auth_item_phone_auth);
        Intent page = nextStarted(WebViewActivity.class);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.wv_webViewActivity_loadWebUrl)).getLastLoadedUrl();
        // The page must come from the server's core API at phoneAuthen/authorize, with its
        // parameters after the question mark.
        assertTrue(url, url.startsWith(server.coreApiBaseUrl() + "phoneAuthen/authorize?"));
        assertEquals("手机认证", text(web, R.id.tv_title));
        // The carrier's page, once loaded, authorizes the check.
        try (InputStream in = new URL(url).openStream()) {
            in.read();
        }
        list.pause().resume();
        waitUntil("carrier done", () -> state(list.get(), R.id.auth_item_phone_auth).equals("已认证"));
        // With all four steps done, the activate button is enabled.
        assertTrue(list.get().findViewById(R.id.btn_alive).isEnabled());
    }

    @Test
    public void creditScoreCheckOpensItsPageOnceTheEarlierStepsAreDone() {
        ActivityController<AuthListActivity> list = checklist("13912000010", 3);
        click(list.get(), R.id.auth_item_zhima_auth);
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals("芝麻认证", page.getStringExtra("htmlTitleKey"));
        // The credit-score page is opened at its success route with authorized=1.
        assertTrue(page.getStringExtra("htmlKey"), page.getStringExtra("htmlKey").endsWith("#/verifySuccess?authorized=1"));
    }

    @Test
    public void stepsOpenOnlyInTheirOrder() {
        ActivityController<AuthListActivity> list = checklist("13912000006", 0);
        AuthListActivity a = list.get();
        // Before identity is done, every later step is refused with the same toast.
        for (int item : new int[]{R.id.auth_item_person_info, R.id.auth_item_bank_card, R.id.auth_item_phone_auth}) {
            click(a, item);
            assertEquals("请先认证身份信息", lastToast());
        }
        assertFalse(a.findViewById(R.id.btn_alive).isEnabled());
        credit().idCardStatus = 1;
        list.pause().resume();
        waitUntil("identity done", () -> state(a, R.id.auth_item_idcard).equals("已认证"));
        // A finished identity step is not opened again; the toast says the data was already
        // submitted.
        click(a, R.id.auth_item_idcard);
        assertEquals("认证资料已提交", lastToast());
        click(a, R.id.auth_item_phone_auth);
        assertEquals("请先认证个人信息", lastToast());
        click(a, R.id.auth_item_bank_card);
        assertEquals("请先认证个人信息", lastToast());
        credit().personInfoStatus = 1;
        list.pause().resume();
        waitUntil("personal info done", () -> state(a, R.id.auth_item_person_info).equals("已填写"));
        click(a, R.id.auth_item_phone_auth);
        assertEquals("请先绑定银行卡", lastToast());
        // None of the refused clicks started a screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.findViewById(R.id.btn_alive).isEnabled());
    }

    @Test
    public void identityFormChecksNumberThenEachPhoto() throws Exception {
        checklist("13912000007", 0);
        IdCardAuthActivity idCard = Robolectric.buildActivity(IdCardAuthActivity.class, new Intent()).setup().get();
        type(idCard, R.id.et_real_name, NAME);
        // A number of the right length that differs from ID only in its last character is rejected
        // before any photo is checked.
        type(idCard, R.id.et_id_card, "110105194912310021");
        click(idCard, R.id.tv_idcard_submit);
        assertEquals("请输入正确的身份证号码", lastToast());
        type(idCard, R.id.et_id_card, ID);
        click(idCard, R.id.tv_idcard_submit);
        // With name and number valid, the front photo is the first one asked for.
        assertEquals("请拍摄身份证正面照", lastToast());
        // Without the camera permission it is asked for first; granted, the camera screen opens.
        click(idCard, R.id.iv_idcard_back);
        String[] asked = shadowOf(idCard).getLastRequestedPermission().requestedPermissions;
        grant(asked);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission is
        // answered as granted.
        idCard.onRequestPermissionsResult(shadowOf(idCard).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        Intent request = nextStarted(CameraPhotoActivity.class);
        assertEquals("J1202", request.getStringExtra("take_idcard"));
        // A cancelled shot closes the camera screen with no picture.
        CameraPhotoActivity camera = Robolectric.buildActivity(CameraPhotoActivity.class, request).setup().get();
        click(camera, R.id.tv_sys_takepic);
        // Cancelling the system camera must close the camera screen with a toast and no picture.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitUntil("camera closed", camera::isFinishing);
        assertEquals("取消拍照", lastToast());
        giveBack(idCard, request, camera);
        takePhoto(idCard, R.id.iv_idcard_front, "J1201");
        click(idCard, R.id.tv_idcard_submit);
        // Photos are checked in the order front, back, hand-held, whatever order they were taken
        // in.
        assertEquals("请拍摄身份证反面照", lastToast());
        takePhoto(idCard, R.id.iv_idcard_back, "J1202");
        click(idCard, R.id.tv_idcard_submit);
        assertEquals("请拍摄手持身份证照", lastToast());
        // No refused submit reached the server.
        assertEquals(0, credit().idCardStatus);
    }

    @Test
    public void personInfoFormNeedsAddressAndRightContactPhones() {
        checklist("13912000008", 1);
        ActivityController<PersonInfoAuthActivity> form = Robolectric.buildActivity(PersonInfoAuthActivity.class, new Intent()).setup();
        click(form.get(), R.id.btn_submit);
        assertEquals("请选择居住地址", lastToast());
        pickAddress(form);
        // A ten-digit contact phone is rejected.
        fillForm(form.get(), "1380000000");
        click(form.get(), R.id.btn_submit);
        assertEquals("请输入正确的联系人手机号", lastToast());
        // Nothing was sent and the form stays open.
        assertTrue(credit().personInfo.isEmpty());
        assertFalse(form.get().isFinishing());
    }

    @Test
    public void bankCardRefusalsAndCountdownEnd() {
        checklist("13912000009", 2);
        BindBankCardActivity b = Robolectric.buildActivity(BindBankCardActivity.class, new Intent()).setup().get();
        // The server refuses this card number when the code is requested, and the button returns
        // to its first label, enabled.
        type(b, R.id.et_bindBankCardActivity_inputBankCardNum, "6200001234567890");
        type(b, R.id.et_bindBankCardActivity_phoneNumber, "13912000009");
        click(b, R.id.btn_bindBankCardActivity_getVerifyCode);
        waitUntil("refusal", () -> "暂不支持该银行卡，请查看支持的银行".equals(lastToast()));
        assertEquals("获取验证码", text(b, R.id.btn_bindBankCardActivity_getVerifyCode));
        assertTrue(b.findViewById(R.id.btn_bindBankCardActivity_getVerifyCode).isEnabled());

        type(b, R.id.et_bindBankCardActivity_inputBankCardNum, "6225881234567890");
        click(b, R.id.btn_bindBankCardActivity_bindBankCard);
        // Binding without a code is refused before anything is sent.
        assertEquals("请输入手机验证码", lastToast());
        click(b, R.id.btn_bindBankCardActivity_getVerifyCode);
        waitUntil("code sent", () -> text(b, R.id.btn_bindBankCardActivity_getVerifyCode).startsWith("剩余"));
        String code = server.store.smsCodes.get("13912000009");
        // Adding one modulo a million and padding to six digits always gives a different code of
        // the same length, so 999999 becomes 000000.
        type(b, R.id.et_bindBankCardActivity_verifyCode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(b, R.id.btn_bindBankCardActivity_bindBankCard);
        waitUntil("wrong code", () -> "验证码错误".equals(lastToast()));
        assertTrue(b.findViewById(R.id.btn_bindBankCardActivity_bindBankCard).isEnabled());
        assertTrue(server.store.usersByMobile.get("13912000009").bankCards.isEmpty());
        // Sixty seconds of main-looper time let the countdown run out, which must bring back the
        // button's first label and enable it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(b, R.id.btn_bindBankCardActivity_getVerifyCode));
        assertTrue(b.findViewById(R.id.btn_bindBankCardActivity_getVerifyCode).isEnabled());
    }
}
