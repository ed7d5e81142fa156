/*
 * Static client for the item backend. Each method builds a flat string map of request parameters,
 * signs it, sends it through the shared MKNetworkWrap instance and reports back through one
 * MKBusinessListener. Every request starts from ApiUtils.getCommonParams(), adds its own fields,
 * and puts api_sign last, computed over everything already in the map. The reply is parsed into a
 * model class chosen per endpoint. A code equal to MKResponseCode.SUCCESS goes to onSuccess, any
 * other code goes to onFail with the same parsed object, and a network-level failure goes to
 * onError with nothing attached. The class holds no state; its only shared inputs are values read
 * from MKStorage and the global user's isSaler flag.
 */
package com.brilelia.lib.business.item;

import android.text.TextUtils;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.item.get.MKAddGoodsMaterialResponse;
import com.brilelia.lib.business.item.get.MKCartGoodsInfo;
import com.brilelia.lib.business.item.get.MKGoodsMaterialInfoResponse;
import com.brilelia.lib.business.item.get.MKGroupBuyingResponse;
import com.brilelia.lib.business.item.get.MKHistoryItemResponse;
import com.brilelia.lib.business.item.get.MKItemBasicResponse;
import com.brilelia.lib.business.item.get.MKItemCommentResponse;
import com.brilelia.lib.business.item.get.MKItemCouponResponse;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.item.get.MKItemMarketResponse;
import com.brilelia.lib.business.item.get.MKItemResponse;
import com.brilelia.lib.business.item.get.MKItemSkuResponse;
import com.brilelia.lib.business.item.get.MKItemSuggestResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 商品中心
 */
public class MKItemCenter {


