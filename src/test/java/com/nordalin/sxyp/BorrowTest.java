/*
 * Exercises the cash-loan flow on the borrow tab and on its separate form screen. This covers
 * amount entry on the on-screen keypad, the picker dialogs for term, purpose and repayment day,
 * the amount rules and when submit is enabled. It then goes through the loan confirmation with its
 * SMS-code dialog and the result page. Users get a credit line and a bank card written straight
 * into the server's store by withQuota, and tests read both the screens and the server's loans
 * afterward. apply and confirm chain the steps, from form to confirmation intent to result intent,
 * and the test builds each started screen from the intent it received.
 */
package com.nordalin.sxyp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.BorrowConfirmActivity;
import com.nordalin.sxyp.activity.LoanConfirmActivity;
import com.nordalin.sxyp.activity.LoanResultActivity;
import com.nordalin.sxyp.activity.LoginActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.RepaymentActivity;
import com.nordalin.sxyp.fragment.BorrowFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import server.LoanRoutes;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash-loan side: the borrow tab and its rules, the loan confirmation and its result. */
public class BorrowTest extends AppTest {

    /** A logged-in user with a granted credit line and a bound card. */
    static Store.User withQuota(String mobile, double quota) {
        // The quota and card are set on the server's user object directly after login; the app
        // only sees them on its next request.
        Store.User u = loggedIn(mobile);
        u.quotaStatus = "Ok";
        u.totalQuota = quota;
        Store.BankCard card = new Store.BankCard();
        // The card's last four digits, 5678, are what later checks find in the masked card number
        // and the payout text.
        card.bankName = "招商银行";
        card.cardNo = "6225880012345678";
        u.bankCards.add(card);
        return u;
    }

    /** Lays a list out tall enough to hold all its rows. */
    static RecyclerView laidOut(RecyclerView rv) {
        // EXACTLY specs force a 1000 by 20000 size whatever the list asks for, so every row in
        // these tests becomes a child and getChildAt(i) is row i; an unlaid RecyclerView has no
        // children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    static BorrowFragment borrowTab(MainActivity main) {
        click(main, R.id.tv_mainActivity_002);
        // The wait on the quota text means the tab's quota request has been answered before the
        // form is used.
        BorrowFragment f = (BorrowFragment) main.getSupportFragmentManager().findFragmentByTag("BorrowFragment");
        waitUntil("quota", () -> !text(main, R.id.tvQuota).isEmpty());
        return f;
    }

