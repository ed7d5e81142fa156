/*
 * Has no state: the constructor arguments are discarded, so every instance is alike.
 */
package com.belmemex.eshop.adapter.shop.pojo;

/**
 * “店长推荐”标题行。高度与颜色随行传入，但该行由自己的布局绘制，不读它们。
 */
public class ShopManagerRecommendDTO {

    public ShopManagerRecommendDTO(int height, int color) {
    }
}
