package com.belmemex.eshop.constant;

import com.brilelia.lib.business.base.MKResponseCode;

/**
 * 接口错误码
 */
public class ErrorCode {
    /**
     * 登录失效，与 MKResponseCode 同一个值
     */
    public static final String ACCESS_TOKEN_INVALID = MKResponseCode.ACCESS_TOKEN_INVALID;
}
