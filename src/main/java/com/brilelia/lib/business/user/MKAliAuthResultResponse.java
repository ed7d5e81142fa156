/*
 * Unlike the other replies, this one holds an AuthResult placed through the setter rather than a
 * data field. It does not override getData.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.foundation.alipay.AuthResult;

/**
 * 支付宝授权结果（本地生成，不解析）
 */
public class MKAliAuthResultResponse extends MKBaseResponse {
    private AuthResult authResult;

    public AuthResult getAuthResult() {
        return authResult;
    }

    public void setAuthResult(AuthResult authResult) {
        this.authResult = authResult;
    }
}
