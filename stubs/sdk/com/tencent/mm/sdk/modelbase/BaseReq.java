// Stand-in for the old WeChat SDK (WeChat can't be reached here), written from this project's callers.
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求 */
public abstract class BaseReq {
}
