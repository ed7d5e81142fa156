package com.brilelia.lib.foundation.alipay;

/**
 * 请参考 Android 平台安全支付服务(msp)应用开发接口(4.2 RSA算法)部分，在决定启用此功能前请尽量详细
 * 阅读。
 * <p/>
 * 建议使用资源混淆、代码混淆等安全方案，并结合关键数据签名逻辑在服务端的核对来综合验证请求来源。
 * <p/>
 * 有可能被破解代码逆向分析的关键参数有：PID,RSA 私钥,TaobaoPay 的 RSA
 * 公钥。有可能被盗用(盗刷)的关键参数有：PID,RSA 私钥。
 * <p/>
 * 分析过程:代码被反编译后，所有的资源文件及 so 文件会一览无余，如果此时仍然采用明文的方式将关
 * 键数据例如 PID 等硬编码在代码里面，会被迅速窃取走。此处的密钥设计方案仅仅是提供向服务端发送请求的
 * 一种可选的安全策略参考，因为可以被拿到 smali 文件的情况下通过二次打包的方式来盗刷，所以此处最佳的放
 * 置是在服务端，针对每次请求通过服务端动态下发，尽量不要在安装包内硬编码的形式放置关键数据。
 */
public final class Keys {

    // 合作身份者ID，以2088开头由16位纯数字组成的字符串
    public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";

    // 卖家支付宝账号
    public static final String DEFAULT_SELLER = "YOUR_SELLER_ID";

    // 商户私钥
    public static final String PRIVATE = "";

    // 支付宝公钥
    public static final String PUBLIC = "";
}
