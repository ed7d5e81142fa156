/*
 * Static client for the order service: each public method turns its arguments into a flat string
 * map, sends it to one endpoint through the shared MKNetworkWrap instance, and reports the outcome
 * through an MKBusinessListener. Every request combines ApiUtils.getCommonParams() with its own
 * fields and puts api_sign last, computed over everything already in the map. Each reply is parsed
 * into a response model, and its code is compared with MKResponseCode.SUCCESS to choose onSuccess
 * or onFail. onError is passed straight through when the network layer reports an error. No state
 * is kept between calls, so the methods can be called in any order, and several of them send
 * nothing and fire no callback when the listener or a required id is missing.
 */
package com.brilelia.lib.business.order;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.brilelia.lib.business.order.add.MKCheckOrderMarketingResponse;
import com.brilelia.lib.business.order.backorder.MKBackOrder;
import com.brilelia.lib.business.order.comment.MKOrderComment;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.get.MKOrderResponse;
import com.brilelia.lib.business.order.list.MKOrderListResponse;
import com.brilelia.lib.business.order.list.MKOrderPaymentListResponse;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.business.order.refund.MKGetOrderRefundReasonListResponse;
import com.brilelia.lib.business.order.refund.MKOrderRefundDetailResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKOrderReturnGoodsDetailResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKQueryOrderStatusResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKRefundUpdateResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;
import com.brilelia.lib.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 订单中心
 */
public class MKOrderCenter {

    private static String TAG = MKOrderCenter.class.getName();

