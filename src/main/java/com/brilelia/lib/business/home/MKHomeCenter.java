/*
 * Wraps three backend calls made through MKNetworkWrap. Each call copies the common parameters,
 * adds its own, signs the map last, parses the JSON reply into a typed response, and routes it by
 * code: SUCCESS goes to onSuccess, any other code to onFail, and a transport failure to onError.
 * getAppChannelInfo uses GET; the other two POST only the common parameters. No method checks the
 * listener for null.
 */
package com.brilelia.lib.business.home;

import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class MKHomeCenter {
    /**
     * isActive is sent as decimal text, so 1 becomes "1"; note is left out when jsoup's isBlank
     * finds it null, empty or whitespace only.
     */
    public static void getAppChannelInfo(String channelCode, int isActive, String note, final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("channelCode", channelCode);
        param.put("isActive", String.valueOf(isActive));
        if (!StringUtil.isBlank(note)) {
            param.put("note", note);
        }
        // Signed after the optional note is added, so the signature matches whichever parameters
        // are actually sent.
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.GET_APP_CHANNEL_INFO, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKHomeChannelResponse response = MKHomeChannelResponse.parseModel(jsonObject.toString(), MKHomeChannelResponse.class);
                // The constant is on the left, so a null code is routed to onFail rather than
                // throwing.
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

    /**
     * Sends only the common parameters and their signature; the typed reply carries the topic link
     * and search words.
     */
    public static void getCheckAPPTopic(final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.CHECKAPPTOPIC, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKCheckAPPTopicResponse response = MKCheckAPPTopicResponse.parseModel(jsonObject.toString(), MKCheckAPPTopicResponse.class);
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

    /**
     * Identical flow to getCheckAPPTopic, but against NEWER_TIP, with the reply parsed into
     * MKNewerTipResponse.
     */
    public static void getNewerTip(final MKBusinessListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().post(MKUrl.NEWER_TIP, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                MKNewerTipResponse response = MKNewerTipResponse.parseModel(jsonObject.toString(), MKNewerTipResponse.class);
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
