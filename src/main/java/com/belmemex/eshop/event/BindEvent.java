/*
 * Holds four strings from the constructor: an activity value, a phone number, a verification code
 * and a sale customer id.
 */
package com.belmemex.eshop.event;

/**
 * 接口数据
 */
public class BindEvent {
    public String activity;
    /**
     * 手机号
     */
    public String phoneNumber;
    /**
     * 验证码
     */
    public String phoneCode;

    public String saleCustomerId;

    /**
     * Stores each argument unchanged, with no validation or trimming.
     */
    public BindEvent(String activity,String phoneNumber,String phoneCode, String saleCustomerId){
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
        this.saleCustomerId = saleCustomerId;
    }

}
