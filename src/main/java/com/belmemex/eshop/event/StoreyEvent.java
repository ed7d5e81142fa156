/*
 * Carries a chosen text, a storey item, a selection code and an item position, all set together by
 * the single constructor.
 */
package com.belmemex.eshop.event;

import com.belmemex.eshop.fragment.home.model.ProductValueStoreyItem;

/**
 * 专家推荐中用于更新listview中item状态
 */
public class StoreyEvent {
    /**
     * 选中text
     */
    public String text;
    /**
     * 取值,0x001->轮播图
     * 0x002->限时抢购
     * 0x003->经典产品
     */
    public int select;
    /**
     * 轮播图数据
     */
    public ProductValueStoreyItem data;
    /**
     * 专家推荐选择的下标
     */
    public int itemPosition = -1;

    /**
     * itemPosition starts at -1, but this constructor always overwrites it, so -1 remains only
     * when the caller passes it.
     */
    public StoreyEvent(String text, ProductValueStoreyItem data, int select, int itemPosition){
        this.text = text;
        this.data = data;
        this.select = select;
        this.itemPosition = itemPosition;
    }
}
