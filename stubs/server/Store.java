/* Part of the stand-in shop server (see ShopServer): accounts, tokens and SMS codes, in memory. */
package server;

import java.util.List;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public static final class User {
        public String uid;
        public String mobile;
        /** The password's digest (Store.digest), as login and change-password send it. */
        public String password;
        public String token;
        public String uname, openId;
        /** "longitude,latitude" as the app sent them at the last registration or login. */
        public String location;
        /** The credit line ("白条"): quotaStatus "Ok" once granted; read by shop/CreditLine and the login answer. */
        public String quotaStatus = "";
        public double totalQuota, usableQuota;
        /** Bound bank cards, listed at the cashier (shop/BankCardShow). */
        public final List<BankCard> bankCards = new CopyOnWriteArrayList<>();
    }

    public static final class BankCard {
        public String bankName, cardNo;
    }

    public final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone number (nothing is sent: the server logs it, tests read it here). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The digits of the last picture code drawn for each phone number (oss/downloadverifyCode.do). */
    public final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    private final AtomicInteger uids = new AtomicInteger(10000);

    public User register(String mobile, String password) {
        User u = new User();
        u.uid = String.valueOf(uids.incrementAndGet());
        u.openId = "sx" + u.uid;
        u.mobile = mobile;
        u.uname = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        u.password = password;
        usersByMobile.put(mobile, u);
        return u;
    }

    /** The password digest the app's login sends: lowercase hex SHA-256. */
    public static String digest(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a new session: the previous token stops working. */
    public String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** The user whose uid and token the request carries; status 10 when the token is no longer valid. */
    public User requireUser(ShopServer.Req req) {
        for (User u : usersByMobile.values()) {
            if (u.token != null && u.token.equals(req.get("token")) && (req.get("uid").isEmpty() || u.uid.equals(req.get("uid")))) {
                return u;
            }
        }
        throw new ShopServer.Refused(10, "登录已失效，请重新登录");
    }
}
