/*
 * Checks the loan and repayment order lists, a loan's detail and plan, and the credit-line bills.
 * All of them are fed by loans written straight into the server's loan store with loan. Each test
 * opens a screen from the account tab, takes the intent that screen started and builds that
 * activity itself, then waits on the server's answers before reading rows. The order lists live in
 * fragments of RepaymentActivity found by their type argument, and their rows are read after
 * laidOut so a child index equals a position. Paging is driven through the refresh layouts'
 * load-more and refresh calls.
 */
package com.nordalin.sxyp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nordalin.sxyp.activity.AuthListActivity;
import com.nordalin.sxyp.activity.LoanDetailActivity;
import com.nordalin.sxyp.activity.MainActivity;
import com.nordalin.sxyp.activity.RepaymentActivity;
import com.nordalin.sxyp.activity.WebViewActivity;
import com.nordalin.sxyp.activity.WhiteBillRepayActivity;
import com.nordalin.sxyp.activity.WhiteBillRepayDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;

import server.LoanRoutes;
import server.Store;

import static com.nordalin.sxyp.BorrowTest.laidOut;
import static com.nordalin.sxyp.BorrowTest.withQuota;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan and repayment orders, a loan's detail, and the bills that loans make. */
public class BillTest extends AppTest {

    /** A loan as the server keeps it: id, money over periods of money/periods + 10, the first due on first. */
    static void loan(Store.User u, int id, int money, int periods, LocalDate first) {
        LoanRoutes.Loan l = new LoanRoutes.Loan();
        l.id = String.valueOf(id);
        l.appid = "CL" + id;
        // A first due date on the 15th gives a loan date on the 15th of the month before, at
        // 10:00:00.
        l.date = first.minusMonths(1) + " 10:00:00";
        l.money = new BigDecimal(money);
        // The repayment day is the first due date's day of month, and each later period falls on
        // that day in the following months.
        l.repayDay = first.getDayOfMonth();
        for (int i = 1; i <= periods; i++) {
            LoanRoutes.Period p = new LoanRoutes.Period();
            p.period = i;
            p.repayDate = first.plusMonths(i - 1);
            // Integer division: 12000 over 3 periods gives principal 4000 and total 4010, while
            // 1000 over 3 gives 333 and the remainder is dropped.
            p.principal = new BigDecimal(money / periods);
            p.total = p.principal.add(BigDecimal.TEN);
            l.plan.add(p);
        }
        // Loans are kept per user id; a user's first loan creates the list, and later loans are
        // appended to it.
        LoanRoutes.of(server).loans.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(l);
    }

    /** The account tab of a MainActivity reached from the launcher, with row clicked; returns what it started. */
    static Intent fromAccountTab(int row, Class<?> opens) {
        MainActivity main = LaunchTest.launchToMain();
        click(main, R.id.tv_mainActivity_04);
        click(main, row);
        // The tapped row starts another screen; the intent it started is returned so the caller
        // can build that activity with it.
        return nextStarted(opens);
    }

    /** The page of the orders tab of that type (1 loans, 2 repayments). */
    static View page(RepaymentActivity a, String type) {
        // Both order tabs are the same kind of fragment told apart only by their "type" argument,
        // so the page is found by that argument and not by position.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        // Reached when no added fragment has that type.
        throw new AssertionError("no tab " + type);
    }

    static RecyclerView ordersList(RepaymentActivity a, String type) {
        return page(a, type).findViewById(R.id.rlRepayment);
    }

