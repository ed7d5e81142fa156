package com.belmemex.eshop.adapter.shop.pojo;

/**
 * 底部“全部商品”行，没有数据。
 */
public class ShopBottomAllItemDTO {
}
