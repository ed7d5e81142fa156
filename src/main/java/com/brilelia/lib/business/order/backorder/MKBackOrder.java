/*
 * Carries a return or exchange application: the order, the items with their quantities, and the
 * reason, way, amount, remark, images and service status. It extends MKBaseResponse but holds only
 * plain fields and accessors. Defaults mark unset values: backprice starts at 0 and backreason at
 * -1, while the list fields start null.
 */
package com.brilelia.lib.business.order.backorder;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKBackOrder extends MKBaseResponse {
    // 申请的凭证数量
    private int apply_credentials;
    // 申请的标识
    private int flag;
    // 退货列表集合,是一个数组
    private List<BackOrderItemList> backOrderItemList;
    // 退货描述
    private String back_remark;
    // 退货方式
    private int back_way;
    // 退货金额
    private Long backprice = 0L;
    // 退货原因
    private int backreason = -1;
    // 图片列表
    private List<String> images;
    // 申请的种类   1. 退货退款  2 .换货
    private int is_back;
    // 订单id
    private String order_uid;

    // 服务状态
    private String backLogStatus;

    public String getBackLogStatus() {
        return backLogStatus;
    }

    public void setBackLogStatus(String backLogStatus) {
        this.backLogStatus = backLogStatus;
    }

    public int getApply_credentials() {
        return apply_credentials;
    }

    public void setApply_credentials(int apply_credentials) {
        this.apply_credentials = apply_credentials;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<BackOrderItemList> getBackOrderItemList() {
        return backOrderItemList;
    }

    public void setBackOrderItemList(List<BackOrderItemList> backOrderItemList) {
        this.backOrderItemList = backOrderItemList;
    }

    public String getBack_remark() {
        return back_remark;
    }

    public void setBack_remark(String back_remark) {
        this.back_remark = back_remark;
    }

    public int getBack_way() {
        return back_way;
    }

    public void setBack_way(int back_way) {
        this.back_way = back_way;
    }

    public Long getBackprice() {
        return backprice;
    }

    public void setBackprice(Long backprice) {
        this.backprice = backprice;
    }

    public int getBackreason() {
        return backreason;
    }

    public void setBackreason(int backreason) {
        this.backreason = backreason;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getIs_back() {
        return is_back;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }
}
