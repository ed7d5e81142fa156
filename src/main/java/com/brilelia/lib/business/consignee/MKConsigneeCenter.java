/*
 * Static request helpers for consignee records and for shop lookups by latitude and longitude.
 * Every method builds a HashMap from ApiUtils.getCommonParams(), adds its own fields, then adds
 * api_sign computed over the filled map. The map is sent through MKNetworkWrap, as a GET for the
 * list and as a POST for all the rest. The reply is parsed into a response class, and the listener
 * gets onSuccess when its code equals MKResponseCode.SUCCESS, onFail otherwise, and onError on
 * network failure. Callers must pass a non-null listener, since none of these methods checks it.
 */
package com.brilelia.lib.business.consignee;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MKConsigneeCenter {


    /**
     * 获取收件人列表
     */
    public static void getConsigneeList(final MKBusinessListener mkBusinessListener) {

        // Only the common parameters and the signature are sent; the server decides whose
        // consignees are returned.
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.GET_CONSIGNEE_LIST, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply object is turned back into text and parsed into
                // MKConsigneeListResponse, whose data wraps the consignee array.
                MKConsigneeListResponse mkConsigneeListResponse = MKConsigneeListResponse.parseModel(jsonObject.toString(), MKConsigneeListResponse.class);
                if (MKResponseCode.SUCCESS.equals(mkConsigneeListResponse.getCode())) {
                    mkBusinessListener.onSuccess(mkConsigneeListResponse);
                } else {
                    mkBusinessListener.onFail(mkConsigneeListResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 添加收货地址
     */
    public static void addConsigneeWithLL(MKConsignee mkConsignee, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();

        param.putAll(ApiUtils.getCommonParams());
        // The whole consignee object is serialized to one JSON string under a single key instead
        // of separate fields, so the signature covers that string as one value.
        param.put("consignee", JSONUtil.objectToJson(mkConsignee));
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.ADD_CONSIGNEE_WITH_LL, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A successful reply carries an MKAddConsignee as data, which holds a
                // consignee_uid.
                MKAddConsigneeResponse mkAddConsigneeResponse = MKAddConsigneeResponse.parseModel(jsonObject.toString(), MKAddConsigneeResponse.class);
                if (MKResponseCode.SUCCESS.equals(mkAddConsigneeResponse.getCode())) {
                    mkBusinessListener.onSuccess(mkAddConsigneeResponse);
                } else {

                    mkBusinessListener.onFail(mkAddConsigneeResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 删除收货地址
     */
    public static void deleteConsignee(String[] consignee_uids, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // The uids are gathered into a JSON array and sent as its text under one key. For example,
        // {"a","b"} becomes ["a","b"] and an empty array sends []. A null array throws
        // NullPointerException in the loop before any request.
        JSONArray jsonArray = new JSONArray();
        for (String str : consignee_uids) {
            jsonArray.put(str);
        }
        param.put("consignee_uid_list", jsonArray.toString());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.DELETE_CONSIGNEE, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only the code matters for this call, so the reply is parsed as the base
                // MKBaseResponse.
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    mkBusinessListener.onSuccess(response);
                } else {

                    mkBusinessListener.onFail(response);

                }

            }

            @Override
            public void onError() {

                mkBusinessListener.onError();
            }
        });
    }

    /**
     * 更新收货地址
     */
    public static void updateConsigneeByLL(MKConsignee mkConsignee, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // Encoded the same way as in addConsigneeWithLL, but the reply is parsed as the base type,
        // so no typed data comes back.
        param.put("consignee", JSONUtil.objectToJson(mkConsignee));
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.UPDATE_CONSIGNEE_BY_LL, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse mkBaseResponse = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(mkBaseResponse.getCode())) {
                    mkBusinessListener.onSuccess(mkBaseResponse);

                } else {
                    mkBusinessListener.onFail(mkBaseResponse);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * Posts a single consignee_uid and reports the outcome through a base response.
     */
    public static void setDefaultConsignee(String consignee_uid, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("consignee_uid", consignee_uid);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.DEFAULT_CONSIGNEE, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    mkBusinessListener.onSuccess(response);
                } else {

                    mkBusinessListener.onFail(response);

                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * lat and lng are sent unchanged as strings, so their format is whatever the caller supplies.
     */
    public static void getFastSendShopUsable(String lat,String lng, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("lat",lat);
        param.put("lng",lng);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.FAST_SEND_SHOP_USABLE, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Parsed with MKFastSendShopResponse.class but held as MKBaseResponse, so the
                // listener sees only the base type unless it casts.
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKFastSendShopResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }

    /**
     * Same flow and parsing as getFastSendShopUsable; only the endpoint differs.
     */
    public static void getFastSendShopAll(String lat,String lng, final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("lat",lat);
        param.put("lng",lng);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.FAST_SEND_SHOP_ALL, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKFastSendShopResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    mkBusinessListener.onSuccess(response);
                } else {
                    mkBusinessListener.onFail(response);
                }
            }

            @Override
            public void onError() {
                mkBusinessListener.onError();
            }
        });
    }
}
