/*
 * Draws a row of page dots, one per page, with the current page in the focus color and the others
 * in the unfocus color. A change of page count re-measures and redraws the view, while the other
 * setters only redraw it. The measured width fits exactly the dots and gaps, and drawing centers
 * that row in whatever width the view is given.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的页码圆点
 */
public class IndicatorView extends View {
    private int total;
    private int index;
    private int focusColor = 0xffffffff;
    private int unfocusColor = 0x80ffffff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆点直径与间距（px）
     */
    private final int dot;
    private final int gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dot = Math.round(6 * density);
        gap = Math.round(6 * density);
    }

    public void setTotal(int total) {
        this.total = total;
        // An index past the new count is reset to the first dot; for example, index 4 with total 3
        // becomes 0.
        if (index >= total) {
            index = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setFocusColor(int color) {
        focusColor = color;
        invalidate();
    }

    public void setUnfocusColor(int color) {
        unfocusColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 dots at density 2 (12 px dot and gap), the row is 3*12 + 2*12 = 60 px wide. With
        // no dots the width is zero, so only the padding remains.
        int w = total > 0 ? total * dot + (total - 1) * gap : 0;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dot + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (total <= 0) {
            return;
        }
        // 圆点整体居中
        float left = (getWidth() - (total * dot + (total - 1) * gap)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < total; i++) {
            paint.setColor(i == index ? focusColor : unfocusColor);
            // Each dot's center moves one dot-plus-gap further right; with left 20 and 12 px dots,
            // dot 1 is centered at 20 + 24 + 6 = 50.
            canvas.drawCircle(left + i * (dot + gap) + dot / 2f, cy, dot / 2f, paint);
        }
    }
}
