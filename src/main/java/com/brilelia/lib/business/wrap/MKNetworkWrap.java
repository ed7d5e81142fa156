/*
 * Wraps MKNetwork so that business requests recover from token errors by themselves. get and post
 * enter request; the wrapper listener inspects the reply code. It then hands the reply through,
 * fetches a new session token, or refreshes the access token, and then resends through request
 * with retry turned off. All token state is shared through MKStorage under the keys session_token,
 * access_token and refresh_token, and refill copies fresh values into the resent parameters. The
 * canRetry flag limits each call to at most one automatic resend.
 */
package com.brilelia.lib.business.wrap;

import android.text.TextUtils;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 业务接口的网络封装：请求带 session_token / access_token。
 * 没有 session_token 时先获取；服务端返回令牌错误码时取新的 session_token（50001/50002）
 * 或用 refresh_token 刷新 access_token（50003/50004），重填令牌、重新签名后重发一次；
 * refresh_token 无效（50005/50006）时清除登录。结果以原始 JSONObject 在主线程回调。
 */
public class MKNetworkWrap {
    /**
     * The single instance is created lazily. It holds no fields of its own; all state lives in
     * MKStorage.
     */
    private static MKNetworkWrap mInstance;

    /**
     * synchronized, so two threads calling at the same time cannot each create an instance.
     */
    public static synchronized MKNetworkWrap getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetworkWrap();
        }
        return mInstance;
    }

    /**
     * Both get and post start with canRetry true, so a first call may be resent once after a token
     * error.
     */
    public void get(String url, HashMap<String, String> params, MKNetwork.NetworkListener listener) {
        request(false, url, params, listener, true);
    }

    public void post(String url, HashMap<String, String> params, MKNetwork.NetworkListener listener) {
        request(true, url, params, listener, true);
    }

    /**
     * 向服务端获取新的 session_token，原始结果交给 listener（由调用方 saveSessionInfo）
     */
    public void refreshSessionToken(MKNetwork.NetworkListener listener) {
        // The session request goes straight to MKNetwork instead of through request, so a token
        // error on this call never triggers another fetch. It carries only the common params and
        // their sign.
        HashMap<String, String> params = ApiUtils.getCommonParams();
        params.put("api_sign", ApiUtils.getApiSign(params));
        MKNetwork.getInstance().get(MKUrl.GET_SESSION_TOKEN, params, listener);
    }

    public void saveSessionInfo(MKSessionResponse.Data data) {
        // A null reply or empty token is ignored, so a previously stored session token is kept
        // rather than overwritten with nothing.
        if (data != null && !TextUtils.isEmpty(data.getSession_token())) {
            MKStorage.setStringValue("session_token", data.getSession_token());
        }
    }

    /**
     * Token handling applies only when params is non-null and canRetry is true. A null params map
     * is sent as is, and the reply goes to the listener unchanged.
     */
    private void request(final boolean post, final String url, final HashMap<String, String> params,
                         final MKNetwork.NetworkListener listener, final boolean canRetry) {
        // 带参数的请求需要 session_token，没有时先取一个
        if (params != null && canRetry && TextUtils.isEmpty(MKStorage.getStringValue("session_token", ""))) {
            // 取到后重发的请求仍可处理令牌错误码（此时已有 session_token，不会再进这里）
            fetchSessionThenResend(post, url, params, listener, true);
            return;
        }
        MKNetwork.NetworkListener wrapListener = new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optString gives an empty string when there is no code. That matches none of the
                // token codes, so such replies pass straight through.
                String code = jsonObject.optString("code");
                if (canRetry && params != null && (MKResponseCode.SESSION_TOKEN_MISS.equals(code)
                        || MKResponseCode.SESSION_TOKEN_INVALID.equals(code))) {
                    // The stale token is cleared first. If the fetch then fails, storage stays
                    // empty, and the next request fetches a token before sending. For example, a
                    // 50001 reply on the first call clears the token, fetches, and resends with
                    // canRetry false. A second 50001 then goes to the caller.
                    MKStorage.setStringValue("session_token", "");
                    fetchSessionThenResend(post, url, params, listener, false);
                } else if (canRetry && params != null && (MKResponseCode.ACCESS_TOKEN_MISS.equals(code)
                        || MKResponseCode.ACCESS_TOKEN_INVALID.equals(code))
                        && !TextUtils.isEmpty(MKStorage.getStringValue("refresh_token", ""))) {
                    // Taken only when a refresh_token is stored. Without one, an access token
                    // error falls through to the caller like any other reply.
                    refreshAccessTokenThenResend(post, url, params, listener, jsonObject);
                } else {
                    // Refresh token errors clear the stored login, but the caller still receives
                    // the reply.
                    if (MKResponseCode.REFRESH_TOKEN_MISS.equals(code) || MKResponseCode.REFRESH_TOKEN_INVALID.equals(code)) {
                        clearLogin();
                    }
                    listener.onSuccess(jsonObject);
                }
            }

            @Override
            public void onError() {
                // Network errors are never retried; they go straight to the caller.
                listener.onError();
            }
        };
        if (post) {
            MKNetwork.getInstance().post(url, params, wrapListener);
        } else {
            MKNetwork.getInstance().get(url, params, wrapListener);
        }
    }

    private void fetchSessionThenResend(final boolean post, final String url, final HashMap<String, String> params,
                                        final MKNetwork.NetworkListener listener, final boolean resendCanRetry) {
        refreshSessionToken(new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The raw JSON is turned back into a string so that it can be parsed into the
                // typed session model.
                MKSessionResponse response = MKSessionResponse.parseModel(jsonObject.toString(), MKSessionResponse.class);
                if (response != null && MKResponseCode.SUCCESS.equals(response.getCode()) && response.getData() != null
                        && !TextUtils.isEmpty(response.getData().getSession_token())) {
                    saveSessionInfo(response.getData());
                    // refill copies the caller's params with the new session token and sign.
                    // resendCanRetry is false after a session error, so that resend cannot loop.
                    request(post, url, refill(params), listener, resendCanRetry);
                } else {
                    // 取不到 session_token：把服务端的回答交给调用方，由其按失败处理
                    listener.onSuccess(jsonObject);
                }
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    private void refreshAccessTokenThenResend(final boolean post, final String url, final HashMap<String, String> params,
                                              final MKNetwork.NetworkListener listener, final JSONObject original) {
        // The refresh request is built from fresh common params, not the caller's map. It carries
        // only the stored refresh token and its own sign.
        HashMap<String, String> refreshParams = ApiUtils.getCommonParams();
        refreshParams.put("refresh_token", MKStorage.getStringValue("refresh_token", ""));
        refreshParams.put("api_sign", ApiUtils.getApiSign(refreshParams));
        MKNetwork.getInstance().post(MKUrl.REFRESH_ACCESS_TOKEN, refreshParams, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String code = jsonObject.optString("code");
                JSONObject data = jsonObject.optJSONObject("data");
                if (MKResponseCode.SUCCESS.equals(code) && data != null && !TextUtils.isEmpty(data.optString("access_token"))) {
                    MKStorage.setStringValue("access_token", data.optString("access_token"));
                    // The refresh token is replaced only when the reply includes a non-empty one.
                    // Otherwise the stored one is kept.
                    if (!TextUtils.isEmpty(data.optString("refresh_token"))) {
                        MKStorage.setStringValue("refresh_token", data.optString("refresh_token"));
                    }
                    // The resend uses canRetry false, so a second access token error reaches the
                    // caller instead of refreshing again.
                    request(post, url, refill(params), listener, false);
                } else {
                    if (MKResponseCode.REFRESH_TOKEN_MISS.equals(code) || MKResponseCode.REFRESH_TOKEN_INVALID.equals(code)) {
                        clearLogin();
                    }
                    // 刷新失败：调用方收到原请求的令牌错误
                    listener.onSuccess(original);
                }
            }

            @Override
            public void onError() {
                // A network error during the refresh gives the caller onError, not the original
                // token error reply.
                listener.onError();
            }
        });
    }

    /**
     * 重发前换上新的令牌并重新签名（不改调用方的 map）
     */
    private static HashMap<String, String> refill(HashMap<String, String> params) {
        // The caller's map is copied, so the same params object can be reused unchanged.
        HashMap<String, String> copy = new HashMap<String, String>(params);
        // A token is replaced only when its key was already present, so a request that had no
        // access_token does not gain one.
        if (copy.containsKey("session_token")) {
            copy.put("session_token", MKStorage.getStringValue("session_token", ""));
        }
        if (copy.containsKey("access_token")) {
            copy.put("access_token", MKStorage.getStringValue("access_token", ""));
        }
        // The sign is recomputed last, after both tokens are replaced, so it covers the new
        // values.
        if (copy.containsKey("api_sign")) {
            copy.put("api_sign", ApiUtils.getApiSign(copy));
        }
        return copy;
    }

    /**
     * Only the access and refresh tokens are cleared. The session token is kept, so later requests
     * still carry it.
     */
    private static void clearLogin() {
        MKStorage.setStringValue("access_token", "");
        MKStorage.setStringValue("refresh_token", "");
    }

    /**
     * 获取 session_token 的返回：{code, msg, data: {session_token}}
     */
    public static class MKSessionResponse extends MKBaseResponse<MKSessionResponse.Data> {
        /**
         * MKSessionResponse is static nested, so it needs no MKNetworkWrap instance, and its Data
         * is static as well.
         */
        private Data data;

        @Override
        public Data getData() {
            return data;
        }

        public static class Data implements Serializable {
            private String session_token;

            public String getSession_token() {
                return session_token;
            }
        }
    }
}
