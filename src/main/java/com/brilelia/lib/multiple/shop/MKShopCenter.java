/*
 * Static entry points for shop calls: shop details, item groups, the paged list of collected
 * shops, collecting or un-collecting shops, and receiving an activity coupon. Every method takes
 * the same steps: copy the common parameters, add its own keys, sign the map last, then send it by
 * GET or POST. The JSON reply is parsed into a response type and routed to onSuccess when the code
 * equals MKResponseCode.SUCCESS, to onFail otherwise, and to onError when the request itself
 * fails. The listener is final because the anonymous callback captures it.
 */
package com.brilelia.lib.multiple.shop;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.multiple.shop.classify.MKShopItemGroupResponse;
import com.brilelia.lib.multiple.shop.detail.MKShopDetailResponse;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MKShopCenter {

	/**
	 * Sends a GET request; the reply is parsed as MKShopDetailResponse, which is the type
	 * onSuccess and onFail receive.
	 */
	public static void getShopDetail(String shop_id, final MKBusinessListener listener) {

		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		// shop_id is put without a null or blank check, unlike the optional fields in the
		// settlement request; HashMap accepts a null value here.
		param.put("shop_id", shop_id);

		// The sign must be the last key added so that it covers all the others; the same holds in
		// every method below.
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.GET_SHOP_DETAIL, param, new MKNetwork.NetworkListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKShopDetailResponse result = MKShopDetailResponse.parseModel(jsonObject.toString(), MKShopDetailResponse.class);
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

	/**
	 * Sends a POST request; all ids go as one JSON string, so a list of two ids still becomes a
	 * single shop_id_list value.
	 */
	public static void collectShop(List<String> shop_id_list, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("shop_id_list", JSONUtil.objectToJson(shop_id_list));
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.COLLECT_SHOP, param, new MKNetwork.NetworkListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Only the base response is parsed, since this call's result is judged by the code
				// alone.
				MKBaseResponse result = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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

	/**
	 * Takes the same parameters as collectShop and differs only in the URL, so a change to the
	 * request shape must be made in both methods.
	 */
	public static void cancelCollectShop(List<String> shop_id_list, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("shop_id_list", JSONUtil.objectToJson(shop_id_list));
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.CANCEL_COLLECT_SHOP, param, new MKNetwork.NetworkListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKBaseResponse result = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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

	/**
	 * Sends a GET request for the shop's item groups; the reply is parsed as
	 * MKShopItemGroupResponse.
	 */
	public static void getShopItemGroupList(String shop_id, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("shop_id", shop_id);

		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.GET_SHOP_ITEM_GROUP_LIST, param, new MKNetwork.NetworkListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKShopItemGroupResponse result = MKShopItemGroupResponse.parseModel(jsonObject.toString(), MKShopItemGroupResponse.class);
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

	/**
	 * Paging values are sent as decimal strings, e.g. offset 20 and count 10 become "20" and "10";
	 * no range check is made, so negative values are sent as given.
	 */
	public static void getShopCollectionList(int offset, int count, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("offset", "" + offset);
		param.put("count", "" + count);

		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.GET_SHOP_COLLECTION_LIST, param, new MKNetwork.NetworkListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				// The parsed reply carries the page of shops plus total_count, both inside
				// MKShopCollectionListResponse.ShopListResponse.
				MKShopCollectionListResponse result = MKShopCollectionListResponse.parseModel(jsonObject.toString(), MKShopCollectionListResponse.class);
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

	/**
	 * Sends a POST request with one coupon id; as with collectShop, only the base response fields
	 * are parsed.
	 */
	public static void receiveCoupon(String activity_coupon_uid, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("activity_coupon_uid", activity_coupon_uid);

		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.RECEIVE_COUPON, param, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKBaseResponse result = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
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
