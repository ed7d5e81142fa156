// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.belmemex.eshop.stub.ShopServer.Fail;
import com.belmemex.eshop.stub.ShopServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend (see {@link ShopServer}): start-up and home data, version check,
 * categories, brands, goods lists and detail, search, shops, stores, favourites, history, sharing,
 * group buying and flash sales.
 */
class GoodsApi {

    static void register(ShopServer s) throws JSONException {
        ShopStore st = s.store;
        JSONObject db = st.db;
        s.open("/checkAPPTopic", r -> db.getJSONObject("appTopic"));
        s.open("/getAppHomePage", r -> new JSONObject().put("appHomePage", db.getJSONObject("appHomePage")));
        s.open("/getAppAdPage", r -> db.getJSONObject("appAdPage"));
        s.open("/getAppChannelInfo", r -> new JSONObject().put("appChannelInfoList", db.getJSONArray("channels")));
        s.open("/main/newertip.htm", r -> db.getJSONObject("newerTip"));
        // push registration: keeps the last "device" (JSON) reported with its type ("2" signed in, "1" not)
        s.open("/device/heartbeat", r -> {
            db.put("device", r.obj("device").put("type", r.s("type")));
            return null;
        });
        // UpdateService: latest version against the app's versionName
        s.open("/version/check", r -> {
            JSONObject v = db.getJSONObject("version");
            String current = r.s("versionName").isEmpty() ? r.s("version") : r.s("versionName");
            return ShopServer.pick(v, "version", "min_ver", "desc", "url")
                    .put("is_update", compare(current, v.getString("version")) < 0 ? "1" : "0")
                    .put("is_force_update", compare(current, v.getString("min_ver")) < 0 ? "1" : "0");
        });

        s.open("/category/subcate/get", r -> {
            JSONObject c = category(db.getJSONArray("categories"), r.s("category_id"));
            if (c == null) throw new Fail("20001", "分类不存在");
            return new JSONObject().put("category", c);
        });
        s.open("/category/list", r -> {
            JSONObject c = category(db.getJSONArray("categories"), r.s("category_id"));
            JSONArray out = new JSONArray();
            JSONArray subs = c == null ? new JSONArray() : c.optJSONArray("sub_categorys");
            for (int i = 0; subs != null && i < subs.length(); i++)
                out.put(new JSONObject().put("id", subs.getJSONObject(i).getString("category_id"))
                        .put("name", subs.getJSONObject(i).getString("cate_name")));
            return new JSONObject().put("category_list", out);
        });

        s.open("/brand/loadBrandList", r -> {
            TreeMap<String, JSONArray> byLetter = new TreeMap<>();
            JSONArray brands = db.getJSONArray("brands");
            for (int i = 0; i < brands.length(); i++) {
                JSONObject b = brands.getJSONObject(i);
                byLetter.computeIfAbsent(b.getString("letter"), k -> new JSONArray())
                        .put(ShopServer.pick(b, "brandName", "brandLogo", "isRecommend").put("brandId", b.getLong("brandId")));
            }
            return new JSONObject(byLetter);
        });
        s.open("/brand/loadBrandTopicPage", r -> {
            JSONObject b = ShopStore.find(db.getJSONArray("brands"), "brandId", r.s("brandId"));
            if (b == null) throw new Fail("20002", "品牌不存在");
            JSONArray products = new JSONArray();
            for (JSONObject it : items(db, i -> i.getString("brand_id").equals(b.getString("brandId"))))
                products.put(new JSONObject().put("goodsInfoId", it.getJSONArray("skus").getJSONObject(0).getString("sku_uid"))
                        .put("goodsInfoName", it.getString("item_name")).put("goodsImage", it.getString("icon_url"))
                        .put("preferPrice", ShopStore.money(it.getLong("wireless_price")))
                        .put("marketPrice", ShopStore.money(it.getLong("market_price")))
                        .put("isSoldOut", ShopStore.stock(it) == 0 ? 1 : 0).put("drawSalary", ShopStore.salary(r.user, it)));
            JSONObject btp = ShopServer.pick(b, "brandId", "brandName", "brandDesc").put("brandIcon", b.getString("brandLogo"))
                    .put("pageHeaderBgImg", b.getString("brandLogo")).put("productList", products);
            return new JSONObject().put("btp", btp).put("coupon_desc", "")
                    .put("share_title", b.getString("brandName")).put("share_content", b.optString("brandDesc"))
                    .put("share_image", b.getString("brandLogo"))
                    .put("share_url", "/mobile/queryBrandTopicPageByBrandId.htm?brandId=" + b.getString("brandId"));
        });

        s.open("/item/list", r -> itemList(st, r));
        s.open("/item/guess", r -> {
            // a page of 6 from the best sellers; offset counts pages from 1
            List<JSONObject> all = items(db, i -> true);
            all.sort(Comparator.comparingLong(i -> -i.optLong("sales")));
            return page(st, r.user, all, Math.max(0, r.i("offset", 1) - 1), 6);
        });
        s.open("/item/basic", r -> {
            JSONObject it = itemOf(st, r);
            it.put("views", it.optLong("views") + 1); // popularity (人气) sort
            if (r.user != null) view(r.user, it);
            JSONArray images = new JSONArray();
            JSONArray names = it.optJSONArray("images");
            for (int i = 0; names != null && i < names.length(); i++) images.put(new JSONObject().put("image_url", names.getString(i)));
            JSONObject basic = ShopServer.pick(it, "item_uid", "item_name", "item_subtitle", "icon_url", "market_price", "wireless_price")
                    .put("goodsId", it.getJSONArray("skus").getJSONObject(0).getString("sku_uid"))
                    .put("item_image_list", images).put("stock_num", ShopStore.stock(it))
                    .put("shop_id", it.getLong("shop_id")).put("shop_info", st.shopInfo(it.getString("shop_id")))
                    .put("item_brand", brandOf(db, it)).put("scenceId", r.s("scenceId"));
            JSONObject[] sku = st.sku(r.s("item_uid")); // the page of one chosen SKU
            return sku == null ? basic : basic.put("item_uid", r.s("item_uid"))
                    .put("wireless_price", sku[1].getLong("wireless_price")).put("market_price", sku[1].getLong("market_price"));
        });
        // MKItemResponse reads an MKItemList: the one item as MKItemData {item, support_store}
        s.open("/item/getSingleItem", r -> {
            JSONObject it = itemOf(st, r);
            JSONObject item = st.listItem(it, r.user).put("item_sku_list", skus(it)).put("sku_property_list", props(it));
            boolean stores = st.shop(it.getString("shop_id")).optJSONArray("pickStores") != null;
            return new JSONObject().put("item_list", new JSONArray().put(new JSONObject().put("item", item)
                    .put("support_store", stores ? "1" : "0")));
        });
        s.open("/item/market", r -> {
            JSONObject it = itemOf(st, r);
            return new JSONObject().put("item_type", "0").put("freight", it.optLong("freight"))
                    .put("wireless_price", it.getLong("wireless_price")).put("isRushOut", 0).put("taxPrice", 0)
                    .put("marketing_list", new JSONArray());
        });
        s.open("/item/coupon", r -> {
            JSONObject it = itemOf(st, r);
            JSONObject out = new JSONObject().put("isNewer", 0).put("drawSalary", ShopStore.salary(r.user, it)).put("shareTip", "");
            JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "shop_id", it.getString("shop_id"));
            if (c != null) out.put("coupon", new JSONObject().put("coupon_uid", c.getString("activity_coupon_uid"))
                    .put("couponDesc", c.getString("name")).put("discount", ShopStore.money(c.getLong("rebate_price"))));
            // the detail page's favourite mark (DetailTitlebarController)
            boolean fav = r.user != null && contains(ShopStore.list(r.user, "favItems"), it.getString("item_uid"));
            out.put("biz_property_list", new JSONArray().put(new JSONObject().put("code", "IC_SYS_P_BIZ_000001").put("value", fav ? "1" : "0")));
            return out;
        });
        s.open("/item/comment", r -> {
            JSONArray comments = itemOf(st, r).optJSONArray("comments");
            comments = comments == null ? new JSONArray() : comments;
            return new JSONObject().put("comment_list", comments).put("comment_number", comments.length());
        });
        s.open("/item/suggest", r -> {
            JSONObject it = itemOf(st, r);
            JSONArray out = new JSONArray();
            for (JSONObject o : items(db, i -> i.getString("cate_id").equals(it.getString("cate_id")) && i != it))
                out.put(ShopServer.pick(st.listItem(o, r.user), "item_uid", "item_name", "icon_url", "market_price", "wireless_price", "promotion_price", "isSoldOut", "drawSalary"));
            return new JSONObject().put("relation_item_list", out);
        });
        s.open("/item/spec", r -> {
            JSONObject it = itemOf(st, r);
            return new JSONObject().put("item_uid", it.getString("item_uid"))
                    .put("goodsId", it.getJSONArray("skus").getJSONObject(0).getString("sku_uid"))
                    .put("item_sku_list", skus(it)).put("sku_property_list", props(it));
        });
        s.open("/item/getStockByGoodsInfoId", r -> {
            JSONObject[] found = st.sku(r.s("goodsInfoId"));
            if (found == null) throw new Fail("20003", "商品不存在");
            return new JSONObject().put("stock", found[1].getLong("stock_num"));
        });

