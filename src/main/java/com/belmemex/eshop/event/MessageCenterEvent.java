/*
 * Holds five unread counts: three plain ints and two nullable Integers, which hasUnreadMsg treats
 * as zero when null.
 */
package com.belmemex.eshop.event;

/**
 * 用于更新消息中心的事件
 */
public class MessageCenterEvent {
    /**物流提醒消息，快递消息*/
    public int express;
    /**营销消息*/
    public int market;
    /**系统消息*/
    public int sys;
    /**宝问*/
    public Integer cylm;
    /**宝科*/
    public Integer xcy;

    public static int IGNORE_FLAG = -1;

    public MessageCenterEvent(int express,int market,int sys,Integer xcy,Integer cylm){
        this.express = express;
        this.market = market;
        this.sys = sys;
        this.xcy  = xcy;
        this.cylm = cylm;
    }

    /**
     * True when any count exceeds zero; IGNORE_FLAG (-1) also counts as none. Example: (0, 0, 0,
     * null, 2) gives true.
     */
    public boolean hasUnreadMsg(){
        return express > 0 || market > 0 || sys > 0 || ((xcy != null) ? xcy > 0 : false) ||  ((cylm != null) ? cylm > 0 : false);
    }
}
