/*
 * Reads the screen width in pixels from the display metrics of the library's shared context.
 */
package com.brilelia.lib.foundation.device;

import com.brilelia.lib.BrileliaLib;

/**
 * 设备信息
 */
public class MKDevice {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth() {
        return BrileliaLib.CONTEXT.getResources().getDisplayMetrics().widthPixels;
    }
}
