/*
 * Fetches parcel tracking data in two ways: from the public kuaidi100 web service, through a
 * Volley request queue created on first use, and from the app's backend, through MKNetworkWrap
 * with signed parameters. The kuaidi100 path is two chained GET requests. The applyurl reply is
 * URL-decoded, and if it looks like an http link carrying an id parameter it becomes the Referer
 * header of the query request, whose JSON is parsed into MKDeliveryInfo. Both backend methods call
 * the same endpoint with the same parameters and differ only in how they unwrap the reply. Results
 * reach callers only through listener callbacks.
 */
package com.brilelia.lib.business.delivery;

import android.text.TextUtils;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.network.volley.AuthFailureError;
import com.brilelia.lib.foundation.network.volley.DefaultRetryPolicy;
import com.brilelia.lib.foundation.network.volley.Request;
import com.brilelia.lib.foundation.network.volley.RequestQueue;
import com.brilelia.lib.foundation.network.volley.Response;
import com.brilelia.lib.foundation.network.volley.VolleyError;
import com.brilelia.lib.foundation.network.volley.toolbox.StringRequest;
import com.brilelia.lib.foundation.network.volley.toolbox.Volley;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MKDeliveryCenter {
    public static final String KUAIDI100_QUERY = "http://www.kuaidi100.com/query";
    public static final String KUAIDI100_APPLYURL = "http://www.kuaidi100.com/applyurl";
    public static final String KEY = "YOUR_KUAIDI100_KEY";
    /**
     * Shared by both kuaidi100 requests; once created it is kept in this static field and reused.
     */
    private static RequestQueue mRequestQueue;

    /**
     * onError covers a transport failure, an applyurl reply that is not a usable link, and any
     * exception raised while the query reply is handled.
     */
    public static interface KuaiDi100Listener {
        void onSuccess(MKDeliveryInfo deliveryInfo);

        void onError();
    }

    /**
     * The queue is built from BrileliaLib.CONTEXT the first time either kuaidi100 method sends a
     * request.
     */
    private static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(BrileliaLib.CONTEXT);
        }
        return mRequestQueue;
    }

    /**
     * First step of the kuaidi100 lookup; company and number are appended to the URL exactly as
     * given, and the reply decides whether kuaiDi100_query runs at all.
     */
    public static void kuaiDi100_applyurl(final String company, final String number, final KuaiDi100Listener listener) {
        StringBuffer stringBuffer = new StringBuffer(KUAIDI100_APPLYURL);
        stringBuffer.append("?")
                .append("key=").append(KEY)
                .append("&")
                .append("com=").append(company)
                .append("&")
                .append("nu=").append(number);

        StringRequest request = new StringRequest(Request.Method.GET, stringBuffer.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is URL-decoded with the one-argument URLDecoder.decode, which uses the
                // platform default charset.
                String url = URLDecoder.decode(response);
                // The decoded link is passed on unchanged as the referer of the query; a reply
                // such as an error message fails this test and ends the lookup with onError.
                if (url.startsWith("http") && url.contains("id=")) {
                    kuaiDi100_query(company, number, url, listener);
                } else {
                    listener.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onError();
            }
        });

        // Volley's policy: a 60000 ms timeout, one retry, and backoff multiplier 1, so the retry's
        // timeout grows to 60000 + 60000 × 1 = 120000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1));

        getRequestQueue().add(request);
    }

    /**
     * Can also be called directly when a referer link is already known; company and number go into
     * the type and postid parameters.
     */
    public static void kuaiDi100_query(String company, String number, final String referer, final KuaiDi100Listener listener) {
        StringBuffer stringBuffer = new StringBuffer(KUAIDI100_QUERY);
        // id is fixed at 1 and valicode is sent empty; the Math.random() value in temp makes each
        // URL differ, so Volley's URL-keyed cache never returns an earlier reply.
        stringBuffer.append("?")
                .append("id=").append("1")
                .append("&")
                .append("type=").append(company)
                .append("&")
                .append("postid=").append(number)
                .append("&")
                .append("valicode=").append("")
                .append("&")
                .append("temp=").append(Math.random());

        StringRequest request = new StringRequest(Request.Method.GET, stringBuffer.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // onSuccess sits inside the try, so an exception thrown by the listener itself
                    // is also caught, and onError then runs after onSuccess.
                    MKDeliveryInfo info = JSONUtil.parseModel(response, MKDeliveryInfo.class);
                    listener.onSuccess(info);
                } catch (Exception e) {
                    listener.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.onError();
            }
        }) {
            // Replaces the request's header map with one that holds only the Referer taken from
            // the applyurl step.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Referer", referer);
                return map;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1));

        getRequestQueue().add(request);
    }

    /**
     * Hands the caller the raw logisticInfoJson object instead of a typed model.
     */
    public static void getDeliveryInfo(String order_uid, String wl_code, final MKNetwork.NetworkListener listener) {
        // Returns without any callback when order_uid is empty or listener is null; wl_code is not
        // checked and is put into the map even when null.
        if (TextUtils.isEmpty(order_uid) || null == listener) {
            return;
        }

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("order_uid", order_uid);
        param.put("wl_code", wl_code);
        // The signature is computed after every other parameter is in the map, so it covers them
        // all; a parameter added after this line would be sent unsigned.
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.DELIVERY_GET, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A missing data or logisticInfoJson key throws JSONException, which is turned
                    // into onError.
                    JSONObject logisticInfoJsonArray = jsonObject.getJSONObject("data").getJSONObject("logisticInfoJson");
                    listener.onSuccess(logisticInfoJsonArray);
                } catch (JSONException jsonExp) {
                    jsonExp.printStackTrace();
                    listener.onError();
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Sends the same request as getDeliveryInfo but parses the whole reply into
     * MKDeliveryInfoResponse and routes it by response code.
     */
    public static void getShansongDeliveryInfo(String order_uid, String wl_code, final MKBusinessListener listener) {
        if (TextUtils.isEmpty(order_uid) || null == listener) {
            return;
        }

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("order_uid", order_uid);
        param.put("wl_code", wl_code);
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.DELIVERY_GET, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKDeliveryInfoResponse response = MKDeliveryInfoResponse.parseModel(jsonObject.toString(), MKDeliveryInfoResponse.class);
                // The constant is on the left, so a reply with a null code goes to onFail instead
                // of throwing.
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
