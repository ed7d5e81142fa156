/*
 * A ScrollView that reports its scroll offset to an OnScrollListener while touched and keeps
 * reporting after the finger lifts while the content still moves. Every touch event reports the
 * current offset. ACTION_UP starts a handler loop that samples getScrollY every 5 ms and reports
 * each sample. The loop reposts while the value changes and ends when two samples match.
 * lastScrollY is shared between the touch handler and the loop.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以监听Touch事件的ScrollView
 */

public class MyTouchScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;
    /**
     * Every message takes the default branch. Example: last value 100, samples 140 then 140 report
     * 140 twice, and the loop stops after the second sample.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                default:
                    int scrollY = getScrollY();
                    // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        handler.sendMessageDelayed(handler.obtainMessage(), 5);
                    }
                    if (onScrollListener != null) {
                        onScrollListener.onScroll(scrollY);
                    }
                    break;
            }
        }

    };

    public MyTouchScrollView(Context context) {
        this(context, null);
    }

    public MyTouchScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastScrollY is only refreshed when a listener is set; without one, the loop after lift
        // compares against an older value.
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);

                break;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }


    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