    static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) laidOut(rv).getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void loanOrdersPageByLastIdAndOpenLoanDetail() {
        Store.User u = withQuota("13900120001", 100000);
        LocalDate next = LocalDate.now().plusMonths(1);
        // Eleven loans, ids 1 to 11, fall due from next month on: one more than the first page of
        // ten.
        for (int id = 1; id <= 11; id++) {
            loan(u, id, 1000 * id, 3, next);
        }
        // Loan 12's first period is already past due, and the later checks show it counted as
        // repaid: it is the single repayment, and its plan's first period is settled.
        loan(u, 12, 12000, 3, LocalDate.now().minusDays(1));
        RepaymentActivity a = Robolectric.buildActivity(RepaymentActivity.class,
                fromAccountTab(R.id.tvBorrowOrder, RepaymentActivity.class)).setup().get();
        // The first page holds ten orders with the highest id first, so loan 12 heads it.
        waitUntil("orders", () -> ordersList(a, "1").getAdapter().getItemCount() == 10);
        RecyclerView loans = ordersList(a, "1");
        assertEquals("CL12 12000.00 已放款", rowText(loans, 0, R.id.tvOrderNumber) + " " + rowText(loans, 0, R.id.tvMoney)
                + " " + rowText(loans, 0, R.id.tvStatus));
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) loans.getParent();
        // Loading more adds the last two loans, ending with CL1 at row 11.
        refresh.startLoadMore();
        waitUntil("next page", () -> loans.getAdapter().getItemCount() == 12);
        assertEquals("CL1", rowText(loans, 11, R.id.tvOrderNumber));
        // Past the end the list stays; the pull ends, so a refresh can then start from the first page.
        refresh.startLoadMore();
        // Loan 13 is added after the end was reached, so it can only show up through a refresh
        // from the first page.
        loan(u, 13, 500, 3, next);
        waitUntil("first page again", () -> {
            // startRefresh runs on every poll, so the refresh is retried until the first page
            // shows loan 13 on top.
            refresh.startRefresh();
            return loans.getAdapter().getItemCount() == 10 && "CL13".equals(rowText(loans, 0, R.id.tvOrderNumber));
        });
        RecyclerView repaid = ordersList(a, "2");
        waitUntil("repayments", () -> repaid.getAdapter().getItemCount() == 1);
        // The repayment is loan 12's first period: 12000 / 3 + 10 = 4010.00.
        assertEquals("CL12 4010.00", rowText(repaid, 0, R.id.tvOrderNumber) + " " + rowText(repaid, 0, R.id.tvMoney));

        // After the refresh loan 13 is row 0, so row 1 is loan 12.
        laidOut(loans).getChildAt(1).findViewById(R.id.llRepayContent).performClick();
        Intent open = nextStarted(LoanDetailActivity.class);
        LoanDetailActivity d = Robolectric.buildActivity(LoanDetailActivity.class, open).setup().get();
        waitUntil("loan detail", () -> "CL12".equals(text(d, R.id.tv_id)));
        // The 8020.00 still unpaid is the two remaining periods of 4010.00 each.
        assertEquals("已放款 12000.00元 3个月 现金贷 已还4010.00元 未还8020.00元", String.join(" ", text(d, R.id.tv_borrow_status),
                text(d, R.id.tv_apply_amt), text(d, R.id.tv_loan_time), text(d, R.id.tv_loan_type),
                text(d, R.id.tv_actual_price), text(d, R.id.tv_already_agreement)));
        RecyclerView plan = d.findViewById(R.id.recycleview);
        assertEquals(3, laidOut(plan).getChildCount());
        assertEquals("第1期 已结清 第2期 未结清", rowText(plan, 0, R.id.tv_num) + " " + rowText(plan, 0, R.id.tv_agreement_status)
                + " " + rowText(plan, 1, R.id.tv_num) + " " + rowText(plan, 1, R.id.tv_agreement_status));
        click(d, R.id.tv_agreement);
        // The agreement opens a web page whose address carries the loan's order number.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("htmlKey").contains("contractlist?orderId=CL12"));
    }

    @Test
    public void loanOrdersWithoutLoansShowNoData() {
        withQuota("13900120002", 5000);
        RepaymentActivity a = Robolectric.buildActivity(RepaymentActivity.class,
                fromAccountTab(R.id.tvBorrowOrder, RepaymentActivity.class)).setup().get();
        for (String type : new String[]{"1", "2"}) {
            // Each tab must show its own empty view and text once its request comes back without
            // orders.
            waitUntil("no data", () -> page(a, type).findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
            assertEquals("1".equals(type) ? "暂无借款记录" : "暂无还款记录", ((TextView) page(a, type).findViewById(R.id.tvEmpty)).getText().toString());
        }
    }

    @Test
    public void billsShowThisPeriodAndPageAndOpenOneBill() {
        Store.User u = withQuota("13900120003", 50000);
        // Twelve periods of 12000 give 1000 principal plus 10, so each bill is 1010.00; the first,
        // due yesterday, is the amount the credit line shows to repay.
        loan(u, 1, 12000, 12, LocalDate.now().minusDays(1));
        AuthListActivity auth = Robolectric.buildActivity(AuthListActivity.class,
                fromAccountTab(R.id.llMyWhiteLine, AuthListActivity.class)).setup().get();
        waitUntil("credit line", () -> text(auth, R.id.tv_auth_need_repay).contains("1010.00"));
        click(auth, R.id.ll_need_repay);
        WhiteBillRepayActivity bills = Robolectric.buildActivity(WhiteBillRepayActivity.class,
                nextStarted(WhiteBillRepayActivity.class)).setup().get();
        ListView list = bills.findViewById(R.id.whiteBillRepayActivity_listView);
        // The bills page like the orders: ten first, then loading more adds the other two of the
        // twelve periods.
        waitUntil("bills", () -> list.getAdapter().getCount() == 10 && "1010.00".equals(text(bills, R.id.tv_repay_money)));
        assertEquals("当前 1笔 借款未结清", text(bills, R.id.tv_not_repay_count));
        TwinklingRefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        refresh.startLoadMore();
        waitUntil("next page", () -> list.getAdapter().getCount() == 12);
        refresh.startRefresh();
        waitUntil("first page again", () -> list.getAdapter().getCount() == 10);

        // getView builds row 0 straight from the adapter, so the ListView needs no layout here.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("已结清 1010.00", ((TextView) first.findViewById(R.id.tv_repay_status)).getText() + " "
                + ((TextView) first.findViewById(R.id.tv_repay_money)).getText());
        // performItemClick with that view fires the list's item listener for position 0, which
        // opens that bill's detail.
        list.performItemClick(first, 0, 0);
        WhiteBillRepayDetailActivity bill = Robolectric.buildActivity(WhiteBillRepayDetailActivity.class,
                nextStarted(WhiteBillRepayDetailActivity.class)).setup().get();
        ListView rows = bill.findViewById(R.id.whiteBillRepayDetailActivity_listView);
        waitUntil("bill rows", () -> rows.getAdapter().getCount() == 1);
        assertEquals("已结清 1010.00", text(bill, R.id.tv_repay_detail_status) + " " + text(bill, R.id.tv_repay_detail_money));
        View row = rows.getAdapter().getView(0, null, rows);
        // The repayment method names the card bound by withQuota, by its bank and last four
        // digits.
        assertEquals("招商银行(尾号5678)自动扣款 1010.00", ((TextView) row.findViewById(R.id.tv_repay_detail_item_way)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_repay_detail_item_money)).getText());
    }
}
