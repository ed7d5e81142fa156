package com.belmemex.eshop.fragment.cart.pojo;

/**
 *类别对象：空的item
 */
public class CartEmptyDTO extends CartBaseDTO {
}
