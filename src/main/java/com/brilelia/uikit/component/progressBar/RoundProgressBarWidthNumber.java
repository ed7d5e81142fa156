/*
 * Draws a determinate progress value as a ring, with a coloured arc growing clockwise from the top
 * and the whole-number percentage centred inside. Sizes come from display density at construction,
 * and the view measures itself square. onDraw reads getProgress and getMax on every pass, so
 * calling setProgress is all a caller needs.
 */
package com.brilelia.uikit.component.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形进度条，中间显示百分比（版本更新下载）
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private final float mRingWidth;
    private final float mTextSize;
    private static final int REACHED_COLOR = 0xffff5a5f;
    private static final int UNREACHED_COLOR = 0xffe0e0e0;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // 水平进度条的默认样式，才能使用确定的进度
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The ring stroke is 3dp, scaled by density. The 14sp text uses scaledDensity so it
        // follows the user's font size setting.
        mRingWidth = 3 * density;
        mTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses 60dp when the parent leaves the size open. Taking the smaller resolved side keeps
        // the view square, e.g. 200 by 120 becomes 120 by 120.
        int def = Math.round(60 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = mRingWidth / 2;
        // The stroke is centred on the oval's outline, so insetting by half the ring width keeps
        // the outer edge inside the padding.
        mArc.set(half + getPaddingLeft(), half + getPaddingTop(),
                getWidth() - half - getPaddingRight(), getHeight() - half - getPaddingBottom());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(UNREACHED_COLOR);
        canvas.drawOval(mArc, mPaint);
        // A non-positive max falls back to 100, so neither the sweep nor the percentage divides by
        // zero.
        int max = getMax() > 0 ? getMax() : 100;
        mPaint.setColor(REACHED_COLOR);
        // Starts at -90 degrees, the top of the ring. Progress 45 of max 200 sweeps 360*45/200 =
        // 81 degrees.
        canvas.drawArc(mArc, -90, 360f * getProgress() / max, false, mPaint);

        // Integer division truncates, so 45 of 200 shows as 22%.
        String text = (getProgress() * 100 / max) + "%";
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down and
        // centres the glyph box on the view's middle.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, mPaint);
    }
}
