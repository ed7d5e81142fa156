package com.belmemex.eshop.fragment.home.model;

/**
 * 轮播组件里的商品，字段与 Product 相同。
 */
public class ProductLb extends Product {
}