        s.open("/search/hotSearch", r -> {
            JSONArray out = new JSONArray();
            JSONArray words = db.getJSONArray("hotWords");
            for (int i = 0; i < words.length(); i++) out.put(new JSONObject().put("hotSearch", words.getString(i)).put("keyword", words.getString(i)));
            return new JSONObject().put("lstHotSearch", out);
        });
        s.open("/search/searchHotWords", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject it : items(db, i -> !r.s("keyWord").isEmpty() && i.getString("item_name").contains(r.s("keyWord"))))
                out.put(new JSONObject().put("hotWords", it.getString("item_name")));
            return new JSONObject().put("lstEsHotWords", out);
        });
        s.open("/search/hotHistory", r -> {
            // the app sends its local history; a signed-in user's history is kept here
            if (r.user == null) return new JSONObject().put("isLogin", "0").put("lstWords", r.arr("lstHistoryWords"));
            JSONArray kept = ShopStore.list(r.user, "searchWords");
            JSONArray sent = r.arr("lstHistoryWords");
            for (int i = 0; i < sent.length(); i++) if (!contains(kept, sent.getString(i))) kept.put(sent.getString(i));
            return new JSONObject().put("isLogin", "1").put("lstWords", kept);
        });
        s.open("/search/delhotHistory", r -> {
            if (r.user != null) r.user.put("searchWords", new JSONArray());
            return null;
        });

        s.open("/shop/get", r -> {
            JSONObject shop = st.shop(r.s("shop_id"));
            if (shop == null) throw new Fail("20004", "店铺不存在");
            JSONArray coupons = new JSONArray();
            JSONArray all = db.getJSONArray("coupons");
            for (int i = 0; i < all.length(); i++)
                if (all.getJSONObject(i).getString("shop_id").equals(shop.getString("shop_id"))) {
                    // the shop page's coupon strip shows discount_amount and reads the dates with new Date(String)
                    JSONObject c = all.getJSONObject(i);
                    coupons.put(UserApi.couponOut(c).put("discount_amount", c.getLong("rebate_price"))
                            .put("start_time", c.getString("start_time").replace('-', '/') + " 00:00:00")
                            .put("end_time", c.getString("end_time").replace('-', '/') + " 23:59:59"));
                }
            JSONArray goods = new JSONArray();
            for (JSONObject it : items(db, i -> i.getString("shop_id").equals(shop.getString("shop_id")))) goods.put(st.listItem(it, r.user));
            boolean fav = r.user != null && contains(ShopStore.list(r.user, "favShops"), shop.getString("shop_id"));
            return new JSONObject().put("shop", ShopServer.without(shop, "lat", "lng")
                    .put("is_collected", fav ? 1 : 0).put("coupon_list", coupons).put("item_list", goods));
        });
        s.open("/shop/item_group/list", r -> {
            JSONObject shop = st.shop(r.s("shop_id"));
            JSONArray groups = shop == null ? null : shop.optJSONArray("item_groups");
            return new JSONObject().put("item_group_list", groups == null ? new JSONArray() : groups);
        });
        s.login("/shop/collection/add", r -> edit(r, "favShops", r.arr("shop_id_list"), true));
        s.login("/shop/collection/delete", r -> edit(r, "favShops", r.arr("shop_id_list"), false));
        s.login("/shop/collection/list", r -> {
            JSONArray ids = ShopStore.list(r.u(), "favShops");
            List<JSONObject> shops = new ArrayList<>();
            for (int i = ids.length() - 1; i >= 0; i--) if (st.shop(ids.getString(i)) != null) shops.add(st.shop(ids.getString(i)));
            JSONArray out = new JSONArray();
            int from = r.i("offset", 0) * r.i("count", 10);
            for (int i = from; i < shops.size() && i < from + r.i("count", 10); i++)
                out.put(ShopServer.pick(shops.get(i), "shop_id", "shop_name", "icon_url", "shop_desc").put("is_collected", 1));
            return new JSONObject().put("shop_list", out).put("total_count", shops.size());
        });
        s.login("/item/collection/add", r -> edit(r, "favItems", r.arr("item_uid_list"), true));
        s.login("/item/collection/delete", r -> edit(r, "favItems", r.arr("item_uid_list"), false));
        s.login("/item/collection/list", r -> {
            JSONArray ids = ShopStore.list(r.u(), "favItems");
            List<JSONObject> list = new ArrayList<>();
            for (int i = ids.length() - 1; i >= 0; i--) if (st.item(ids.getString(i)) != null) list.add(st.item(ids.getString(i)));
            return page(st, r.user, list, r.i("offset", 0), r.i("count", 10));
        });
        s.login("/user/getViewGoods", r -> {
            JSONArray seen = ShopStore.list(r.u(), "history");
            JSONArray out = new JSONArray();
            int size = r.i("pageSize", 10), from = Math.max(0, r.i("pageNo", 1) - 1) * size;
            for (int i = seen.length() - 1 - from; i >= 0 && i > seen.length() - 1 - from - size; i--) {
                JSONObject it = st.item(seen.getString(i));
                // MyHistoryActivity opens DetailActivity with goodsId as the item uid
                out.put(new JSONObject().put("goodsId", it.getString("item_uid"))
                        .put("goodsImg", it.getString("icon_url")).put("goodsName", it.getString("item_name"))
                        .put("goodsPrice", ShopStore.money(it.getLong("wireless_price"))));
            }
            return new JSONObject().put("lstGoodsBean", out);
        });

        s.open("/store/list", r -> new JSONObject().put("page_image_url", "/img/stores.png").put("pick_image_url", "/img/pick.png")
                .put("shopMiniList", stores(db, r, false)));
        s.open("/store/coordinates/get", r -> new JSONObject().put("shopMiniList", stores(db, r, true)));
        s.open("/store/coordinates/all", r -> new JSONObject().put("shopMiniList", stores(db, r, false)));

        s.open("/store/share", r -> {
            JSONObject shop = st.shop(r.s("shop_id"));
            if (shop == null) throw new Fail("20004", "店铺不存在");
            return new JSONObject().put("share_title", shop.getString("shop_name")).put("share_content", shop.optString("shop_desc"))
                    .put("share_image", shop.getString("icon_url")).put("share_url", "/mobile/thirdStoreIndex.htm?storeId=" + shop.getString("shop_id"))
                    .put("coupon_desc", "");
        });
        s.open("/mobtopic/share/info", r -> {
            JSONObject page = db.getJSONObject("tms").optJSONObject("appjson_topic_" + r.s("topic_page_id"));
            if (page == null) throw new Fail("20005", "专题不存在");
            return new JSONObject().put("title", page.optString("title")).put("logo", "/img/topic.png")
                    .put("friends_desc", page.optString("title")).put("shareActivityCode", "");
        });
        // the share activity of a page type (seed "shareConfigs" by pageType: 0 goods detail, 3 topic page); a page without one has none
        s.open("/share/getConfig", r -> {
            JSONObject c = ShopStore.find(db.getJSONArray("shareConfigs"), "pageType", r.s("pageType"));
            if (c == null) throw new Fail("20009", "该页面没有分享活动");
            return ShopServer.pick(c, "coupond_desc", "scenceId");
        });
        // a completed share of a page (ShareDialog, activity shares of a signed-in user) is kept in "shares"
        s.open("/share/doShare", r -> {
            ShopStore.list(db, "shares").put(new JSONObject().put("pageUrl", r.s("pageUrl")).put("user_id", r.user == null ? 0 : r.user.getLong("id")));
            return new JSONObject().put("coupond_desc", "").put("scenceId", 0);
        });
        s.open("/getShareCode", r -> shareOf(r, ""));
        s.open("/shareCodeSuccess", r -> shareOf(r, ""));
        s.open("/spread/share/info", r -> shareOf(r, r.s("goodsInfoId")));
        s.login("/user/getShareCode", r -> new JSONObject().put("shareUrl",
                st.host + "/mobile/item/" + r.s("productId") + ".html?shareCode=" + r.u().optString("shareCode")));
        s.open("/community/goodsMaterialShare", r -> {
            JSONObject[] f = st.sku(r.s("productId"));
            JSONObject it = f != null ? f[0] : st.item(r.s("productId"));
            if (it == null) throw new Fail("20003", "商品不存在");
            return new JSONObject().put("title", it.getString("item_name")).put("decription", it.optString("item_subtitle"))
                    .put("imgUrl", it.getString("icon_url")).put("shareUrl", "/mobile/item/" + it.getString("item_uid") + ".html")
                    .put("couponDesc", "");
        });
        // a poster saved by a shop owner (PosterActivity) is kept in "placardNotes"
        s.open("/placard/note", r -> {
            if (ShopStore.find(db.getJSONArray("placards"), "salePlacardId", r.s("placardId")) == null) throw new Fail("20008", "海报不存在");
            ShopStore.list(db, "placardNotes").put(new JSONObject().put("placardId", r.s("placardId")).put("user_id", r.user == null ? 0 : r.user.getLong("id")));
            return null;
        });

        // group buying: goods with a "team" block
        s.open("/team/getSpellGroupTab", r -> new JSONObject().put("tabsList", db.getJSONArray("teamTabs")));
        s.open("/team/getSpellGroup", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject it : items(db, i -> i.has("team") && i.getJSONObject("team").getString("tabId").equals(r.s("tabId")))) {
                JSONObject t = it.getJSONObject("team");
                // the list opens DetailActivity with goodsInfoId as the item uid
                out.put(new JSONObject().put("goodsInfoId", it.getString("item_uid"))
                        .put("goodsName", it.getString("item_name")).put("goodsInfoImage", it.getString("icon_url"))
                        .put("preferPrice", it.getLong("wireless_price")).put("teamBuyPrice", t.getLong("teamBuyPrice"))
                        .put("teamNumber", t.getInt("teamNumber")).put("remainNumber", ShopStore.stock(it)).put("saleNumber", it.optLong("sales"))
                        .put("isSoldOut", ShopStore.stock(it) == 0 ? 1 : 0).put("drawSalary", ShopStore.salary(r.user, it)));
            }
            return new JSONObject().put("groupList", out);
        });
        s.open("/item/team/pingtuan", r -> {
            JSONObject[] f = st.sku(r.s("productId"));
            if (f == null || !f[0].has("team")) throw new Fail("20006", "拼团不存在");
            JSONObject t = f[0].getJSONObject("team");
            JSONObject info = new JSONObject().put("goodsInfoId", f[1].getLong("sku_uid")).put("goodsName", f[0].getString("item_name"))
                    .put("goodsInfoImage", f[0].getString("icon_url")).put("teamBuyPrice", t.getLong("teamBuyPrice"))
                    .put("preferPrice", f[1].getLong("wireless_price")).put("teamNumber", t.getInt("teamNumber"))
                    .put("marketingId", t.getInt("marketingId"));
            JSONObject product = new JSONObject().put("productId", f[1].getString("sku_uid")).put("specString", ShopStore.skuDesc(f[1]))
                    .put("goodsInfoImg", f[0].getString("icon_url")).put("num", String.valueOf(f[1].getLong("stock_num")))
                    .put("goodsInfoName", f[0].getString("item_name")).put("goodsInfoSubtitle", f[0].optString("item_subtitle"));
            // the team (seed "teams"): its members and time left; no such team = ended, nobody in it
            JSONObject team = ShopStore.find(ShopStore.list(db, "teams"), "teamId", r.s("teamId"));
            JSONArray buyers = team == null ? new JSONArray() : team.getJSONArray("buyersList");
            JSONObject teamInfo = new JSONObject().put("teamId", r.i("teamId", 0)).put("isRaffle", "0")
                    .put("remainNumber", t.getInt("teamNumber") - buyers.length()).put("remainTime", team == null ? 0 : team.getInt("remainTime"));
            JSONObject bean = new JSONObject().put("teamBuyProductInfo", info).put("productInfo", product)
                    .put("products", new JSONArray().put(info)).put("buyersList", buyers).put("teamBuyInfo", teamInfo);
            return new JSONObject().put("bean", bean).put("canShare", true)
                    .put("shareTitle", f[0].getString("item_name")).put("shareImage", f[0].getString("icon_url"))
                    .put("shareUrl", "/mobile/team/" + r.s("productId") + "-" + r.s("teamId") + ".html");
        });
        s.login("/trade/order/multiple/settlement/checkTeamBuyInfo", r -> {
            JSONObject[] f = st.sku(r.s("productId"));
            if (f == null || !f[0].has("team")) throw new Fail("20006", "拼团不存在");
            if (f[1].getLong("stock_num") <= 0) throw new Fail("30602", "库存不足");
            return null;
        });
        // flash sale: goods with a "rush" block of a tab (seed "rushTabs", each with its marketId); no screen reads these
        s.open("/rush/tab", r -> new JSONObject().put("tabList", db.getJSONArray("rushTabs")));
        // the goods of a tab at their rush price, 10 a page from page_no 1; market_id 0 = any
        s.open("/rush/data", r -> {
            JSONObject tab = ShopStore.find(db.getJSONArray("rushTabs"), "tabId", r.s("tab_id"));
            JSONArray out = new JSONArray();
            if (tab == null || (r.i("market_id", 0) != 0 && tab.getLong("marketId") != r.i("market_id", 0))) return new JSONObject().put("item_list", out);
            List<JSONObject> goods = items(db, i -> i.has("rush") && i.getJSONObject("rush").getString("tabId").equals(r.s("tab_id")));
            int from = Math.max(0, r.i("page_no", 1) - 1) * 10;
            for (int k = from; k < goods.size() && k < from + 10; k++)
                out.put(st.listItem(goods.get(k), r.user).put("promotion_price", goods.get(k).getJSONObject("rush").getLong("rushPrice")));
            return new JSONObject().put("item_list", out);
        });
        // a rush buy of a sku (product_id) in its tab's sale (market_id); other goods are refused
        s.open("/rush/start", r -> {
            JSONObject[] f = st.sku(r.s("product_id"));
            JSONObject tab = f == null || !f[0].has("rush") ? null
                    : ShopStore.find(db.getJSONArray("rushTabs"), "tabId", f[0].getJSONObject("rush").getString("tabId"));
            if (tab == null || tab.getLong("marketId") != r.i("market_id", 0)) throw new Fail("20007", "秒杀商品不存在");
            return new JSONObject().put("productId", f[1].getString("sku_uid")).put("marketId", tab.getLong("marketId"))
                    .put("rushPrice", f[0].getJSONObject("rush").getLong("rushPrice")).put("remainNumber", f[1].getLong("stock_num"));
        });
    }

    /** Filters, sorts and pages the goods (offset = page index, count = page size). */
    private static JSONObject itemList(ShopStore st, Req r) throws JSONException, Fail {
        JSONObject db = st.db;
        List<String> cats = strings(r.arr("categorys"));
        List<String> brands = strings(r.arr("brands"));
        brands.addAll(strings(r.arr("brandIds")));
        List<String> uids = strings(r.arr("item_uids"));
        String keyword = r.s("keyword"), shop = shopOfStore(db, r.s("shop_id"));
        List<String> leafs = new ArrayList<>();
        for (String c : cats) leafIds(category(db.getJSONArray("categories"), c), leafs);
        JSONObject coupon = r.s("couponId").isEmpty() ? null : ShopStore.find(db.getJSONArray("coupons"), "activity_coupon_uid", r.s("couponId"));
        List<JSONObject> list = items(db, i -> (cats.isEmpty() || leafs.contains(i.getString("cate_id")))
                && (brands.isEmpty() || brands.contains(i.getString("brand_id")) || brands.contains(brandOf(db, i).optString("name")))
                && (uids.isEmpty() || uids.contains(i.getString("item_uid")))
                && (keyword.isEmpty() || i.getString("item_name").contains(keyword) || i.optString("item_subtitle").contains(keyword))
                && (shop.isEmpty() || shop.equals(i.getString("shop_id")))
                && (coupon == null || coupon.getString("shop_id").equals(i.getString("shop_id"))));
        // 筛选项（selectorItems）：所列商品的品牌；选中的值以 eName 为参数名送回
        JSONArray brandNames = new JSONArray();
        for (JSONObject i : list) if (!contains(brandNames, brandOf(db, i).optString("name"))) brandNames.put(brandOf(db, i).optString("name"));
        for (int k = list.size() - 1; k >= 0 && !r.s("brandName").isEmpty(); k--)
            if (!r.s("brandName").equals(brandOf(db, list.get(k)).optString("name"))) list.remove(k);
        boolean asc = "1".equals(r.s("asc"));
        switch (r.s("order_by")) {
            case "1": // 销量
                list.sort(Comparator.comparingLong(i -> -i.optLong("sales")));
                break;
            case "2": // 价格
                list.sort(Comparator.comparingLong(i -> (asc ? 1 : -1) * i.optLong("wireless_price")));
                break;
            case "4": // 新品
                list.sort(Comparator.comparingLong(i -> -i.optLong("item_uid")));
                break;
            default: // 人气
                list.sort(Comparator.comparingLong(i -> -i.optLong("views")));
        }
        JSONObject data = page(st, r.user, list, r.i("offset", 0), r.i("count", 20)).put("selectorItems", new JSONArray()
                .put(new JSONObject().put("eName", "brandName").put("cName", "品牌").put("itemList", brandNames)));
        // showCart=1 (凑单): each goods carries its SKUs, so the list's cart icon can pick one
        if ("1".equals(r.s("showCart"))) {
            JSONArray out = data.getJSONArray("item_list");
            for (int k = 0; k < out.length(); k++) {
                JSONObject it = st.item(out.getJSONObject(k).getString("item_uid"));
                out.getJSONObject(k).put("item_sku_list", skus(it)).put("sku_property_list", props(it));
            }
            data.put("showCart", "1");
        }
        return data;
    }

    /** The shop a store (速发: the nearest store's id) serves, the shop whose pickup stores hold it; a shop's id stays. */
    private static String shopOfStore(JSONObject db, String id) throws JSONException {
        JSONArray shops = db.getJSONArray("shops");
        for (int i = 0; i < shops.length(); i++) {
            JSONArray pick = shops.getJSONObject(i).optJSONArray("pickStores");
            if (pick != null && contains(pick, id)) return shops.getJSONObject(i).getString("shop_id");
        }
        return id;
    }

    /** MKItemList data of one page. */
    private static JSONObject page(ShopStore st, JSONObject user, List<JSONObject> list, int pageNo, int size) throws JSONException {
        JSONArray out = new JSONArray();
        int from = pageNo * size;
        for (int i = from; i < list.size() && i < from + size; i++) out.put(st.listItem(list.get(i), user));
        return new JSONObject().put("item_list", out).put("total_count", list.size())
                .put("is_have_next", from + size < list.size() ? 1 : 0);
    }

    interface Test {
        boolean ok(JSONObject item) throws JSONException;
    }

    static List<JSONObject> items(JSONObject db, Test t) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = db.getJSONArray("items");
        for (int i = 0; i < all.length(); i++) if (t.ok(all.getJSONObject(i))) out.add(all.getJSONObject(i));
        return out;
    }

    private static JSONObject itemOf(ShopStore st, Req r) throws JSONException, Fail {
        JSONObject it = st.item(r.s("item_uid"));
        // a chosen SKU's uid (goodsInfoId) reloads the detail page for that SKU
        if (it == null && st.sku(r.s("item_uid")) != null) it = st.sku(r.s("item_uid"))[0];
        if (it == null) throw new Fail("20003", "商品不存在");
        return it;
    }

    /** Browsing history: latest last, once per item. */
    private static void view(JSONObject user, JSONObject item) throws JSONException {
        JSONArray seen = ShopStore.list(user, "history");
        for (int i = 0; i < seen.length(); i++) if (seen.getString(i).equals(item.getString("item_uid"))) seen.remove(i--);
        seen.put(item.getString("item_uid"));
    }

    private static JSONObject brandOf(JSONObject db, JSONObject it) throws JSONException {
        JSONObject b = ShopStore.find(db.getJSONArray("brands"), "brandId", it.getString("brand_id"));
        return b == null ? new JSONObject() : new JSONObject().put("id", b.getString("brandId"))
                .put("name", b.getString("brandName")).put("logo_url", b.getString("brandLogo"));
    }

    private static JSONArray skus(JSONObject it) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray skus = it.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) {
            JSONObject s = skus.getJSONObject(i);
            JSONArray props = new JSONArray();
            for (String k : keys(s.getJSONObject("props"))) props.put(new JSONObject().put("name", k).put("value", s.getJSONObject("props").getString(k)));
            out.put(ShopServer.pick(s, "sku_uid", "stock_num", "wireless_price", "market_price")
                    .put("sku_code", s.getString("sku_uid")).put("item_uid", i == 0 ? it.getString("item_uid") : s.getString("sku_uid")) // SkuFragment keys the SKUs by item_uid; the item's page is its first SKU's
                    .put("promotion_price", s.getLong("wireless_price")).put("image_url", it.getString("icon_url"))
                    .put("goodsInfoName", it.getString("item_name") + " " + ShopStore.skuDesc(s)).put("sku_property_list", props));
        }
        return out;
    }

    /** Every name/value pair the skus use. */
    private static JSONArray props(JSONObject it) throws JSONException {
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        JSONArray skus = it.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) {
            JSONObject p = skus.getJSONObject(i).getJSONObject("props");
            for (String k : keys(p)) {
                if (seen.contains(k + "=" + p.getString(k))) continue;
                seen.add(k + "=" + p.getString(k));
                out.put(new JSONObject().put("name", k).put("value", p.getString(k)));
            }
        }
        return out;
    }

    static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        o.keys().forEachRemaining(out::add);
        return out;
    }

    /** The category with the id ("0" = the root holding the top level), or null. */
    static JSONObject category(JSONArray cats, String id) throws JSONException {
        if ("0".equals(id) || id.isEmpty()) return new JSONObject().put("category_id", 0).put("cate_name", "").put("sub_categorys", cats);
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (c.getString("category_id").equals(id)) return c;
            JSONArray subs = c.optJSONArray("sub_categorys");
            JSONObject found = subs == null ? null : category(subs, id);
            if (found != null) return found;
        }
        return null;
    }

    private static void leafIds(JSONObject c, List<String> out) throws JSONException {
        if (c == null) return;
        out.add(c.getString("category_id"));
        JSONArray subs = c.optJSONArray("sub_categorys");
        for (int i = 0; subs != null && i < subs.length(); i++) leafIds(subs.getJSONObject(i), out);
    }

    static List<String> strings(JSONArray a) throws JSONException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.get(i).toString());
        return out;
    }

    static boolean contains(JSONArray a, String v) throws JSONException {
        for (int i = 0; i < a.length(); i++) if (a.get(i).toString().equals(v)) return true;
        return false;
    }

    /** Adds or removes ids on one of the user's id lists. */
    private static Object edit(Req r, String key, JSONArray ids, boolean add) throws JSONException, Fail {
        JSONArray list = ShopStore.list(r.u(), key);
        if (ids.length() == 0) throw new Fail("10001", "参数错误");
        for (int k = 0; k < ids.length(); k++) {
            String id = ids.get(k).toString();
            for (int i = 0; i < list.length(); i++) if (list.getString(i).equals(id)) list.remove(i--);
            if (add) list.put(id);
        }
        return null;
    }

    /** Stores by distance from lat/lng; nearOnly keeps those within their delivery range (km). */
    private static JSONArray stores(JSONObject db, Req r, boolean nearOnly) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = db.getJSONArray("stores");
        double lat = parse(r.s("lat")), lng = parse(r.s("lng"));
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = new JSONObject(all.getJSONObject(i).toString());
            double km = Math.hypot((o.getDouble("lat") - lat) * 111, (o.getDouble("lng") - lng) * 111 * Math.cos(Math.toRadians(lat)));
            o.put("range", String.format("%.1fkm", km)).put("km", km);
            if (!r.s("city").isEmpty() && !o.optString("city").equals(r.s("city"))) continue;
            if (!nearOnly || km <= o.optDouble("deliveryKm", 3)) list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> o.optDouble("km")));
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            o.put("lat", o.get("lat").toString()).put("lng", o.get("lng").toString());
            o.remove("km");
            o.remove("deliveryKm");
            out.put(o);
        }
        return out;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject shareOf(Req r, String goodsInfoId) throws JSONException {
        String code = r.user == null ? "" : r.user.optString("shareCode");
        return new JSONObject().put("title", "分享有礼").put("logo", "/img/share.png").put("friends_desc", "")
                .put("shareActivityCode", code).put("coupon_desc", "")
                .put("shareActivityUrl", "/mobile/ShareCodeMain.htm?shareCode=" + code + (goodsInfoId.isEmpty() ? "" : "&goodsInfoId=" + goodsInfoId));
    }

    /** Compares dotted version names. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) parse(x[i]) : 0, q = i < y.length ? (int) parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
