/*
 * Divides its height into 26 equal cells, draws one letter centred in each, and maps a touch's y
 * to a cell index. A touch updates the highlight and notifies the listener only when the finger
 * enters a different cell. Releasing clears touchIndex but keeps the highlight, which callers can
 * also move through setCurrentSelectedIndex.
 */
package com.belmemex.eshop.custom.stickylistview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z 快速索引条：竖排画出 26 个字母，按到哪个字母就报告哪个，当前字母高亮。
 */
public class QuickIndexBar extends View {

    public interface OnLetterUpdateListener {
        void onUpdate(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterUpdateListener onLetterUpdateListener;
    /**
     * -1 means no letter is highlighted.
     */
    private int currentSelectedIndex = -1;
    /**
     * The cell last reported in the current gesture; it suppresses repeat callbacks within the
     * same cell.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.onLetterUpdateListener = listener;
    }

    /** 下标超出 0–25 时不高亮任何字母。 */
    public void setCurrentSelectedIndex(int index) {
        currentSelectedIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a height of 520px gives 20px cells.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == currentSelectedIndex ? Color.RED : Color.DKGRAY);
            // ascent is negative, so subtracting half of ascent+descent moves the baseline down
            // until the glyph is centred in its cell.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 250 on a 520px bar gives 12.5, truncated to 12, which is "M".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    setCurrentSelectedIndex(index);
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onUpdate(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that touching the same letter again in a new gesture notifies again.
                touchIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
