/*
 * Header figures for a user's point bill, used as the data payload of MKPointBillResponse, which
 * the pointBill request in MKPointCenter parses.
 */
package com.brilelia.lib.business.point;

import java.io.Serializable;

/**
 * 积分账单
 */
public class MKPointBill implements Serializable {
    private String tip;// 用户当前积分
    private int lastYearPoint;//将过期积分
    private int yearPoint;//年积分

    /**
     * The two point amounts are plain ints that default to 0, while tip is a String that stays
     * null if it is never set.
     */
    public int getLastYearPoint() {
        return lastYearPoint;
    }

    public void setLastYearPoint(int lastYearPoint) {
        this.lastYearPoint = lastYearPoint;
    }

    public int getYearPoint() {
        return yearPoint;
    }

    public void setYearPoint(int yearPoint) {
        this.yearPoint = yearPoint;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
