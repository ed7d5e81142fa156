package com.belmemex.eshop.fragment.cart.pojo;

/**
 *类别对象：divider
 */
public class CartDividerDTO extends CartBaseDTO {
}