    /**
     * 添加订单
     *
     * @param order    订单数据
     * @param listener 请求结果回调函数
     */
    public static void addOrder(final MKOrder order, final MKBusinessListener listener) {

        // Nothing is sent and no callback fires when the order or the listener is null, so the
        // caller gets no signal in that case.
        if (order != null && listener != null) {
            // Before serializing, each order item whose activity info has no activity_uid has that
            // info set to null. This changes the caller's MKOrder in place, so the cleared info
            // stays cleared after the call returns.
            MKOrder.OrderItem[] arr = order.getOrder_item_list();
            if (arr != null) {
                for (MKOrder.OrderItem item : arr) {
                    if (item.getActivity_info() != null
                            && item.getActivity_info().getActivity_uid() == null) {
                        item.setActivity_info(null);
                    }
                }
            }

            HashMap<String, String> params = new HashMap<String, String>();
            // The whole order, including its items, travels as one JSON string under the single
            // key "order" rather than as separate fields.
            params.put("order", JSONUtil.objectToJson(order));
            params.putAll(ApiUtils.getCommonParams());
            // api_sign is computed from the map as it stands here, so it has to be the last entry.
            // A field put after this line would be sent but not covered by the signature; every
            // method below keeps the same order.
            params.put("api_sign", ApiUtils.getApiSign(params));

            // Adding an order is a POST. The anonymous listener below turns the server's reply
            // into a call on the caller's listener.
            MKNetworkWrap.getInstance().post(MKUrl.ORDER_ADD, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    // The reply JSON is turned back into a string and parsed into
                    // MKAddOrderResponse; only its code decides which callback runs.
                    MKAddOrderResponse res = MKAddOrderResponse.parseModel(response.toString(), MKAddOrderResponse.class);
                    // The constant is the receiver of equals, so a reply whose code is null goes
                    // to onFail instead of throwing.
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    // onError carries no response object. It is taken when the network layer
                    // reports an error, not when the server returns a non-success code.
                    listener.onError();
                }
            });
        }
    }

    /**
     * 获取支付信息
     *
     * @param order_uid 订单ID
     * @param listener  请求结果回调函数
     */
    public static void getPayment(final String order_uid, final String pay_type, final MKBusinessListener listener) {
        // Passing null for the old order code makes the blank check in the full overload leave
        // order_old_code out of the request entirely.
        getPayment(order_uid, null, pay_type, listener);
    }

    /**
     * 获取支付信息
     *
     * @param order_uid      订单ID
     * @param order_old_code 老的订单id
     * @param listener       请求结果回调函数
     */
    public static void getPayment(final String order_uid, final String order_old_code, final String pay_type, final MKBusinessListener listener) {

        // Only the listener is required. Each id is optional and is simply left out of the map
        // when it is blank.
        if (listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            // jsoup's StringUtil.isBlank also treats whitespace-only strings as blank, so an id of
            // "  " is dropped just like null or "".
            if (!StringUtil.isBlank(order_uid)) {
                params.put("order_uid", order_uid);
            }
            if (!StringUtil.isBlank(order_old_code)) {
                params.put("order_old_code", order_old_code);
            }
            // Unlike the two ids, pay_type is put without any check.
            params.put("pay_type", pay_type);
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.GET_PAYMENT, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKPaymentResponse res = MKPaymentResponse.parseModel(response.toString(), MKPaymentResponse.class);
                    // Only this method wraps the listener calls in try/catch. An exception thrown
                    // by onSuccess or onFail is printed and stops here instead of propagating into
                    // the network callback.
                    try {
                        if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                            listener.onSuccess(res);
                        } else {
                            listener.onFail(res);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 获取支付列表
     */
    public static void getOrderPament(final MKBusinessListener listener) {
        // Fetches the list of payment methods. The request carries only the common parameters and
        // the signature.
        if (listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.ORDER_PAYMENT_LIST, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    // The reply is parsed into MKOrderPaymentListResponse, and, as in every method
                    // here, its code alone picks onSuccess or onFail.
                    MKOrderPaymentListResponse res = MKOrderPaymentListResponse.parseModel(response.toString(), MKOrderPaymentListResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 设置支付方式
     *
     * @param order_uid  订单ID
     * @param payment_id 支付ID
     * @param listener   请求结果回调函数
     */
    public static void updatePayment(final String order_uid, final String payment_id, final MKBusinessListener listener) {

        if (listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            if (!StringUtil.isBlank(order_uid)) {
                params.put("order_uid", order_uid);
            }
            // payment_id is put unconditionally, while order_uid is added only when it is
            // non-blank.
            params.put("payment_id", payment_id);
            params.put("api_sign", ApiUtils.getApiSign(params));

            // Changing the payment method is a POST, while looking up payment info above is a GET.
            MKNetworkWrap.getInstance().post(MKUrl.UPDATE_PAYMENT, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    // The raw reply is logged through L.d before parsing. The plain MKBaseResponse
                    // model is enough because only the code is checked.
                    L.d("response: " + response.toString());
                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 查询订单列表
     *
     * @param order_status 订单状态
     * @param offset       返回数据行偏移量
     * @param count        返回数据行数
     * @param listener     请求结果回调函数
     */
    public static void orderList(int order_status, long offset, int count, final MKBusinessListener listener) {
        // Invalid paging returns silently. offset must be zero or more and count at least one, so
        // orderList(0, -1, 10, l) or a count of 0 sends nothing and calls no callback.
        if (offset >= 0 && count > 0 && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            // A status of 0 means no status filter, so the key is left out. For example, status 3
            // with offset 20 and count 10 sends order_status="3", offset="20" and count="10";
            // status 0 with the same paging sends only offset and count.
            if (order_status != 0) {
                params.put("order_status", String.valueOf(order_status));
            }
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(count));
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.ORDER_LIST, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKOrderListResponse res = MKOrderListResponse.parseModel(response.toString(), MKOrderListResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 查询订单详情
     *
     * @param order_uid      订单ID
     * @param order_old_code 老订单ID
     * @param listener       请求结果回调函数
     */
    public static void getOrder(String order_uid, String order_old_code, final MKBusinessListener listener) {

        // At least one of the two ids must be non-empty and the listener non-null for the request
        // to go out. The puts below then apply jsoup's stricter isBlank test to each id on its
        // own.
        if ((!(TextUtils.isEmpty(order_uid)) || !(TextUtils.isEmpty(order_old_code))) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            // Both ids are sent when both are present. Nothing here gives one of them priority,
            // unlike checkOrderDetailMarketing.
            if (!StringUtil.isBlank(order_uid)) {
                params.put("order_uid", order_uid);
            }
            if (!StringUtil.isBlank(order_old_code)) {
                params.put("order_old_code", order_old_code);
            }
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.ORDER_GET, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKOrderResponse res = MKOrderResponse.parseModel(response.toString(), MKOrderResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 查询退货详情
     *
     * @param order_id 订单ID
     * @param listener 请求结果回调函数
     */
    public static void getReturnGoodsDetail(String order_id, final MKBusinessListener listener) {

        // The return-goods detail is keyed by order_id, not order_uid as in getOrder. An empty id
        // or a null listener sends nothing.
        if (!TextUtils.isEmpty(order_id) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_id", order_id);
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.RETURN_GOODS_DETAIL, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKOrderReturnGoodsDetailResponse res = MKOrderReturnGoodsDetailResponse.parseModel(response.toString(), MKOrderReturnGoodsDetailResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 查询订单状态
     *
     * @param order_id 订单ID
     * @param listener 请求结果回调函数
     */
    public static void queryOrderStatus(String order_id, final MKBusinessListener listener) {

        // Uses the same guard: nothing is sent for an empty order_id or a null listener.
        if (!TextUtils.isEmpty(order_id) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_id", order_id);
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.QUERY_ORDER_STATUS, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKQueryOrderStatusResponse res = MKQueryOrderStatusResponse.parseModel(response.toString(), MKQueryOrderStatusResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }

    }

    /**
     * 取消退款
     *
     * @param order_id 订单ID
     * @param listener 请求结果回调函数
     */
    public static void cancelRefund(String order_id, final MKBusinessListener listener) {

        if (!TextUtils.isEmpty(order_id) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_id", order_id);
            params.put("api_sign", ApiUtils.getApiSign(params));

            // Cancelling a refund is sent as a GET. Its reply is parsed with the same
            // MKQueryOrderStatusResponse model that queryOrderStatus uses.
            MKNetworkWrap.getInstance().get(MKUrl.CANCEL_REFUND, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKQueryOrderStatusResponse res = MKQueryOrderStatusResponse.parseModel(response.toString(), MKQueryOrderStatusResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }

    }

    /**
     * 是否修改退款信息
     *
     * @param order_id 订单ID
     * @param listener 请求结果回调函数
     */
    public static void refundUpdate(String order_id, boolean isModify, final MKBusinessListener listener) {

        if (!TextUtils.isEmpty(order_id) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());

            // isUpdateBack="2" is added only when isModify is false. When isModify is true the key
            // is absent, and the request carries just order_id plus the common fields.
            if (!isModify) {
                params.put("isUpdateBack", "2");
            }
            params.put("order_id", order_id);
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.REFUND_UPDATE, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKRefundUpdateResponse res = MKRefundUpdateResponse.parseModel(response.toString(), MKRefundUpdateResponse.class);

                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 删除订单
     *
     * @param order_uid 订单ID
     * @param listener  请求结果回调函数
     */
    public static void deleteOrder(String order_uid, final MKBusinessListener listener) {

        // Deletion needs a non-empty order_uid. The id is put as given, without the isBlank
        // filtering used by the methods that take optional ids.
        if (!TextUtils.isEmpty(order_uid) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_uid", order_uid);
            params.put("api_sign", ApiUtils.getApiSign(params));
            // Deleting an order is a POST, while cancelling one below is a GET.
            MKNetworkWrap.getInstance().post(MKUrl.ORDER_DELETE, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 取消订单
     *
     * @param order_uid      订单ID
     * @param order_old_code 老订单id
     * @param listener       请求结果回调函数
     */
    public static void cancelOrder(String order_uid, String order_old_code, final MKBusinessListener listener) {

        // Both ids are optional here and each is added only when it is non-blank; only a null
        // listener stops the request.
        if (listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            if (!StringUtil.isBlank(order_uid)) {
                params.put("order_uid", order_uid);
            }
            if (!StringUtil.isBlank(order_old_code)) {
                params.put("order_old_code", order_old_code);
            }
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().get(MKUrl.ORDER_CANCEL, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 申请退款
     *
     * @param order_uid     订单ID
     * @param refund_reason 退款原因
     * @param listener      请求结果回调函数
     */
    public static void applyRefund(String order_uid, String refund_reason, final MKBusinessListener listener) {

        if (!TextUtils.isEmpty(order_uid) && listener != null) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_uid", order_uid);
            // refund_reason is put without a check, so an empty reason is still sent under its
            // key.
            params.put("refund_reason", refund_reason);
            params.put("api_sign", ApiUtils.getApiSign(params));
            MKNetworkWrap.getInstance().post(MKUrl.ORDER_APPLY_REFUND, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 确认收货
     *
     * @param order_uid_list 订单ID队列，就是对多个订单同时进行操作
     * @param listener       请求结果回调函数
     */
    public static void receiptOrder(String[] order_uid_list, final MKBusinessListener listener) {

        // At least one uid is required; a null or empty array sends nothing.
        if (order_uid_list != null && order_uid_list.length > 0 && listener != null) {

            // The uids are packed into one JSON array string so that several orders are confirmed
            // in a single request. For example, {"u1","u2"} becomes order_uid_list=["u1","u2"].
            JSONArray json = new JSONArray();
            for (String uid : order_uid_list) {
                json.put(uid);
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            params.put("order_uid_list", json.toString());
            params.put("api_sign", ApiUtils.getApiSign(params));

            MKNetworkWrap.getInstance().post(MKUrl.ORDER_RECEIPT, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }


    /**
     * 添加商品评价
     *
     * @param comments 需要评价的商品列表
     * @param listener 请求结果回调函数
     */
    public static void addOrderComment(List<MKOrderComment> comments, final MKBusinessListener listener) {

        if (listener != null) {

            // Each MKOrderComment is wrapped in an MKOrderCommentReq, keeping the input order. The
            // request form, not the original objects, is what gets serialized; an empty input list
            // yields an empty JSON array.
            List<MKOrderComment.MKOrderCommentReq> objects = new ArrayList<MKOrderComment.MKOrderCommentReq>();
            for (MKOrderComment comment : comments) {
                objects.add(new MKOrderComment.MKOrderCommentReq(comment));
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ApiUtils.getCommonParams());
            // The whole list goes as one JSON string under item_comment_list, so all comments are
            // submitted in a single POST.
            params.put("item_comment_list", JSONUtil.objectToJson(objects));
            params.put("api_sign", ApiUtils.getApiSign(params));
            MKNetworkWrap.getInstance().post(MKUrl.ORDER_COMMENT_ADD, params, new MKNetwork.NetworkListener() {
                @Override
                public void onSuccess(JSONObject response) {

                    MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                    if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                        listener.onSuccess(res);
                    } else {
                        listener.onFail(res);
                    }
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
        }
    }

    /**
     * 申请退款
     *
     * @param refunds  订单
     * @param listener 请求结果回调函数
     */
    public static void refundOrder(final MKBackOrder refunds, final MKBusinessListener listener) {

        // The refund form is flattened field by field into the map, then signed and posted like
        // the other requests.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // "" + value turns each getter result into a string. For a null object this yields the
        // text "null" rather than dropping the key.
        params.put("apply_credentials", "" + refunds.getApply_credentials());
        // The returned items are sent as one JSON string, while back_remark and order_uid below
        // are put without conversion.
        params.put("backOrderItemList", JSONUtil.objectToJson(refunds.getBackOrderItemList()));
        params.put("back_remark", refunds.getBack_remark());
        params.put("back_way", "" + refunds.getBack_way());
        params.put("backprice", "" + refunds.getBackprice());
        params.put("backreason", "" + refunds.getBackreason());

        // backLogStatus is optional and is sent only when it is non-empty.
        if (!TextUtils.isEmpty(refunds.getBackLogStatus())) {
            params.put("backLogStatus", refunds.getBackLogStatus());
        }

        // Images are sent as a JSON list only when at least one is present; a null or empty list
        // leaves the key out.
        if (refunds.getImages() != null && refunds.getImages().size() > 0) {
            params.put("images", JSONUtil.objectToJson(refunds.getImages()));
        }

        params.put("is_back", "" + refunds.getIs_back());
        params.put("order_uid", refunds.getOrder_uid());
        params.put("api_sign", ApiUtils.getApiSign(params));

        MKNetworkWrap.getInstance().post(MKUrl.ORDER_REFUND, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                MKBaseResponse res = MKBaseResponse.parseModel(response.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 退款原因列表
     *
     * @param listener 请求结果回调函数
     */
    public static void getOrderRefundReasonList(final MKBusinessListener listener) {

        // Only the common parameters and the signature are sent. The reply holds the list of
        // refund reasons.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("api_sign", ApiUtils.getApiSign(params));

        MKNetworkWrap.getInstance().get(MKUrl.ORDER_GET_REFUND_REASON_LIST, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                // parseModel is called through MKBaseResponse, but the class argument decides the
                // model type, so the result is an MKGetOrderRefundReasonListResponse.
                MKGetOrderRefundReasonListResponse res = MKBaseResponse.parseModel(response.toString(), MKGetOrderRefundReasonListResponse.class);
                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 获取物流列表
     *
     * @param listener 请求结果回调函数
     */
    public static void getOrderExpress(String order_uid, String wl_code, String wl_company, final MKBusinessListener listener) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // The order uid and the two logistics fields are each put without checks, under their own
        // keys.
        params.put("order_uid", order_uid);
        params.put("wl_code", wl_code);
        params.put("wl_company", wl_company);
        params.put("api_sign", ApiUtils.getApiSign(params));

        MKNetworkWrap.getInstance().post(MKUrl.ORDER_EXPRESS, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                MKGetOrderRefundReasonListResponse res = MKBaseResponse.parseModel(response.toString(), MKGetOrderRefundReasonListResponse.class);
                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 检测订单商品的营销信息
     *
     * @param productId      商品Id
     * @param order_uid      订单ID
     * @param order_old_code 老的订单id
     * @param listener       请求结果回调函数
     */
    public static void checkOrderMarketing(String productId, String order_uid, String order_old_code, MKBusinessListener listener) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // productId is always sent. The two ids are each added when non-blank, so both can go out
        // together.
        params.put("productId", productId);
        if (!StringUtil.isBlank(order_uid)) {
            params.put("order_uid", order_uid);
        }
        if (!StringUtil.isBlank(order_old_code)) {
            params.put("order_old_code", order_old_code);
        }
        params.put("api_sign", ApiUtils.getApiSign(params));

        MKNetworkWrap.getInstance().post(MKUrl.CHECK_ORDER_MARKETING, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                MKCheckOrderMarketingResponse res = MKCheckOrderMarketingResponse.parseModel(response.toString(), MKCheckOrderMarketingResponse.class);
                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 检测订单的商品营销信息
     *
     * @param order_uid      订单ID
     * @param order_old_code 老的订单id，优先于order_uid
     * @param listener       请求结果回调函数
     */
    public static void checkOrderDetailMarketing(String order_uid, String order_old_code, MKBusinessListener listener) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // Only one id is sent, and a non-blank old order code wins. For example, uid "A" with old
        // code "B" sends only order_old_code="B"; uid "A" with a blank old code sends
        // order_uid="A"; if both are blank, neither is sent.
        if (!StringUtil.isBlank(order_old_code)) {
            params.put("order_old_code", order_old_code);
        } else if (!StringUtil.isBlank(order_uid)) {
            params.put("order_uid", order_uid);
        }
        // productId is fixed at "0" here, while checkOrderMarketing sends the caller's product id.
        params.put("productId", "0");
        params.put("api_sign", ApiUtils.getApiSign(params));

        MKNetworkWrap.getInstance().post(MKUrl.CHECK_ORDER_DETAIL_MARKETING, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                MKCheckOrderDetailMarketingResponse res = MKCheckOrderDetailMarketingResponse.parseModel(response.toString(), MKCheckOrderDetailMarketingResponse.class);
                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 查询退款详情
     *
     * @param listener 请求结果回调函数
     */
    public static void getRefundDetail(String orderCode, final MKBusinessListener listener) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // The refund detail is keyed by orderCode, a third key name beside order_uid and order_id,
        // and it is put without a check.
        params.put("orderCode", orderCode);
        params.put("api_sign", ApiUtils.getApiSign(params));

        // The lookup is a GET. As with the other reads, the reply model's code picks the callback.
        MKNetworkWrap.getInstance().get(MKUrl.REFUND_DETAIL, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject response) {

                MKOrderRefundDetailResponse res = MKOrderRefundDetailResponse.parseModel(response.toString(), MKOrderRefundDetailResponse.class);

                if (MKResponseCode.SUCCESS.equals(res.getCode())) {
                    listener.onSuccess(res);
                } else {
                    listener.onFail(res);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
