/*
 * Issues five signed GET requests for marketing data and hands each parsed reply to an
 * MKBusinessListener. Every method follows the same path: copy the common API parameters, add its
 * own, add api_sign last, call MKNetworkWrap.get, and parse the JSON into a method-specific
 * response type. It then calls onSuccess when the code equals MKResponseCode.SUCCESS and onFail
 * otherwise, while a network error goes to onError. Unlike MKJPushCenter, no method checks the
 * listener for null, so callers must always pass one. No state is shared between calls.
 */
package com.brilelia.lib.business.marketing;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.marketing.groupBuying.MKGetSpellGroupResponse;
import com.brilelia.lib.business.marketing.groupBuying.MKGetSpellGroupTabResponse;
import com.brilelia.lib.business.marketing.rush.MKRushDataResponse;
import com.brilelia.lib.business.marketing.rush.MKRushStartResponse;
import com.brilelia.lib.business.marketing.rush.MKRushTabResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MKMarketingCenter {

    public static void rushTab(final MKBusinessListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // Only the common parameters are sent, so the signature covers just those.
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().get(MKUrl.RUSH_TAB, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKRushTabResponse response = MKRushTabResponse.parseModel(jsonObject.toString(), MKRushTabResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                // onError passes no details, so the listener learns only that the request failed.
                listener.onError();
            }
        });
    }

    /**
     * Numeric arguments are sent as decimal strings; for example, tab_id 7, page_no 1 and marketId
     * 30 become "7", "1" and "30". The marketId argument travels under the key market_id.
     */
    public static void rushData(long tab_id, int page_no, long marketId, final MKBusinessListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("tab_id", String.valueOf(tab_id));
        params.put("page_no", String.valueOf(page_no));
        params.put("market_id", String.valueOf(marketId));
        // Reads the global user on every call, so BrileliaLib must already hold a user before this
        // runs; its isSaler value is turned into a string for the request.
        params.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
        // api_sign is added after all other keys because it is computed over the map's current
        // contents.
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().get(MKUrl.RUSH_DATA, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKRushDataResponse response = MKRushDataResponse.parseModel(jsonObject.toString(), MKRushDataResponse.class);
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

    public static void rushStart(String product_id, long marketId, final MKBusinessListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // product_id is put as given, with no check here.
        params.put("product_id", product_id);
        params.put("market_id", String.valueOf(marketId));
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().get(MKUrl.RUSH_START, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKRushStartResponse response = MKRushStartResponse.parseModel(jsonObject.toString(), MKRushStartResponse.class);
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


    // 获取拼团分类标签
    public static void getSpellGroupTab(final MKBusinessListener listener) {
        // As in rushTab, only the common parameters are sent, followed by the signature.
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().get(MKUrl.GET_SPELL_GROUP_TAB, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKGetSpellGroupTabResponse response = MKGetSpellGroupTabResponse.parseModel(jsonObject.toString(), MKGetSpellGroupTabResponse.class);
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

    // 获取拼团商品
    public static void getSpellGroupItem(long tabId, final MKBusinessListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        // tabId is sent only when positive. For 0 or -1 the key is left out entirely, so neither
        // the request nor its signature carries a tabId. The key is camelCase tabId, unlike tab_id
        // in rushData.
        if(tabId > 0){
            params.put("tabId", String.valueOf(tabId));
        }
        params.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().get(MKUrl.GET_SPELL_GROUP, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Response handling matches the other methods; only the parsed type differs.
                MKGetSpellGroupResponse response = MKGetSpellGroupResponse.parseModel(jsonObject.toString(), MKGetSpellGroupResponse.class);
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
