// Replacement for the youth banner library (1.4-style API), written from this project's callers.
package com.youth.banner;

/** 指示器位置 */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
