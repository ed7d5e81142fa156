// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in backend's store (stand-in for the app's backend, see {@link ShopServer}): the data of
 * shop-seed.json plus what the app changes (users' carts, orders, addresses, ...), and the tokens.
 * Not thread safe: ShopServer calls it under its lock.
 */
class ShopStore {

    final JSONObject db;
    String host = "http://127.0.0.1";
    /** Session tokens and access tokens last 2 hours, refresh tokens 30 days. */
    static final long SESSION_MS = 2 * 3600 * 1000L, ACCESS_MS = 2 * 3600 * 1000L, REFRESH_MS = 30 * 24 * 3600 * 1000L;
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Long> expiry = new HashMap<>();
    private final Map<String, JSONObject> accessTokens = new HashMap<>();
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    private final Map<String, String> accessOfRefresh = new HashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long seq = 100000;

    ShopStore() {
        try {
            db = new JSONObject(new String(resource("shop-seed.json"), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server seed", e);
        }
    }

    /** From the class path (test resources), else from stubs/server/resources when run from the repo. */
    static byte[] resource(String name) throws IOException {
        InputStream in = ShopStore.class.getResourceAsStream("/" + name);
        if (in == null) in = new FileInputStream("stubs/server/resources/" + name);
        try (InputStream i = in) {
            return ShopServer.readAll(i);
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- tokens -------------------------------------------------------------------------------

    JSONObject newSession() throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, System.currentTimeMillis() + SESSION_MS);
        return new JSONObject().put("session_token", token).put("expire_time", SESSION_MS / 1000);
    }

    boolean validSession(String token) {
        Long until = sessions.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** Login result (MKUserResponse data): a fresh access/refresh token pair for the user. No push "tags":
     *  the store keeps none, and JSONUtil fills the model's Set<String> tags with a list it cannot take. */
    JSONObject signIn(JSONObject user) throws JSONException {
        String access = "at" + UUID.randomUUID().toString().replace("-", "");
        String refresh = "rt" + UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        accessOfRefresh.put(refresh, access);
        expiry.put(access, System.currentTimeMillis() + ACCESS_MS);
        expiry.put(refresh, System.currentTimeMillis() + REFRESH_MS);
        return new JSONObject().put("access_token", access).put("refresh_token", refresh)
                .put("customerId", user.getLong("id")).put("alias", "u" + user.getLong("id"));
    }

    /** New token pair for a refresh token; the old pair goes stale. Null when the token is unknown. */
    JSONObject refresh(String refreshToken) throws JSONException {
        JSONObject user = refreshTokens.remove(refreshToken);
        if (user == null || !fresh(refreshToken)) return null;
        accessTokens.remove(accessOfRefresh.remove(refreshToken));
        return signIn(user);
    }

    /** Drops the access token and the refresh token issued with it. */
    void signOut(String access) {
        accessTokens.remove(access);
        accessOfRefresh.entrySet().removeIf(e -> {
            boolean pair = e.getValue().equals(access);
            if (pair) refreshTokens.remove(e.getKey());
            return pair;
        });
    }

    JSONObject userOfAccess(String token) {
        return fresh(token) ? accessTokens.get(token) : null;
    }

    private boolean fresh(String token) {
        Long until = expiry.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    JSONObject userByMobile(String mobile) throws JSONException {
        return find(db.getJSONArray("users"), "mobile", mobile);
    }

    // ---- lookups ------------------------------------------------------------------------------

    static JSONObject find(JSONArray list, String key, Object value) throws JSONException {
        if (list == null) return null;
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (String.valueOf(value).equals(o.optString(key))) return o;
        }
        return null;
    }

    /** A list kept on an object, made on first use. */
    static JSONArray list(JSONObject owner, String key) throws JSONException {
        JSONArray a = owner.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            owner.put(key, a);
        }
        return a;
    }

    static void remove(JSONArray list, JSONObject o) {
        for (int i = 0; i < list.length(); i++) {
            if (list.opt(i) == o) {
                list.remove(i);
                return;
            }
        }
    }

    JSONObject item(String uid) throws JSONException {
        return find(db.getJSONArray("items"), "item_uid", uid);
    }

    JSONObject shop(String id) throws JSONException {
        return find(db.getJSONArray("shops"), "shop_id", id);
    }

    /** {item, sku} of a sku uid (goodsInfoId), or of an item uid (its first sku, whose page it is), or null. */
    JSONObject[] sku(String skuUid) throws JSONException {
        JSONObject item = item(skuUid);
        if (item != null) return new JSONObject[]{item, item.getJSONArray("skus").getJSONObject(0)};
        JSONArray items = db.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject s = find(items.getJSONObject(i).getJSONArray("skus"), "sku_uid", skuUid);
            if (s != null) return new JSONObject[]{items.getJSONObject(i), s};
        }
        return null;
    }

    static String skuDesc(JSONObject sku) throws JSONException {
        StringBuilder b = new StringBuilder();
        JSONObject props = sku.getJSONObject("props");
        for (Iterator<String> it = props.keys(); it.hasNext(); ) {
            String k = it.next();
            b.append(b.length() == 0 ? "" : " ").append(k).append(":").append(props.getString(k));
        }
        return b.toString();
    }

    static long stock(JSONObject item) throws JSONException {
        long n = 0;
        JSONArray skus = item.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) n += skus.getJSONObject(i).getLong("stock_num");
        return n;
    }

    /** MKItemShopInfo of a shop. */
    JSONObject shopInfo(String shopId) throws JSONException {
        JSONObject s = shop(shopId);
        if (s == null) return new JSONObject();
        return ShopServer.pick(s, "shop_id", "shop_name", "icon_url", "seller_id").put("shop_id_orgin", shopId);
    }

    /** An item as the lists read it (MKItem), for the user asking (or null). */
    JSONObject listItem(JSONObject it, JSONObject user) throws JSONException {
        JSONObject first = it.getJSONArray("skus").getJSONObject(0);
        return ShopServer.pick(it, "item_uid", "item_name", "item_subtitle", "icon_url", "market_price", "wireless_price", "freight")
                .put("goodsId", first.getString("sku_uid")).put("promotion_price", it.getLong("wireless_price"))
                .put("drawSalary", salary(user, it)).put("status", 1).put("isSoldOut", stock(it) == 0 ? 1 : 0).put("delivery_type", "1")
                .put("seller_id", shop(it.getString("shop_id")).optLong("seller_id"))
                .put("shop_info", shopInfo(it.getString("shop_id")))
                .put("comment_number", it.optJSONArray("comments") == null ? 0 : it.getJSONArray("comments").length());
    }

    // ---- files --------------------------------------------------------------------------------

    String saveUpload(byte[] bytes) {
        String name = "up" + nextId();
        uploads.put(name, bytes);
        return "img/" + name + ".png";
    }

    /** An uploaded image, else the placeholder. */
    byte[] image(String file) throws IOException {
        byte[] up = uploads.get(file.replace(".png", ""));
        return up != null ? up : resource("shop-img.png");
    }

    /** A small APK (zip) body for the update download. */
    byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(db.optJSONObject("version").optString("version").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A TMS page: "items" uid lists in product components are filled from the goods. */
    JSONObject tmsPage(String name) throws JSONException {
        JSONObject page = db.getJSONObject("tms").optJSONObject(name);
        if (page == null) return null;
        JSONArray comps = new JSONArray();
        JSONArray src = page.getJSONArray("component");
        for (int i = 0; i < src.length(); i++) {
            JSONObject c = new JSONObject(src.getJSONObject(i).toString());
            JSONObject v = c.optJSONObject("value");
            if (v != null && v.has("items")) {
                JSONArray uids = (JSONArray) v.remove("items");
                JSONArray products = new JSONArray();
                for (int k = 0; k < uids.length(); k++) {
                    JSONObject it = item(uids.getString(k));
                    if (it == null) continue;
                    products.put(new JSONObject().put("productId", it.getLong("item_uid"))
                            .put("text", it.getString("item_name")).put("subtitle", it.optString("item_subtitle"))
                            .put("imageUrl", it.getString("icon_url"))
                            // the cells read these prices as fen
                            .put("wirelessPrice", String.valueOf(it.getLong("wireless_price")))
                            .put("marketPrice", String.valueOf(it.getLong("market_price")))
                            .put("drawSalary", it.optLong("commission")) // shown to shop owners only
                            .put("isSoldOut", stock(it) == 0 ? 1 : 0)
                            .put("targetUrl", "/mobile/item/" + it.getString("item_uid") + ".html"));
                }
                v.put("productList", products);
            }
            comps.put(c);
        }
        return (JSONObject) fix(new JSONObject().put("data", new JSONObject().put("component", comps)));
    }

    /** What a shop owner earns on one of the goods (drawSalary, goodsSalary): its commission, 0 for other users. */
    static long salary(JSONObject user, JSONObject item) {
        return user != null && user.optInt("isSaler") == 1 ? item.optLong("commission") : 0;
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** A copy in which server paths (/img/, /h5/, /download/) become absolute urls on this server. */
    Object fix(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject src = (JSONObject) o, out = new JSONObject();
            for (Iterator<String> it = src.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, fix(src.get(k)));
            }
            return out;
        }
        if (o instanceof JSONArray) {
            JSONArray src = (JSONArray) o, out = new JSONArray();
            for (int i = 0; i < src.length(); i++) out.put(fix(src.get(i)));
            return out;
        }
        if (o instanceof String) {
            String s = (String) o;
            if (s.startsWith("/img/") || s.startsWith("/h5/") || s.startsWith("/download/")) return host + s;
        }
        return o;
    }
}
