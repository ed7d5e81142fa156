/*
 * Pairs a reply text with a list of picture URLs; the list reference is stored as given, not
 * copied.
 */
package com.belmemex.eshop.event;

import java.util.List;

/**
 * 社区回复消息的事件
 */
public class BbsReplyEvent {
    /**图片
     url 地址
     */
    public List<String> commentPics;
    public String text;

    public BbsReplyEvent(List<String> commentPics, String text){
        this.commentPics = commentPics;
        this.text = text;
    }
}
