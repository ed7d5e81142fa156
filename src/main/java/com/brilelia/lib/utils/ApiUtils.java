/*
 * Builds the parameters every API call carries and signs them. getCommonParams gathers the package
 * name, stored tokens, app version, a persistent device id and the current time. getApiSign hashes
 * a sorted copy of the map, and getCommonApiSignParams adds that hash as api_sign. formateParams
 * turns a map into a query string for web pages. The class reads BrileliaLib.CONTEXT and
 * MKStorage, so the context must be set before any call.
 */
package com.brilelia.lib.utils;

import android.content.pm.PackageInfo;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 接口公共参数与签名
 */
public class ApiUtils {

    /**
     * 公共参数：app_key, access_token, session_token, format, version, device_id, server_version, timestamp
     */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The same version name fills both version and server_version, and it is empty when it
        // cannot be read.
        String version = getVersionName();
        params.put("app_key", BrileliaLib.CONTEXT.getPackageName());
        params.put("access_token", MKStorage.getStringValue("access_token", ""));
        params.put("session_token", MKStorage.getStringValue("session_token", ""));
        params.put("format", "json");
        params.put("version", version);
        params.put("device_id", getDeviceId());
        params.put("server_version", version);
        // The time is in milliseconds since the epoch, so calls made at different moments give
        // different maps and therefore different signatures.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * 优惠券页面用的参数，与公共参数相同
     */
    public static HashMap<String, String> getCouponParams() {
        // Each call builds a fresh map, so callers may change the result freely.
        return getCommonParams();
    }

    /**
     * 已签名的公共参数
     */
    public static HashMap<String, String> getCommonApiSignParams() {
        HashMap<String, String> params = getCommonParams();
        // The signature is computed before api_sign is added; getApiSign skips that key anyway, so
        // signing the returned map again gives the same value.
        params.put("api_sign", getApiSign(params));
        return params;
    }

    /**
     * 签名：除 api_sign 外的参数按键排序，拼成 k=v&k=v 后取 MD5（小写十六进制）
     */
    public static String getApiSign(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String natural order, which is case-sensitive, so "Z" sorts
        // before "a". For {b=2, a=1} the hashed text is "a=1&b=2&", trailing ampersand included.
        // Values are not URL-encoded here.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!"api_sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from widening to ffffff…, so each byte
                // gives exactly two hex digits and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 参数拼成 k=v&k=v（值做 URL 编码），用于网页地址和 JS
     */
    public static String formateParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            // Order follows the map's own iteration, so a HashMap gives no fixed order. Keys are
            // written as they are and only values are encoded, with a space becoming '+'. An empty
            // map gives an empty string.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String getVersionName() {
        try {
            PackageInfo info = BrileliaLib.CONTEXT.getPackageManager().getPackageInfo(BrileliaLib.CONTEXT.getPackageName(), 0);
            // Any lookup failure and a missing version name both give an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备号，首次生成后存在 brilelia_device_id（退出登录时保留）
     */
    private static String getDeviceId() {
        String deviceId = MKStorage.getStringValue("brilelia_device_id", "");
        // An empty stored id counts as none; a new random UUID is then saved so later calls return
        // the same one.
        if (deviceId.length() == 0) {
            deviceId = UUID.randomUUID().toString();
            MKStorage.setStringValue("brilelia_device_id", deviceId);
        }
        return deviceId;
    }
}