    /**
     * 查询"商品基础信息"
     *
     * @param item_uid
     */
    public static void getItemBasic(String scenceId, String item_uid, final MKBusinessListener listener){

        // Guard: an empty or null item_uid, or a null listener, ends the call silently, with no
        // request and no callback, so a caller cannot count on a callback always arriving. A
        // whitespace-only id is not empty to TextUtils.isEmpty and passes this check.
        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        // Common parameters go in first, so any endpoint-specific key put afterwards with the same
        // name replaces the common value.
        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // jsoup's StringUtil.isBlank also treats whitespace-only text as blank. A scenceId of " "
        // is therefore left out, while the item_uid check above would let such a value through.
        // With no scene the key is absent rather than sent empty.
        if(!StringUtil.isBlank(scenceId)) {
            param.put("scenceId", scenceId);
        }
        // The signature is computed from the map as it stands at this point, so this put must stay
        // last. A parameter added after it would still be sent but would not be covered by
        // api_sign.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_BASIC, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // The reply object is serialized back to text and handed to parseModel
                        // with the target class. The model type decides which fields the listener
                        // can read.
                        MKItemBasicResponse response = MKItemBasicResponse.parseModel(jsonObject.toString(), MKItemBasicResponse.class);

                        // The constant is the receiver of equals, so a reply whose code is missing
                        // compares false and is routed to onFail instead of throwing here.
                        if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                            listener.onSuccess(response);

                        } else {
                            // A non-success code still delivers the parsed response, so the
                            // listener can inspect the code the server returned.
                            listener.onFail(response);

                        }
                    }

                    @Override
                    public void onError() {
                        // onError carries no response object. It comes from the network listener's
                        // error path, where there is no JSON to parse.
                        listener.onError();
                    }
                }
        );
    }

    /**
     * "获取商品营销信息"
     *
     * @param item_uid
     */
    public static void getItemMarket(String item_uid, final MKBusinessListener listener){

        // Same silent early return as the other item lookups: no request and no callback when
        // item_uid is empty or the listener is null.
        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // Province and city are read from storage under the keys getProvince and getCity. With
        // nothing stored, both are sent as empty strings rather than dropped, so the two keys are
        // always present and always signed.
        param.put("prov_name", MKStorage.getStringValue("getProvince",""));
        param.put("city_name", MKStorage.getStringValue("getCity",""));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_MARKET, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Marketing data is parsed as MKItemMarketResponse; the routing on the
                        // response code matches the other lookups.
                        MKItemMarketResponse response = MKItemMarketResponse.parseModel(jsonObject.toString(), MKItemMarketResponse.class);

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
                }
        );
    }

    /**
     * "获取商品优惠券信息"
     *
     * @param item_uid
     */
    public static void getItemCoupon(String item_uid, final MKBusinessListener listener){

        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // Only item_uid is added on top of the common parameters before signing.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_COUPON, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Coupon data arrives as MKItemCouponResponse.
                        MKItemCouponResponse response = MKItemCouponResponse.parseModel(jsonObject.toString(), MKItemCouponResponse.class);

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
                }
        );
    }

    /**
     * "查询商品评价"
     *
     * @param item_uid
     */
    public static void getItemComment(String item_uid, final MKBusinessListener listener){

        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // As with coupons, the signed map holds just the common parameters and item_uid.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_COMMENT, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Comment data is parsed as MKItemCommentResponse before routing.
                        MKItemCommentResponse response = MKItemCommentResponse.parseModel(jsonObject.toString(), MKItemCommentResponse.class);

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
                }
        );
    }

    /**
     * "查询商品推荐信息"
     *
     * @param item_uid
     */
    public static void getItemSuggest(String item_uid, final MKBusinessListener listener){

        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);

        // isSaler is read from the global user on every call, so it reflects the user at request
        // time. This line dereferences the result of getGlobalUser, so that user must be set
        // before the call. String.valueOf turns the flag into its text form whatever its type.
        param.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));

        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_SUGGEST, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Suggestions are parsed as MKItemSuggestResponse.
                        MKItemSuggestResponse response = MKItemSuggestResponse.parseModel(jsonObject.toString(), MKItemSuggestResponse.class);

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
                }
        );
    }

    /**
     * "查询商品规格信息"
     *
     * @param item_uid
     */
    public static void getItemSpec(String item_uid, final MKBusinessListener listener){

        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // Spec lookups sign only item_uid and the common parameters.
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_SPEC, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Spec data is read into MKItemSkuResponse, not a spec-named model.
                        MKItemSkuResponse response = MKItemSkuResponse.parseModel(jsonObject.toString(), MKItemSkuResponse.class);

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
                }
        );
    }

    /**
     * "查询商品详细信息"
     *
     * @param item_uid
     */
    public static void getItem(String scenceId, String item_uid, final MKBusinessListener listener){

        if (TextUtils.isEmpty(item_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid", item_uid);
        // Same optional scenceId rule as getItemBasic: the key is omitted when the value is null,
        // empty or whitespace only.
        if(!StringUtil.isBlank(scenceId)) {
            param.put("scenceId", scenceId);
        }

        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_GET, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Full item detail is parsed as MKItemResponse.
                        MKItemResponse response = MKItemResponse.parseModel(jsonObject.toString(), MKItemResponse.class);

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
                }
        );
    }


    /**
     * "查询商品列表信息"
     *
     * @param categorys
     * @param item_uids
     * @param brands
     * @param keyword
     * @param shop_id
     * @param shop_cats
     * @param order_by
     * @param asc
     * @param offset
     * @param count
     */
    public static void getItemList(
            String showCart,
            Map<String,String> mulitySearch,
            int oversea,
            List<String> categorys,
            List<String> item_uids,
            List<String> brands,
            String keyword,
            String shop_id,
            List<Long> shop_cats,
            String item_group_uid,
            String coupon_id,
            String order_by,
            String asc,
            long offset,
            int count,
             String marketId,
            int skuNeedFlag,
            List<MKCartGoodsInfo> cartGoodsInfos,
            List<String> brandIds,
            final MKBusinessListener mkBusinessListener){

        // Only the listener is checked. Every filter below may be null or empty, and in that case
        // its key is left out of the request.
        if(null == mkBusinessListener) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());
        // Free-form search pairs are merged right after the common parameters, so they can replace
        // a common key. Any key set later in this method, such as order_by or offset, overrides
        // them in turn.
        if(mulitySearch != null && mulitySearch.size()>0){
            param.putAll(mulitySearch);
        }

        if(!StringUtil.isBlank(showCart)) {//显示购物车中商品的库存
            param.put("showCart",showCart);
        }

        // Each list filter is sent as one JSON-encoded string, and only when non-empty. A null
        // list and an empty list both drop the key rather than sending an empty array.
        if(categorys != null && categorys.size() > 0) {
            param.put("categorys", JSONUtil.objectToJson(categorys));
        }

        if(brands != null && brands.size() > 0) {
            param.put("brands", JSONUtil.objectToJson(brands));
        }

        if(item_uids != null && item_uids.size() > 0) {
            param.put("item_uids", JSONUtil.objectToJson(item_uids));
        }

        // Text filters use TextUtils.isEmpty, so unlike showCart a whitespace-only keyword or
        // shop_id is still sent.
        if(!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }

        if(!TextUtils.isEmpty(shop_id)) {
            param.put("shop_id", shop_id);
        }

        // Shop categories are Long values, so they serialize as JSON numbers rather than strings.
        if(shop_cats != null && shop_cats.size() > 0) {
            param.put("shop_cats", JSONUtil.objectToJson(shop_cats));
        }

        if(!TextUtils.isEmpty(item_group_uid)) {
            param.put("item_group_uid", item_group_uid);
        }

        // coupon_id travels under the camel-case key couponId.
        if(!TextUtils.isEmpty(coupon_id)){
            param.put("couponId",coupon_id);
        }
        
        if (!TextUtils.isEmpty(marketId)){
            param.put("marketId",marketId);
        }
        
        // Cart goods are whole objects, so JSONUtil serializes each entry into a JSON object
        // inside the array.
        if (cartGoodsInfos != null && cartGoodsInfos.size() > 0) {
            param.put("cartGoodsInfos", JSONUtil.objectToJson(cartGoodsInfos));
        }
        if (brandIds != null && brandIds.size() > 0) {
            param.put("brandIds", JSONUtil.objectToJson(brandIds));
        }

        // From here on every key is put unconditionally, so these values are always present in the
        // request and in the signature.
        param.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
        // order_by and asc are not checked, so a null argument is stored in the map as a null
        // value under the key.
        param.put("order_by", order_by);
        param.put("asc", asc);
        // Paging values are turned into decimal text. For example, offset 40 and count 20 are sent
        // as "40" and "20"; no bounds are applied.
        param.put("offset", String.valueOf(offset));
        param.put("count", String.valueOf(count));
        // Coordinates are read from storage on each call and default to the text "0" when none
        // have been stored.
        param.put("lat",MKStorage.getStringValue("latitude","0"));
        param.put("lng",MKStorage.getStringValue("longitude","0"));
        // oversea and skuNeedFlag are sent as plain decimal text, e.g. 1 becomes "1".
        param.put("oversea",String.valueOf(oversea));
        param.put("skuNeedFlag", String.valueOf(skuNeedFlag));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_LIST_GET, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The list reply is parsed as MKItemListResponse, the same model that
                        // getGuessYouLike uses.
                        MKItemListResponse response = MKItemListResponse.parseModel(jsonObject.toString(), MKItemListResponse.class);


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
                }
        );
    }

    /**
     * "添加商品收藏"
     *
     * @param item_uid_list
     */
    public static void addCollect(String[] item_uid_list, final MKBusinessListener listener){

        // A null or empty array, or a null listener, returns without any request or callback.
        if (item_uid_list == null || item_uid_list.length < 1 || listener == null) {
            return;
        }

        // The ids are packed into a JSON array and sent as its text. For example, {"a1","b2"}
        // becomes ["a1","b2"]; order and duplicates are kept as given.
        JSONArray jsonArray = new JSONArray();

        for (String string : item_uid_list) {
            jsonArray.put(string);
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid_list", jsonArray.toString());
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_ADD_COLLECT, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Adding to the collection has no payload model, so the base response is
                        // enough to read the code.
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
                }
        );
    }

    /**
     * "删除商品收藏"
     *
     * @param item_uid_list
     */
    public static void deleteCollect(String[] item_uid_list, final MKBusinessListener listener){

        if (item_uid_list == null || item_uid_list.length < 1 || listener == null) {
            return;
        }

        // Same encoding as addCollect, so both endpoints receive the id list in identical form.
        JSONArray jsonArray = new JSONArray();

        for (String string : item_uid_list) {
            jsonArray.put(string);
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("item_uid_list", jsonArray.toString());
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_DELETE_COLLECT, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Only the response code decides between onSuccess and onFail here.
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
                }
        );
    }

    /**
     *  "检查商品库存"
     * @param selectedSkuNum
     * @param goodsInfoId
     * @param marketId
     * @param listener
     */
    public static void checkItemCartNumber(int selectedSkuNum, String goodsInfoId, String marketId, final MKBusinessListener listener){

        // Unlike the item lookups, nothing is checked before the request is built. goodsInfoId is
        // put as given, and the listener is used exactly as passed.
        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        // selectedSkuNum is sent as text with no range check, e.g. 3 becomes "3".
        param.put("selectedSkuNum", String.valueOf(selectedSkuNum));
        param.put("goodsInfoId", goodsInfoId);
        // marketId is optional and omitted when null, empty or whitespace only.
        if(!StringUtil.isBlank(marketId)) {
            param.put("marketId", marketId);
        }
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.CHECK_ITEM_CART_NUMBER, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // The stock check returns only a base response, so its result is carried
                        // entirely by the code and by which listener method fires.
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
                }
        );

    }

    /**
     *  "添加商品进购物车"
     * @param sku_uid
     * @param number
     * @param listener
     */
    public static void addCart(String scenceId, String sku_uid, int number, final MKBusinessListener listener){

        // An empty sku_uid or a null listener ends the call with no request and no callback.
        if (TextUtils.isEmpty(sku_uid) || listener == null) {
            return;
        }

        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        if(!StringUtil.isBlank(scenceId)) {
            param.put("scenceId", scenceId);
        }
        param.put("sku_uid", sku_uid);
        // The quantity is not validated here: 0 or a negative number is sent as its text.
        param.put("number", String.valueOf(number));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.ITEM_ADD_CART, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // A base response is enough for adding to the cart; success or failure is
                        // read from the code.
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
                }
        );

    }

    /**
     * Fetches group-buying details. productId and teamId are always put, even when null, while
     * order_id is added only when it is not blank.
     */
    public static void groupBuyingInfo(String productId,
                                       String teamId,
                                       String order_id,
                                       final MKBusinessListener listener){
        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("productId",productId);
        param.put("teamId", teamId);
        if(!StringUtil.isBlank(order_id)) {
            param.put("order_id", order_id);
        }
        // The global user's isSaler flag is included here as well, so a global user must exist
        // when this is called.
        param.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.GROUP_BUY_INFO, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // Group-buying details are parsed as MKGroupBuyingResponse.
                        MKGroupBuyingResponse response = MKGroupBuyingResponse.parseModel(jsonObject.toString(),MKGroupBuyingResponse.class);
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
                }
        );
    }

    /**
     * Checks a product, market and team together. All three values are put unconditionally, with
     * no blank filtering, and no argument is checked first.
     */
    public static void groupBuyingCheck(String productId,
                                       String marketId,
                                       String teamId,
                                       final MKBusinessListener listener){
        HashMap<String, String> param = new  HashMap<>();

        param.putAll(ApiUtils.getCommonParams());

        param.put("productId",productId);
        param.put("marketId",marketId);
        param.put("teamId",teamId);
        param.put("api_sign", ApiUtils.getApiSign(param));

        // This is the only request in the class sent with get instead of post. How the signed map
        // travels is therefore up to MKNetworkWrap.get.
        MKNetworkWrap.getInstance().get(MKUrl.GROUP_BUY_CHECK, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // The check result is carried only by the response code in a base
                        // response.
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
                }
        );
    }

    /**
     * "获取历史足迹列表"
     *
     * @param pageNo
     * @param pageSize
     */
    public static void getMyHistory(
            int pageNo,
            int pageSize,
            final MKBusinessListener listener){

        HashMap<String, String> param = new  HashMap<String, String>();

        param.putAll(ApiUtils.getCommonParams());

        // pageNo and pageSize are passed through as decimal text. This method applies no base or
        // bounds to them.
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));

        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.MY_HISTORY, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // History entries are parsed as MKHistoryItemResponse.
                        MKHistoryItemResponse response = MKHistoryItemResponse.parseModel(jsonObject.toString(), MKHistoryItemResponse.class);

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
                }
        );
    }

    /**
     * 猜你喜欢
     * @param offset
     * @param listener
     */
    public static void getGuessYouLike(int offset, final MKBusinessListener listener){

        HashMap<String, String> param = new HashMap<>();

        param.putAll(ApiUtils.getCommonParams());
        // offset is an int here, while getItemList takes a long.
        param.put("offset", String.valueOf(offset));
        // isSaler is sent so that the recommendations can depend on the current user's flag; the
        // global user must be set.
        param.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
        param.put("api_sign", ApiUtils.getApiSign(param));

        MKNetworkWrap.getInstance().post(MKUrl.GUESS_YOU_LIKE, param,
                new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The results reuse MKItemListResponse, the same model as getItemList, so
                        // one list handler can serve both.
                        MKItemListResponse response = MKItemListResponse.parseModel(jsonObject.toString(), MKItemListResponse.class);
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
                }
        );
    }


  /**
   * Looks up the material for one item. The id is not checked, and String.valueOf on a null String
   * reference gives the text "null", which is what would then be sent.
   */
  public static void getGoodsMaterialInfo(String item_id, final MKBusinessListener listener){
        HashMap<String, String> param = new  HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("item_id",String.valueOf(item_id));
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.QUERY_GOODS_MATERIAL_INFO, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Material data is parsed as MKGoodsMaterialInfoResponse.
                        MKGoodsMaterialInfoResponse response = MKGoodsMaterialInfoResponse.parseModel(jsonObject.toString(),
                                MKGoodsMaterialInfoResponse.class);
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
                }
        );
    }

  /**
   * Sends the material text and image list for an item. A non-empty materialId is added; an empty
   * or null one leaves that key out of the request.
   */
  public static void addGoodsMaterialInfo(String item_id, String materialId, List<String> imageList,String materialContext, final MKBusinessListener listener){
        HashMap<String, String> param = new  HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("item_id",String.valueOf(item_id));
        if(!TextUtils.isEmpty(materialId)){
            param.put("materialId",materialId);
        }
        // The image list is JSON-encoded with no null or empty check, unlike the list filters in
        // getItemList, and is sent under the key materiaPics.
        param.put("materiaPics", JSONUtil.objectToJson(imageList));
        // materialContext is put as given, so it may be null or empty.
        param.put("materialContext",materialContext);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.ADD_GOODS_MATERIAL_INFO, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The result of the add is parsed as MKAddGoodsMaterialResponse, not the
                        // base response.
                        MKAddGoodsMaterialResponse response = MKAddGoodsMaterialResponse.parseModel(jsonObject.toString(),
                                MKAddGoodsMaterialResponse.class);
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
                }
        );
    }

  /**
   * Removes one material entry by id. No argument is checked, and the reply is read only for its
   * code.
   */
  public static void deleteGoodsMaterialInfo(String material_id, final MKBusinessListener listener){
        HashMap<String, String> param = new  HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        // material_id is put directly without String.valueOf, unlike item_id above, so a null
        // argument stays a null value in the map.
        param.put("material_id",material_id);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.DELETE_GOODS_MATERIAL_INFO, param,
                new MKNetwork.NetworkListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // A base response is enough here, since the delete returns no payload that
                        // this code reads.
                        MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(),
                                MKBaseResponse.class);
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
                }
        );
    }

}
