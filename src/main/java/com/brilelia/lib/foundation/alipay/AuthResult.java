/*
 * Parses the map returned by an Alipay authorization call. It keeps resultStatus and the raw
 * result string, then splits that string on '&' into key=value pairs and picks out four known
 * keys. Every field stays null when the map, its result entry or a given key is absent, and the
 * getters just return the fields.
 */
package com.brilelia.lib.foundation.alipay;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 Map）
 * result 形如 success=true&result_code=200&auth_code=xxx&alipay_open_id=xxx&user_id=xxx
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String ali_user_id;

    /**
     * @param removeBrackets 是否去掉值两端的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped, and only the first '=' splits, so a value may itself
        // contain '='. Unknown keys are ignored, and a repeated key keeps its last value.
        for (String value : result.split("&")) {
            int index = value.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = value.substring(0, index);
            String v = value.substring(index + 1);
            // With removeBrackets, a quoted value such as "abc" becomes abc. A single quote
            // character (length 1) is left unchanged because of the length check.
            if (removeBrackets && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = v;
            } else if ("auth_code".equals(key)) {
                authCode = v;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = v;
            } else if ("user_id".equals(key)) {
                ali_user_id = v;
            }
        }
    }

    /**
     * 9000 请求处理成功，6001 用户取消
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * 200 授权成功
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getAli_user_id() {
        return ali_user_id;
    }
}
