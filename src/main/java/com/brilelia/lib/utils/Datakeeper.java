/*
 * Keeps shared settlement and display values for the process in one place. The two lists are
 * static, so they are shared by all code no matter which instance it uses. The other fields live
 * on a single lazily created instance returned by getInstance.
 */
package com.brilelia.lib.utils;

import com.brilelia.lib.multiple.settlement.MKFastSendTime;

import java.util.ArrayList;
import java.util.List;

 public class Datakeeper {
    /**
     * Static and handed out by reference, so callers that add to or clear it change what every
     * other caller sees.
     */
    public static List<MKFastSendTime> list = new ArrayList<>();
    public static List<String> pickupList =new ArrayList<>();
    private MKFastSendTime mkFastSendTime;
    private int windowWith;
    private int windowHeight;
    private String pickupTime;
    private static Datakeeper datakeeper = null;
    private Datakeeper(){}

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static Datakeeper getInstance() {
        if (datakeeper == null) {
            datakeeper = new Datakeeper();
        }
        return datakeeper;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public static List<String> getPickupList() {
        return pickupList;
    }

    /**
     * Replaces the shared reference; callers holding the old list keep seeing the old one.
     */
    public static void setPickupList(List<String> pickupList) {
        Datakeeper.pickupList = pickupList;
    }
    public static List<MKFastSendTime> getList() {
        return list;
    }
    public int getWindowWith() {
        return windowWith;
    }

    public void setWindowWith(int windowWith) {
        this.windowWith = windowWith;
    }

    public int getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }
    public MKFastSendTime getMkFastSendTime() {
        return mkFastSendTime;
    }

    public void setMkFastSendTime(MKFastSendTime mkFastSendTime) {
        this.mkFastSendTime = mkFastSendTime;
    }
}