    /** Presses keys of an on-screen amount keypad. */
    static void keys(KeyboardView keypad, int... codes) throws Exception {
        // The keypad's listener is only reachable through KeyboardView's own getter, called here
        // by reflection; onKey then acts as a key press without drawing or touching the keypad.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(keypad);
        for (int c : codes) {
            // Each code is passed as both the key and its only key code; a character stands for
            // its key, e.g. '1' is 49, and -5 is the delete key, as the 10000 then -5 giving 1000
            // check shows.
            l.onKey(c, new int[]{c});
        }
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // A single down event at (1,1) focuses the amount field and brings up its keypad; no up
        // event is sent.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // idleFor moves the main looper's clock on 100 ms, so work posted with a short delay after
        // the touch also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens one of the form's pickers and clicks the row that shows label. */
    static void pick(BorrowFragment f, int row, String label) {
        // The borrow tab shows its pickers as dialog fragments on its child fragment manager.
        pick(f.getChildFragmentManager(), f.getView(), row, label);
    }

    static void pick(FragmentManager fm, View form, int row, String label) {
        // Clicking the row opens its picker; the idle lets the dialog fragment be added and shown
        // before the search.
        form.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment d : fm.getFragments()) {
            // Only an added fragment whose dialog is showing is searched; each added fragment is
            // cast to DialogFragment, so fm must hold no other added kind.
            if (d.isAdded() && ((DialogFragment) d).getDialog().isShowing()) {
                // The picker's list is laid out first so that its rows exist as children to read.
                RecyclerView rv = laidOut(d.getView().findViewById(R.id.rvSelectList));
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView tv = rv.getChildAt(i).findViewById(R.id.tvType);
                    if (label.equals(tv.getText().toString())) {
                        tv.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Thrown when no showing picker has a row with exactly that label.
        throw new AssertionError("no row " + label);
    }

    /** Fills the borrow tab's form (the amount on its keypad) and submits it; returns the confirmation's intent. */
    static Intent apply(MainActivity main, String amount) throws Exception {
        BorrowFragment f = borrowTab(main);
        // The touch comes before the keys so the keypad is shown and bound to the amount field.
        touch(main.findViewById(R.id.edQuota));
        // amount.chars() turns "1000" into the codes 49, 48, 48, 48, which keys presses one by
        // one.
        keys(main.getKeyboardView(), amount.chars().toArray());
        pick(f, R.id.rlTerm, "6期");
        pick(f, R.id.rlPurpose, "旅游");
        pick(f, R.id.rlRepayDate, "每月15日");
        click(main, R.id.btBorrow);
        // The confirmation is not built here; its intent is returned for the caller to build.
        return nextStarted(LoanConfirmActivity.class);
    }

    /** Amount, term, purpose and repayment day that the form hands to the confirmation. */
    static String loanExtras(Intent i) {
        // Purpose arrives as a code, not its label: 旅游 is handed over as 3 and 装修 as 2.
        return String.join(" ", i.getStringExtra("loanMoney"), i.getStringExtra("loanPeriods"), i.getStringExtra("loanUse"), i.getStringExtra("billDate"));
    }

    /** Types a code on the SMS dialog's six-digit keypad. */
    static void code(Dialog d, String digits) {
        // Indexed by digit, so keys[c - '0'] is the key for c; any character other than 0 to 9
        // falls outside the array.
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
                R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
                R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
        for (char c : digits.toCharArray()) {
            d.findViewById(keys[c - '0']).performClick();
        }
        // One idle after all the digits lets the dialog act on the full code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees, asks for the SMS code and types it; returns the started result page's intent. */
    static Intent confirm(LoanConfirmActivity c, String mobile) {
        // The quote text fills once the confirmation's own request is answered.
        waitUntil("quote", () -> !text(c, R.id.tv_loan_price).isEmpty());
        click(c, R.id.cb_loan_userProtocal);
        click(c, R.id.btn_loan_confirm);
        waitUntil("SMS dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_box1) != null);
        // The code is the one the server issued for that mobile when the dialog was requested;
        // code needs it to be non-null.
        code(ShadowDialog.getLatestDialog(), server.store.smsCodes.get(mobile));
        return nextStarted(LoanResultActivity.class);
    }

    @Test
    public void borrowTabFormSubmitsToConfirmation() throws Exception {
        withQuota("13900110001", 5000);
        MainActivity main = LaunchTest.launchToMain();
        BorrowFragment f = borrowTab(main);
        // The quota 5000 is shown grouped with two decimals, and again as the total.
        assertEquals("5,000.00", text(main, R.id.tvQuota));
        assertEquals("总额度5000.00元", text(main, R.id.tvTotalQuote));
        touch(main.findViewById(R.id.edQuota));
        assertEquals(View.VISIBLE, main.getKeyboardView().getVisibility());
        keys(main.getKeyboardView(), '1', '0', '0', '0', '0', -5);
        assertEquals("1000", text(main, R.id.edQuota));
        // With the keypad open, the first back only hides the keypad and shows no dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, main.getKeyboardView().getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The second back, with no keypad open, shows a dialog instead; it is dismissed so the
        // pickers can be used.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        pick(f, R.id.rlTerm, "6期");
        pick(f, R.id.rlPurpose, "旅游");
        pick(f, R.id.rlRepayDate, "每月15日");
        assertEquals("6期 旅游 每月15日", text(main, R.id.tvTime) + " " + text(main, R.id.tvPurpose) + " " + text(main, R.id.tvRepaymentDay));
        click(main, R.id.btBorrow);
        // 1000, then 6 periods, 3 for 旅游, and day 15.
        assertEquals("1000 6 3 15", loanExtras(nextStarted(LoanConfirmActivity.class)));
    }

    @Test
    public void amountRulesAndSubmitConditions() throws Exception {
        // A quota of 3000.5 makes 3000 the largest amount allowed, being the highest multiple of
        // 100 within it.
        withQuota("13900110002", 3000.5);
        MainActivity main = LaunchTest.launchToMain();
        BorrowFragment f = borrowTab(main);
        View tips = main.findViewById(R.id.tvTips);
        View submit = main.findViewById(R.id.btBorrow);
        // 450 is under 500, 1250 is not a multiple of 100, and 3100 is over the quota; the amount
        // is the assertion message so a failure names its case.
        String[][] cases = {{"450", "借款金额须为100的整数倍，且不低于500元"}, {"1250", "借款金额须为100的整数倍，且不低于500元"},
                {"3100", "借款金额不能超过可用额度"}};
        for (String[] c : cases) {
            type(main, R.id.edQuota, c[0]);
            assertEquals(c[0], View.VISIBLE, tips.getVisibility());
            assertEquals(c[0], c[1], text(main, R.id.tvTips));
        }
        type(main, R.id.edQuota, "3000");
        assertEquals(View.INVISIBLE, tips.getVisibility());
        pick(f, R.id.rlTerm, "3期");
        pick(f, R.id.rlPurpose, "教育");
        // With amount, term and purpose set but no repayment day, submit stays off; the day turns
        // it on, and an amount over quota turns it off again.
        assertFalse(submit.isEnabled());
        pick(f, R.id.rlRepayDate, "每月5日");
        assertTrue(submit.isEnabled());
        type(main, R.id.edQuota, "3100");
        assertFalse(submit.isEnabled());
        type(main, R.id.edQuota, "500");
        assertTrue(submit.isEnabled());
        // The server checks the same rules: a quota spent elsewhere meanwhile refuses the loan.
        server.store.usersByMobile.get("13900110002").totalQuota = 400;
        click(main, R.id.btBorrow);
        waitUntil("refusal", () -> "借款金额不能超过可用额度".equals(lastToast()));
    }

    @Test
    public void borrowTabLeadsToLoginLoggedOutAndToChecklistWithoutQuota() {
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_mainActivity_002);
        // Logged out, the tab leads to login with JumpActivity 3.
        assertEquals(3, nextStarted(LoginActivity.class).getIntExtra("JumpActivity", 0));
        loggedIn("13900110003");
        click(main, R.id.tv_mainActivity_002);
        // Logged in but without a quota from withQuota, the tab leads to the credit checklist
        // instead.
        nextStarted(AuthListActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the 100 ms advance, the first tab is selected rather than the borrow tab.
        assertTrue(main.findViewById(R.id.tv_mainActivity_01).isSelected());
    }

    @Test
    public void confirmationLendsWithSmsCodeAndRefreshesBorrowTab() throws Exception {
        String mobile = "13900110004";
        Store.User u = withQuota(mobile, 5000);
        MainActivity main = LaunchTest.launchToMain();
        LoanConfirmActivity c = Robolectric.buildActivity(LoanConfirmActivity.class, apply(main, "1000")).setup().get();
        waitUntil("quote", () -> !text(c, R.id.tv_loan_price).isEmpty());
        // 980.00 reaches the account, being 1000 less the 20.00 fee; the card shows only its last
        // four digits.
        assertEquals("1000元 980.00元 20.00元 6个月 旅游 174.66元 每月15日 **** **** **** 5678",
                String.join(" ", text(c, R.id.tv_loan_price), text(c, R.id.tv_to_account_price), text(c, R.id.tv_examine_price),
                        text(c, R.id.tv_loan_time), text(c, R.id.tv_loan_purpose), text(c, R.id.tv_agreement_price_mouth),
                        text(c, R.id.tv_agreement_time_mouth), text(c, R.id.tv_bank_num)));
        // Without the agreement, confirming only points at it.
        click(c, R.id.btn_loan_confirm);
        assertEquals(View.VISIBLE, c.findViewById(R.id.tip_view).getVisibility());
        // No code was asked for, so the server holds none for this mobile yet.
        assertEquals(null, server.store.smsCodes.get(mobile));
        click(c, R.id.cb_loan_userProtocal);
        assertTrue(c.findViewById(R.id.btn_loan_confirm).isEnabled());
        click(c, R.id.btn_loan_confirm);
        waitUntil("SMS dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_box1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView resend = d.findViewById(R.id.tv_confirmOrderActivity_forgetOneCardTradePassword);
        // The resend link counts down from 59 seconds.
        assertEquals("剩余59s", resend.getText().toString());
        // The wrong code differs from the real one in its first digit, so it can never match.
        String wrong = server.store.smsCodes.get(mobile).startsWith("1") ? "222222" : "111111";
        code(d, wrong);
        waitUntil("wrong code", () -> "验证码错误".equals(lastToast()));
        // Six deletes clear the six digits typed, which leaves the first box empty.
        for (int i = 0; i < 6; i++) {
            d.findViewById(R.id.pay_keyboard_del).performClick();
        }
        assertEquals(View.INVISIBLE, d.findViewById(R.id.pay_box1).getVisibility());
        // Moving the clock on 61 seconds runs the whole countdown, after which the link offers a
        // new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", resend.getText().toString());
        // Dropping the old code means the lookup below can only find the code the resend issued.
        server.store.smsCodes.remove(mobile);
        resend.performClick();
        waitUntil("resent code", () -> "剩余59s".equals(resend.getText().toString()));
        code(d, server.store.smsCodes.get(mobile));
        Intent result = nextStarted(LoanResultActivity.class);
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertEquals("980.00元已放款至招商银行(尾号5678)", result.getStringExtra("des"));
        List<LoanRoutes.Loan> loans = LoanRoutes.of(server).loans.get(u.uid);
        assertEquals(1, loans.size());
        // A 6-period term gives a 6-period plan on the server.
        assertEquals(6, loans.get(0).plan.size());
        // The borrow tab reloads: less quota, and the repayment day now fixed by the running loan.
        waitUntil("refreshed tab", () -> "4,000.00".equals(text(main, R.id.tvQuota)));
        assertEquals("每月15日", text(main, R.id.tvRepaymentDay));
        assertFalse(main.findViewById(R.id.rlRepayDate).isEnabled());
        assertEquals("", text(main, R.id.edQuota));
    }

    @Test
    public void loanResultLeadsHomeOrToLoanOrders() throws Exception {
        String mobile = "13900110005";
        withQuota(mobile, 5000);
        MainActivity main = LaunchTest.launchToMain();
        LoanConfirmActivity c = Robolectric.buildActivity(LoanConfirmActivity.class, apply(main, "800")).setup().get();
        // confirm returns the result page's intent, which the test builds here.
        LoanResultActivity r = Robolectric.buildActivity(LoanResultActivity.class, confirm(c, mobile)).setup().get();
        assertEquals("提交成功", text(r, R.id.tv_issuccess));
        assertEquals(View.VISIBLE, r.findViewById(R.id.rl_success).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.btn_fail_index).getVisibility());
        // The orders button opens the loan orders and closes the result page.
        click(r, R.id.btn_cat_code);
        nextStarted(RepaymentActivity.class);
        assertTrue(r.isFinishing());

        // A request that never reached the server ends on the failure page, which leads home.
        Intent failed = new Intent().putExtra("isSuccess", false).putExtra("des", "");
        // The failure page is built from a hand-made intent with an empty description.
        LoanResultActivity f = Robolectric.buildActivity(LoanResultActivity.class, failed).setup().get();
        assertEquals("提交失败 您的借款未提交成功", text(f, R.id.tv_issuccess) + " " + text(f, R.id.tv_des));
        click(f, R.id.btn_fail_index);
        // Going home asks MainActivity for bottom menu 1.
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("bottomMenuKey", 0));
    }

    @Test
    public void borrowConfirmActivityIsTheSameForm() throws Exception {
        withQuota("13900110006", 2000);
        ActivityController<BorrowConfirmActivity> screen = Robolectric.buildActivity(BorrowConfirmActivity.class).setup();
        BorrowConfirmActivity b = screen.get();
        // This screen loads its own quota, shown grouped as on the borrow tab.
        waitUntil("quota", () -> "2,000.00".equals(text(b, R.id.tvQuota)));
        touch(b.findViewById(R.id.edQuota));
        // This screen holds its keypad in its own layout, not on MainActivity.
        KeyboardView keypad = b.findViewById(R.id.mKeyboardView);
        keys(keypad, '9', '0', '0');
        // Back goes to the focused amount field first, which closes its keypad.
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, keypad.getVisibility());
        assertFalse(b.isFinishing());
        // Picker rows are found from the window's root view, and their dialogs on the activity's
        // own fragment manager.
        View form = b.getWindow().getDecorView();
        pick(b.getSupportFragmentManager(), form, R.id.rlTerm, "12期");
        pick(b.getSupportFragmentManager(), form, R.id.rlPurpose, "装修");
        pick(b.getSupportFragmentManager(), form, R.id.rlRepayDate, "每月20日");
        click(b, R.id.btBorrow);
        // 900, then 12 periods, 2 for 装修, and day 20.
        assertEquals("900 12 2 20", loanExtras(nextStarted(LoanConfirmActivity.class)));
        // Pausing, stopping and destroying the screen ends its lifecycle before the shared cleanup
        // runs.
        screen.pause().stop().destroy();
    }
}
