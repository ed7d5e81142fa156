package com.belmemex.eshop.adapter.shop.pojo;

/**
 * 店铺三栏导航行，没有数据。
 */
public class ShopNav3DTO {
}
