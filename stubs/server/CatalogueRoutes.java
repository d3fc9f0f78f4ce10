/* Part of the stand-in shop server (see ShopServer): home floors, activity templates, catalogue, search, favourites. */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.ShopServer.ok;
import static server.ShopServer.result;

final class CatalogueRoutes {
    private CatalogueRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;
        Shop shop = s.shop;
        Shop.serve(s, "shop/Index", req -> ok(shop.expand(shop.seed.get("home"), s.apiBaseUrl())));
        Shop.serve(s, "shop/ActiveTemplateNew", req -> {
            for (Object t : shop.seed.getJSONArray("templates")) {
                if (req.get("versionId").equals(((JSONObject) t).getString("versionId"))) {
                    JSONObject data = (JSONObject) shop.expand(t, s.apiBaseUrl());
                    data.put("floorCount", String.valueOf(data.getJSONArray("listFloor").size()));
                    return ok(data);
                }
            }
            return result(11, "活动已结束");
        });
        Shop.serve(s, "shop/getsubjectapp", req -> {
            Shop.Account a = shop.of(store.requireUser(req));
            String no = req.get("subjectNo");
            for (Object x : shop.seed.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) x;
                if (no.equals(c.getString("couponNo"))) {
                    if (a.redPackets.stream().anyMatch(r -> no.equals(r.couponNo))) {
                        return result(2, "您已领取过该红包");
                    }
                    Shop.RedPacket r = new Shop.RedPacket();
                    r.id = shop.nextId("R");
                    r.couponNo = no;
                    r.name = c.getString("name");
                    r.parValue = c.getDoubleValue("parValue");
                    r.minAmount = c.getDoubleValue("minAmount");
                    a.redPackets.add(r);
                    return result(1, "领取成功");
                }
            }
            return result(2, "红包不存在");
        });
        Shop.serve(s, "mall/AgreeDiscoveryImgTxt", req -> like(shop, store.requireUser(req), req.get("imgTxtNo"), true));
        Shop.serve(s, "mall/CancelAgreeDiscoveryImgTxt", req -> like(shop, store.requireUser(req), req.get("imgTxtNo"), false));

        Shop.serve(s, "shop/QualityCategoryShowTag", req -> {
            JSONArray data = new JSONArray();
            for (Object c : shop.seed.getJSONArray("categories")) {
                String up = req.get("upCategoryType");
                if ("0".equals(up) || up.equals(((JSONObject) c).getString("upCategoroyType"))) {
                    data.add(shop.expand(c, s.apiBaseUrl()));
                }
            }
            return ok(data);
        });
        Shop.serve(s, "shop/CategoryProduct", req -> products(s, req, ""));
        Shop.serve(s, "shop/productsearch", req -> {
            String word = req.get("productName").trim();
            JSONObject answer = products(s, req, word);
            if (!word.isEmpty() && req.getInt("pageNO", 1) == 1) {
                shop.searches.merge(word, 1, Integer::sum);
            }
            return answer;
        });
        for (String path : new String[]{"shop/searchhotwordnew", "mall/searchhotwordnew"}) {
            Shop.serve(s, path, req -> hotWords(shop));
        }
        for (String path : new String[]{"shop/AutomaticCompletion", "mall/AutomaticCompletion"}) {
            Shop.serve(s, path, req -> {
                String word = req.get("searchword").trim().toLowerCase();
                Set<String> words = new LinkedHashSet<>();
                for (JSONObject p : shop.products.values()) {
                    if ("1".equals(p.getString("state"))) {
                        words.add(p.getString("productName"));
                    }
                }
                for (Object w : hotWords(shop).getJSONObject("data").getJSONArray("searchHotWord")) {
                    words.add(((JSONObject) w).getString("hotWord"));
                }
                words.removeIf(w -> word.isEmpty() || !w.toLowerCase().contains(word));
                return ok(new ArrayList<>(words).subList(0, Math.min(10, words.size())));
            });
        }
        Shop.serve(s, "shop/productdetailshowspujd", req -> {
            JSONObject p = shop.products.get(req.get("productNo"));
            if (p == null) {
                return result(11, "商品不存在");
            }
            double price = Shop.price(p, null);
            JSONObject d = new JSONObject();
            d.put("productNo", p.getString("productNo"));
            d.put("productName", p.getString("productName"));
            d.put("jdPrice", Shop.money(price));
            d.put("monthAmount", Shop.money(price / 12));
            d.put("introduction", p.getString("introduction"));
            JSONObject image = new JSONObject();
            image.put("imagePath", shop.expand(p.getString("image"), s.apiBaseUrl()));
            JSONArray images = new JSONArray();
            images.add(image);
            d.put("imageList", images);
            return ok(d);
        });
        Shop.serve(s, "mall/queryMyCollection", req -> {
            JSONArray list = new JSONArray();
            for (String no : shop.of(store.requireUser(req)).favourites) {
                JSONObject p = shop.products.get(no);
                if (p != null && "1".equals(p.getString("state"))) {
                    JSONObject f = new JSONObject();
                    f.put("productNo", no);
                    f.put("productName", p.getString("productName"));
                    f.put("price", p.getString("price"));
                    f.put("mainImagePath", shop.expand(p.getString("image"), s.apiBaseUrl()));
                    list.add(f);
                }
            }
            JSONObject data = new JSONObject();
            data.put("enableList", list);
            return ok(data);
        });
        Shop.serve(s, "mall/delMyCollection", req -> shop.of(store.requireUser(req)).favourites.remove(req.get("productNo"))
                ? result(1, "已取消收藏") : result(2, "该商品未收藏"));
    }

    private static JSONObject like(Shop shop, Store.User u, String no, boolean agree) {
        if (shop.seed.getJSONArray("articles").stream().noneMatch(a -> no.equals(((JSONObject) a).getString("imgTxtNo")))) {
            return result(2, "内容不存在");
        }
        Set<String> users = shop.likes.computeIfAbsent(no, k -> new HashSet<>());
        if (agree) {
            users.add(u.uid);
        } else {
            users.remove(u.uid);
        }
        JSONObject data = new JSONObject();
        data.put("imgTxtNo", no);
        data.put("agreeCnt", String.valueOf(users.size()));
        return ok(data);
    }

    /** Products on sale by category (modelType, code or a word of the name) and tag, or by word; sorted, paged. */
    private static JSONObject products(ShopServer s, ShopServer.Req req, String word) {
        String up = req.get("upCategoryType"), tag = req.get("CategoryType"), by = req.get("orderNo");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : s.shop.products.values()) {
            String name = p.getString("productName");
            if ("1".equals(p.getString("state"))
                    && (up.isEmpty() || up.equals(p.getString("modelType")) || up.equals(p.getString("category")) || name.contains(up))
                    && (tag.isEmpty() || tag.equals(p.getString("tag")))
                    && (word.isEmpty() || name.toLowerCase().contains(word.toLowerCase())
                    || p.getString("subhead").contains(word) || word.equalsIgnoreCase(p.getString("modelType")))) {
                found.add(p);
            }
        }
        if ("1".equals(by) || "2".equals(by)) {
            Comparator<JSONObject> c = Comparator.comparingDouble(p -> p.getDoubleValue("1".equals(by) ? "salesVolume" : "price"));
            found.sort("0".equals(req.get("deAc")) ? c : c.reversed());
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : found) {
            JSONObject o = new JSONObject();
            o.put("productNo", p.getString("productNo"));
            o.put("productName", p.getString("productName"));
            o.put("price", p.getString("price"));
            o.put("productStock", p.getString("stock"));
            o.put("proImage", s.shop.expand(p.getString("image"), s.apiBaseUrl()));
            items.add(o);
        }
        return Shop.page(items, req.getInt("pageNO", 1), "没有更多商品了");
    }

    /** The seed's hot words and the words searched with results, the most searched first. */
    private static JSONObject hotWords(Shop shop) {
        List<JSONObject> words = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Object w : shop.seed.getJSONArray("hotWords")) {
            words.add((JSONObject) w);
            seen.add(((JSONObject) w).getString("hotWord"));
        }
        shop.searches.keySet().stream().filter(seen::add).forEach(w -> {
            JSONObject o = new JSONObject();
            o.put("hotWord", w);
            o.put("url", "");
            words.add(o);
        });
        words.sort(Comparator.comparingInt(w -> -shop.searches.getOrDefault(w.getString("hotWord"), 0)));
        JSONObject data = new JSONObject();
        data.put("searchHotWord", words.subList(0, Math.min(10, words.size())));
        data.put("searchfordefault", words.isEmpty() ? "" : words.get(0).getString("hotWord"));
        return ok(data);
    }
}
