/*
 * Asks the server whether a newer app version exists. updateVersion merges the common API params
 * with the current version name, signs the map, and sends a GET to the check endpoint. The
 * listener gets a parsed Version only when the response code equals the success code and a data
 * object was parsed; every other outcome, including a network error, ends in onError.
 */
package com.belmemex.eshop.service;

import com.belmemex.eshop.model.Version;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 检查新版本
 */
public class UpdateService {
    /**
     * 版本检查接口（相对 MKUrl.Base_Url）
     */
    public static final String VERSION_CHECK = "/version/check";

    public interface VersionListener {
        void getVersion(Version version);

        void onError();
    }

    /**
     * @param versionName 当前版本名
     */
    public static void updateVersion(String versionName, final VersionListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.putAll(ApiUtils.getCommonParams());
        param.put("version", versionName);
        // The signature is computed from the map as it stands at this point, so any param added
        // after this line would not be covered by it.
        param.put("api_sign", ApiUtils.getApiSign(param));
        MKNetworkWrap.getInstance().get(MKUrl.Base_Url + VERSION_CHECK, param, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A response without a data object yields a null version, which routes to onError
                // even when the code is a success.
                Version version = data == null ? null : JSONUtil.parseModel(data.toString(), Version.class);
                if (MKResponseCode.SUCCESS.equals(jsonObject.optString("code")) && version != null) {
                    listener.getVersion(version);
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
