/* Part of the stand-in shop server (see ShopServer): cart, orders and cashier, red packets, addresses and areas. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.ShopServer.ok;
import static server.ShopServer.result;

final class OrderRoutes {
    private static final String[] ADDRESS_FIELDS = {"consignee", "consigneeMobile", "addProvince", "addProvinceCode",
            "addCity", "addCityCode", "addCounty", "addCountyCode", "addTown", "addTownCode", "addDetail", "addresslabel"};

    private OrderRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;
        Shop shop = s.shop;
        Shop.serve(s, "shop/queryShoppingCart", req -> {
            JSONArray valid = new JSONArray(), invalid = new JSONArray();
            for (Shop.Line l : shop.of(store.requireUser(req)).cart.values()) {
                JSONObject p = shop.products.get(l.productNo);
                if (p == null) {
                    continue;
                }
                JSONObject q = new JSONObject();
                q.put("productNo", l.productNo);
                q.put("productName", p.getString("productName"));
                q.put("price", Shop.money(Shop.price(p, l.fromNo)));
                q.put("mainImagePath", shop.expand(p.getString("image"), s.apiBaseUrl()));
                q.put("isCrossBorder", p.getString("isCrossBorder"));
                JSONObject o = new JSONObject();
                o.put("fromNo", l.fromNo);
                o.put("quantity", String.valueOf(l.quantity));
                o.put("isCrossBorder", p.getString("isCrossBorder"));
                o.put("qualityProduct", q);
                (Shop.onSale(p) ? valid : invalid).add(o);
            }
            JSONObject data = new JSONObject();
            data.put("productList", valid);
            data.put("invalidProductList", invalid);
            return ok(data);
        });
        Shop.serve(s, "shop/editShoppingCart", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            String no = req.get("productNo"), from = req.get("activityNo");
            JSONObject p = shop.products.get(no);
            int num = req.getInt("Num", 0);
            if (p == null || !"1".equals(p.getString("state"))) {
                return result(11, "商品已下架");
            }
            if (num < 1 || num > p.getIntValue("stock")) {
                return result(11, num < 1 ? "商品数量不能少于1件" : "库存不足");
            }
            Shop.Line l = a.cart.computeIfAbsent(from.isEmpty() ? no : no + "-" + from, k -> new Shop.Line());
            l.productNo = no;
            l.fromNo = from;
            l.quantity = num;
            return result(1, "修改成功");
        });
        Shop.serve(s, "shop/delShoppingCart", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            for (String key : req.get("productNo").split(",")) {
                a.cart.remove(key);
            }
            return result(1, "删除成功");
        });

        Shop.serve(s, "shop/NewOrderAdd", req -> {
            Store.User u = store.requireUser(req);
            Shop.Account a = shop.of(u);
            if (address(a, req.get("addressNo")) == null) {
                return result(2, "请添加收货地址");
            }
            JSONArray items = req.get("productData").isEmpty() ? new JSONArray() : JSON.parseArray(req.get("productData"));
            if (items.isEmpty()) {
                return result(2, "请选择商品");
            }
            JSONArray errors = new JSONArray();
            double total = 0;
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                JSONObject p = shop.products.get(it.getString("productNo"));
                int q = it.getIntValue("quantity");
                String error = p == null || !"1".equals(p.getString("state")) ? "商品已下架"
                        : q > p.getIntValue("stock") ? "库存不足" : q < 1 ? "商品数量有误" : null;
                if (error != null) {
                    JSONObject e = new JSONObject();
                    e.put("productNo", it.getString("productNo"));
                    e.put("errorMessage", error);
                    errors.add(e);
                } else {
                    total += Shop.price(p, it.getString("fromNo")) * q;
                }
            }
            if (!errors.isEmpty()) {
                JSONObject o = result(42, "部分商品无法购买");
                o.put("errorlist", errors);
                return o;
            }
            Shop.RedPacket red = null;
            for (Shop.RedPacket r : a.redPackets) {
                if (!r.used && r.id.equals(req.get("redBagId"))) {
                    red = r;
                }
            }
            if (!req.get("redBagId").isEmpty() && (red == null || red.minAmount > total)) {
                return result(2, "红包不可用");
            }
            Shop.Order order = new Shop.Order();
            order.orderId = shop.nextId("D" + System.currentTimeMillis() / 1000);
            order.addressNo = req.get("addressNo");
            order.createTime = Shop.now();
            order.total = total;
            if (red != null) {
                red.used = true;
                order.discount = Math.min(red.parValue, total);
            }
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                String no = it.getString("productNo"), from = it.getString("fromNo");
                JSONObject p = shop.products.get(no);
                int q = it.getIntValue("quantity");
                p.put("stock", p.getIntValue("stock") - q);
                p.put("salesVolume", p.getIntValue("salesVolume") + q);
                JSONObject line = new JSONObject();
                line.put("productNo", no);
                line.put("productName", p.getString("productName"));
                line.put("price", Shop.money(Shop.price(p, from)));
                line.put("quantity", q);
                line.put("fromNo", from);
                line.put("leaveMessage", it.getString("leaveMessage"));
                order.items.add(line);
                a.cart.remove(from == null || from.isEmpty() ? no : no + "-" + from);
            }
            if (!req.get("invoiceData").isEmpty()) {
                a.invoice = JSON.parseObject(req.get("invoiceData"));
            }
            a.orders.add(order);
            JSONObject msg = new JSONObject();
            msg.put("messageId", shop.nextId("M"));
            msg.put("title", "订单已提交");
            msg.put("content", "您的订单" + order.orderId + "已提交，应付" + Shop.money(order.actualAmount()) + "元，请尽快支付。");
            msg.put("appPage", "ORDERNUMBER");
            msg.put("appParams", order.orderId);
            msg.put("orderImage", shop.expand(shop.products.get(order.items.getJSONObject(0).getString("productNo")).getString("image"), s.apiBaseUrl()));
            msg.put("createTime", order.createTime);
            a.messages.add(0, msg);
            JSONObject o = result(1, "下单成功");
            o.put("orderId", order.orderId);
            return o;
        });
        Shop.serve(s, "shop/ShowCashier", req -> {
            Shop.Order order = order(shop.of(store.requireUser(req)), req.get("orderId"));
            JSONObject o = result(1, "成功");
            o.put("orderPrice", Shop.money(order.total));
            o.put("actualAmount", Shop.money(order.actualAmount()));
            return o;
        });
        Shop.serve(s, "shop/BankCardShow", req -> {
            JSONArray cards = new JSONArray();
            for (Store.BankCard c : store.requireUser(req).bankCards) {
                JSONObject o = new JSONObject();
                o.put("bankName", c.bankName);
                o.put("bankCardNum", c.cardNo);
                cards.add(o);
            }
            return ok(cards);
        });
        Shop.serve(s, "shop/CreditLine", req -> {
            Store.User u = store.requireUser(req);
            Shop.Order order = order(shop.of(u), req.get("orderId"));
            if (!"Ok".equals(u.quotaStatus)) {
                return result(28, "您还未开通白条额度，请先完成认证");
            }
            return u.usableQuota < order.actualAmount() ? result(28, "白条可用额度不足") : result(1, "额度可用");
        });
        Shop.serve(s, "shop/GetInvoice", req -> {
            JSONObject invoice = shop.of(store.requireUser(req)).invoice;
            if (invoice == null) {
                return result(11, "暂无发票信息");
            }
            JSONObject o = result(1, "成功");
            for (String k : new String[]{"invoiceTitle", "invoiceType", "email", "invoiceUnit", "taxpayerNumber"}) {
                o.put(k, invoice.getString(k));
            }
            return o;
        });
        Shop.serve(s, "shop/querycountorder", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            JSONObject o = result(1, "成功");
            for (String state : new String[]{Shop.TO_PAY, Shop.TO_RECEIVE, Shop.AFTER_SALE}) {
                o.put(state, a.orders.stream().filter(x -> state.equals(x.state)).count());
            }
            return o;
        });
        Shop.serve(s, "shop/MyCouponShow", req -> redPackets(shop.of(store.requireUser(req)), -1));
        Shop.serve(s, "shop/QualityQueryNotUseRedBag", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            JSONObject p = shop.products.get(req.get("productNo"));
            double amount = p == null ? Double.MAX_VALUE : Shop.price(p, null) * req.getInt("firstPayment", 100) / 100;
            return redPackets(a, amount);
        });

        Shop.serve(s, "shop/QueryReceiptAddress", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject x : shop.of(store.requireUser(req)).addresses) {
                if (req.get("defaultAdd").isEmpty() || req.get("defaultAdd").equals(x.getString("addDefault"))) {
                    list.add(x);
                }
            }
            list.sort(Comparator.comparing(x -> x.getString("addDefault")));
            return Shop.page(list, req.getInt("pageNo", 1), "暂无收货地址");
        });
        Shop.serve(s, "shop/AddReceiptAddress", req -> {
            Store.User u = store.requireUser(req);
            Shop.Account a = shop.of(u);
            if (req.get("consignee").isEmpty() || !req.get("consigneeMobile").matches("1\\d{10}")
                    || req.get("addProvince").isEmpty() || req.get("addDetail").isEmpty()) {
                return result(2, "请完善收货人、手机号和收货地址");
            }
            if (!req.get("mobileValidCode").isEmpty()) {
                AccountRoutes.checkSms(store, req.get("consigneeMobile"), req.get("mobileValidCode"));
            }
            JSONObject x = new JSONObject();
            for (String k : ADDRESS_FIELDS) {
                x.put(k, req.get(k));
            }
            x.put("addressNo", shop.nextId("AD"));
            x.put("createtime", Shop.now());
            x.put("addDefault", "1");
            a.addresses.add(x);
            if (a.addresses.size() == 1 || "0".equals(req.get("addDefault"))) {
                makeDefault(a, x);
            }
            return ok(x);
        });
        Shop.serve(s, "shop/DelReceiptAddress", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            JSONObject x = address(a, req.get("addressNo"));
            if (x == null) {
                return result(2, "地址不存在");
            }
            a.addresses.remove(x);
            if ("0".equals(x.getString("addDefault")) && !a.addresses.isEmpty()) {
                makeDefault(a, a.addresses.get(0));
            }
            return result(1, "删除成功");
        });
        Shop.serve(s, "shop/UpdateAddDefault", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            JSONObject x = address(a, req.get("addressNo"));
            if (x == null) {
                return result(2, "地址不存在");
            }
            makeDefault(a, x);
            return result(1, "设置成功");
        });
        for (String path : new String[]{"shop/SetReceivingAddress", "setreceivingaddress"}) {
            Shop.serve(s, path, req -> {
                JSONArray children = new JSONArray();
                for (Object x : shop.seed.getJSONArray("areas")) {
                    JSONObject area = (JSONObject) x;
                    if (req.get("superareaid").equals(area.getString("superareaid"))) {
                        JSONObject o = new JSONObject();
                        o.put("areaid", area.getString("areaid"));
                        o.put("areaname", area.getString("areaname"));
                        children.add(o);
                    }
                }
                return children.isEmpty() ? result(11, "没有下级地区") : ok(children);
            });
        }
        Shop.serve(s, "shop/PreData4PersonalInfo", req -> ok(shop.seed.getJSONObject("personalInfo")));
    }

    private static JSONObject address(Shop.Account a, String no) {
        return a.addresses.stream().filter(x -> x.getString("addressNo").equals(no)).findFirst().orElse(null);
    }

    private static void makeDefault(Shop.Account a, JSONObject x) {
        a.addresses.forEach(y -> y.put("addDefault", y == x ? "0" : "1"));
    }

    private static Shop.Order order(Shop.Account a, String id) {
        return a.orders.stream().filter(o -> o.orderId.equals(id)).findFirst()
                .orElseThrow(() -> new ShopServer.Refused(11, "订单不存在"));
    }

    /** The user's red packets; with amount >= 0 only the unused ones an order of that amount may use, the largest first. */
    private static JSONObject redPackets(Shop.Account a, double amount) {
        JSONArray list = new JSONArray();
        a.redPackets.stream().filter(r -> amount < 0 || !r.used && r.minAmount <= amount)
                .sorted(Comparator.comparingDouble(r -> -r.parValue)).forEach(r -> {
                    JSONObject o = new JSONObject();
                    o.put("id", r.id);
                    o.put("name", r.name);
                    o.put("parValue", Shop.money(r.parValue));
                    o.put("minAmount", Shop.money(r.minAmount));
                    o.put("useStatus", r.used ? "1" : "0");
                    list.add(o);
                });
        return list.isEmpty() ? result(11, "暂无可用红包") : ok(list);
    }
}
