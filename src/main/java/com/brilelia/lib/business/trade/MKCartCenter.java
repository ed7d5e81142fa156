/*
 * Static entry points for the cart: fetching the multi-shop cart, changing a line's quantity,
 * removing lines, a settlement check and a limit check. Every method follows the same order: copy
 * the common parameters into a new map, add its own, sign the map and put api_sign last, then send
 * the request through the shared network wrapper. Each callback parses the JSON into a response
 * class and calls onSuccess when the code equals the success code, onFail otherwise, and onError
 * on transport errors. Nothing is kept between calls.
 */
package com.brilelia.lib.business.trade;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.trade.settlement.MKSettlementCheckResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.multiple.cart.MKCartMultipleResponse;
import com.brilelia.lib.multiple.settlement.MKShopItem;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MKCartCenter {

    /**
     * Sends only the common parameters and parses the reply as MKCartMultipleResponse; it is the
     * only call here sent as a GET, while the others POST.
     */
    public static void getCartListMultiple(final MKBusinessListener mkBusinessListener){
        // Filling a fresh map with putAll means adding api_sign changes only this local map, not
        // the one getCommonParams returned.
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.GET_CART_LIST_MULTIPLE, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKCartMultipleResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKCartMultipleResponse.class);
                // Calling equals on the constant means a null code goes to onFail instead of
                // throwing.
                if(MKResponseCode.SUCCESS.equals(response.getCode())){
                    mkBusinessListener.onSuccess(response);
                }else{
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
     * Sends one cart line id and its new count as a string, so 3 becomes "3" in the signed map. No
     * range check is made here, so 0 or negative counts go to the server as given.
     */
    public static void updateCart(String cart_item_uid, int number, final MKBusinessListener listener){
        HashMap<String,String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("cart_item_uid", cart_item_uid);
        param.put("number", String.valueOf(number));
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.UPDATE_CART, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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

    /**
     * Removes several lines in one POST by packing the ids into one JSON array string: {"a","b"}
     * becomes ["a","b"]. An empty array sends [], and a null array throws in the loop before any
     * request is made.
     */
    public static void removeCart(String[] cart_item_uid_list, final MKBusinessListener mkBusinessListener){
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        JSONArray jsonArray = new JSONArray();
        for(String s: cart_item_uid_list){
            jsonArray.put(s);
        }
        // Put before signing, so the id list is among the parameters passed to getApiSign.
        param.put("cart_item_uid_list", jsonArray.toString());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.REMOVE_CART, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())){
                    mkBusinessListener.onSuccess(response);
                }else{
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
     * Serialises the whole shop item list into one JSON parameter through JSONUtil. consignee_uid
     * and source_type are added only when non-empty, so null and "" both leave the key out of the
     * request and out of the signing input.
     */
    public static void getSettlementCheck(List<MKShopItem> shop_item_list, String consignee_uid, String source_type, final MKBusinessListener mkBusinessListener){
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("shop_item_list", JSONUtil.objectToJson(shop_item_list));
        if(!TextUtils.isEmpty(consignee_uid)){
            param.put("consignee_uid", consignee_uid);
        }
        if(!TextUtils.isEmpty(source_type)){
            param.put("source_type", source_type);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_SETTLEMENT_CHECK, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKSettlementCheckResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKSettlementCheckResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())){
                    mkBusinessListener.onSuccess(response);
                }else {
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
     * Sends only the common parameters to the limit-check endpoint, but parses the reply with the
     * same MKSettlementCheckResponse class as getSettlementCheck, so both listeners receive one
     * response type.
     */
    public static void limitCheck(final MKBusinessListener mkBusinessListener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_SETTLEMENT_LIMIT_CHECK, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKSettlementCheckResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKSettlementCheckResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())){
                    mkBusinessListener.onSuccess(response);
                }else {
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
