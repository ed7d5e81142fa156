/*
 * Holder for a row whose bind does nothing with its DTO, so the row shows only its static layout.
 */
package com.belmemex.eshop.adapter.shop.holders;

import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopManagerRecommendDTO;

public class ShopManagerRecommend extends ShopHomeHolder<ShopManagerRecommendDTO>
{
    @Override
    protected void onBind(ShopManagerRecommendDTO data) {
    }
}
