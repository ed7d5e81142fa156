/*
 * Counts down seconds on the looper of the thread that creates it. Once a second it pushes
 * zero-padded day, hour, minute and second strings to a SnatchHandlerListener. start posts the
 * first tick only when no countdown is running; later calls just replace the remaining count. stop
 * sets the count to -1, so the next tick ends the loop without calling the listener.
 */
package com.belmemex.eshop.controller.detail.tools;

import android.os.Handler;

public class SnatchHandler {
    private SnatchHandlerListener snatchHandlerListener;
    private long endTime;
    private boolean isRunning = false;

    public SnatchHandler(SnatchHandlerListener snatchHandlerListener) {
        this.snatchHandlerListener = snatchHandlerListener;
    }

    private Handler mHandler = new Handler();
    /**
     * Each tick decrements first. Reaching 0 sends all-zero strings and complete(); going below 0
     * stops silently; otherwise it reports and reposts itself after 1000 ms. Example: start(2)
     * reports 00/00/00/01 after one second, then zeros and complete() after two.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            endTime--;
            if (endTime == 0) {
                snatchHandlerListener.setTime("00", "00", "00", "00");
                snatchHandlerListener.complete();
                isRunning = false;
            } else if (endTime < 0) {
                isRunning = false;
                return;
            } else {
                isRunning = true;
                snatchHandlerListener.setTime(getTimeRemain_days(endTime), getTimeRemain_hours(endTime), getTimeRemain_minutes(endTime), getTimeRemain_seconds(endTime));
                mHandler.postDelayed(this, 1000);
            }

        }

    };

    /**
     * Calling start while running resets the count without posting a second runnable, so ticks
     * never double up.
     */
    public void start(long endTime) {
        this.endTime = endTime;
        if (!isRunning) {
            isRunning = true;
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    public void stop() {
        endTime = -1;
    }

    /**
     * Worked example for the four helpers: 90061 seconds gives days "01", hours 3661/3600 = "01",
     * minutes 61/60 = "01" and seconds 61%60 = "01". Values under 10 get a leading zero.
     */
    private static String getTimeRemain_days(long second) {
        int hour = (int) (second / 60 / 60 / 24);
        return hour / 10 == 0 ? "0" + hour : hour + "";
    }

    private static String getTimeRemain_hours(long second) {
        int hour = (int) ((second % 86400) / 60 / 60);
        return hour / 10 == 0 ? "0" + hour : hour + "";
    }

    private static String getTimeRemain_minutes(long second) {
        int minute = (int) (second % (3600) / 60);
        return minute / 10 == 0 ? "0" + minute : minute + "";
    }

    private static String getTimeRemain_seconds(long second) {
        int seconds = (int) (second % (3600) % 60);
        return seconds / 10 == 0 ? "0" + seconds : seconds + "";
    }
}
