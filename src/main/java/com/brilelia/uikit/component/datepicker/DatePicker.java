/*
 * Lays out year, month and day wheels side by side, each followed by a unit label, and starts at
 * today's date. Wheel indexes map to values as year = minYear + index, month = index + 1 and day =
 * index + 1. Month indexes equal Calendar's zero-based months. When the year or month wheel
 * changes, the day list is rebuilt for that month's length before the listener is told, so the
 * reported day always exists in that month. The nested wheel draws a vertical list with the
 * selected row centered, follows drags, and reports a changed selection when the finger lifts.
 */
package com.brilelia.uikit.component.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 年 / 月 / 日 三个滚轮的日期选择，每次滚动后回调 onDateChanged（月份从 1 开始）
 */
public class DatePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Year of the first entry, 100 years before the current year. The list ends 10 years after the
     * current year, so it has 111 entries and the current year sits at index 100.
     */
    private final int minYear;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * The unit labels, kept so their color and size can be changed together.
     */
    private final List<TextView> flags = new ArrayList<>();
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Calendar today = Calendar.getInstance();
        minYear = today.get(Calendar.YEAR) - 100;
        yearWheel = addWheel("年");
        monthWheel = addWheel("月");
        dayWheel = addWheel("日");
        List<String> years = new ArrayList<>();
        for (int y = minYear; y <= today.get(Calendar.YEAR) + 10; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years, today.get(Calendar.YEAR) - minYear);
        monthWheel.setItems(numbers(12), today.get(Calendar.MONTH));
        // The day list is sized to the current month (for example 30 entries in a 30-day month),
        // and today is selected at day minus 1.
        dayWheel.setItems(numbers(today.getActualMaximum(Calendar.DAY_OF_MONTH)), today.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView.OnSelectListener onSelect = new WheelView.OnSelectListener() {
            @Override
            public void onSelected(WheelView wheel, int index) {
                // Only year and month changes affect how many days there are.
                if (wheel != dayWheel) {
                    updateDays();
                }
                notifyDateChanged();
            }
        };
        yearWheel.setOnSelectListener(onSelect);
        monthWheel.setOnSelectListener(onSelect);
        dayWheel.setOnSelectListener(onSelect);
    }

    private WheelView addWheel(String flag) {
        WheelView wheel = new WheelView(getContext());
        // Each wheel gets an equal share of the width, while its label keeps its natural width.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView flagView = new TextView(getContext());
        flagView.setText(flag);
        addView(flagView);
        flags.add(flagView);
        return wheel;
    }

    private static List<String> numbers(int max) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 年、月变化后日期数随之变化（如 2 月），超出时取该月最后一天
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields and the current day, so set() gives the first of the month
        // and the maximum is that month's length.
        calendar.clear();
        calendar.set(minYear + yearWheel.getSelected(), monthWheel.getSelected(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day where possible; for example, day 31 (index 30) becomes index 27,
        // the 28th, after switching to a 28-day month.
        dayWheel.setItems(numbers(days), Math.min(dayWheel.getSelected(), days - 1));
    }

    private void notifyDateChanged() {
        if (onDateChangedListener != null) {
            // Adds 1 to the month and day indexes, so the listener receives months 1 to 12 and
            // days starting at 1.
            onDateChangedListener.onDateChanged(this, minYear + yearWheel.getSelected(),
                    monthWheel.getSelected() + 1, dayWheel.getSelected() + 1);
        }
    }

    /**
     * 滚轮定位到该日期，并回调 onDateChanged
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A year outside the list is clamped to the first or last entry by setItems.
        yearWheel.setSelected(calendar.get(Calendar.YEAR) - minYear);
        monthWheel.setSelected(calendar.get(Calendar.MONTH));
        // Rebuilds the day list for the new month before the day is selected, so the day index is
        // clamped against the right length.
        updateDays();
        dayWheel.setSelected(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        // Notifies even when the date is the same as before.
        notifyDateChanged();
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public DatePicker setTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
        return this;
    }

    public DatePicker setFlagTextColor(int color) {
        for (TextView flag : flags) {
            flag.setTextColor(color);
        }
        return this;
    }

    public DatePicker setBackground(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * @param size 像素
     */
    public DatePicker setTextSize(int size) {
        // The size is in pixels and passed on unchanged; each wheel re-measures itself.
        yearWheel.setTextSize(size);
        monthWheel.setTextSize(size);
        dayWheel.setTextSize(size);
        return this;
    }

    /**
     * @param size 像素，为 0 时不显示年月日
     */
    public DatePicker setFlagTextSize(int size) {
        for (TextView flag : flags) {
            flag.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            // A size of 0 or less hides the labels and frees their space.
            flag.setVisibility(size > 0 ? VISIBLE : GONE);
        }
        return this;
    }

    /**
     * 可见行数
     */
    public DatePicker setRowNumber(int rows) {
        yearWheel.setRows(rows);
        monthWheel.setRows(rows);
        dayWheel.setRows(rows);
        return this;
    }

    public DatePicker setDividerColor(int color) {
        yearWheel.setDividerColor(color);
        monthWheel.setDividerColor(color);
        dayWheel.setDividerColor(color);
        return this;
    }

    /**
     * 竖直滚轮：中间一行为选中项，上下拖动切换，松手后回调 OnSelectListener（选中项有变化时）
     */
    public static class WheelView extends View {
        public interface OnSelectListener {
            void onSelected(WheelView wheel, int index);
        }

        /**
         * The list given to setItems is kept as it is, not copied.
         */
        private List<String> items = new ArrayList<>();
        /**
         * Index of the centered row, kept in range by setItems and scrollBy.
         */
        private int selected;
        private int rows = 3;
        private boolean cyclic;
        private int itemPadding;
        /**
         * Pixel shift of the rows during a drag, positive downward. scrollBy keeps it within half
         * a row, and release sets it back to 0.
         */
        private float offset;
        private float lastY;
        /**
         * Selection at touch-down, compared on release to decide whether to notify the listener.
         */
        private int selectedAtDown;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dividerPaint = new Paint();
        private OnSelectListener onSelectListener;

        public WheelView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
            textPaint.setColor(0xff333333);
            dividerPaint.setColor(0xffdddddd);
            dividerPaint.setStrokeWidth(density);
            itemPadding = Math.round(8 * density);
        }

        public void setItems(List<String> items, int selected) {
            this.items = items;
            // Clamps into range; for example, 5 items and index 9 give 4. An empty list stores 0,
            // but getSelected then reports -1. The drag offset is reset as well.
            this.selected = items.isEmpty() ? 0 : Math.max(0, Math.min(selected, items.size() - 1));
            offset = 0;
            invalidate();
        }

        public int getSelected() {
            // -1 marks an empty wheel; callers check for it before indexing their lists.
            return items.isEmpty() ? -1 : selected;
        }

        public void setSelected(int index) {
            // Goes through setItems for the same clamping; the listener is not called.
            setItems(items, index);
        }

        public void setOnSelectListener(OnSelectListener onSelectListener) {
            this.onSelectListener = onSelectListener;
        }

        public void setTextColor(int color) {
            textPaint.setColor(color);
            invalidate();
        }

        public void setTextSize(float px) {
            textPaint.setTextSize(px);
            // Re-layout is needed because the row height depends on the text size.
            requestLayout();
        }

        public void setRows(int rows) {
            // 奇数行，选中项在正中
            this.rows = Math.max(1, rows | 1);
            requestLayout();
        }

        public void setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
        }

        public void setItemPadding(int px) {
            itemPadding = px;
            requestLayout();
        }

        public void setDividerColor(int color) {
            dividerPaint.setColor(color);
            invalidate();
        }

        private int itemHeight() {
            // For example, 48 px text with 8 px padding gives 64 px rows.
            return Math.round(textPaint.getTextSize()) + 2 * itemPadding;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float textWidth = 0;
            for (String item : items) {
                textWidth = Math.max(textWidth, textPaint.measureText(item));
            }
            // Width fits the widest item plus padding on both sides; height shows exactly the
            // configured number of rows.
            setMeasuredDimension(resolveSize((int) textWidth + 2 * itemPadding, widthMeasureSpec),
                    resolveSize(itemHeight() * rows, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int itemHeight = itemHeight();
            float centerY = getHeight() / 2f;
            // Half of ascent plus descent; subtracting it puts the text's vertical middle on the
            // row center.
            float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
            int alpha = textPaint.getAlpha();
            // Draws one extra row above and below the visible ones, so rows sliding in during a
            // drag appear; 5 rows draw positions -3 to 3.
            int half = rows / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = indexAt(selected + i);
                // In a non-cyclic list, rows past either end are left blank.
                if (index < 0) {
                    continue;
                }
                // Rows other than the selected one are drawn at half the paint's alpha, and the
                // alpha is restored after the loop.
                textPaint.setAlpha(i == 0 ? alpha : alpha / 2);
                canvas.drawText(items.get(index), getWidth() / 2f, centerY + i * itemHeight + offset - textOffset, textPaint);
            }
            textPaint.setAlpha(alpha);
            // The two lines bracket the center row that holds the selection.
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        }

        /**
         * 循环时取模，否则超出范围返回 -1
         */
        private int indexAt(int position) {
            int size = items.size();
            if (size == 0) {
                return -1;
            }
            if (cyclic) {
                // Adding size before the second modulo keeps negative positions in range; with 12
                // items, -1 maps to 11.
                return ((position % size) + size) % size;
            }
            return position >= 0 && position < size ? position : -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    selectedAtDown = selected;
                    if (getParent() != null) {
                        // Stops parents such as scroll views from taking over the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scrollBy(event.getY() - lastY);
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps back onto the selected row; the selection itself already moved during
                    // the drag.
                    offset = 0;
                    invalidate();
                    if (selected != selectedAtDown && onSelectListener != null) {
                        onSelectListener.onSelected(this, selected);
                    }
                    return true;
                default:
                    return true;
            }
        }

        /**
         * 向下拖动显示上面的项，拖过半行即切换选中项
         */
        private void scrollBy(float dy) {
            int itemHeight = itemHeight();
            offset += dy;
            // With 64 px rows, an offset of 40 selects the previous item and leaves -24. The loops
            // cover drags longer than one row in a single move.
            while (offset > itemHeight / 2f && indexAt(selected - 1) >= 0) {
                selected = indexAt(selected - 1);
                offset -= itemHeight;
            }
            while (offset < -itemHeight / 2f && indexAt(selected + 1) >= 0) {
                selected = indexAt(selected + 1);
                offset += itemHeight;
            }
            // At the end of a non-cyclic list the loop stops, and this clamp keeps the rows within
            // half a row of the last item.
            offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
            invalidate();
        }
    }
}
