/*
 * Pairs an int error image with a message string. Both are set once in the constructor, read
 * through getters, and never validated.
 */
package com.belmemex.eshop.adapter.shop.pojo;

/**
 * 出错行：图片与提示文字。
 */
public class ShopErrorDTO {
    private int errorImg;
    private String errorMsg;

    public ShopErrorDTO(int errorImg, String errorMsg) {
        this.errorImg = errorImg;
        this.errorMsg = errorMsg;
    }

    public int getErrorImg() {
        return errorImg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
