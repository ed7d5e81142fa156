// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.model;

/** 新建卡片；参数为已有卡片的 JSON，传 null 时新建空卡片（替身只支持 null） */
public class ContentFactory {

    public static VisitorTrack createVisitorTrack(String json) {
        return new VisitorTrack();
    }

    public static OrderInfo createOrderInfo(String json) {
        return new OrderInfo();
    }
}
