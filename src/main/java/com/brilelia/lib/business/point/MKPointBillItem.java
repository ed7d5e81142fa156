/*
 * One row of a point bill's detail list, carried in MKPointBillListResponse.Data.
 */
package com.brilelia.lib.business.point;

import java.io.Serializable;

public class MKPointBillItem implements Serializable {
    private String pointType;//1签到，2积分商城，3分享，4冻结
    /**
     * Kept as preformatted text; nothing here parses it into a date.
     */
    private String dateStr;
    private String isExpired;//Y即将过期，N不即将过期
    /**
     * Integer rather than int, so it can be null and callers must check it before unboxing.
     */
    private Integer point;

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
