// Stand-in for the old WeChat SDK (WeChat can't be reached here), written from this project's callers.
package com.tencent.mm.sdk.modelbase;

/** 微信回给应用的结果；errCode 为 ErrCode.ERR_OK 表示成功 */
public class BaseResp {

    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
