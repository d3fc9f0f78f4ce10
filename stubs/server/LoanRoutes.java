/* Part of the stand-in shop server (see ShopServer): cash loans, their plans and repayments, and the bills they make. */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LoanRoutes {

    static final List<String> TERMS = Arrays.asList("3", "6", "9", "12");
    static final List<String> PURPOSES = Arrays.asList("日常消费", "装修", "旅游", "教育", "医疗");
    static final List<String> REPAY_DAYS = Arrays.asList("5", "10", "15", "20");
    /** Rates in percent: interest a month on the amount borrowed, and the one-off service fee kept back on payout. */
    static final BigDecimal MONTH_RATE = new BigDecimal("0.8"), SERVICE_RATE = new BigDecimal("2");
    static final String REPAY_TYPE = "等本等息";
    static final int PAGE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Map<ShopServer, LoanRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One period of a loan's plan; the bound card is debited on its repayment date. */
    public static final class Period {
        public int period;
        public LocalDate repayDate;
        public BigDecimal principal, total;
        public boolean paid;
    }

    public static final class Loan {
        public String id, appid, date;
        public BigDecimal money;
        public int repayDay;
        public final List<Period> plan = new ArrayList<>();

        boolean settled() {
            return plan.stream().allMatch(p -> p.paid);
        }
    }

    /** A period debited from the bound card on its repayment date. */
    public static final class Repayment {
        public String id, appid;
        public LocalDate date;
        public BigDecimal amount;
    }

    /** The loans and repayments of each user by uid, oldest first. */
    public final Map<String, List<Loan>> loans = new ConcurrentHashMap<>();
    public final Map<String, List<Repayment>> repayments = new ConcurrentHashMap<>();
    /** "Today" for the plans and the debits; a test moves it to see periods fall due. */
    public Clock clock = Clock.systemDefaultZone();
    private final ShopServer s;
    private int lastId;

    private LoanRoutes(ShopServer s) {
        this.s = s;
    }

    public static LoanRoutes of(ShopServer s) {
        return BY_SERVER.get(s);
    }

    static void register(ShopServer s) {
        LoanRoutes l = new LoanRoutes(s);
        BY_SERVER.put(s, l);
        serve(s, "mall/CashLoanApplyInfo", false, l::applyInfo);
        serve(s, "mall/CashLoanApply", false, req -> {
            l.quote(req);
            return ShopServer.ok(null);
        });
        serve(s, "mall/CashLoanApplyCheck", false, l::applyCheck);
        serve(s, "mall/ConfirmCashLoan", false, l::confirm);
        serve(s, "mall/CashLoan", false, l::cashLoan);
        serve(s, "loanbill/getBillStagInfo", true, l::billInfo);
        serve(s, "loanbill/getBillStagList", true, l::billList);
        serve(s, "loanbill/getBillStagListDetail", true, l::billDetail);
    }

    /** Serves path with r under the shop's lock (see Shop.serve). The core paths' callers read a refusal's text from statusMessage. */
    static void serve(ShopServer s, String path, boolean core, ShopServer.Route r) {
        Shop.serve(s, path, !core ? r : req -> {
            try {
                return r.handle(req);
            } catch (ShopServer.Refused e) {
                JSONObject o = ShopServer.result(e.status, e.getMessage());
                o.put("statusMessage", e.getMessage());
                return o;
            }
        });
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Object applyInfo(ShopServer.Req req) {
        Store.User u = s.store.requireUser(req);
        BigDecimal usable = CreditRoutes.of(s).usableQuota(u.uid);
        JSONObject o = ShopServer.result(1, "成功");
        o.put("quotaStatus", usable == null ? "NoQuota" : "Ok");
        if (usable != null) {
            o.put("totalQuota", money(BigDecimal.valueOf(u.totalQuota)));
            o.put("usableQuota", money(usable));
        }
        o.put("productStatus", "1");
        o.put("supportStage", String.join(",", TERMS));
        o.put("useStatus", "1");
        JSONArray uses = new JSONArray();
        for (int i = 0; i < PURPOSES.size(); i++) {
            JSONObject use = new JSONObject();
            use.put("index", String.valueOf(i + 1));
            use.put("name", PURPOSES.get(i));
            uses.add(use);
        }
        o.put("useData", uses);
        Integer day = fixedRepayDay(u.uid);
        o.put("userStatus", day == null ? "12" : "1");
        o.put("billDate", day == null ? String.join(",", REPAY_DAYS) : String.valueOf(day));
        return o;
    }

    /** While a loan is being repaid, every new loan falls due on its day. */
    private Integer fixedRepayDay(String uid) {
        for (Loan l : loansOf(uid)) {
            if (!l.settled()) {
                return l.repayDay;
            }
        }
        return null;
    }

    /** The loan that the request asks for, checked against the rules and the usable quota; its plan starts next month. */
    private Loan quote(ShopServer.Req req) {
        Store.User u = s.store.requireUser(req);
        BigDecimal usable = CreditRoutes.of(s).usableQuota(u.uid);
        if (usable == null) {
            throw new ShopServer.Refused(28, "您还未开通白条额度，请先完成认证");
        }
        if (CreditRoutes.card(s, u.uid) == null) {
            throw new ShopServer.Refused(2, "请先绑定银行卡");
        }
        int amount = req.getInt("loanMoney", 0);
        if (amount < 500 || amount % 100 != 0) {
            throw new ShopServer.Refused(2, "借款金额须为100的整数倍，且不低于500元");
        }
        if (new BigDecimal(amount).compareTo(usable) > 0) {
            throw new ShopServer.Refused(2, "借款金额不能超过可用额度");
        }
        if (!TERMS.contains(req.get("loanPeriods"))) {
            throw new ShopServer.Refused(2, "请选择借款期数");
        }
        int use = req.getInt("loanUse", 0);
        if (use < 1 || use > PURPOSES.size()) {
            throw new ShopServer.Refused(2, "请选择借款用途");
        }
        Integer fixed = fixedRepayDay(u.uid);
        if (fixed == null ? !REPAY_DAYS.contains(req.get("billDate")) : fixed != req.getInt("billDate", 0)) {
            throw new ShopServer.Refused(2, "请选择还款日");
        }
        Loan l = new Loan();
        l.money = new BigDecimal(amount);
        l.repayDay = req.getInt("billDate", 0);
        int n = Integer.parseInt(req.get("loanPeriods"));
        BigDecimal principal = l.money.divide(new BigDecimal(n), 2, RoundingMode.DOWN);
        BigDecimal interest = l.money.multiply(MONTH_RATE).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        LocalDate first = LocalDate.now(clock).withDayOfMonth(l.repayDay).plusMonths(1);
        for (int i = 1; i <= n; i++) {
            Period p = new Period();
            p.period = i;
            p.repayDate = first.plusMonths(i - 1);
            p.principal = i < n ? principal : l.money.subtract(principal.multiply(new BigDecimal(n - 1)));
            p.total = p.principal.add(interest);
            l.plan.add(p);
        }
        return l;
    }

    private Object applyCheck(ShopServer.Req req) {
        Loan l = quote(req);
        Store.BankCard c = CreditRoutes.card(s, s.store.requireUser(req).uid);
        BigDecimal fee = serviceFee(l);
        JSONObject o = ShopServer.result(1, "成功");
        // Whole yuan, as the app sends it back with the confirmation.
        o.put("loanMoney", l.money.toPlainString());
        o.put("accountAmount", money(l.money.subtract(fee)));
        o.put("auditAmount", money(fee));
        o.put("contractAmount", money(l.money));
        o.put("loanPeriods", String.valueOf(l.plan.size()));
        o.put("loanUse", PURPOSES.get(req.getInt("loanUse", 0) - 1));
        o.put("repayType", REPAY_TYPE);
        o.put("monthAmount", money(l.plan.get(0).total));
        o.put("monthRate", MONTH_RATE.toPlainString());
        o.put("serviceRate", SERVICE_RATE.toPlainString());
        o.put("repayDay", String.valueOf(l.repayDay));
        o.put("bankName", c.bankName);
        o.put("bankCard", "**** **** **** " + CreditRoutes.tail(c));
        return o;
    }

    private static BigDecimal serviceFee(Loan l) {
        return l.money.multiply(SERVICE_RATE).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private Object confirm(ShopServer.Req req) {
        Loan l = quote(req);
        Store.User u = s.store.requireUser(req);
        if (req.get("code").isEmpty() || !req.get("code").equals(s.store.smsCodes.get(u.mobile))) {
            throw new ShopServer.Refused(2, "验证码错误");
        }
        s.store.smsCodes.remove(u.mobile);
        l.id = String.valueOf(++lastId);
        LocalDateTime now = LocalDateTime.now(clock);
        l.appid = "CL" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", lastId);
        l.date = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        loans.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(l);
        CreditRoutes.of(s).usableQuota(u.uid);
        Store.BankCard c = CreditRoutes.card(s, u.uid);
        JSONObject o = ShopServer.result(1, "借款成功");
        o.put("des", money(l.money.subtract(serviceFee(l))) + "元已放款至" + c.bankName + "(尾号" + CreditRoutes.tail(c) + ")");
        return o;
    }

    /** The user's loans after debiting every period that has fallen due from the bound card. */
    List<Loan> loansOf(String uid) {
        List<Loan> list = loans.computeIfAbsent(uid, k -> new ArrayList<>());
        LocalDate today = LocalDate.now(clock);
        for (Loan l : list) {
            for (Period p : l.plan) {
                if (!p.paid && !p.repayDate.isAfter(today)) {
                    p.paid = true;
                    Repayment r = new Repayment();
                    r.id = String.valueOf(++lastId);
                    r.appid = l.appid;
                    r.date = p.repayDate;
                    r.amount = p.total;
                    repayments.computeIfAbsent(uid, k -> new ArrayList<>()).add(r);
                }
            }
        }
        return list;
    }

    /** Principal not yet repaid, which the credit line lends out. */
    BigDecimal owed(String uid) {
        BigDecimal owed = BigDecimal.ZERO;
        for (Loan l : loansOf(uid)) {
            for (Period p : l.plan) {
                owed = p.paid ? owed : owed.add(p.principal);
            }
        }
        return owed;
    }

    private Object cashLoan(ShopServer.Req req) {
        Store.User u = CreditRoutes.user(s, req.get("uid"));
        List<Loan> mine = loansOf(u.uid);
        if ("3".equals(req.get("type"))) {
            Loan l = mine.stream().filter(x -> x.id.equals(req.get("id")) && x.appid.equals(req.get("appid"))).findFirst()
                    .orElseThrow(() -> new ShopServer.Refused(11, "借款订单不存在"));
            return detail(l);
        }
        int last = req.getInt("id", Integer.MAX_VALUE);
        JSONArray rows = new JSONArray();
        if ("1".equals(req.get("type"))) {
            for (int i = mine.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                Loan l = mine.get(i);
                if (Integer.parseInt(l.id) < last) {
                    JSONObject r = row(l.id, l.appid, l.date, l.money);
                    r.put("loanStatus", "2");
                    r.put("borrowStatus", l.settled() ? "5" : "4");
                    r.put("borrowStatusDes", l.settled() ? "已还款" : "已放款");
                    rows.add(r);
                }
            }
        } else {
            List<Repayment> paid = repayments.getOrDefault(u.uid, Collections.<Repayment>emptyList());
            for (int i = paid.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                Repayment r = paid.get(i);
                if (Integer.parseInt(r.id) < last) {
                    rows.add(row(r.id, r.appid, r.date.format(DAY), r.amount));
                }
            }
        }
        if (rows.isEmpty()) {
            throw new ShopServer.Refused(11, "暂无数据");
        }
        return ShopServer.ok(rows);
    }

    private static JSONObject row(String id, String appid, String date, BigDecimal amount) {
        JSONObject r = new JSONObject();
        r.put("id", id);
        r.put("appid", appid);
        r.put("appayDate", date);
        r.put("appayAmt", money(amount));
        return r;
    }

    private static JSONObject detail(Loan l) {
        JSONObject o = ShopServer.result(1, "成功");
        o.put("appid", l.appid);
        o.put("appayAmt", money(l.money));
        o.put("appayDate", l.date);
        o.put("timeLimit", l.plan.size() + "个月");
        o.put("repayWay", REPAY_TYPE);
        o.put("loanOrderType", "2");
        o.put("loanStatus", l.settled() ? "5" : "4");
        o.put("showContracts", "1");
        BigDecimal repaid = BigDecimal.ZERO, unrepaid = BigDecimal.ZERO;
        JSONArray plan = new JSONArray();
        for (Period p : l.plan) {
            repaid = p.paid ? repaid.add(p.total) : repaid;
            unrepaid = p.paid ? unrepaid : unrepaid.add(p.total);
            JSONObject r = new JSONObject();
            r.put("period", String.valueOf(p.period));
            r.put("repayDate", p.repayDate.format(DAY));
            r.put("totalMoney", money(p.total));
            r.put("actualTotalMoney", money(p.paid ? p.total : BigDecimal.ZERO));
            r.put("repayStatus", p.paid ? "2" : "0");
            r.put("overdue", "0");
            plan.add(r);
        }
        o.put("repayedTotalMoney", money(repaid));
        o.put("unrepayedTotalMoney", money(unrepaid));
        o.put("cashLoanPlan", plan);
        return o;
    }

    /** The user's bills: the periods of all loans grouped by repayment date, earliest first. */
    private TreeMap<LocalDate, List<Period>> bills(String uid) {
        TreeMap<LocalDate, List<Period>> bills = new TreeMap<>();
        for (Loan l : loansOf(uid)) {
            for (Period p : l.plan) {
                bills.computeIfAbsent(p.repayDate, k -> new ArrayList<>()).add(p);
            }
        }
        return bills;
    }

    /** What this period's bill (the earliest one not settled) still asks for; null when every bill is settled. */
    BigDecimal due(String uid) {
        for (List<Period> bill : bills(uid).values()) {
            BigDecimal left = BigDecimal.ZERO;
            for (Period p : bill) {
                left = p.paid ? left : left.add(p.total);
            }
            if (left.signum() > 0) {
                return left;
            }
        }
        return null;
    }

    private Object billInfo(ShopServer.Req req) {
        String uid = CreditRoutes.centerUser(s, req).uid;
        BigDecimal due = due(uid);
        JSONObject d = new JSONObject();
        d.put("totalMoney", due == null ? BigDecimal.ZERO : due);
        d.put("num", loansOf(uid).stream().filter(l -> !l.settled()).count());
        return ShopServer.ok(d);
    }

    private Object billList(ShopServer.Req req) {
        Store.User u = CreditRoutes.centerUser(s, req);
        Store.BankCard c = CreditRoutes.card(s, u.uid);
        JSONArray rows = new JSONArray();
        for (Map.Entry<LocalDate, List<Period>> bill : bills(u.uid).entrySet()) {
            BigDecimal sum = BigDecimal.ZERO;
            int paid = 0;
            for (Period p : bill.getValue()) {
                sum = sum.add(p.total);
                paid += p.paid ? 1 : 0;
            }
            JSONObject r = new JSONObject();
            r.put("id", bill.getKey().format(DateTimeFormatter.BASIC_ISO_DATE));
            r.put("billMoney", sum);
            r.put("billStatus", paid == 0 ? 0 : paid == bill.getValue().size() ? 2 : 1);
            r.put("overdue", 0);
            r.put("withholdDate", bill.getKey().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            r.put("bankName", c.bankName);
            r.put("bankcardNo", CreditRoutes.tail(c));
            rows.add(r);
        }
        return ShopServer.ok(page(rows, req));
    }

    /** The debits made on one bill. */
    private Object billDetail(ShopServer.Req req) {
        Store.User u = CreditRoutes.centerUser(s, req);
        loansOf(u.uid);
        Store.BankCard c = CreditRoutes.card(s, u.uid);
        JSONArray rows = new JSONArray();
        for (Repayment r : repayments.getOrDefault(u.uid, Collections.<Repayment>emptyList())) {
            if (r.date.format(DateTimeFormatter.BASIC_ISO_DATE).equals(req.get("billid"))) {
                JSONObject row = new JSONObject();
                row.put("repayMoney", r.amount);
                row.put("repayTime", r.date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                row.put("repayWay", c.bankName + "(尾号" + CreditRoutes.tail(c) + ")自动扣款");
                rows.add(row);
            }
        }
        return ShopServer.ok(page(rows, req));
    }

    private static List<Object> page(JSONArray rows, ShopServer.Req req) {
        int size = Math.max(1, req.getInt("pageSize", PAGE));
        int from = Math.max(0, (req.getInt("pageNo", 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}
