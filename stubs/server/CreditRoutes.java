/* Part of the stand-in shop server (see ShopServer): the credit-line checklist (identity, personal info, bank card, carrier) and activation. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CreditRoutes {

    /** The credit line granted on activation. */
    public static final BigDecimal CREDIT_LINE = new BigDecimal("20000");
    /** The banks whose cards can be bound, by the card number's first six digits. */
    static final Map<String, String> BANKS = new HashMap<>();
    static final List<String> INFO = Arrays.asList("address", "addressDetail", "company", "companyAddress", "incomelevel");
    static final List<String> CONTACTS = Arrays.asList("relation1", "relation1Name", "relation1Phone", "relation2", "relation2Name", "relation2Phone");
    private static final Map<ShopServer, CreditRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        BANKS.put("622202", "中国工商银行");
        BANKS.put("621700", "中国建设银行");
        BANKS.put("622848", "中国农业银行");
        BANKS.put("621661", "中国银行");
        BANKS.put("622588", "招商银行");
        BANKS.put("622262", "交通银行");
    }

    /**
     * One user's checklist: each status is 0 (not done) or 1 (done). The credit line itself is the user's quotaStatus,
     * totalQuota and usableQuota in Store, and the bound card the first of the user's bankCards.
     */
    public static final class Credit {
        public String sxId;
        public int idCardStatus, personInfoStatus, bankCardStatus, phoneAuthStatus;
        public String idName, idNumber;
        /** front_img, back_img and handheld_img as sent. */
        public final Map<String, byte[]> photos = new HashMap<>();
        /** The personal info and the two contacts, by the names they are posted with. */
        public final Map<String, String> personInfo = new HashMap<>();
        public String deviceInfo;
        /** The card waiting for its SMS code: uniqueCode, card number, phone, bank. */
        String[] pendingCard;
    }

    /** The checklists by uid. */
    public final Map<String, Credit> credits = new ConcurrentHashMap<>();
    private final ShopServer s;

    private CreditRoutes(ShopServer s) {
        this.s = s;
    }

    public static CreditRoutes of(ShopServer s) {
        return BY_SERVER.get(s);
    }

    static void register(ShopServer s) {
        CreditRoutes c = new CreditRoutes(s);
        BY_SERVER.put(s, c);
        LoanRoutes.serve(s, "apply/getPerInfo", true, c::perInfo);
        LoanRoutes.serve(s, "apply/getUserInfo", true, c::userInfo);
        LoanRoutes.serve(s, "whitebill/identityauthInfo", true, c::identity);
        LoanRoutes.serve(s, "whitebill/personInfo", true, req -> c.personInfo(req, INFO));
        LoanRoutes.serve(s, "whitebill/personContract", true, req -> c.personInfo(req, CONTACTS));
        LoanRoutes.serve(s, "cardAuth/readyBindCard", true, c::readyBindCard);
        LoanRoutes.serve(s, "cardAuth/sureBindCard", true, c::sureBindCard);
        LoanRoutes.serve(s, "phoneAuthen/getUrlInfo", true, c::urlInfo);
        LoanRoutes.serve(s, "phoneAuthen/authorize", true, c::authorize);
        LoanRoutes.serve(s, "whitebill/zmscore", true, c::zmScore);
        LoanRoutes.serve(s, "apply/activateBill", true, c::activate);
    }

    public Credit credit(String uid) {
        return credits.computeIfAbsent(uid, k -> {
            Credit c = new Credit();
            c.sxId = "SX" + uid;
            return c;
        });
    }

    /** What the user may still borrow on the credit line (kept in the user's usableQuota); null while it is not active. */
    public BigDecimal usableQuota(String uid) {
        Store.User u = user(s, uid);
        if (!"Ok".equals(u.quotaStatus)) {
            return null;
        }
        BigDecimal usable = BigDecimal.valueOf(u.totalQuota).subtract(LoanRoutes.of(s).owed(uid)).max(BigDecimal.ZERO);
        u.usableQuota = usable.doubleValue();
        return usable;
    }

    static Store.User user(ShopServer s, String uid) {
        return s.store.usersByMobile.values().stream().filter(u -> u.uid.equals(uid)).findFirst()
                .orElseThrow(() -> new ShopServer.Refused(10, "登录已失效，请重新登录"));
    }

    /** The card bound in the checklist, which loans are paid out to and debited from. */
    static Store.BankCard card(ShopServer s, String uid) {
        List<Store.BankCard> cards = user(s, uid).bankCards;
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The user that the request's centerUserId (the openId the login gave) names. */
    static Store.User centerUser(ShopServer s, ShopServer.Req req) {
        return s.store.usersByMobile.values().stream().filter(u -> req.get("centerUserId").equals(u.openId)).findFirst()
                .orElseThrow(() -> new ShopServer.Refused(10, "登录已失效，请重新登录"));
    }

    static String tail(Store.BankCard card) {
        return card.cardNo.substring(card.cardNo.length() - 4);
    }

    private Object perInfo(ShopServer.Req req) {
        String uid = centerUser(s, req).uid;
        Credit c = credit(uid);
        BigDecimal usable = usableQuota(uid);
        JSONObject d = new JSONObject();
        d.put("sxStatus", usable == null ? 0 : 5);
        d.put("idCardStatus", c.idCardStatus);
        d.put("personInfoStatus", c.personInfoStatus);
        d.put("bankCardStatus", c.bankCardStatus);
        // The credit score is looked up with the identity, so it is done when the identity is.
        d.put("zmscoreStatus", c.idCardStatus);
        d.put("phoneAuthStatus", c.phoneAuthStatus);
        if (usable != null) {
            BigDecimal due = LoanRoutes.of(s).due(uid), line = BigDecimal.valueOf(user(s, uid).totalQuota);
            d.put("passMoney", LoanRoutes.money(line));
            d.put("usedMoney", LoanRoutes.money(line.subtract(usable)));
            d.put("needRepay", LoanRoutes.money(due == null ? BigDecimal.ZERO : due));
            d.put("existBill", due == null ? 0 : 1);
        }
        return ShopServer.ok(d);
    }

    private Object userInfo(ShopServer.Req req) {
        Credit c = credit(centerUser(s, req).uid);
        JSONObject d = new JSONObject();
        d.put("idName", c.idName);
        d.put("idNumber", c.idNumber);
        return ShopServer.ok(d);
    }

    private Object identity(ShopServer.Req req) {
        Credit c = credit(centerUser(s, req).uid);
        if (req.get("id_name").trim().isEmpty() || !req.get("id_number").matches("\\d{17}[\\dX]")) {
            throw new ShopServer.Refused(0, "请输入正确的姓名和身份证号码");
        }
        Map<String, byte[]> photos = new HashMap<>();
        for (String k : Arrays.asList("front_img", "back_img", "handheld_img")) {
            byte[] b = Base64.getMimeDecoder().decode(req.get(k));
            if (b.length == 0) {
                throw new ShopServer.Refused(0, "请拍摄身份证照片");
            }
            photos.put(k, b);
        }
        c.idName = req.get("id_name").trim();
        c.idNumber = req.get("id_number");
        c.photos.putAll(photos);
        c.idCardStatus = 1;
        return ShopServer.ok(null);
    }

    /** Keeps one of the two halves of the personal info; the step is done once both are in. */
    private Object personInfo(ShopServer.Req req, List<String> names) {
        Credit c = credit(centerUser(s, req).uid);
        if (c.idCardStatus != 1) {
            throw new ShopServer.Refused(0, "请先认证身份信息");
        }
        for (String k : names) {
            if (req.get(k).trim().isEmpty()) {
                throw new ShopServer.Refused(0, "请完善个人信息");
            }
        }
        for (String k : names) {
            c.personInfo.put(k, req.get(k).trim());
        }
        if (names == INFO && !req.get("email").isEmpty()) {
            c.personInfo.put("email", req.get("email"));
        }
        c.personInfoStatus = c.personInfo.keySet().containsAll(INFO) && c.personInfo.keySet().containsAll(CONTACTS) ? 1 : 0;
        return ShopServer.ok(null);
    }

    private Object readyBindCard(ShopServer.Req req) {
        Credit c = credit(centerUser(s, req).uid);
        if (c.idCardStatus != 1) {
            throw new ShopServer.Refused(0, "请先认证身份信息");
        }
        if (!req.get("name").equals(c.idName) || !req.get("idcardNo").equals(c.idNumber)) {
            throw new ShopServer.Refused(0, "持卡人信息与身份信息不一致");
        }
        String card = req.get("cardNo");
        String bank = card.length() < 16 ? null : BANKS.get(card.substring(0, 6));
        if (bank == null) {
            throw new ShopServer.Refused(0, "暂不支持该银行卡，请查看支持的银行");
        }
        c.pendingCard = new String[]{UUID.randomUUID().toString().replace("-", ""), card, req.get("phoneNo"), bank};
        sendSms(req.get("phoneNo"));
        JSONObject d = new JSONObject();
        d.put("uniqueCode", c.pendingCard[0]);
        d.put("sxId", c.sxId);
        return ShopServer.ok(d);
    }

    /** Sends (that is, logs and keeps) a new six-digit SMS code for phone. */
    private void sendSms(String phone) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.store.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    private Object sureBindCard(ShopServer.Req req) {
        Store.User u = centerUser(s, req);
        Credit c = credit(u.uid);
        String[] p = c.pendingCard;
        if (p == null || !p[0].equals(req.get("uniqueCode")) || !p[1].equals(req.get("cardNo"))) {
            throw new ShopServer.Refused(0, "请先获取验证码");
        }
        if (!req.get("smsCode").equals(s.store.smsCodes.get(p[2]))) {
            throw new ShopServer.Refused(0, "验证码错误");
        }
        s.store.smsCodes.remove(p[2]);
        Store.BankCard card = new Store.BankCard();
        card.cardNo = p[1];
        card.bankName = p[3];
        u.bankCards.add(0, card);
        c.bankCardStatus = 1;
        c.pendingCard = null;
        return ShopServer.ok(null);
    }

    private Object urlInfo(ShopServer.Req req) {
        Store.User u = centerUser(s, req);
        if (credit(u.uid).bankCardStatus != 1) {
            throw new ShopServer.Refused(0, "请先绑定银行卡");
        }
        JSONObject d = new JSONObject();
        d.put("redirectUrl", s.coreApiBaseUrl() + "phoneAuthen/authorize?centerUserId=" + u.openId);
        return ShopServer.ok(d);
    }

    /** The credit score is looked up with the identity (see perInfo), so once that is in it is authorized ("1"). */
    private Object zmScore(ShopServer.Req req) {
        if (credit(centerUser(s, req).uid).idCardStatus != 1) {
            throw new ShopServer.Refused(0, "请先认证身份信息");
        }
        JSONObject d = new JSONObject();
        d.put("authorized", "1");
        return ShopServer.ok(d);
    }

    /** The carrier's page: opening it authorizes the check of the user's phone account. */
    private Object authorize(ShopServer.Req req) {
        credit(centerUser(s, req).uid).phoneAuthStatus = 1;
        return ShopServer.result(1, "手机认证成功");
    }

    private Object activate(ShopServer.Req req) {
        Store.User u = centerUser(s, req);
        Credit c = credit(u.uid);
        if (c.idCardStatus + c.personInfoStatus + c.bankCardStatus + c.phoneAuthStatus != 4) {
            throw new ShopServer.Refused(0, "请先完成全部认证");
        }
        Object device;
        try {
            device = JSON.parse(req.get("equitmentInfo"));
        } catch (RuntimeException e) {
            device = null;
        }
        if (device == null) {
            throw new ShopServer.Refused(0, "设备信息获取失败");
        }
        c.deviceInfo = req.get("equitmentInfo");
        u.quotaStatus = "Ok";
        u.totalQuota = CREDIT_LINE.doubleValue();
        usableQuota(u.uid);
        return ShopServer.ok(null);
    }
}
