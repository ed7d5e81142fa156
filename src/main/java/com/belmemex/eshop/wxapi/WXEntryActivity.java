/*
 * Receives WeChat SDK callbacks: the launching intent is handed to IWXAPI, which dispatches to
 * onReq or onResp, and the page finishes in every path. A successful response is turned into a
 * WE_CHAT_CODE_RESP_SUCCESS broadcast.
 */
package com.belmemex.eshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belmemex.eshop.R;

/**
 * 微信登录 / 分享的回调页：微信把结果交回这里。授权成功时发出 WE_CHAT_CODE_RESP_SUCCESS，
 * 正在等待的 LoginWechatActivity 据此显示加载（登录结果由 ShareSDK 的 Wechat 平台回调给它），然后关闭本页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, this.getString(R.string.wx_app_id));
        // handleIntent returns false for an intent it cannot parse, and finishing then avoids
        // leaving a blank page open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the reused instance before the new intent is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK broadcasts; cancellations and errors close the page silently.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // An implicit broadcast with no package or permission, delivered to every receiver
            // registered for this action.
            sendBroadcast(new Intent("WE_CHAT_CODE_RESP_SUCCESS"));
        }
        finish();
    }
}
