/*
 * Wraps the multi-shop order and combined-payment server calls. Every method builds a parameter
 * map in the same order: the common parameters, then its own fields, then an api_sign computed
 * over that map. It then posts the map to one MKUrl endpoint through MKNetworkWrap. On success the
 * JSON is parsed into a method-specific response type and sent to listener.onSuccess when its code
 * equals MKResponseCode.SUCCESS, otherwise to listener.onFail. A transport failure goes to
 * listener.onError. The listener is dereferenced without a check, so it must not be null.
 */
package com.brilelia.lib.multiple.order;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.add.MKCheckOrderTypeActionResponse;
import com.brilelia.lib.business.order.add.MKOrderDetailCYLMResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.list.MKOrderPaymentListResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 多商户订单与合单支付相关接口
 */
public final class MKMultiOrderCenter {

	/**
	 * 合单支付
	 *
	 * teamId 为 -1 时不传
	 */
	public static void addMultiOrder(int teamId, String source_type, List<MKOrder> order_list, int payment_id, long use_point_amount, long use_balance_amount, final MKBusinessListener listener){
		// A new map on each call, so parameters from one request never leak into another.
		HashMap<String, String> param = new HashMap<String, String>();
		// Common parameters go in first, so a method parameter with the same key would overwrite
		// them.
		param.putAll(ApiUtils.getCommonParams());
		// -1 marks "no team": teamId 0 still sends "0", while -1 leaves the key out entirely.
		if (teamId != -1) {
			// Added before the signature is computed, so the team id is covered by api_sign.
			param.put("teamId", String.valueOf(teamId));
		}
		//订单信息
		param.put("order_list", JSONUtil.objectToJson(order_list));
		//支付类型
 		param.put("payment_id", String.valueOf(payment_id));
		//订单类型
		param.put("source_type", String.valueOf(source_type));
		param.put("use_point_amount",String.valueOf(use_point_amount));
		param.put("use_balance_amount",String.valueOf(use_balance_amount));
		// The signature must be added last: any parameter put in after this line would travel
		// unsigned.
		param.put("api_sign", ApiUtils.getApiSign(param));

		// The listener runs asynchronously once MKNetworkWrap gets a reply.
		MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_ADD_ORDER, param, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// The whole JSON object is turned back into text and parsed into the response
				// class given.
				MKAddOrderResponse response = MKAddOrderResponse.parseModel(jsonObject.toString(), MKAddOrderResponse.class);
				// The constant is the receiver of equals, so a null code falls to onFail instead
				// of throwing.
				if(MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}
				else {
					// onFail receives the parsed response, so callers can read the server's code
					// and message.
					listener.onFail(response);
				}
			}

			@Override
			public void onError() {
				// onError carries no details; only the wrapper's failure signal reaches the
				// caller.
				listener.onError();
			}
		});
	}

	/**
	 * 非会员插入多商户不能用vip买商品的费用
	 */
	public static void joinXcyFee(final MKBusinessListener listener){
		// Sends only the common parameters and their signature.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_JOIN_XCY_FEE, param, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Parsed as a payment-list response, unlike the order-creating calls that parse
				// MKAddOrderResponse.
				MKOrderPaymentListResponse response = MKOrderPaymentListResponse.parseModel(jsonObject.toString(), MKOrderPaymentListResponse.class);
				if(MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}
				else {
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
	 * 使用联合支付
	 *
	 * @param payment_id 支付id
	 * @param listener 回调
	 */
	public static void joinXcyUnion(int payment_id, final MKBusinessListener listener){
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		// Sent under the key "payment_id", the same key addMultiOrder uses.
		param.put("payment_id", String.valueOf(payment_id));
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_JOIN_XCY_UNION, param, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Parsed as MKAddOrderResponse, the same type addMultiOrder uses.
				MKAddOrderResponse response = MKAddOrderResponse.parseModel(jsonObject.toString(), MKAddOrderResponse.class);
				if(MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}
				else {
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
     * 跳转到创建立即购买订单的页面
     *
     * @param goods_info_id　商品购买的sku id
     * @param number        购买商品的数量
     * @param listener       拉取结果的回调接口
     */
    public static void toCreateOrderDetailCYLM(String goods_info_id, String number, final MKBusinessListener listener){
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());

	    // Both values are put in as given, with no null or blank check, unlike
	    // tradeCheckordertypeaction.
	    param.put("goods_info_id", goods_info_id);
	    param.put("number", number);

        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_TO_CREATE_ORDER_DETAIL_CYLM, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Parsed into the detail-page response type rather than an order result.
                MKOrderDetailCYLMResponse response = MKOrderDetailCYLMResponse.parseModel(jsonObject.toString(), MKOrderDetailCYLMResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                }
                else {
                    listener.onFail(response);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });

    }

    /***
     * 跳转详情页并创建订单
     *
     * @param address_id 收货人地址id
     * @param product_id 商品id
     * @param payId 支付类型id
     * @param listener 回调方法
     */
    public static void submitOrderDetailCYLM(String address_id, String product_id, int payId, final MKBusinessListener listener){
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());

        param.put("address_id", address_id);
        param.put("product_id", product_id);
        // Sent under the key "payId", not the "payment_id" key the other payment calls use.
        param.put("payId", String.valueOf(payId));

        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.MULTIPLE_SUBMIT_ORDER_DETAIL_CYLM, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Parsed as MKAddOrderResponse, the same as the other order-creating calls.
                MKAddOrderResponse response = MKAddOrderResponse.parseModel(jsonObject.toString(), MKAddOrderResponse.class);
                if(MKResponseCode.SUCCESS.equals(response.getCode())) {
                    listener.onSuccess(response);
                }
                else {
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
	 * 查询订单类型，为空的参数不传
	 */
	public static void tradeCheckordertypeaction(String order_uid,String order_old_code,final MKBusinessListener listener){
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		// A null argument is left out of the request, but an empty string is still sent as an
		// empty value.
		if (order_uid != null) {
			param.put("order_uid", order_uid);
		}
		if (order_old_code != null) {
			param.put("order_old_code", order_old_code);
		}
		// The signature covers only the keys actually present, so leaving a null field out keeps
		// it out of api_sign too.
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.TRADE_CHECKORDERTYPEACTION, param, new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Parsed into the order-type response class; success and failure are still split
				// on the code alone.
				MKCheckOrderTypeActionResponse response = MKCheckOrderTypeActionResponse.parseModel(jsonObject.toString(), MKCheckOrderTypeActionResponse.class);
				if(MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}
				else {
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
