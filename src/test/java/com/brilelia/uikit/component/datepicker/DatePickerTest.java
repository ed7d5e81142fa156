/*
 * Sets a date on a DatePicker and checks that the listener fires with a 1-based month. It then
 * drags the month wheel up one row and checks that the day is clamped to the last day of February
 * in a leap year. Wheels are taken from the picker's direct WheelView children, in the order year,
 * month, day.
 */
package com.brilelia.uikit.component.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {
    private String chosen;

    @Test
    public void handsBackTheChosenDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity);
        picker.setTextColor(0xff000000).setFlagTextColor(0xff000000).setBackground(0xffffffff)
                .setTextSize(40).setFlagTextSize(20).setRowNumber(3).setDividerColor(0xffcccccc);
        picker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                chosen = year + "-" + monthOfYear + "-" + dayOfMonth;
            }
        });
        // GregorianCalendar months are 0-based, so 0 is January; the listener reports it as 1, as
        // the expected "2020-1-31" shows.
        picker.setDate(new GregorianCalendar(2020, 0, 31).getTime());
        assertEquals("2020-1-31", chosen);

        List<View> wheels = new ArrayList<>();
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof DatePicker.WheelView) {
                wheels.add(picker.getChildAt(i));
            }
        }
        // 40px 字号加上下各 8dp 间距，一行 56px；月份向上拖一行到 2 月，31 日变为 2 月最后一天
        long t = SystemClock.uptimeMillis();
        // Index 1 is the month wheel in child order.
        View month = wheels.get(1);
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // Moving from y 200 to 144 is a 56 px upward drag, exactly one row.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 144, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 144, 0));
        // 2020 is a leap year, so day 31 is clamped to 29 rather than 28.
        assertEquals("2020-2-29", chosen);
    }
}
