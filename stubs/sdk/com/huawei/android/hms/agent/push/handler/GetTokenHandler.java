// Stand-in for the Huawei HMS agent, written from this project's callers.
package com.huawei.android.hms.agent.push.handler;

/** retCode 为 0 表示请求已受理，token 随后交给应用的 PushReceiver.onToken */
public interface GetTokenHandler {
    void onResult(int retCode);
}
