/*
 * Holds a divider's height and color as plain ints set once; nothing here fixes their units or
 * format.
 */
package com.belmemex.eshop.adapter.shop.pojo;

/**
 * 分隔行：高度与颜色。
 */
public class ShopDividerDTO {
    private int height;
    private int color;

    public ShopDividerDTO(int height, int color) {
        this.height = height;
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }
}
