/* Part of the stand-in shop server (see ShopServer): accounts, switches and version, messages and uploads. */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.ShopServer.ok;
import static server.ShopServer.result;

final class AccountRoutes {
    private static final Random RANDOM = new Random();
    private static final List<String> COMMON = Arrays.asList("ver", "plat", "timestamp", "key", "signed", "uid", "token");

    private AccountRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;
        Shop shop = s.shop;
        Shop.serve(s, "oss/downloadverifyCode.do", req -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            store.pictureCodes.put(req.get("mobile"), code);
            return Shop.png(code, 100, 40);
        });
        Shop.serve(s, "shop/SendValidCode", req -> {
            String mobile = req.get("mobile");
            String picture = store.pictureCodes.remove(mobile);
            if (picture == null || !picture.equals(req.get("verifyCode").trim())) {
                return result(2, "图形验证码错误");
            }
            Store.User u = store.usersByMobile.get(mobile);
            if ("1".equals(req.get("type")) && u != null) {
                return result(2, "该手机号已注册");
            }
            if ("2".equals(req.get("type")) && u == null) {
                return result(2, "该手机号尚未注册");
            }
            return sendSms(store, mobile);
        });
        Shop.serve(s, "mall/SendValidCode", req -> sendSms(store, req.get("mobile")));
        Shop.serve(s, "shop/Regist", req -> {
            String mobile = req.get("mobile");
            if (store.usersByMobile.containsKey(mobile)) {
                return result(2, "该手机号已注册");
            }
            checkSms(store, mobile, req.get("mobileValidCode"));
            Store.User u = store.register(mobile, Store.digest(req.get("password")));
            u.location = req.get("longitude") + "," + req.get("dimension");
            Shop.Account a = shop.of(u);
            for (Object m : shop.seed.getJSONArray("messages")) {
                JSONObject msg = (JSONObject) shop.expand(m, s.apiBaseUrl());
                msg.put("messageId", shop.nextId("M"));
                msg.put("createTime", Shop.now());
                a.messages.add(0, msg);
            }
            store.newToken(u);
            return login(u, "注册成功");
        });
        Shop.serve(s, "mall/LoginDes", req -> {
            Store.User u = store.usersByMobile.get(req.get("Uname"));
            if (u == null || !samePassword(u, req.get("password"))) {
                return result(2, "账号或密码错误");
            }
            u.location = req.get("longitude") + "," + req.get("dimension");
            store.newToken(u);
            return login(u, "登录成功");
        });
        Shop.serve(s, "shop/Logout", req -> {
            store.requireUser(req).token = null;
            return result(1, "退出成功");
        });
        Shop.serve(s, "mall/ModifyPwd", req -> {
            Store.User u = store.requireUser(req);
            if (!samePassword(u, req.get("oldPwd"))) {
                return result(2, "原密码错误");
            }
            u.password = req.get("newPwd");
            JSONObject o = result(1, "修改成功");
            o.put("token", store.newToken(u));
            return o;
        });
        Shop.serve(s, "shop/FindPwd", req -> {
            Store.User u = store.usersByMobile.get(req.get("mobile"));
            if (u == null) {
                return result(2, "该手机号尚未注册");
            }
            checkSms(store, u.mobile, req.get("mobileValidCode"));
            u.password = Store.digest(req.get("password"));
            return result(1, "密码已重置，请重新登录");
        });

        Shop.serve(s, "mall/AppSwitch", req -> switchAnswer(shop.instalment));
        Shop.serve(s, "mall/AppCashLoanSwitch", req -> switchAnswer(shop.cashLoan));
        Shop.serve(s, "shop/GetVersion", req -> ok(shop.expand(shop.version, s.apiBaseUrl())));

        Shop.serve(s, "mall/QualityUserMessageShow", req ->
                Shop.page(shop.of(store.requireUser(req)).messages, req.getInt("pageNo", 1), "已经没有更多消息了"));
        Shop.serve(s, "mall/UpdateQualityUserMessage", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            a.readMessages.addAll(Arrays.asList(req.get("messageId").split(",")));
            return result(1, "成功");
        });
        Shop.serve(s, "mall/UserMessageUnRead", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            return ok(a.messages.stream().filter(m -> !a.readMessages.contains(m.getString("messageId"))).count());
        });

        Shop.serve(s, "oss/upload.do", req -> {
            JSONArray urls = new JSONArray();
            req.files.forEach((name, bytes) -> {
                String stored = shop.nextId("F") + "_" + name.replaceAll("[^\\w.]", "");
                shop.uploads.put(stored, bytes);
                urls.add(s.apiBaseUrl() + "oss/download.do?name=" + stored);
            });
            if (urls.isEmpty()) {
                return result(2, "请选择上传的文件");
            }
            JSONObject data = new JSONObject();
            data.put("url", urls.get(0));
            return ok(data);
        });
        Shop.serve(s, "oss/download.do", req -> {
            byte[] b = shop.uploads.get(req.get("name"));
            if (b == null) {
                throw new ShopServer.Refused(11, "文件不存在");
            }
            return b;
        });
        Shop.serve(s, "oss/image.do", req -> Shop.png(req.get("text"), 240, 240));
        Shop.serve(s, "mall/Contact", req -> {
            Map<String, String> contacts = new HashMap<>(req.params);
            contacts.keySet().removeIf(k -> COMMON.contains(k.toLowerCase()));
            shop.of(store.requireUser(req)).contacts = contacts;
            return result(1, "上传成功");
        });
    }

    private static JSONObject sendSms(Store store, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return result(2, "请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        // The code is printed to standard output in this stub rather than sent to the phone as a
        // text message. To use it, read it from the server's console.
        System.out.println("SMS code for " + mobile + ": " + code);
        return result(1, "验证码已发送");
    }

    static void checkSms(Store store, String mobile, String code) {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(mobile))) {
            throw new ShopServer.Refused(2, "短信验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    /** Register and find-password send the password as typed, login and change-password its digest: the server keeps the digest. */
    private static boolean samePassword(Store.User u, String sent) {
        return !sent.isEmpty() && sent.equals(u.password);
    }

    /** The answer the app parses into its User. */
    private static JSONObject login(Store.User u, String detail) {
        JSONObject o = result(1, detail);
        o.put("uid", u.uid);
        o.put("token", u.token);
        o.put("mobile", u.mobile);
        o.put("openId", u.openId);
        o.put("uname", u.uname);
        o.put("quotaStatus", u.quotaStatus);
        o.put("totalQuota", Shop.money(u.totalQuota));
        o.put("usableQuota", Shop.money(u.usableQuota));
        return o;
    }

    private static JSONObject switchAnswer(int on) {
        JSONObject o = result(1, "成功");
        o.put("instalment", on);
        return o;
    }
}
