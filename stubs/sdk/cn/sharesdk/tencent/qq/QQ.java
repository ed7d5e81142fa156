// Stand-in for ShareSDK (the platforms can't be reached here), written from this project's callers.
package cn.sharesdk.tencent.qq;

/** 平台名，用于 ShareSDK.getPlatform */
public class QQ {
    public static final String NAME = "QQ";
}
