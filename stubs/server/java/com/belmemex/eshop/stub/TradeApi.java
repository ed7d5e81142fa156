// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.belmemex.eshop.stub.ShopServer.Fail;
import com.belmemex.eshop.stub.ShopServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (see {@link ShopServer}): cart, settlement, orders, payment, refunds
 * and logistics. Money is in fen (cents). Order status: 10 unpaid, 20 cancelled, 30 paid, 40 shipped,
 * 50 received, 60 commented, 70 refund applied, 74 return agreed (the stand-in seller agrees to
 * returns at once), 75 return on its way. An unpaid order is cancelled once its pay time runs out.
 * Orders placed together share one order_old_code and are paid together. Payment providers confirm
 * through GET /app/pay/notify?order_uid=... or ?order_old_code=... (the gateway's callback).
 * Fail codes: 30602 out of stock, 30533 sold out, 30701 order state forbids the action,
 * 30702 unknown order, 30703 settlement token stale, 30704 no consignee, 30705 coupon not usable.
 */
class TradeApi {

    /** Seconds an unpaid order waits for payment. */
    static final long PAY_TIMEOUT = 2 * 60 * 60;
    static final int[] PAY_IDS = {25, 37, 49};
    static final String[] PAY_NAMES = {"支付宝", "微信支付", "银联支付"};

    static void register(ShopServer s) throws JSONException {
        ShopStore st = s.store;
        JSONObject db = st.db;
        JSONArray orders = ShopStore.list(db, "orders");
        try {
            seedOrders(st);
        } catch (Fail e) {
            throw new IllegalStateException("seed orders", e);
        }

        // ---- cart ----
        s.login("/trade/cart/item/add", r -> {
            JSONObject[] f = skuOf(st, r.s("sku_uid"));
            int n = r.i("number", 1);
            JSONArray cart = ShopStore.list(r.u(), "cart");
            JSONObject line = ShopStore.find(cart, "sku_uid", f[1].getString("sku_uid"));
            int total = n + (line == null ? 0 : line.getInt("number"));
            if (n <= 0) throw new Fail("10001", "数量错误");
            if (total > f[1].getLong("stock_num")) throw new Fail("30602", "库存不足");
            if (line == null) cart.put(new JSONObject().put("cart_item_uid", st.nextId()).put("sku_uid", f[1].getString("sku_uid")).put("number", total));
            else line.put("number", total);
            return null;
        });
        s.login("/check/item/cart/number", r -> {
            JSONObject[] f = skuOf(st, r.s("goodsInfoId"));
            JSONObject line = ShopStore.find(ShopStore.list(r.u(), "cart"), "sku_uid", f[1].getString("sku_uid"));
            if (r.i("selectedSkuNum", 1) + (line == null ? 0 : line.getInt("number")) > f[1].getLong("stock_num"))
                throw new Fail("30602", "库存不足");
            return null;
        });
        s.login("/trade/multishop/cart/item/list", r -> cartList(st, r.u()));
        s.login("/trade/cart/item/number/update", r -> {
            JSONObject line = ShopStore.find(ShopStore.list(r.u(), "cart"), "cart_item_uid", r.s("cart_item_uid"));
            if (line == null) throw new Fail("30801", "购物车中没有该商品");
            int n = r.i("number", 0);
            if (n <= 0) throw new Fail("10001", "数量错误");
            if (n > skuOf(st, line.getString("sku_uid"))[1].getLong("stock_num")) throw new Fail("30602", "库存不足");
            line.put("number", n);
            return null;
        });
        s.login("/trade/cart/item/remove", r -> {
            JSONArray cart = ShopStore.list(r.u(), "cart");
            for (String uid : GoodsApi.strings(r.arr("cart_item_uid_list"))) {
                JSONObject line = ShopStore.find(cart, "cart_item_uid", uid);
                if (line != null) ShopStore.remove(cart, line);
            }
            return null;
        });

        // ---- settlement ----
        ShopServer.Api check = r -> {
            JSONArray blocks = r.arr("shop_item_list");
            if (blocks.length() == 0) throw new Fail("10001", "没有商品");
            for (int b = 0; b < blocks.length(); b++) lines(st, blocks.getJSONObject(b), true);
            return orderToken(st, r);
        };
        s.login("/trade/order/multiple/settlement/check", check);
        // the group-buy limit check sends no goods (DetailBottomController): only the token
        s.login("/trade/order/multiple/settlement/limitcheck", r -> orderToken(st, r));
        s.login("/trade/order/multiple/settlement/get", r -> {
            JSONObject u = r.u();
            if (!r.s("orderToken").isEmpty() && !r.s("orderToken").equals(u.optString("orderToken")))
                throw new Fail("30703", "订单信息已过期，请重新结算");
            JSONArray blocks = r.arr("shop_item_list");
            JSONArray infos = new JSONArray();
            long goods = 0, fee = 0, discount = 0;
            for (int b = 0; b < blocks.length(); b++) {
                Settle set = settle(st, u, blocks.getJSONObject(b));
                goods += set.goods;
                fee += set.fee;
                discount += set.discount;
                JSONObject shop = st.shop(set.shopId);
                JSONArray itemList = new JSONArray();
                for (JSONObject[] l : set.lines) {
                    long unit = unit(l), n = l[2].getLong("number");
                    itemList.put(new JSONObject().put("item_uid", l[0].getString("item_uid")).put("item_sku_uid", l[1].getString("sku_uid"))
                            .put("item_name", l[0].getString("item_name")).put("icon_url", l[0].getString("icon_url"))
                            .put("sku_snapshot", ShopStore.skuDesc(l[1])).put("seller_id", shop.optString("seller_id"))
                            .put("unit_price", unit).put("number", n).put("total_price", unit * n).put("showInSettlement", true));
                }
                // one discount entry per coupon, each holding just that coupon (OrderData reads [0])
                JSONArray usable = new JSONArray(), unusable = new JSONArray();
                for (int k = 0; k < set.usable.length(); k++) {
                    JSONObject c = set.usable.getJSONObject(k);
                    usable.put(new JSONObject().put("available_coupon_list", new JSONArray().put(c)).put("is_available", 1)
                            .put("consume", c.getLong("consume"))
                            .put("discount_amount", c.getString("tool_code").equals(set.couponNo) ? set.discount : 0));
                }
                for (int k = 0; k < set.unusable.length(); k++)
                    unusable.put(new JSONObject().put("available_coupon_list", new JSONArray().put(set.unusable.get(k))).put("is_available", 0));
                JSONObject settlement = new JSONObject().put("total_price", set.goods).put("delivery_fee", set.fee)
                        .put("discount_amount", set.discount).put("add_tax", 0).put("item_list", itemList)
                        .put("discount_info_list", usable).put("disable_coupon_list", unusable).put("free_postage", set.fee == 0 ? 1 : 0);
                JSONArray pickTimes = new JSONArray();
                for (int d = 1; d <= 3; d++) pickTimes.put(day(System.currentTimeMillis() + d * 86400000L));
                infos.put(new JSONObject().put("shop_info", st.shopInfo(set.shopId)).put("settlement_info", settlement)
                        .put("support_delivery", 1).put("support_pick_up", shop.optJSONArray("pickStores") == null ? 0 : 1)
                        .put("isPick", shop.optInt("pickOnly") == 1 ? "1" : "0")
                        .put("coupon_no", set.couponNo).put("third_id", blocks.getJSONObject(b).optString("third_id"))
                        .put("discount_amount", String.valueOf(set.discount)).put("lstRangeTime", pickTimes).put("lstRangeTimeShow", pickTimes));
            }
            JSONArray wealth = new JSONArray().put(new JSONObject().put("wealth_account_uid", "p" + u.getLong("id")).put("wealth_type", 1)
                    .put("amount", u.optLong("points")).put("exchange_rate", 0.01).put("upper_limit", goods + fee - discount));
            return new JSONObject().put("settlement_info_list", infos).put("total_price", goods).put("delivery_fee", fee)
                    .put("discount_amount", discount).put("final_tax_fee", 0).put("total_add_tax", 0).put("san_song_fee", 0)
                    .put("wealth_account_list", wealth).put("lstPayment", payments(true)).put("orderTimeOut", PAY_TIMEOUT)
                    .put("isOverSea", 0).put("payTip", "");
        });

        // ---- orders ----
        ShopServer.Api addOrders = r -> {
            JSONObject u = r.u();
            JSONArray list = r.p.containsKey("order") ? new JSONArray().put(r.obj("order")) : r.arr("order_list");
            if (list.length() == 0) throw new Fail("10001", "没有商品");
            // check everything before anything is changed
            Settle[] sets = new Settle[list.length()];
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                JSONArray coupons = o.optJSONArray("coupon_list");
                String coupon = coupons == null || coupons.length() == 0 ? "" : coupons.getJSONObject(0).optString("coupon_code");
                JSONObject block = new JSONObject().put("order_item_list", o.optJSONArray("order_item_list"))
                        .put("delivery_type", o.optInt("delivery_id", 1)).put("coupon_no", coupon);
                sets[i] = settle(st, u, block);
                if (!coupon.isEmpty() && !coupon.equals(sets[i].couponNo)) throw new Fail("30705", "优惠券不可用");
            }
            String consigneeUid = list.getJSONObject(0).optString("consignee_uid");
            JSONObject consignee = ShopStore.find(ShopStore.list(u, "consignees"), "consignee_uid", consigneeUid);
            if (consignee == null && list.getJSONObject(0).optInt("delivery_id", 1) != 3) throw new Fail("30704", "请选择收货地址");
            long points = Math.min(u.optLong("points"), Math.max(0, r.i("use_point_amount", 0)));
            String sn = "", uid = "", code = "";
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                JSONObject order = makeOrder(st, u, sets[i], consignee, o, r.i("payment_id", 25), r.s("source_type"), i == 0 ? points : 0);
                if (i == 0) {
                    sn = order.getString("order_sn");
                    uid = order.getString("order_uid");
                    code = list.length() > 1 ? "P" + uid : sn; // orders placed together are paid together
                }
                order.put("teamId", r.s("teamId")).put("orderOldCode", code).put("isMulityOrder", list.length() > 1);
                orders.put(order);
            }
            u.put("points", u.optLong("points") - points);
            u.remove("orderToken");
            if ("1".equals(r.s("source_type"))) { // from the cart: ordered lines leave it
                JSONArray cart = ShopStore.list(u, "cart");
                for (Settle set : sets)
                    for (JSONObject[] l : set.lines) {
                        JSONObject line = ShopStore.find(cart, "sku_uid", l[1].getString("sku_uid"));
                        if (line != null) ShopStore.remove(cart, line);
                    }
            }
            return new JSONObject().put("order_uid", uid).put("order_sn", sn).put("order_old_code", code).put("order_status", "10")
                    .put("teamId", r.i("teamId", 0)).put("productId", 0).put("btnList", new JSONArray());
        };
        s.login("/trade/multishop/order/add", addOrders);
        s.login("/trade/order/add", addOrders); // one shop's order in "order"
        s.login("/trade/order/list", r -> {
            int status = r.i("order_status", 0), count = r.i("count", 10), from = r.i("offset", 0) * count;
            JSONArray mine = new JSONArray();
            for (int i = orders.length() - 1; i >= 0; i--) {
                JSONObject o = orders.getJSONObject(i);
                if (o.getLong("user_id") != r.u().getLong("id")) continue;
                expire(st, o);
                if (status == 0 || o.getInt("order_status") == status) mine.put(o);
            }
            JSONArray out = new JSONArray();
            for (int i = from; i < mine.length() && i < from + count; i++) out.put(orderOut(mine.getJSONObject(i)));
            return new JSONObject().put("order_list", out).put("total_count", mine.length()).put("orderTimeOut", PAY_TIMEOUT);
        });
        s.login("/trade/order/get", r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), r.s("order_old_code"));
            expire(st, o);
            return new JSONObject().put("order", orderOut(o)).put("hasCargo", o.getInt("order_status") >= 40 ? "1" : "0");
        });
        s.login("/trade/order/statistic/get", r -> {
            int[] n = new int[4];
            int[] codes = {10, 30, 40, 50};
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (o.getLong("user_id") != r.u().getLong("id")) continue;
                expire(st, o);
                for (int k = 0; k < 4; k++) if (o.getInt("order_status") == codes[k]) n[k]++;
            }
            return new JSONObject().put("initial_order_num", n[0]).put("payed_order_num", n[1])
                    .put("delivered_order_num", n[2]).put("receipted_order_num", n[3]);
        });
        s.login("/trade/order/cancel", r -> {
            List<JSONObject> group = unpaid(st, orders, r.u(), r.s("order_uid"), r.s("order_old_code"));
            for (JSONObject o : group) cancel(st, r.u(), o);
            return null;
        });
        s.login("/trade/order/receipt", r -> {
            for (String uid : GoodsApi.strings(r.arr("order_uid_list"))) {
                JSONObject o = order(orders, r, uid, "");
                if (o.getInt("order_status") != 40) throw new Fail("30701", "订单未发货");
                status(o, 50).put("receipt_time", now());
            }
            return null;
        });
        s.login("/trade/order/delete", r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), "");
            if (!"1".equals(canDel(o))) throw new Fail("30701", "该订单不能删除");
            ShopStore.remove(orders, o);
            return null;
        });
        s.login("/trade/order/item/comment/add", r -> {
            JSONArray list = r.arr("item_comment_list");
            if (list.length() == 0) throw new Fail("10001", "请填写评价");
            JSONObject o = order(orders, r, list.getJSONObject(0).getString("order_uid"), "");
            if (o.getInt("order_status") != 50) throw new Fail("30701", "该订单不能评价");
            for (int i = 0; i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                JSONObject item = st.item(c.optString("item_uid"));
                if (item == null) continue;
                JSONArray images = new JSONArray();
                JSONArray src = c.optJSONArray("comment_image_list");
                for (int k = 0; src != null && k < src.length(); k++) images.put(src.getJSONObject(k).optString("image_url"));
                ShopStore.list(item, "comments").put(new JSONObject().put("auth_user", r.u().optString("nickName"))
                        .put("customImage", r.u().optString("customerImage")).put("content", c.optString("content"))
                        .put("score", c.optInt("score", 5)).put("create_time", now()).put("comment_image_list", images));
            }
            status(o, 60);
            return null;
        });

        // ---- payment ----
        s.login("/trade/order/payment/list", r -> new JSONObject().put("lstPayment", payments(false)));
        // PayTypeFragment sends its channel code (1 Alipay, 2 WeChat, 3 UnionPay); the order keeps the payment id
        s.login("/trade/order/pay_type/update", r -> {
            int pay = r.i("payment_id", 0);
            if (pay < 1 || pay > PAY_IDS.length) throw new Fail("10001", "不支持的支付方式");
            if (r.s("order_uid").isEmpty()) return null; // names no order (the order list's pay sheet): payment_url/get keeps the channel
            JSONObject o = order(orders, r, r.s("order_uid"), "");
            if (o.getInt("order_status") != 10) throw new Fail("30701", "订单状态已改变");
            o.put("payment_id", PAY_IDS[pay - 1]);
            return null;
        });
        // by order_uid one order, by order_old_code every order placed together
        s.login("/trade/order/payment_url/get", r -> {
            List<JSONObject> group = unpaid(st, orders, r.u(), r.s("order_uid"), r.s("order_old_code"));
            long amount = 0;
            int pay = r.i("pay_type", 0); // the channel code, as pay_type/update takes it
            for (JSONObject o : group) {
                amount += o.getLong("total_amount");
                if (pay >= 1 && pay <= PAY_IDS.length) o.put("payment_id", PAY_IDS[pay - 1]);
            }
            String trade = r.s("order_uid").isEmpty() ? r.s("order_old_code") : group.get(0).getString("order_sn");
            String nonce = st.nextId();
            // The parameters only look like WeChat Pay's app payment fields. Here appid and
            // partnerid are fixed, the prepayid is just "wx" plus the trade number, and the sign
            // is only the hex of Java's String hash of trade number plus nonce. In WeChat Pay's
            // app flow, the prepay id comes from its own order call, and the sign is computed over
            // the parameters with the merchant key.
            JSONObject params = new JSONObject().put("param", "out_trade_no=" + trade + "&total_fee=" + ShopStore.money(amount))
                    .put("appid", "stub").put("partnerid", "stub").put("prepayid", "wx" + trade)
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("mPackage", "Sign=WXPay")
                    .put("noncestr", nonce).put("sign", Integer.toHexString((trade + nonce).hashCode()));
            return new JSONObject().put("pay_amount", amount).put("view_url", "").put("params", params);
        });
        s.open("/trade/order/multiple/settlement/checkOrderMarketing", r -> {
            JSONArray names = new JSONArray();
            JSONObject o = ShopStore.find(orders, "order_uid", r.s("order_uid"));
            if (o != null && o.getInt("order_status") == 10 && o.getLong("orderPaymentTime") <= 0)
                for (int i = 0; i < o.getJSONArray("order_item_list").length(); i++) names.put(o.getJSONArray("order_item_list").getJSONObject(i).getString("item_name"));
            return new JSONObject().put("goodsNames", names);
        });
        s.open("/trade/order/multiple/settlement/checkOrderDetailMarketing", r ->
                new JSONObject().put("sendCoupon", "0").put("style", "").put("sendCouponNames", new JSONArray()));
        s.login("/trade/checkOrderTypeAction", r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), r.s("order_old_code"));
            int team = o.optInt("teamId", 0);
            return new JSONObject().put("resultCode", team > 0 ? 2 : 1).put("teamId", team).put("productId", 0);
        });
        s.open("/pay/notify", r -> {
            JSONObject first = r.s("order_uid").isEmpty() ? ShopStore.find(orders, "orderOldCode", r.s("order_old_code"))
                    : ShopStore.find(orders, "order_uid", r.s("order_uid"));
            if (first == null) throw new Fail("30702", "订单不存在");
            JSONObject u = ShopStore.find(db.getJSONArray("users"), "id", first.getLong("user_id"));
            for (JSONObject o : unpaid(st, orders, u, r.s("order_uid"), r.s("order_old_code"))) {
                status(o, 30).put("pay_time", now()).put("orderPaymentTime", 0);
                if (o.optBoolean("vip")) u.put("isVip", 1).put("alreadyJoinCYLM", 1).put("isSaler", 1);
            }
            return null;
        });

        // ---- refunds and logistics ----
        s.login("/trade/refund/reason/list", r -> new JSONObject().put("refund_reason_list", db.getJSONArray("refundReasons")));
        s.login("/trade/refund/queryOrderStatus", r -> {
            JSONObject o = order(orders, r, r.s("order_id"), "");
            int status = o.getInt("order_status");
            String tip = status == 30 || status == 40 || status == 50 || status == 70 || status == 74 ? "" : "当前订单状态不能申请退款";
            return new JSONObject().put("tip", tip);
        });
        s.login("/trade/refund/update", r -> {
            JSONObject o = order(orders, r, r.s("order_id"), "");
            JSONObject back = o.optJSONObject("refund");
            JSONArray goods = new JSONArray();
            JSONArray items = o.getJSONArray("order_item_list");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                // the refund screen matches goodsInfoId with the item_uid it sends (RefundFragmentActivity)
                goods.put(new JSONObject().put("orderGoodsId", it.getLong("order_item_uid")).put("goodsId", it.getString("item_uid"))
                        .put("goodsInfoId", it.getLong("item_id")).put("goodsInfoName", it.getString("item_name"))
                        .put("goodsImg", it.getString("icon_url")).put("goodsInfoNum", it.getInt("number"))
                        .put("goodsInfoPreferPrice", it.getLong("unit_price")).put("goodsFinalTotalPrice", it.getLong("payment_amount"))
                        .put("goodsProductReleSpecVoList", new JSONArray().put(new JSONObject().put("specValueRemark", it.optString("item_sku_desc")))));
            }
            JSONObject backOrder = back == null ? new JSONObject() : new JSONObject().put("isBack", back.getString("is_back"))
                    .put("backReason", back.getString("backreason")).put("backRemark", back.getString("back_remark"));
            return new JSONObject().put("backOrder", backOrder).put("extendsTotal", 0)
                    .put("orderPrice", o.getLong("total_amount")).put("orderGoodsList", goods);
        });
        ShopServer.Api refundApply = r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), "");
            int status = o.getInt("order_status");
            if (status != 30 && status != 40 && status != 50 && status != 70 && status != 74) throw new Fail("30701", "当前订单状态不能申请退款");
            long price = Long.parseLong(r.s("backprice").isEmpty() ? "0" : r.s("backprice").replaceAll("\\..*", ""));
            if (price <= 0 || price > o.getLong("total_amount")) throw new Fail("30706", "退款金额不正确");
            if (r.s("backreason").isEmpty()) throw new Fail("10001", "请选择退款原因");
            boolean goodsBack = "1".equals(r.s("is_back"));
            JSONObject back = new JSONObject().put("is_back", goodsBack ? "1" : "2").put("backprice", price)
                    .put("backreason", r.s("backreason")).put("back_remark", r.s("back_remark")).put("images", r.s("images"))
                    .put("items", r.arr("backOrderItemList")).put("code", "B" + o.getString("order_sn")).put("time", now())
                    .put("status_before", o.has("refund") ? o.getJSONObject("refund").getInt("status_before") : status);
            JSONArray logs = o.has("refund") ? o.getJSONObject("refund").getJSONArray("logs") : new JSONArray();
            logs.put(log(goodsBack ? "申请退货退款" : "申请退款", r.s("back_remark")));
            if (goodsBack) logs.put(log("卖家同意退货", "请寄回商品并填写物流"));
            o.put("refund", back.put("logs", logs));
            status(o, goodsBack ? 74 : 70);
            return null;
        };
        s.login("/trade/refund/apply", refundApply);
        s.login("/trade/order/refund/apply", r -> { // the older form: whole order, money only
            r.p.put("backprice", String.valueOf(order(orders, r, r.s("order_uid"), "").getLong("total_amount")));
            r.p.put("backreason", r.s("refund_reason"));
            r.p.put("is_back", "2");
            return refundApply.call(r);
        });
        s.login("/trade/refund/detail", r -> {
            JSONObject o = order(orders, r, r.s("order_id"), "");
            JSONObject back = o.optJSONObject("refund");
            if (back == null) throw new Fail("30707", "没有退款申请");
            JSONArray goods = new JSONArray();
            JSONArray items = o.getJSONArray("order_item_list");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                goods.put(new JSONObject().put("goodsInfoId", it.getLong("sku_uid")).put("goodsInfoName", it.getString("item_name"))
                        .put("goodsInfoImgId", it.getString("icon_url")).put("goodsCount", it.getInt("number"))
                        .put("goodsInfoPreferPrice", it.getLong("unit_price") / 100.0));
            }
            JSONArray logs = new JSONArray();
            JSONArray src = back.getJSONArray("logs");
            for (int i = src.length() - 1; i >= 0; i--) logs.put(src.getJSONObject(i));
            int status = o.getInt("order_status");
            // RefundDetailActivity shows backCheck, backReason and isBack as they come: texts, not codes
            JSONObject reason = ShopStore.find(db.getJSONArray("refundReasons"), "refund_reason_id", back.getString("backreason"));
            return new JSONObject().put("orderId", o.getLong("order_uid")).put("backOrderCode", back.getString("code"))
                    .put("backReason", reason == null ? back.getString("backreason") : reason.getString("refund_reason"))
                    .put("backCheck", statusText(status))
                    .put("backTime", back.getString("time")).put("backPrice", back.getLong("backprice"))
                    .put("isBack", "1".equals(back.getString("is_back")) ? "退货退款" : "仅退款").put("showWl", status == 74 ? "1" : "0")
                    .put("notShowCxtd", status == 70 || status == 74 ? "0" : "1")
                    .put("orderGoodslistVo", goods).put("backOrderLogs", logs);
        });
        s.login("/trade/refund/showlogs", r -> {
            JSONObject o = ShopStore.find(orders, "order_sn", r.s("orderCode"));
            JSONArray logs = o == null || !o.has("refund") ? new JSONArray() : o.getJSONObject("refund").getJSONArray("logs");
            return new JSONObject().put("lstRefundLog", logs);
        });
        s.login("/trade/refund/cancelRefund", r -> {
            JSONObject o = order(orders, r, r.s("order_id"), "");
            if (o.getInt("order_status") != 70 && o.getInt("order_status") != 74) throw new Fail("30701", "退款已处理，不能撤销");
            status(o, o.getJSONObject("refund").getInt("status_before"));
            o.getJSONObject("refund").getJSONArray("logs").put(log("撤销退款申请", ""));
            o.remove("refund");
            return new JSONObject().put("tip", "");
        });
        s.login("/trade/refund/wl", r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), "");
            if (o.getInt("order_status") != 74) throw new Fail("30701", "当前状态不能填写物流");
            if (r.s("wl_code").isEmpty() || r.s("wl_company").isEmpty()) throw new Fail("10001", "请填写物流公司和单号");
            o.getJSONObject("refund").put("wl_code", r.s("wl_code")).put("wl_company", r.s("wl_company"));
            o.getJSONObject("refund").getJSONArray("logs").put(log("买家已寄回商品", r.s("wl_company") + " " + r.s("wl_code")));
            status(o, 75);
            return new JSONObject().put("refund_reason_list", new JSONArray());
        });
        s.login("/trade/wl/info", r -> {
            JSONObject o = order(orders, r, r.s("order_uid"), "");
            if (o.getInt("order_status") < 40 || o.optString("express_no").isEmpty()) throw new Fail("30708", "暂无物流信息");
            JSONObject shop = st.shop(o.getString("shop_id"));
            return new JSONObject().put("delivery_man", shop.optString("seller_name")).put("delivery_mobile", shop.optString("customer_service_phone"))
                    .put("send_time", o.optString("consign_time")).put("shop_name", o.getString("shop_name"))
                    .put("kuaidi_company", o.optString("kuaidi_company")).put("express_no", o.optString("express_no"))
                    .put("kuaidi100_code", o.optString("kuaidi100_code"))
                    .put("logisticInfoJson", new JSONObject().put(o.getString("express_no"), track(o))); // ExpressActivity: track points by waybill
        });

        // ---- shop-owner membership (VIP / CYLM) ----
        s.login("/trade/toCreateOrderDetailCYLM", r -> {
            JSONObject[] f = skuOf(st, r.s("goods_info_id"));
            int n = Math.max(1, r.i("number", 1));
            long price = f[1].getLong("wireless_price");
            return new JSONObject().put("expressType", 1).put("expressFee", 0).put("allMoney", price * n)
                    .put("goodsInfo", new JSONObject().put("goodsInfoId", f[1].getLong("sku_uid")).put("imageUrl", f[0].getString("icon_url"))
                            .put("goodsTitle", f[0].getString("item_name")).put("skustr", ShopStore.skuDesc(f[1]))
                            .put("sellMoney", price).put("number", n));
        });
        s.login("/trade/multishop/order/beVip", r -> {
            JSONObject consignee = ShopStore.find(ShopStore.list(r.u(), "consignees"), "consignee_uid", r.s("address_id"));
            if (consignee == null) throw new Fail("30704", "请选择收货地址");
            JSONObject block = new JSONObject().put("order_item_list", new JSONArray().put(new JSONObject()
                    .put("sku_uid", r.s("product_id")).put("number", 1)));
            JSONObject order = makeOrder(st, r.u(), settle(st, r.u(), block), consignee, new JSONObject(), r.i("payId", 25), "2", 0);
            orders.put(order.put("vip", true));
            return new JSONObject().put("order_uid", order.getString("order_uid")).put("order_sn", order.getString("order_sn"))
                    .put("order_old_code", order.getString("order_sn")).put("order_status", "10");
        });
        s.login("/trade/multishop/order/acJoinXjxUnionFee", r -> new JSONObject()
                .put("orderFee", db.getJSONObject("union").getLong("fee")).put("lstPayment", payments(false)));
        s.login("/trade/multishop/order/joinXjxUnion", r -> {
            JSONObject u = r.u();
            if (u.optInt("alreadyJoinCYLM") == 1) throw new Fail("30709", "您已加入");
            long fee = db.getJSONObject("union").getLong("fee");
            String id = st.nextId();
            JSONObject order = new JSONObject().put("order_uid", id).put("order_sn", "U" + id).put("orderOldCode", "U" + id)
                    .put("user_id", u.getLong("id")).put("created", System.currentTimeMillis()).put("order_time", now())
                    .put("shop_id", "").put("shop_name", "心聚心店").put("order_item_list", new JSONArray())
                    .put("total_price", fee).put("total_amount", fee).put("total_amount_parent", fee).put("delivery_fee", 0)
                    .put("discount_amount", 0).put("payment_id", r.i("payment_id", 25)).put("vip", true);
            orders.put(status(order, 10));
            return new JSONObject().put("order_uid", id).put("order_sn", "U" + id).put("order_old_code", "U" + id).put("order_status", "10");
        });
    }

    /** MKSettlementCheck data: a fresh settlement token for the user. */
    private static JSONObject orderToken(ShopStore st, Req r) throws JSONException, Fail {
        String token = st.nextId();
        r.u().put("orderToken", token);
        return new JSONObject().put("orderToken", token).put("error_goods_info_id", "").put("refresh", "0")
                .put("orderReAjaxtime", 0).put("orderReAjaxNumber", 0).put("orderGoAjax", 0);
    }

    /** One shop block of a settlement: its lines, sums and the coupon that applies. */
    static class Settle {
        String shopId;
        JSONObject[][] lines; // {item, sku, requested line}
        long goods, fee, discount;
        String couponNo = "";
        JSONArray usable = new JSONArray(), unusable = new JSONArray();
        int delivery;
    }

    /** {item, sku, line} per line of a block; checks stock when asked. */
    private static JSONObject[][] lines(ShopStore st, JSONObject block, boolean checkStock) throws JSONException, Fail {
        JSONArray items = block.optJSONArray("order_item_list");
        if (items == null || items.length() == 0) throw new Fail("10001", "没有商品");
        JSONObject[][] out = new JSONObject[items.length()][];
        for (int i = 0; i < items.length(); i++) {
            JSONObject line = items.getJSONObject(i);
            JSONObject[] f = skuOf(st, line.optString("sku_uid"));
            int n = line.optInt("number", 0);
            if (n <= 0) throw new Fail("10001", "数量错误");
            if (checkStock && f[1].getLong("stock_num") == 0) throw new Fail("30533", f[0].getString("item_name") + " 已售罄");
            if (checkStock && n > f[1].getLong("stock_num")) throw new Fail("30602", f[0].getString("item_name") + " 库存不足");
            out[i] = new JSONObject[]{f[0], f[1], line};
        }
        return out;
    }

    /** Sums of lines, delivery fee (free from the shop's threshold, none for self-pickup), the coupon. */
    static Settle settle(ShopStore st, JSONObject user, JSONObject block) throws JSONException, Fail {
        Settle s = new Settle();
        s.lines = lines(st, block, true);
        s.shopId = s.lines[0][0].getString("shop_id");
        for (JSONObject[] l : s.lines) s.goods += unit(l) * l[2].getLong("number");
        JSONObject shop = st.shop(s.shopId);
        s.delivery = block.optInt("delivery_type", 1);
        s.fee = s.delivery == 3 || s.goods >= shop.optLong("freeShipping") ? 0 : shop.optLong("freight");
        JSONArray mine = ShopStore.list(user, "coupons");
        String wanted = block.optString("coupon_no");
        for (int i = 0; i < mine.length(); i++) {
            JSONObject uc = mine.getJSONObject(i);
            JSONObject c = ShopStore.find(st.db.getJSONArray("coupons"), "activity_coupon_uid", uc.getString("activity_coupon_uid"));
            if (!"0".equals(uc.optString("status")) || !c.getString("shop_id").equals(s.shopId)) continue;
            if (s.goods < c.getLong("consume") || UserApi.expired(c)) {
                s.unusable.put(UserApi.couponOut(c).put("tool_code", uc.getString("tool_code")).put("coupon_code", uc.getString("tool_code")));
                continue;
            }
            s.usable.put(UserApi.couponOut(c).put("tool_code", uc.getString("tool_code")).put("coupon_code", uc.getString("tool_code")));
            if (uc.getString("tool_code").equals(wanted)) {
                s.couponNo = wanted;
                s.discount = Math.min(c.getLong("rebate_price"), s.goods);
            }
        }
        return s;
    }

    /** A line's unit price: the team's price when the line joins the goods' team (its marketing ids hold the team's), else the SKU's. */
    private static long unit(JSONObject[] l) throws JSONException {
        JSONObject team = l[0].optJSONObject("team");
        JSONArray ids = l[2].optJSONArray("lstMarketingIds");
        for (int i = 0; team != null && ids != null && i < ids.length(); i++)
            if (ids.optInt(i) == team.getInt("marketingId")) return team.getLong("teamBuyPrice");
        return l[1].getLong("wireless_price");
    }

    /** A new unpaid order of one shop block: takes the stock and the coupon. */
    static JSONObject makeOrder(ShopStore st, JSONObject user, Settle set, JSONObject consignee, JSONObject req, int payId,
                                String source, long points) throws JSONException {
        String id = st.nextId();
        JSONObject shop = st.shop(set.shopId);
        JSONArray items = new JSONArray();
        long count = 0;
        for (JSONObject[] l : set.lines) {
            long unit = unit(l), n = l[2].getLong("number");
            l[1].put("stock_num", l[1].getLong("stock_num") - n);
            l[0].put("sales", l[0].optLong("sales") + n);
            count += n;
            items.put(new JSONObject().put("order_item_uid", st.nextId()).put("item_uid", l[0].getString("item_uid"))
                    .put("item_id", l[0].getLong("item_uid")).put("sku_uid", l[1].getString("sku_uid"))
                    .put("item_name", l[0].getString("item_name")).put("icon_url", l[0].getString("icon_url"))
                    .put("item_sku_desc", ShopStore.skuDesc(l[1])).put("sku_snapshot", ShopStore.skuDesc(l[1]))
                    .put("unit_price", unit).put("price", unit).put("number", n).put("payment_amount", unit * n)
                    .put("seller_id", shop.optString("seller_id")).put("refund_status", 0));
        }
        JSONArray coupons = new JSONArray();
        if (!set.couponNo.isEmpty()) {
            JSONObject uc = ShopStore.find(ShopStore.list(user, "coupons"), "tool_code", set.couponNo);
            uc.put("status", "1");
            coupons.put(UserApi.couponOut(ShopStore.find(st.db.getJSONArray("coupons"), "activity_coupon_uid", uc.getString("activity_coupon_uid")))
                    .put("coupon_code", set.couponNo).put("tool_code", set.couponNo));
        }
        long total = Math.max(0, set.goods + set.fee - set.discount - points);
        JSONObject o = new JSONObject().put("order_uid", id).put("order_sn", "E" + id).put("orderOldCode", "E" + id)
                .put("user_id", user.getLong("id")).put("created", System.currentTimeMillis()).put("order_time", now())
                .put("shop_id", set.shopId).put("shop_name", shop.getString("shop_name")).put("shop_logo", shop.getString("icon_url"))
                .put("order_item_list", items).put("total_product_count", count)
                .put("total_price", set.goods).put("delivery_fee", set.fee).put("discount_amount", set.discount + points)
                .put("point_amount", points).put("coupon_list", coupons).put("coupon_no", set.couponNo)
                .put("total_amount", total).put("total_amount_parent", total)
                .put("delivery_id", set.delivery).put("payment_id", payId).put("source_type", Integer.parseInt(source.isEmpty() ? "0" : source))
                .put("user_memo", req.optString("user_memo")).put("pickTime", req.optString("pickTime"))
                .put("pickStoreId", req.optLong("pickStoreId"));
        if (consignee != null) o.put("consignee", consignee).put("consignee_uid", consignee.getString("consignee_uid"));
        JSONArray pick = shop.optJSONArray("pickStores");
        if (set.delivery == 1 && pick != null) { // 到店自提: the shop's first store, shown on the map from the order detail
            JSONObject store = ShopStore.find(st.db.getJSONArray("stores"), "shop_id", pick.getString(0));
            o.put("lat", String.valueOf(store.getDouble("lat"))).put("lng", String.valueOf(store.getDouble("lng")))
                    .put("shopDetailAddr", store.getString("shop_address"));
        }
        JSONObject picked = set.delivery == 3 ? ShopStore.find(st.db.getJSONArray("stores"), "shop_id", req.optString("pickStoreId")) : null;
        if (picked != null) { // 到店自提: the store and the day chosen on the order
            String day = req.optString("pickupTime").isEmpty() ? req.optString("pickTime") : req.optString("pickupTime");
            o.put("pickThirdName", picked.getString("shop_name")).put("pickThirdAddr", picked.getString("shop_address"))
                    .put("pickThirdLat", String.valueOf(picked.getDouble("lat"))).put("pickThirdLng", String.valueOf(picked.getDouble("lng")))
                    .put("pickupTime", day);
        }
        return status(o, 10);
    }

    /** The seed's orders (compact form) become full orders with their later state. */
    private static void seedOrders(ShopStore st) throws JSONException, Fail {
        JSONArray seed = st.db.optJSONArray("seedOrders");
        JSONArray orders = st.db.getJSONArray("orders");
        for (int i = 0; seed != null && i < seed.length(); i++) {
            JSONObject so = seed.getJSONObject(i);
            JSONObject user = ShopStore.find(st.db.getJSONArray("users"), "id", so.getLong("user_id"));
            JSONObject consignee = ShopStore.find(ShopStore.list(user, "consignees"), "consignee_uid", so.getString("consignee_uid"));
            // the seed orders went by express (delivery 0 快递; 1 is pickup at the shop's store)
            JSONObject block = new JSONObject().put("order_item_list", so.getJSONArray("lines")).put("delivery_type", 0);
            JSONObject o = makeOrder(st, user, settle(st, user, block), consignee, new JSONObject(), 25, "1", 0);
            o.put("pay_time", now());
            if (so.getInt("status") >= 40) o.put("consign_time", now()).put("express_no", so.optString("express_no"))
                    .put("kuaidi_company", so.optString("kuaidi_company")).put("kuaidi100_code", so.optString("kuaidi100_code"));
            if (so.getInt("status") >= 50) o.put("receipt_time", now());
            orders.put(status(o, so.getInt("status")));
        }
    }

    private static JSONObject status(JSONObject o, int status) throws JSONException {
        o.put("order_status", status).put("strOrderStatus", statusText(status)).put("can_del", canDel(o));
        if (status != 10) o.put("orderPaymentTime", 0);
        return o;
    }

    private static String canDel(JSONObject o) {
        int s = o.optInt("order_status");
        return s == 20 || s == 50 || s == 60 || s == 80 ? "1" : "0";
    }

    static String statusText(int s) {
        switch (s) {
            case 10: return "未支付";
            case 20: return "已取消";
            case 30: return "已支付";
            case 40: return "已发货";
            case 50: return "已签收";
            case 60: return "已评价";
            case 70: return "退款中";
            case 74: return "卖家同意退货";
            case 75: return "卖家待收货";
            case 80: return "退款完成";
            default: return "";
        }
    }

    /** Remaining pay time of an unpaid order; cancels it when the time is up. */
    private static void expire(ShopStore st, JSONObject o) throws JSONException {
        if (o.getInt("order_status") != 10) return;
        long left = PAY_TIMEOUT - (System.currentTimeMillis() - o.getLong("created")) / 1000;
        if (left > 0) {
            o.put("orderPaymentTime", left);
            return;
        }
        JSONObject user = ShopStore.find(st.db.getJSONArray("users"), "id", o.getLong("user_id"));
        cancel(st, user, o);
    }

    /** Cancels an unpaid order: stock, coupon and points go back. */
    private static void cancel(ShopStore st, JSONObject user, JSONObject o) throws JSONException {
        JSONArray items = o.getJSONArray("order_item_list");
        for (int i = 0; i < items.length(); i++) {
            JSONObject[] f = st.sku(items.getJSONObject(i).getString("sku_uid"));
            if (f != null) f[1].put("stock_num", f[1].getLong("stock_num") + items.getJSONObject(i).getLong("number"));
        }
        JSONObject uc = o.optString("coupon_no").isEmpty() ? null : ShopStore.find(ShopStore.list(user, "coupons"), "tool_code", o.getString("coupon_no"));
        if (uc != null) uc.put("status", "0");
        user.put("points", user.optLong("points") + o.optLong("point_amount"));
        status(o, 20);
    }

    /** The order as the app reads it (MKOrder), without the store's own keys. */
    private static JSONObject orderOut(JSONObject o) throws JSONException {
        JSONObject out = ShopServer.without(o, "user_id", "created", "refund", "vip", "coupon_no", "point_amount");
        out.put("showBottomView", true).put("canbeRefund", o.getInt("order_status") >= 30 && o.getInt("order_status") <= 50 ? "1" : "0");
        if (!o.optString("express_no").isEmpty()) {
            JSONArray lines = new JSONArray();
            JSONArray items = o.getJSONArray("order_item_list");
            for (int i = 0; i < items.length(); i++)
                lines.put(ShopServer.pick(items.getJSONObject(i), "number", "icon_url", "item_id", "item_name"));
            out.put("lstLoginsticInfo", new JSONArray().put(ShopServer.pick(o, "kuaidi100_code", "kuaidi_company", "express_no").put("lstOrderItem", lines)));
        }
        if (o.has("refund")) out.put("back_status", String.valueOf(o.getInt("order_status")));
        return out;
    }

    /** The user's unpaid order (by uid) or orders (by old code), each still within its pay time; else 30702 / 30701. */
    private static List<JSONObject> unpaid(ShopStore st, JSONArray orders, JSONObject user, String uid, String oldCode) throws JSONException, Fail {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            boolean match = uid.isEmpty() ? o.getString("orderOldCode").equals(oldCode) : o.getString("order_uid").equals(uid);
            if (match && o.getLong("user_id") == user.getLong("id")) out.add(o);
        }
        if (out.isEmpty()) throw new Fail("30702", "订单不存在");
        for (JSONObject o : out) {
            expire(st, o);
            if (o.getInt("order_status") != 10) throw new Fail("30701", "订单已支付或已取消");
        }
        return out;
    }

    /** The user's order by uid or old code, or 30702. */
    private static JSONObject order(JSONArray orders, Req r, String uid, String oldCode) throws JSONException, Fail {
        JSONObject o = uid.isEmpty() ? ShopStore.find(orders, "orderOldCode", oldCode) : ShopStore.find(orders, "order_uid", uid);
        if (o == null || o.getLong("user_id") != r.u().getLong("id")) throw new Fail("30702", "订单不存在");
        return o;
    }

    private static JSONObject[] skuOf(ShopStore st, String skuUid) throws JSONException, Fail {
        JSONObject[] f = st.sku(skuUid);
        if (f == null) throw new Fail("20003", "商品不存在");
        return f;
    }

    /** MKShopCart list of the user's cart lines, by shop. */
    private static JSONObject cartList(ShopStore st, JSONObject user) throws JSONException {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        JSONArray cart = ShopStore.list(user, "cart");
        int count = 0;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject[] f = st.sku(line.getString("sku_uid"));
            if (f == null) continue;
            String shopId = f[0].getString("shop_id");
            JSONObject shop = shops.get(shopId);
            if (shop == null) {
                shop = st.shopInfo(shopId).put("item_list", new JSONArray()).put("total_price", 0L).put("selected", true);
                shops.put(shopId, shop);
            }
            long unit = f[1].getLong("wireless_price");
            int n = line.getInt("number");
            count += n;
            shop.getJSONArray("item_list").put(new JSONObject().put("cart_item_uid", line.getString("cart_item_uid"))
                    .put("sku_uid", f[1].getString("sku_uid")).put("item_uid", f[0].getString("item_uid"))
                    .put("item_name", f[0].getString("item_name")).put("icon_url", f[0].getString("icon_url"))
                    .put("item_sku_desc", ShopStore.skuDesc(f[1])).put("sku_snapshot", ShopStore.skuDesc(f[1]))
                    .put("number", n).put("stock", String.valueOf(f[1].getLong("stock_num")))
                    .put("wireless_price", String.valueOf(unit)).put("market_price", String.valueOf(f[1].getLong("market_price")))
                    .put("promotion_price", String.valueOf(unit)).put("seller_id", st.shop(shopId).optString("seller_id"))
                    .put("delivery_type", "1").put("selected", true).put("isGift", false));
            shop.put("total_price", shop.getLong("total_price") + unit * n);
        }
        JSONArray out = new JSONArray();
        for (JSONObject shop : shops.values())
            out.put(shop.put("total_discount", 0).put("total_tax", 0).put("total_price_final", shop.getLong("total_price")));
        return new JSONObject().put("shop_cart_list", out).put("total_count", count).put("isVipPurchase", 0);
    }

    private static JSONArray payments(boolean names) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < PAY_IDS.length; i++) {
            JSONObject p = new JSONObject().put("payId", PAY_IDS[i]).put("payDefault", i == 0 ? 1 : 0);
            out.put(names ? p.put("payName", PAY_NAMES[i]) : p.put("payDefault", i == 0 ? "1" : "0"));
        }
        return out;
    }

    /** The waybill's track points (MKDeliveryInfo.Data), newest first. */
    private static JSONArray track(JSONObject o) throws JSONException {
        JSONArray points = new JSONArray();
        if (o.has("receipt_time")) points.put(new JSONObject().put("ftime", o.getString("receipt_time")).put("context", "已签收"));
        return points.put(new JSONObject().put("ftime", o.optString("consign_time")).put("context", o.getString("shop_name") + " 已发货，" + o.optString("kuaidi_company") + "已揽收"));
    }

    private static JSONObject log(String status, String remark) throws JSONException {
        return new JSONObject().put("backLogStatus", status).put("strBackLogTime", now()).put("backLogTime", now())
                .put("option", status).put("backRemark", remark);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
