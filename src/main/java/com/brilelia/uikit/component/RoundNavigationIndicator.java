/*
 * Dot indicator with fixed gray colors. It exposes page count, current page and redraw under its
 * own method names, and each one passes straight to the base indicator.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 引导页的圆点导航：setLenght 设置页数，setSelected 设置当前页，draw() 重绘
 */
public class RoundNavigationIndicator extends IndicatorView {
    public RoundNavigationIndicator(Context context) {
        this(context, null);
    }

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundNavigationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so these grays replace the base class's white colors.
        setUnfocusColor(0xffcccccc);
        setFocusColor(0xff666666);
    }

    public void setLenght(int length) {
        setTotal(length);
    }

    public void setSelected(int position) {
        setIndex(position);
    }

    public void draw() {
        invalidate();
    }
}
