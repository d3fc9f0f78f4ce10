/* Part of the stand-in shop server (see ShopServer): accounts, tokens and SMS codes, in memory. */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    public static final class User {
        public String uid;
        public String mobile;
        /** The password as the app's PasswordEncoder sends it. */
        public String password;
        public String token;
    }

    public final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone number (nothing is sent: the server logs it, tests read it here). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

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
