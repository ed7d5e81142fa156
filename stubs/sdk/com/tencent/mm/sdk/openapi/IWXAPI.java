// Stand-in for the old WeChat SDK (WeChat can't be reached here), written from this project's callers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** 把微信回调的 intent 解析后交给 handler；不是微信的回调时返回 false */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
