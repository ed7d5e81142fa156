/*
 * Serializable entry in a refund detail log, listed by MKOrderRefundDetailResponse; every field is
 * a String, so the time is held as text and no parsing or ordering happens here.
 */
package com.brilelia.lib.business.order.refund;

import java.io.Serializable;

public class LstRefundLogList implements Serializable{
    //当前的状态
    private String option;
    //当前的原因
    private String backRemark;
    //当前的时间
    private String logTime;

    public String getBackRemark() {
        return backRemark;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
