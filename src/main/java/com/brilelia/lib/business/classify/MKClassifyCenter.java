/*
 * Static helpers for two category requests that follow one pattern. Each builds common parameters,
 * sets category_id, signs the map last and sends a GET through MKNetworkWrap. The JSON reply is
 * parsed into a typed response and routed to the listener by its code. getClassifyList passes the
 * caller's id to GET_CATEGORY_SUBCATE and parses MKSubcateGetResponse. getCategoryList fixes the
 * id to "0" and parses MKCategoryListResponse.
 */
package com.brilelia.lib.business.classify;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MKClassifyCenter {
    
    public static void getClassifyList(String categoryId,final MKBusinessListener listener) {
        
        // A null listener ends the call before any request is built, since there would be nowhere
        // to deliver a result.
        if(listener == null)
            return;
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        // categoryId is passed through as given. A null value is still stored, because HashMap
        // accepts null values.
        param.put("category_id", categoryId);

        // Signed after category_id is added, so the id is part of the signature input.
        param.put("api_sign", ApiUtils.getApiSign(param));
        
        MKNetworkWrap.getInstance().get(MKUrl.GET_CATEGORY_SUBCATE, param, new MKNetwork.NetworkListener() {
            
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKSubcateGetResponse response = MKSubcateGetResponse.parseModel(jsonObject.toString(), MKSubcateGetResponse.class);
                // The comparison calls equals on SUCCESS, so a null code from the reply goes to
                // onFail instead of throwing.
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

    //分类一级列表
    public static void getCategoryList(final MKBusinessListener listener) {
        // The else branch holds the whole request, so a null listener means nothing is sent.
        if(listener == null)
            return;
        else{
            HashMap<String, String> param = new HashMap<String, String>();
            param.putAll(ApiUtils.getCommonParams());
            // The id is fixed here because this method takes no category argument.
            param.put("category_id", "0");
            param.put("api_sign", ApiUtils.getApiSign(param));
            MKNetworkWrap.getInstance().get(MKUrl.GET_CATEGORY_LIST, param, new MKNetwork.NetworkListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    MKCategoryListResponse response = MKCategoryListResponse.parseModel(jsonObject.toString(), MKCategoryListResponse.class);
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
}
