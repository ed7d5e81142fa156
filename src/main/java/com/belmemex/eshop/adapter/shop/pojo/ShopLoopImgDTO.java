/*
 * Wraps the MKShopBanner list passed in and returns the same reference, so a null or empty list
 * reaches the row unchanged.
 */
package com.belmemex.eshop.adapter.shop.pojo;

import com.brilelia.lib.multiple.shop.detail.MKShopBanner;

import java.util.List;

/**
 * 店铺轮播图。
 */
public class ShopLoopImgDTO {
    private List<MKShopBanner> banners;

    public ShopLoopImgDTO(List<MKShopBanner> banners) {
        this.banners = banners;
    }

    public List<MKShopBanner> getBanners() {
        return banners;
    }
}
