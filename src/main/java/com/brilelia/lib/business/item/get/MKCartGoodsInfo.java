/*
 * Request-side cart entry that is only written to: it has setters and no getters. number is a
 * primitive int, so an unset count stays 0.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 购物车商品（请求参数）
 */
public class MKCartGoodsInfo implements Serializable {
    private String goodsId;
    private int number;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
