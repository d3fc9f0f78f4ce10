/* Part of the stand-in shop server (see ShopServer): the shop's state, from seed.json and from what users do. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class Shop {

    /** Order states, named as shop/querycountorder counts them: to pay, to receive, after-sales; done. */
    public static final String TO_PAY = "dzf", TO_RECEIVE = "dsh", AFTER_SALE = "shth", DONE = "ywc";

    public static final class Line {
        public String productNo, fromNo;
        public int quantity;
    }

    public static final class Order {
        public String orderId, state = TO_PAY, addressNo, createTime;
        public final JSONArray items = new JSONArray();
        public double total, discount;

        public double actualAmount() {
            return total - discount;
        }
    }

    /** A red packet a user received from a coupon floor (shop/getsubjectapp). */
    public static final class RedPacket {
        public String id, couponNo, name;
        public double parValue, minAmount;
        public boolean used;
    }

    /** What one user has in the shop. */
    public static final class Account {
        /** Keyed by productNo, or productNo-fromNo for an activity's product. */
        public final Map<String, Line> cart = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** ConfirReceiptAddressBean's fields; addDefault "0" marks the default address. */
        public final List<JSONObject> addresses = new ArrayList<>();
        /** Newest first. */
        public final List<JSONObject> messages = new ArrayList<>();
        public final Set<String> readMessages = new HashSet<>();
        public final Set<String> favourites = new LinkedHashSet<>();
        public final List<RedPacket> redPackets = new ArrayList<>();
        public JSONObject invoice;
        public Map<String, String> contacts;
    }

    public final JSONObject seed;
    /** Seed products by productNo: a test may change "stock", "price" or "state" ("1" on sale). */
    public final Map<String, JSONObject> products = new LinkedHashMap<>();
    /** mall/AppSwitch ("白条" shown when 1) and mall/AppCashLoanSwitch (borrowing shown when 1). */
    public volatile int instalment = 1, cashLoan = 1;
    /** versionName (the latest), minVersion (older ver params get status 13), downloadUrl, updateContent. */
    public final JSONObject version;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** imgTxtNo -> uids that like the article. */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** Searched word -> times searched; orders the hot words. */
    public final Map<String, Integer> searches = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    Shop() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(ShopServer.readAll(in), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object p : seed.getJSONArray("products")) {
            products.put(((JSONObject) p).getString("productNo"), (JSONObject) p);
        }
        version = seed.getJSONObject("version");
    }

    public Account of(Store.User u) {
        return accounts.computeIfAbsent(u.uid, k -> new Account());
    }

    String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    /** Serves path under the shop's lock, so that one request at a time reads and changes the state. */
    static void serve(ShopServer s, String path, ShopServer.Route r) {
        s.route(path, req -> {
            synchronized (s.shop) {
                return r.handle(req);
            }
        });
    }

    /** Page pageNo (from 1) of ten, with pageCount and pageNo; status 11 past the last page. */
    static JSONObject page(List<?> all, int pageNo, String none) {
        int pages = (all.size() + 9) / 10, page = Math.max(1, pageNo);
        if (page > pages) {
            throw new ShopServer.Refused(11, none);
        }
        JSONArray a = new JSONArray();
        a.addAll(all.subList((page - 1) * 10, Math.min(all.size(), page * 10)));
        JSONObject o = ShopServer.ok(a);
        o.put("pageCount", String.valueOf(pages));
        o.put("pageNo", String.valueOf(page));
        return o;
    }

    /** The price a line pays: the activity's price when it comes from the product's activity. */
    static double price(JSONObject p, String fromNo) {
        boolean act = fromNo != null && !fromNo.isEmpty() && fromNo.equals(p.getString("activityNo"));
        return Double.parseDouble(p.getString(act ? "activityPrice" : "price"));
    }

    static boolean onSale(JSONObject p) {
        return "1".equals(p.getString("state")) && p.getIntValue("stock") > 0;
    }

    /** Seed JSON with "@No" (product, article or coupon) expanded and "/path" made a URL of this server. */
    Object expand(Object v, String base) {
        if (v instanceof JSONObject) {
            JSONObject o = new JSONObject(true);
            ((JSONObject) v).forEach((k, x) -> o.put(k, expand(x, base)));
            return o;
        }
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object x : (JSONArray) v) {
                a.add(expand(x, base));
            }
            return a;
        }
        if (v instanceof String && ((String) v).startsWith("/")) {
            return base + ((String) v).substring(1);
        }
        if (v instanceof String && ((String) v).startsWith("@")) {
            return expand(card(((String) v).substring(1)), base);
        }
        return v;
    }

    private JSONObject card(String no) {
        JSONObject o = new JSONObject(true);
        JSONObject p = products.get(no);
        if (p != null) {
            String act = p.getString("activityNo");
            o.put("productNo", no);
            o.put("productName", p.getString("productName"));
            o.put("proName", p.getString("productName"));
            o.put("productSubhead", p.getString("subhead"));
            o.put("commoditySubhead", p.getString("subhead"));
            o.put("proImage", p.getString("image"));
            o.put("picture", p.getString("image"));
            o.put("picUrl", p.getString("image"));
            o.put("price", p.getString("price"));
            o.put("activityPrice", act == null ? "" : p.getString("activityPrice"));
            o.put("isActivity", act == null ? "0" : "1");
            o.put("activityNo", act == null ? "" : act);
            o.put("originalCost", p.getString("originalCost"));
            o.put("productStock", p.getString("stock"));
            o.put("urlType", "PRODUCT");
            o.put("productUrl", "https://mall.shop.example/index.html#/detail?productNo=" + no);
            return o;
        }
        for (Object x : seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) x;
            if (no.equals(c.getString("couponNo"))) {
                o.put("couponNo", no);
                o.put("picUrl", c.getString("picUrl"));
                return o;
            }
        }
        for (Object x : seed.getJSONArray("articles")) {
            if (no.equals(((JSONObject) x).getString("imgTxtNo"))) {
                o.putAll((JSONObject) x);
                o.put("urlType", "IMAGETE");
                o.put("agreeCnt", String.valueOf(likes.getOrDefault(no, new HashSet<>()).size()));
                return o;
            }
        }
        throw new IllegalStateException("seed.json names no " + no);
    }

    /** A PNG of text (picture codes, placeholder pictures), drawn headless. */
    static byte[] png(String text, int w, int h) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x2B5BA8));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h * 3 / 5));
        g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
