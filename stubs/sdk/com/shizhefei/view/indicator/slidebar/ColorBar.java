// Replacement for the shizhefei ViewPagerIndicator library, written from this project's callers.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

/** 选中 tab 下方的色条；宽度为 0 时与 tab 同宽 */
public class ColorBar {
    private final int color;
    private int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
