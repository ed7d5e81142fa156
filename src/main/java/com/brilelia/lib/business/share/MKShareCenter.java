/*
 * Wraps the share-related backend calls as static methods that all follow one pattern. Each starts
 * from ApiUtils.getCommonParams, adds its own parameters, computes api_sign from that map and adds
 * it last, then sends a GET or POST through the MKNetworkWrap singleton to an MKUrl endpoint. The
 * reply JSONObject is turned back into a string and parsed into a response type. A code equal to
 * MKResponseCode.SUCCESS goes to listener.onSuccess, any other code goes to onFail with the parsed
 * response, and a network-level error goes to onError with no data. Results reach the caller only
 * through the listener, since every method returns void.
 */
package com.brilelia.lib.business.share;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The class holds no fields; each request's data lives in the map returned by getCommonParams and
 * in the listener captured by its callback.
 */
public class MKShareCenter {
    /**
     * Fetches share info for topic_page_id by GET and parses the reply as MKShareResponse;
     * listener must be non-null because every callback path calls it directly.
     */
    public static void getShareInfo(final String topic_page_id, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("topic_page_id", topic_page_id);

        // The signature is taken before api_sign is put, so that key is not part of its own input;
        // a parameter added after this line would be sent but could not affect the already
        // computed sign.
        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        // Sent as a GET, unlike most calls here, which POST; the anonymous listener is the only
        // way the result gets back to the caller.
        MKNetworkWrap.getInstance().get(MKUrl.SHARE_INFO, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The JSONObject is serialised back to text so parseModel can map it onto the
                // MKShareResponse type.
                MKShareResponse response = MKShareResponse.parseModel(jsonObject.toString(), MKShareResponse.class);
                // Calling equals on the constant means a null code compares false and is routed to
                // onFail rather than throwing.
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    // A reply with a non-success code still reaches the caller as a parsed
                    // response, so it can inspect the returned code.
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                // A network failure has no parsed body, so onError carries no arguments.
                listener.onError();
            }
        });
    }

    /**
     * Posts pageType to the activity-config endpoint and parses the reply as
     * MKShareActivityResponse, whose Data holds the coupon description and scenceId.
     */
    public static void getShareConfig(final String pageType, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("pageType", pageType);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.SHARE_ACTIVITY_CONFIG, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKShareActivityResponse response = MKShareActivityResponse.parseModel(jsonObject.toString(), MKShareActivityResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Reports a share of pageUrl by POST; it reuses MKShareActivityResponse, so its success
     * payload has the same shape as getShareConfig's.
     */
    public static void doShare(String pageUrl, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("pageUrl", pageUrl);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.SHARE_ACTIVITY_DOSHARE, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKShareActivityResponse response = MKShareActivityResponse.parseModel(jsonObject.toString(), MKShareActivityResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Sends only the common parameters plus api_sign, so the request content depends entirely on
     * what getCommonParams returns.
     */
    public static void shareCodeGet(final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.SHARE_CODE_GET, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKShareResponse response = MKShareResponse.parseModel(jsonObject.toString(), MKShareResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Like shareCodeGet but carries productId, posts to a different endpoint and parses into
     * MKXcyShareResponse.
     */
    public static void xcyShareCodeGet(String productId, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("productId", productId);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.USER_SHARE_CODE_GET, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKXcyShareResponse response = MKXcyShareResponse.parseModel(jsonObject.toString(), MKXcyShareResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Unlike the other methods, this one accepts a null listener: the POST is still made and its
     * result is simply dropped.
     */
    public static void shareCodeSucess(final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.SHARE_CODE_SUCESS, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Parsing is skipped entirely when there is no listener, since nothing would
                // consume the result.
                if (listener != null) {
                    MKShareResponse response = MKShareResponse.parseModel(jsonObject.toString(), MKShareResponse.class);
                    if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFail(response);
                    }
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Requests share material for productId by POST and parses it as MKShareGoodsMaterialResponse.
     */
    public static void goodsMaterialShare(String productId, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("productId", productId);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.GOODS_MATERIAL_SHARE, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKShareGoodsMaterialResponse response = MKShareGoodsMaterialResponse.parseModel(jsonObject.toString(), MKShareGoodsMaterialResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Sends couponId and goodsInfoId by GET; HashMap accepts a null argument as a null value, and
     * how that is encoded is left to ApiUtils and the network layer.
     */
    public static void getSpreadShareInfo(String couponId, String goodsInfoId, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("couponId", couponId);
        params.put("goodsInfoId", goodsInfoId);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().get(MKUrl.SPREAD_SHARE_INFO, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKShareResponse response = MKShareResponse.parseModel(jsonObject.toString(), MKShareResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Sends placardId by GET and parses into the plain MKBaseResponse, so callers receive only the
     * base fields such as the code.
     */
    public static void placardNote(String placardId, final MKBusinessListener listener) {
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("placardId", placardId);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().get(MKUrl.PLACARD_NOTE, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // No Data type is read here; success or failure is decided from the base code
                // alone.
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
     * Posts a store share request and parses it as MKStoreShareResponse.
     */
    public static void storeShareGet(String store_id, final MKBusinessListener listener){
        HashMap<String, String> params = ApiUtils.getCommonParams();
        // The store_id argument is sent under the key shop_id, so the request key differs from the
        // parameter name.
        params.put("shop_id", store_id);

        String sign = ApiUtils.getApiSign(params);
        params.put("api_sign", sign);
        MKNetworkWrap.getInstance().post(MKUrl.STORE_SHARE, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKStoreShareResponse response = MKStoreShareResponse.parseModel(jsonObject.toString(), MKStoreShareResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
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
