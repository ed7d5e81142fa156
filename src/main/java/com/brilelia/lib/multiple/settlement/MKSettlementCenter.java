/*
 * Sends one multi-shop settlement request and reports the result to a listener. It packs the shop
 * item list and the optional fields into a signed parameter map, then posts it. The JSON reply
 * becomes an MKMultipleSettlementResponse, which goes to the listener's onSuccess or onFail
 * according to its code, while a failed request goes to onError.
 */
package com.brilelia.lib.multiple.settlement;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 多店结算管理类
 */
public final class MKSettlementCenter {

    public static void settlement(String orderToken, String source_type, List<MKShopItem> shop_item_list, String consignee_uid, final MKBusinessListener listener) {

        HashMap<String, String> param = new HashMap<String, String>();
        // Common params go in first, so the method-specific keys put below replace any clashing
        // key.
        param.putAll(ApiUtils.getCommonParams());

        // The whole list is sent as one JSON string value under a single key.
        param.put("shop_item_list", JSONUtil.objectToJson(shop_item_list));
        // TextUtils.isEmpty skips only null and "", whereas StringUtil.isBlank below also skips
        // whitespace-only values such as "  ".
        if (!TextUtils.isEmpty(consignee_uid)) {
            param.put("consignee_uid", consignee_uid);
        }
        if (!StringUtil.isBlank(source_type)) {
            param.put("source_type", source_type);
        }
        if (!StringUtil.isBlank(orderToken)) {
            param.put("orderToken", orderToken);
        }

        // The sign is computed over the map as built so far, so it must stay the last entry added;
        // a key put after it would not be covered by the sign.
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.SETTLEMENT_MULTIPLE, param, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKMultipleSettlementResponse result = MKMultipleSettlementResponse.parseModel(jsonObject.toString(), MKMultipleSettlementResponse.class);
                // Comparing from the constant side means a null code goes to onFail rather than
                // throwing.
                if (MKResponseCode.SUCCESS.equals(result.getCode())) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(result);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
