// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

/**
 * 读取消息所带的卡片。评价邀请与表单只由客服发来，这里没有客服端，所以这两类总是没有。
 */
public class MessageHelper {

    public static Object getEvalRequest(Message message) {
        return null;
    }

    public static OrderInfo getOrderInfo(Message message) {
        Object content = message.getContent();
        return content instanceof OrderInfo ? (OrderInfo) content : null;
    }

    public static VisitorTrack getVisitorTrack(Message message) {
        Object content = message.getContent();
        return content instanceof VisitorTrack ? (VisitorTrack) content : null;
    }

    public static boolean isFormMessage(Message message) {
        return false;
    }
}
