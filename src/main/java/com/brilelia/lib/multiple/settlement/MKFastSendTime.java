/*
 * Read-only Serializable model of one express delivery time slot, holding a begin and an end time
 * each as a raw string and a display string; it has no setters, so its fields are filled by direct
 * field writes.
 */
package com.brilelia.lib.multiple.settlement;

import java.io.Serializable;

/**
 * 速发配送时间段
 */
public class MKFastSendTime implements Serializable {
    private String beginTime;
    private String endTime;
    private String beginTimeStr;
    private String endTimeStr;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }
}
