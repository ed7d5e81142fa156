/*
 * Sends a signed device heartbeat for a push registration id and reports the result to an optional
 * listener. The common API parameters, the type and a JSON-encoded DeviceInfo are signed and
 * posted. The reply becomes an MKBaseResponse that is routed to onSuccess or onFail by its code,
 * and a transport failure goes to onError.
 */
package com.brilelia.lib.business.jpush;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;
import com.brilelia.lib.utils.SystemJudgeUtil;

import java.util.HashMap;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class MKJPushCenter {

    /**
     * These are candidate values for deviceHeartbeat's type argument; the method itself accepts
     * any string and sends it unchanged.
     */
    public static final String PUSH_TYPE_ACCESS_TOKEN = "2";
    public static final String PUSH_TYPE_SESSION_TOKEN = "1";
    public static final String PUSH_TYPE_DEVICE = "0";

    public static void deviceHeartbeat(String type, String jpush_rid, final MKJPushListener listener) {
        // jsoup's isBlank is true for a null, empty or whitespace-only id; the method then returns
        // without sending any request and without calling the listener at all.
        if (StringUtil.isBlank(jpush_rid)) {
            return ;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.putAll(ApiUtils.getCommonParams());
        params.put("type", type);

        // the phone_model field carries the detected system type
        JPushBean.DeviceInfo deviceInfo = null;
        // Every branch sends the platform android, and only phone_model varies. For example,
        // getSystem() returning 2 yields DeviceInfo(rid, "android", "2"), and any value outside 1
        // to 3 yields "0".
        if (SystemJudgeUtil.getSystem() == 1) {
            deviceInfo = new JPushBean.DeviceInfo(jpush_rid, "android", "1");
        } else if (SystemJudgeUtil.getSystem() == 2) {
            deviceInfo = new JPushBean.DeviceInfo(jpush_rid, "android", "2");
        } else if (SystemJudgeUtil.getSystem() == 3) {
            deviceInfo = new JPushBean.DeviceInfo(jpush_rid, "android", "3");
        } else {
            deviceInfo = new JPushBean.DeviceInfo(jpush_rid, "android", "0");
        }
        params.put("device", JSONUtil.objectToJson(deviceInfo));
        // api_sign covers only what is in the map at this point, so any parameter added afterwards
        // would be sent but not signed.
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetworkWrap.getInstance().post(MKUrl.DEVICE_HEARTBEAT, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
                if (MKResponseCode.SUCCESS.equals(response.getCode())) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(response);
                    }
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }
}
