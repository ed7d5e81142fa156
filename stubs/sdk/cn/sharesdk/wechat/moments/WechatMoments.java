// Stand-in for ShareSDK (the platforms can't be reached here), written from this project's callers.
package cn.sharesdk.wechat.moments;

/** 平台名，用于 ShareSDK.getPlatform */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
