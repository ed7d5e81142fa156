// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.belmemex.eshop.stub.ShopServer.Fail;
import com.belmemex.eshop.stub.ShopServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's backend (see {@link ShopServer}): the signed-in user's profile, addresses,
 * coupons, points, certificates, identity, feedback, messages and the shop-owner (VIP) pages.
 * Fail codes: 30901 unknown address, 31001 unknown coupon or code, 31002 coupon already claimed,
 * 31003 coupon all gone, 30830 already signed in today, 40002 not enough points.
 */
class UserApi {

    static void register(ShopServer s) throws JSONException {
        ShopStore st = s.store;
        JSONObject db = st.db;
        s.login("/user/current_user/get", r -> new JSONObject().put("user", userOut(r.u())).put("salerPopTip", ""));
        // the user's customer-service chat account (MKUserCenter reads data.username / data.password; ChatHelper creates it and signs in)
        s.login("/getEasemobUserInfo", r -> new JSONObject().put("user", userOut(r.u())).put("username", "kf" + r.u().getLong("id"))
                .put("password", Integer.toHexString(("kf" + r.u().getLong("id")).hashCode())));
        s.login("/user/info/update", r -> {
            JSONObject u = r.u();
            for (String k : new String[]{"child_birth", "child_sex", "info_birthday", "info_gender", "info_nickname"})
                if (r.p.containsKey(k)) u.put(k, r.s(k));
            if (r.p.containsKey("info_nickname")) u.put("nickName", r.s("info_nickname"));
            if (r.p.containsKey("info_icon")) u.put("customerImage", r.s("info_icon"));
            return null;
        });
        s.login("/user/feedback/add", r -> {
            if (r.s("content").trim().isEmpty()) throw new Fail("10001", "请填写反馈内容");
            ShopStore.list(db, "feedback").put(new JSONObject().put("user_id", r.u().getLong("id")).put("content", r.s("content")).put("time", TradeApi.now()));
            return null;
        });
        s.login("/user/auth/add", r -> {
            r.u().put("auth_info", r.s("auth_info"));
            return null;
        });

        // ---- addresses ----
        s.login("/user/consignee/list", r -> {
            JSONArray list = ShopStore.list(r.u(), "consignees");
            JSONArray out = new JSONArray();
            for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).optBoolean("is_default")) out.put(list.getJSONObject(i));
            for (int i = 0; i < list.length(); i++) if (!list.getJSONObject(i).optBoolean("is_default")) out.put(list.getJSONObject(i));
            return new JSONObject().put("consignee_list", out);
        });
        s.login("/user/consignee/map/add", r -> {
            JSONObject c = consignee(r);
            JSONArray list = ShopStore.list(r.u(), "consignees");
            String uid = st.nextId();
            c.put("consignee_uid", uid);
            if (list.length() == 0 || c.optBoolean("is_default")) setDefault(list, uid);
            c.put("is_default", list.length() == 0 || c.optBoolean("is_default"));
            list.put(c);
            return new JSONObject().put("consignee_uid", uid);
        });
        s.login("/user/consignee/map/update", r -> {
            JSONObject c = consignee(r);
            JSONArray list = ShopStore.list(r.u(), "consignees");
            JSONObject old = ShopStore.find(list, "consignee_uid", c.optString("consignee_uid"));
            if (old == null) throw new Fail("30901", "地址不存在");
            for (String k : GoodsApi.keys(c)) old.put(k, c.get(k));
            if (c.optBoolean("is_default")) setDefault(list, old.getString("consignee_uid"));
            return null;
        });
        s.login("/user/consignee/delete", r -> {
            JSONArray list = ShopStore.list(r.u(), "consignees");
            for (String uid : GoodsApi.strings(r.arr("consignee_uid_list"))) {
                JSONObject c = ShopStore.find(list, "consignee_uid", uid);
                if (c == null) throw new Fail("30901", "地址不存在");
                ShopStore.remove(list, c);
                if (c.optBoolean("is_default") && list.length() > 0) list.getJSONObject(0).put("is_default", true);
            }
            return null;
        });
        s.login("/user/consignee/default/set", r -> {
            JSONArray list = ShopStore.list(r.u(), "consignees");
            if (ShopStore.find(list, "consignee_uid", r.s("consignee_uid")) == null) throw new Fail("30901", "地址不存在");
            setDefault(list, r.s("consignee_uid"));
            return null;
        });

        // ---- coupons: user coupon {tool_code, activity_coupon_uid, status 0 unused / 1 used} ----
        // status 30 unused, 50 used, 60 expired (CouponManageActivity, MKCouponAdapter); codeStaus 1 unused, 2 used, 3 expired; offset counts rows
        s.login("/marketing/user/coupon/list", r -> {
            String want = r.s("status").equals("50") ? "2" : r.s("status").equals("60") ? "3" : "1";
            JSONArray mine = ShopStore.list(r.u(), "coupons");
            JSONArray all = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                JSONObject uc = mine.getJSONObject(i);
                JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "activity_coupon_uid", uc.getString("activity_coupon_uid"));
                String state = codeStatus(uc, c);
                // a coupon that asks for a certificate (cert_type) is activated by uploading one; the stand-in passes it at once
                String audit = !c.has("cert_type") ? "" : uc.has("user_cert") ? "审核通过" : "未上传";
                if (state.equals(want)) all.put(couponOut(c).put("tool_code", uc.getString("tool_code"))
                        .put("coupon_code", uc.getString("tool_code")).put("codeStaus", state)
                        .put("cert_type", c.optInt("cert_type")).put("audit_status", audit)
                        .put("coupon_uid", c.getString("activity_coupon_uid"))); // the adapter's coupon id (activation, its goods)
            }
            JSONArray out = new JSONArray();
            int from = r.i("offset", 0), count = r.i("count", 15);
            for (int i = from; i < all.length() && i < from + count; i++) out.put(all.get(i));
            return new JSONObject().put("coupon_list", out).put("total_count", all.length());
        });
        s.login("/marketing/activity_coupon/receive", r -> claim(st, r.u(), r.s("activity_coupon_uid")));
        s.login("/marketing/activity_coupon/exchange_by_id", r -> claim(st, r.u(), r.s("coupon_id")));
        s.login("/marketing/activity_coupon/exchange_by_id_one_milk", r -> {
            if (r.s("babybirth").isEmpty()) throw new Fail("10001", "请填写宝宝生日");
            r.u().put("child_birth", r.s("babybirth"));
            return claim(st, r.u(), r.s("coupon_id"));
        });
        s.login("/marketing/activity_coupon_package/exchange_by_id", r -> {
            JSONObject pack = ShopStore.find(db.getJSONArray("couponPackages"), "coupon_package_id", r.s("coupon_package_id"));
            if (pack == null) throw new Fail("31001", "券包不存在");
            for (String id : GoodsApi.strings(pack.getJSONArray("coupons"))) claim(st, r.u(), id);
            return null;
        });
        s.login("/marketing/activity_coupon/exchange", r -> {
            JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "code", r.s("coupon_code"));
            if (r.s("coupon_code").isEmpty() || c == null) throw new Fail("31001", "兑换码不存在");
            return claim(st, r.u(), c.getString("activity_coupon_uid"));
        });
        s.login("/marketing/activity_coupon/upload_cert", r -> {
            JSONObject uc = ShopStore.find(ShopStore.list(r.u(), "coupons"), "tool_code", r.s("coupon_code"));
            if (uc == null) throw new Fail("31001", "优惠券不存在");
            uc.put("user_cert", r.s("user_cert"));
            return null;
        });
        s.login("/marketing/user/coupon/dateil/list", r -> {
            JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "activity_coupon_uid", r.s("couponId"));
            if (c == null) throw new Fail("31001", "优惠券不存在");
            JSONObject uc = ShopStore.find(ShopStore.list(r.u(), "coupons"), "tool_code", r.s("couponNo"));
            String state = uc == null ? (expired(c) ? "3" : "1") : codeStatus(uc, c);
            return new JSONObject().put("acCouponUrl", "/mobile/list/0.html?couponId=" + c.getString("activity_coupon_uid"))
                    .put("coupon_list", new JSONArray().put(couponOut(c).put("codeStaus", state).put("coupon_code", r.s("couponNo"))));
        });
        // coupons handed out at registration (seed "newUserCoupons") that were not yet shown
        s.login("/user/coupon/pop", r -> {
            JSONArray names = new JSONArray();
            JSONArray mine = ShopStore.list(r.u(), "coupons");
            for (int i = 0; i < mine.length(); i++) {
                JSONObject uc = mine.getJSONObject(i);
                if (!uc.optBoolean("shown", true)) {
                    JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "activity_coupon_uid", uc.getString("activity_coupon_uid"));
                    names.put(new JSONObject().put("type", "1").put("element", c.getString("name")).put("priceValue", ShopStore.money(c.getLong("rebate_price"))));
                    uc.put("shown", true);
                }
            }
            return new JSONObject().put("sendCouponNames", names).put("style", names.length() > 0 ? "2" : "");
        });

        // ---- points ----
        s.login("/point/index", r -> {
            JSONObject u = r.u();
            JSONArray days = db.getJSONArray("signPoints");
            int serial = serial(u);
            boolean today = signedToday(u);
            int done = today ? (serial - 1) % days.length() + 1 : serial % days.length();
            JSONArray list = new JSONArray();
            for (int i = 0; i < days.length(); i++)
                list.put(new JSONObject().put("hasSign", i < done ? "1" : "0").put("point", String.valueOf(days.getInt(i)))
                        .put("isToday", i == (today ? done - 1 : done) ? "1" : "0").put("hasPackage", "0").put("txt", "第" + (i + 1) + "天"));
            return new JSONObject().put("total_point", u.optInt("points")).put("has_sign", today ? 1 : 0).put("type", 1)
                    .put("serialNo", serial).put("signPointList", list);
        });
        s.login("/point/sign", r -> {
            JSONObject u = r.u();
            if (signedToday(u)) throw new Fail("30830", "今天已经签到过了");
            JSONArray days = db.getJSONArray("signPoints");
            int point = days.getInt(serial(u) % days.length());
            ShopStore.list(u, "signDates").put(day(0));
            addPoints(u, point, "签到");
            return new JSONObject().put("point", point).put("showTip", "签到成功，获得" + point + "积分");
        });
        s.login("/point/exchange_list", r -> {
            JSONArray out = new JSONArray();
            JSONArray goods = db.getJSONArray("pointGoods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.getJSONObject(i);
                JSONObject c = ShopStore.find(db.getJSONArray("coupons"), "activity_coupon_uid", g.getString("activity_coupon_uid"));
                boolean had = ShopStore.find(ShopStore.list(r.u(), "coupons"), "activity_coupon_uid", c.getString("activity_coupon_uid")) != null;
                out.put(new JSONObject().put("objId", g.getString("objId")).put("type", "1").put("point", String.valueOf(g.getInt("point")))
                        .put("couponId", c.getLong("activity_coupon_uid")).put("couponDesc", c.getString("name"))
                        .put("couponPrice", ShopStore.money(c.getLong("rebate_price"))).put("couponType", "1")
                        .put("couponPriceDesc", "满" + ShopStore.money(c.getLong("consume")) + "可用")
                        .put("couponDateDesc", c.getString("start_time") + "~" + c.getString("end_time")).put("hasExchanged", had ? 1 : 0));
            }
            return new JSONObject().put("list", out);
        });
        s.login("/point/exchange", r -> {
            JSONObject g = ShopStore.find(db.getJSONArray("pointGoods"), "objId", r.s("objId"));
            if (g == null) throw new Fail("31001", "兑换商品不存在");
            JSONObject u = r.u();
            if (u.optInt("points") < g.getInt("point")) throw new Fail("40002", "积分不足");
            JSONObject uc = claim(st, u, g.getString("activity_coupon_uid"));
            addPoints(u, -g.getInt("point"), "兑换优惠券");
            return new JSONObject().put("hasExchanged", 1).put("codeNo", uc.getString("tool_code")).put("totalPoint", u.getInt("points"));
        });
        s.login("/user/poin/bill", r -> {
            int year = 0;
            String y = day(0).substring(0, 4);
            JSONArray log = ShopStore.list(r.u(), "pointLog");
            for (int i = 0; i < log.length(); i++) if (log.getJSONObject(i).getString("dateStr").startsWith(y) && log.getJSONObject(i).getInt("point") > 0) year += log.getJSONObject(i).getInt("point");
            return new JSONObject().put("tip", "").put("yearPoint", year).put("lastYearPoint", 0);
        });
        s.login("/user/poin/bill_list", r -> {
            JSONArray log = ShopStore.list(r.u(), "pointLog");
            JSONArray out = new JSONArray();
            int from = Math.max(0, r.i("pageNo", 1) - 1) * 10;
            for (int i = log.length() - 1 - from; i >= 0 && i > log.length() - 1 - from - 10; i--) out.put(log.get(i));
            return new JSONObject().put("userPointDetailList", out);
        });

        // ---- certificates and identity ----
        s.login("/user/cert/list", r -> new JSONObject().put("user_cert_list", ShopStore.list(r.u(), "certs")));
        s.login("/user/cert/insert", r -> {
            JSONObject c = r.obj("user_cert");
            if (c.optString("cert_no").isEmpty() && c.optString("cert_pic").isEmpty()) throw new Fail("10001", "请填写证件");
            ShopStore.list(r.u(), "certs").put(c.put("cert_id", Integer.parseInt(st.nextId())).put("customer_id", r.u().getLong("id")));
            return null;
        });
        s.login("/user/cert/update", r -> {
            JSONObject c = r.obj("user_cert");
            JSONObject old = ShopStore.find(ShopStore.list(r.u(), "certs"), "cert_id", c.optString("cert_id"));
            if (old == null) throw new Fail("31101", "证件不存在");
            for (String k : GoodsApi.keys(c)) old.put(k, c.get(k));
            return null;
        });
        s.login("/user/cert/delete", r -> {
            JSONObject old = ShopStore.find(ShopStore.list(r.u(), "certs"), "cert_id", r.s("cert_id"));
            if (old == null) throw new Fail("31101", "证件不存在");
            ShopStore.remove(ShopStore.list(r.u(), "certs"), old);
            return null;
        });
        s.login("/uploadIdcardAction", r -> {
            // files file1 (front) and file2 (back); ShopServer also puts image0/image1 at the top level
            if (r.files.size() < 2) throw new Fail("10001", "请上传身份证正反面");
            return new JSONObject().put("image0", st.saveUpload(r.files.get(0))).put("image1", st.saveUpload(r.files.get(1)));
        });
        s.login("/user/verified/update", r -> {
            if (r.s("info_realname").isEmpty() || r.s("info_cardid").length() != 18) throw new Fail("31102", "请填写正确的姓名和身份证号");
            // sign_type 1: checked with an SMS code; 2: from order settlement, sent with code "0" and no check
            if (!"2".equals(r.s("sign_type"))) AuthApi.checkCode(st, r.u().optString("mobile"), r.s("verify_code"));
            r.u().put("info_realname", r.s("info_realname")).put("info_cardid", r.s("info_cardid"))
                    .put("idCardFrontSide", r.s("idcardFrontSide")).put("idCardBackSide", r.s("idcardBackSide"));
            return null;
        });
        s.login("/sale/saleUserIdenfityInfo", r -> {
            JSONObject id = r.u().optJSONObject("saleIdentity");
            if (id == null) return new JSONObject();
            return id;
        });
        s.login("/sale/saveSaleUserIdenfity", r -> {
            if (r.s("realName").isEmpty() || r.s("infoIdcard").length() != 18) throw new Fail("31102", "请填写正确的姓名和身份证号");
            String card = r.s("infoIdcard");
            r.u().put("saleIdentity", new JSONObject().put("saleUserId", r.u().getLong("id")).put("info_realname", r.s("realName"))
                    .put("info_cardid", card.substring(0, 4) + "**********" + card.substring(14)).put("cardid_se", card)
                    .put("idCardFrontSide", r.s("idcardFrontSide")).put("idCardBackSide", r.s("idcardBackSide")));
            return null;
        });
        s.login("/sale/delSaleUserIdentifiy", r -> {
            r.u().remove("saleIdentity");
            return null;
        });

        // ---- shop owner (VIP) ----
        // duration: seconds the app keeps asking after a payment while the membership is not confirmed yet
        s.login("/user/checkUserVip", r -> new JSONObject().put("checkResult", r.u().optInt("isVip") == 1 ? "1" : "0")
                .put("duration", r.u().optInt("isVip") == 1 ? 0 : 10).put("isOutDate", r.u().optInt("isOutDateVip") == 1 ? "1" : "0"));
        s.login("/user/xcyTab", r -> new JSONObject().put("tabBean", db.getJSONArray("xcyTabs")));
        s.login("/user/hotRecommends", r -> new JSONObject().put("tabBean", db.getJSONArray("hotTabs")));
        s.login("/user/vipTab", r -> new JSONObject().put("tabBean", db.getJSONArray("vipTabs")));
        // a shop owner's earnings (fen) are kept on the user ("benefit": today, month, total, cash)
        s.login("/money/monthly_stat", r -> benefit(r.u()).put("preGainTotal", 0).put("saleNo", r.u().optString("salerNo"))
                .put("saleRoleName", r.u().optInt("isVip") == 1 ? "店主" : "").put("warnVip", ""));
        s.login("/sale/saleUserMainInfo", r -> {
            JSONObject u = r.u();
            int fans = 0;
            for (int i = 0; i < db.getJSONArray("users").length(); i++)
                if (u.optString("salerNo").equals(db.getJSONArray("users").getJSONObject(i).optString("inviter"))) fans++;
            return benefit(u).put("saleNo", u.optString("salerNo")).put("saleRoleName", u.optInt("isVip") == 1 ? "店主" : "")
                    .put("isVip", u.optInt("isVip")).put("isOutDateVip", u.optInt("isOutDateVip")).put("fansNumber", fans)
                    .put("preGainTotal", 0).put("warnVip", "");
        });
        s.login("/user/spreadCoupon", r -> {
            JSONArray out = new JSONArray();
            JSONArray coupons = db.getJSONArray("coupons");
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                for (JSONObject it : GoodsApi.items(db, x -> x.getString("shop_id").equals(c.getString("shop_id")) && x.getLong("wireless_price") >= c.getLong("consume"))) {
                    long price = it.getLong("wireless_price");
                    out.put(new JSONObject().put("goods_info_id", it.getJSONArray("skus").getJSONObject(0).getLong("sku_uid"))
                            .put("coupon_id", c.getLong("activity_coupon_uid")).put("goodsInfoImgId", it.getString("icon_url"))
                            .put("goodsInfoName", it.getString("item_name")).put("downPrice", c.getLong("rebate_price"))
                            .put("couponStartTimeS", c.getString("start_time")).put("couponEndTimeS", c.getString("end_time"))
                            .put("goodsInfoPriceNow", price).put("goodsInfoPriceAfterCoupon", price - c.getLong("rebate_price"))
                            .put("goodsSalary", ShopStore.salary(r.u(), it)));
                }
            }
            int from = Math.max(0, r.i("pageNo", 1) - 1) * 10;
            JSONArray page = new JSONArray();
            for (int i = from; i < out.length() && i < from + 10; i++) page.put(out.get(i));
            return new JSONObject().put("lstSpreadCoupon", page);
        });
        s.login("/placard/type", r -> new JSONObject().put("list", db.getJSONArray("placardTypes")));
        // pageIndex counts from 0 (XcyAreaPosterFragment stops at an empty page)
        s.login("/placard/page", r -> {
            JSONArray out = new JSONArray();
            JSONArray all = db.getJSONArray("placards");
            int size = r.i("pageSize", 10), from = Math.max(0, r.i("pageIndex", 0)) * size, n = 0;
            for (int i = 0; i < all.length(); i++)
                if ((r.s("placardTypeId").isEmpty() || all.getJSONObject(i).getString("placardType").equals(r.s("placardTypeId")))
                        && n++ >= from && out.length() < size) out.put(all.get(i));
            return new JSONObject().put("list", out);
        });
        // the poster asked for (placardId, as /placard/note takes it), else the first
        s.login("/placard/main", r -> {
            JSONObject p = r.s("placardId").isEmpty() ? db.getJSONArray("placards").getJSONObject(0)
                    : ShopStore.find(db.getJSONArray("placards"), "salePlacardId", r.s("placardId"));
            if (p == null) throw new Fail("20008", "海报不存在");
            return new JSONObject().put("placard_id", String.valueOf(p.getLong("salePlacardId"))).put("placardNote", p.getString("placardNote"))
                    .put("bg_src", p.getString("bigImage")).put("qcode_src", "/img/qcode.png").put("qcode_desc", "扫码进店")
                    // where the QR / mini-program codes go on the poster (px); PosterActivity needs each pair
                    .put("min_src", "/img/mincode.png").put("qcode_bottom_right", new JSONArray().put(40).put(40))
                    .put("qcode_width_height", new JSONArray().put(200).put(200)).put("min_width_height", new JSONArray().put(200).put(200))
                    .put("font_color", "#333333").put("font_size", 28).put("font_height", 40);
        });

        // ---- messages: {id, messageType 1..5, title, content, url, time, user_id (absent = everyone)} ----
        // pageIndex counts from 0 (MCBaseFragment); time in seconds (the holders show getTime() * 1000L)
        s.login("/message/push/list", r -> {
            JSONArray out = new JSONArray();
            int type = r.i("messageType", 1), size = r.i("pageSize", 15), from = Math.max(0, r.i("pageIndex", 0)) * size;
            JSONArray mine = messages(db, r.u(), type);
            for (int i = from; i < mine.length() && i < from + size; i++) {
                JSONObject m = mine.getJSONObject(i);
                out.put(new JSONObject().put("pushMessageRecordId", m.getLong("id")).put("messageType", String.valueOf(type))
                        .put("broadcastType", "1").put("time", seconds(m.getString("time"))).put("sitePushMessage", ShopServer.pick(m, "title", "content", "url", "imageUrl")
                                // MCAdapter row layout: 0 system, 1 express, 2 coupon
                                .put("layoutType", type == 2 ? "2" : type == 3 ? "1" : "0")));
            }
            r.u().put("readMessages" + type, mine.length() == 0 ? 0 : mine.getJSONObject(0).getLong("id"));
            return new JSONObject().put("sitePushMessageRecordList", out);
        });
        s.login("/message/push/count", r -> {
            String[] keys = {"sys", "market", "express", "xcy", "cylm"};
            JSONObject out = new JSONObject();
            for (int t = 1; t <= 5; t++) {
                JSONArray mine = messages(db, r.u(), t);
                int n = 0;
                for (int i = 0; i < mine.length(); i++) if (mine.getJSONObject(i).getLong("id") > r.u().optLong("readMessages" + t)) n++;
                out.put(keys[t - 1], n);
            }
            return out;
        });
    }

    /** MKCoupon of an activity coupon. */
    static JSONObject couponOut(JSONObject c) throws JSONException {
        return ShopServer.pick(c, "activity_coupon_uid", "name", "rebate_price", "consume", "start_time", "end_time")
                .put("activity_uid", c.getString("activity_coupon_uid")).put("desc", "满" + ShopStore.money(c.getLong("consume")) + "减" + ShopStore.money(c.getLong("rebate_price")))
                .put("content", c.optString("shop_name")).put("business_scope", c.optString("shop_name")).put("coupon_rules_type", 1).put("scope", 1)
                // MKCouponAdapter shows the cash amount (fen) of the "quota" property and cuts the dates at the space
                .put("start_time", c.getString("start_time") + " 00:00:00").put("end_time", c.getString("end_time") + " 23:59:59")
                .put("property_list", new JSONArray().put(new JSONObject().put("name", "quota").put("value", String.valueOf(c.getLong("rebate_price")))));
    }

    /** Claims one coupon of an activity: once per user, while any are left. */
    static JSONObject claim(ShopStore st, JSONObject u, String activityUid) throws JSONException, Fail {
        JSONObject c = ShopStore.find(st.db.getJSONArray("coupons"), "activity_coupon_uid", activityUid);
        if (c == null || expired(c)) throw new Fail("31001", "优惠券不存在或已过期");
        JSONArray mine = ShopStore.list(u, "coupons");
        if (ShopStore.find(mine, "activity_coupon_uid", activityUid) != null) throw new Fail("31002", "您已经领取过了");
        if (c.getInt("left") <= 0) throw new Fail("31003", "优惠券已领完");
        c.put("left", c.getInt("left") - 1);
        JSONObject uc = new JSONObject().put("tool_code", "C" + st.nextId()).put("activity_coupon_uid", activityUid).put("status", "0");
        mine.put(uc);
        return uc;
    }

    /** "1" unused, "2" used, "3" expired. */
    private static String codeStatus(JSONObject uc, JSONObject c) throws JSONException {
        return "1".equals(uc.getString("status")) ? "2" : expired(c) ? "3" : "1";
    }

    static boolean expired(JSONObject c) throws JSONException {
        return c.getString("end_time").compareTo(day(0)) < 0;
    }

    private static JSONObject consignee(Req r) throws JSONException, Fail {
        JSONObject c = r.obj("consignee");
        for (String k : new String[]{"consignee", "mobile", "province", "city", "address"})
            if (c.optString(k).trim().isEmpty()) throw new Fail("10001", "请填写完整的收货地址");
        if (c.optString("mobile").length() != 11) throw new Fail("30101", "手机号格式不正确");
        return c;
    }

    private static void setDefault(JSONArray list, String uid) throws JSONException {
        for (int i = 0; i < list.length(); i++) list.getJSONObject(i).put("is_default", list.getJSONObject(i).getString("consignee_uid").equals(uid));
    }

    /** MKUserInfo of a user: the stored profile without the server's own keys. */
    static JSONObject userOut(JSONObject u) throws JSONException {
        return ShopServer.without(u, "password", "consignees", "cart", "coupons", "favItems", "favShops", "history", "orderToken",
                "signDates", "pointLog", "certs", "openids", "saleIdentity", "searchWords", "points", "inviter", "auth_info",
                "benefit", "readMessages1", "readMessages2", "readMessages3", "readMessages4", "readMessages5")
                .put("user_name", u.optString("user_name", u.optString("mobile")));
    }

    private static void addPoints(JSONObject u, int point, String type) throws JSONException {
        u.put("points", u.optInt("points") + point);
        ShopStore.list(u, "pointLog").put(new JSONObject().put("pointType", type).put("dateStr", day(0)).put("point", point).put("isExpired", "N"));
    }

    private static boolean signedToday(JSONObject u) throws JSONException {
        JSONArray d = ShopStore.list(u, "signDates");
        return d.length() > 0 && d.getString(d.length() - 1).equals(day(0));
    }

    /** Consecutive sign-in days up to today (or yesterday when not yet signed today). */
    private static int serial(JSONObject u) throws JSONException {
        JSONArray d = ShopStore.list(u, "signDates");
        int n = 0, back = signedToday(u) ? 0 : 1;
        for (int i = d.length() - 1; i >= 0 && d.getString(i).equals(day(-(back + n))); i--) n++;
        return n;
    }

    static String day(int offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    private static JSONObject benefit(JSONObject u) throws JSONException {
        JSONObject b = u.optJSONObject("benefit");
        b = b == null ? new JSONObject() : b;
        return new JSONObject().put("todayBenifit", b.optLong("today")).put("monthBenifit", b.optLong("month"))
                .put("totalBenifit", b.optLong("total")).put("availableCashTotal", b.optLong("cash"));
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JSONArray messages(JSONObject db, JSONObject u, int type) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = db.getJSONArray("messages");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject m = all.getJSONObject(i);
            if (m.getInt("messageType") == type && (!m.has("user_id") || m.getLong("user_id") == u.getLong("id"))) out.put(m);
        }
        return out;
    }
}
