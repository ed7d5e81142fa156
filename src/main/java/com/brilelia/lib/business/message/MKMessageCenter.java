/*
 * Static entry points for message-center requests. Each one builds a parameter map from the common
 * parameters plus its own fields, then signs the map. Next it sends a GET through the
 * MKNetworkWrap singleton and parses the JSON into its own response type. Finally it routes the
 * result to the caller's listener: onSuccess for a success code, onFail for anything else
 * including a null parse, and onError for network errors.
 */
package com.brilelia.lib.business.message;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 消息中心
 */
public class MKMessageCenter {

    /**
     * 消息列表
     * @param pageIndex   页码
     * @param pageSize    分页大小
     * @param messageType 消息类型：1 系统消息，2 优惠，3 物流助手，4 我的心聚心店，5 小雏鹰
     * @param listener
     */
    public static void messageCenterList(int pageIndex, int pageSize, int messageType, final MKBusinessListener listener) {
        // A new map per call, so concurrent requests never share parameters.
        HashMap<String, String> param = new HashMap<>();
        // Common parameters go in first, so the request fields put afterwards override any common
        // key with the same name.
        param.putAll(ApiUtils.getCommonParams());
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("messageType", String.valueOf(messageType));
        // Signed last, so the signature covers every parameter above. Any parameter added after
        // this line would be left out of api_sign.
        param.put("api_sign", ApiUtils.getApiSign(param));

        // The listener is dereferenced in every callback, so passing null leads to a
        // NullPointerException when the response arrives.
        MKNetworkWrap.getInstance().get(MKUrl.MESSAGE_CENTER_LIST_GET, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKMessageItemListResponse response = MKMessageItemListResponse.parseModel(jsonObject.toString(), MKMessageItemListResponse.class);
                // The constant is compared first, so a missing code is treated as failure rather
                // than throwing.
                if (response != null && MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    // The response can be null here when parsing failed, so onFail receives null.
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 各类消息的未读数
     * @param listener
     */
    public static void messageUnreadCount(final MKBusinessListener listener) {
        // No request fields beyond the common ones, so the signature covers only those.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.MESSAGE_UNREAD_COUNT, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKMessageUnreadCountResponse response = MKMessageUnreadCountResponse.parseModel(jsonObject.toString(), MKMessageUnreadCountResponse.class);
                if (response != null && MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * 消息中的优惠券详情
     * @param couponId
     * @param couponNo
     * @param listener
     */
    public static void messageCouponDetail(String couponId, String couponNo, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // couponId and couponNo are put unchecked, so null values go into the map before signing.
        param.put("couponId", couponId);
        param.put("couponNo", couponNo);
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().get(MKUrl.MESSAGE_COUPON_DETAIL, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKMessageCouponDetailResponse response = MKMessageCouponDetailResponse.parseModel(jsonObject.toString(), MKMessageCouponDetailResponse.class);
                // Uses the same success test as the other methods: only a non-null response with
                // the success code reaches onSuccess.
                if (response != null && MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
