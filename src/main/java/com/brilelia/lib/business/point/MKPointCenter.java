/*
 * Sends the point-related API requests and passes each reply to a caller-supplied
 * MKBusinessListener. Every method follows the same path: it takes the common parameters from
 * ApiUtils, adds its own, computes a signature from that map and stores it under api_sign, then
 * issues a GET through the MKNetworkWrap singleton. The reply JSON is parsed into a
 * method-specific response type. A code equal to MKResponseCode.SUCCESS goes to onSuccess, any
 * other code goes to onFail with the parsed response, and a transport error goes to onError. The
 * class keeps no state, so calls are independent of each other.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 积分中心
 */
public class MKPointCenter {

	/******************
	 *	积分
	 ******************
	 */

	/**
	 * 积分首页
	 * @param listener
	 */
	public static void pointIndex(final MKBusinessListener listener) {
		// The signature is computed from the map as it stands here, so it must come after every
		// request parameter and before api_sign is added; a parameter put in later would not be
		// part of the signed input.
		HashMap<String, String> paramsMap = ApiUtils.getCommonParams();
		String apiSign = ApiUtils.getApiSign(paramsMap);
		paramsMap.put("api_sign", apiSign);
		MKNetworkWrap.getInstance().get(MKUrl.POINT_INDEX, paramsMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// The JSON object is turned back into a string and parsed into the concrete
				// response class, which is then handed to the listener.
				MKPointIndexResponse response = MKPointIndexResponse.parseModel(jsonObject.toString(), MKPointIndexResponse.class);
				// Calling equals on the constant means a null code compares false and is reported
				// through onFail.
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
					listener.onFail(response);
				}
			}

			@Override
			public void onError() {
				// A transport failure carries no response, so the listener has no code to read
				// here.
				listener.onError();
			}
		});
	}

	/**
	 *　积分兑换券列表（积分商城）
	 * @param pageIndex　　页码
	 * @param pageSize　分页大小
	 */
	public static void pointExchangeList(int pageIndex, int pageSize, final MKBusinessListener listener) {
		HashMap<String, String> paramMap = ApiUtils.getCommonParams();
		// Page values are sent as decimal strings: pageIndex 2 with pageSize 20 puts "2" and "20"
		// into the map before signing.
		paramMap.put("pageIndex", String.valueOf(pageIndex));
		paramMap.put("pageSize", String.valueOf(pageSize));
		String apiSign = ApiUtils.getApiSign(paramMap);
		paramMap.put("api_sign", apiSign);

		MKNetworkWrap.getInstance().get(MKUrl.POINT_EXCHANGE_LIST, paramMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKPointExchangeListResponse response = MKPointExchangeListResponse.parseModel(jsonObject.toString(), MKPointExchangeListResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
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
	 *　积分兑换券（积分商城）
	 * @param objId
	 * @param type
	 */
	public static void pointExchange(String objId, String type, final MKBusinessListener listener) {
		HashMap<String, String> paramMap = ApiUtils.getCommonParams();
		// objId and type are sent as given and match the fields of the same names in
		// MKPointCoupon.
		paramMap.put("objId", objId);
		paramMap.put("type", type);
		String apiSign = ApiUtils.getApiSign(paramMap);
		paramMap.put("api_sign", apiSign);

		MKNetworkWrap.getInstance().get(MKUrl.POINT_EXCHANGE, paramMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// A successful exchange yields MKPointExchangeResponse.Data with the exchange
				// flag, the code and the total points.
				MKPointExchangeResponse response = MKPointExchangeResponse.parseModel(jsonObject.toString(), MKPointExchangeResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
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
	 * 每日签到
	 * @param listener
	 */
	public static void pointSign(final MKBusinessListener listener) {
		HashMap<String, String> paramMap = ApiUtils.getCommonParams();
		String apiSign = ApiUtils.getApiSign(paramMap);
		paramMap.put("api_sign", apiSign);
		MKNetworkWrap.getInstance().get(MKUrl.POINT_SIGN, paramMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKPointSignResponse response = MKPointSignResponse.parseModel(jsonObject.toString(), MKPointSignResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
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
	 * 积分账单头信息
	 * @param listener
     */
	public static void pointBill(final MKBusinessListener listener) {
		// Needs no request parameters beyond the common set, and the reply is parsed as
		// MKPointBillResponse.
		HashMap<String, String> paramMap = ApiUtils.getCommonParams();
		String apiSign = ApiUtils.getApiSign(paramMap);
		paramMap.put("api_sign", apiSign);
		MKNetworkWrap.getInstance().get(MKUrl.POINT_API_BILL, paramMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKPointBillResponse response = MKPointBillResponse.parseModel(jsonObject.toString(), MKPointBillResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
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
	 * 积分账单明细列表
	 * @param pageNo
	 * @param listener
     */
	public static void pointBillList(int pageNo, final MKBusinessListener listener) {
		HashMap<String, String> paramMap = ApiUtils.getCommonParams();
		// This endpoint names its page parameter pageNo rather than pageIndex and sends no page
		// size.
		paramMap.put("pageNo", String.valueOf(pageNo));
		String apiSign = ApiUtils.getApiSign(paramMap);
		paramMap.put("api_sign", apiSign);
		MKNetworkWrap.getInstance().get(MKUrl.POINT_API_BILL_LIST, paramMap, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Callers read the rows through getData().getUserPointDetailList().
				MKPointBillListResponse response = MKPointBillListResponse.parseModel(jsonObject.toString(), MKPointBillListResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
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
