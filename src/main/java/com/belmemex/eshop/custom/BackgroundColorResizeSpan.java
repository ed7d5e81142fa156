/*
 * getSize reserves the tag's width, measured with a copy of the line's paint set to textSize. draw
 * paints a rounded rectangle and then the tag text on it, both centered on the surrounding text's
 * vertical middle. padding sets the side spacing, the corner radius and the gap after the tag. The
 * FontMetricsInt argument is left unchanged, so the line height stays that of the body text.
 */
package com.belmemex.eshop.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 标题前的小标签（如销售类型）：用较小的字号，画在有颜色的圆角底上。
 */
public class BackgroundColorResizeSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int textSize;

    public BackgroundColorResizeSpan(int bgColor, int textColor, int textSize) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    private Paint tagPaint(Paint paint) {
        // The paint is copied so changes to size and color never leak into the paint that draws
        // the rest of the line.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    private int padding() {
        // Uses integer division: a textSize of 36 gives 12, and a textSize of 10 gives 3.
        return textSize / 3;
    }

    /**
     * If the text measures 60px at textSize 36, the span takes 60 + 12 * 3 = 96px: 12 on each side
     * inside the background, plus a 12px gap after it.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 标签后留一点空，与正文隔开
        return Math.round(tagPaint(paint).measureText(text, start, end)) + padding() * 3;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        // The background is the text width plus padding on both sides; the third padding reserved
        // by getSize stays empty after the tag.
        float width = p.measureText(text, start, end) + padding() * 2;
        Paint.FontMetrics fm = p.getFontMetrics();
        // 标签与正文垂直居中
        float centerY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        // The tag's height is the small font's ascent-to-descent span, so the background hugs the
        // text with no vertical padding.
        float tagHeight = fm.descent - fm.ascent;
        RectF rect = new RectF(x, centerY - tagHeight / 2, x + width, centerY + tagHeight / 2);
        p.setColor(bgColor);
        p.setAntiAlias(true);
        canvas.drawRoundRect(rect, padding(), padding(), p);
        p.setColor(textColor);
        // Subtracting the midpoint of the small font's ascent and descent (ascent is negative)
        // sets the baseline so the text's middle falls on centerY, the same line the background is
        // centered on.
        canvas.drawText(text, start, end, x + padding(), centerY - (fm.ascent + fm.descent) / 2, p);
    }
}
