/*
 * Builds a signed query for the store list and hands the parsed reply to a listener. getStoreList
 * fills the common parameters and adds each region field only when it is non-empty. It always adds
 * the coordinates, signs the map, then issues a GET. The callback parses the JSON into
 * MKStoreGetListResponse and routes it to onSuccess or onFail by its code, while transport errors
 * go to onError.
 */
package com.brilelia.lib.business.shop;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MKStoreCenter {

    public static void getStoreList(String province,
                                    String city,
                                    String district,
                                    String lat,
                                    String lng,
                                    final MKBusinessListener listener){
        HashMap<String, String> params = ApiUtils.getCommonParams();
        if(!TextUtils.isEmpty(province)){
            params.put("province",province);
        }
        if(!TextUtils.isEmpty(city)){
            params.put("city",city);
        }
        if(!TextUtils.isEmpty(district)){
            params.put("district",district);
        }
        // lat and lng are put without the emptiness check used for the region fields, so these
        // keys are always in the map, even when the values are null or "".
        params.put("lat",lat);
        params.put("lng",lng);
        // Signing runs after every request parameter is in the map and before api_sign itself is
        // added. A parameter put later would not be part of the map passed to getApiSign.
        String apiSign = ApiUtils.getApiSign(params);
        params.put("api_sign", apiSign);

        MKNetworkWrap.getInstance().get(MKUrl.STORE_GET_SELLER_LIST, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKStoreGetListResponse response = MKStoreGetListResponse.parseModel(jsonObject.toString(), MKStoreGetListResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())){
                    listener.onSuccess(response);
                }else{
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
