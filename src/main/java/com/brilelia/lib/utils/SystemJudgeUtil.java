/*
 * Maps the device manufacturer to a push-channel code once per process and caches the result in a
 * static field.
 */
package com.brilelia.lib.utils;

import android.os.Build;

/**
 * 判断手机系统，用于选择推送通道：1 华为 EMUI，2 小米 MIUI，3 魅族 Flyme，0 其它（极光）
 */
public class SystemJudgeUtil {
    /**
     * Null until the first call. The result depends only on fixed build properties, so computing
     * it more than once gives the same code.
     */
    private static Integer system;

    public static int getSystem() {
        if (system == null) {
            // Checks run in order and the first substring match wins; lowercasing makes them
            // case-insensitive. String.valueOf turns a null build field into "null", which matches
            // none of them. Code 3 also covers devices whose display build id names that system.
            String manufacturer = String.valueOf(Build.MANUFACTURER).toLowerCase();
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                system = 1;
            } else if (manufacturer.contains("xiaomi")) {
                system = 2;
            } else if (manufacturer.contains("meizu") || String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme")) {
                system = 3;
            } else {
                system = 0;
            }
        }
        return system;
    }
}
