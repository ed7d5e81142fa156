package com.belmemex.eshop.fragment.cart.pojo;

/**
 * 购物车类别数据源父类
 */
public class CartBaseDTO {
}
