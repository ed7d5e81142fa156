/*
 * Lays out a SpringView at 480 by 800 with one child, a header and a footer, then drags it with
 * synthetic touches. The listener counts refresh and load-more callbacks. drag sends a move to the
 * midpoint and one to the target before lifting. finish tells the view the work is done and lets a
 * second of main-looper time pass. The second test covers pulls that must not call back: a short
 * pull, a pull at an edge not given, a partly collapsed outer top, and a disabled view.
 */
package com.brilelia.uikit.component.springView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brilelia.uikit.utils.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpringViewTest {
    private SpringView springView;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        springView = new SpringView(activity);
        springView.addView(new View(activity));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(activity, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadmore() {
                loads++;
            }
        });
        // The fixed 480 by 800 size keeps every drag below, between y 100 and 500, inside the
        // view.
        springView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        springView.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        // The midpoint move splits each drag into two equal steps, for example 100 to 300 to 500.
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 240, (fromY + toY) / 2, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, toY, 0));
        springView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 240, toY, 0));
    }

    private void finish() {
        springView.onFinishFreshAndLoad();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        // A 400 px pull downward triggers exactly one refresh.
        drag(100, 500);
        assertEquals(1, refreshes);
        // 刷新未结束时不能再拉
        drag(500, 100);
        assertEquals(0, loads);

        finish();
        // After finish and a second of looper time, the upward pull is accepted and loads once,
        // and no second refresh occurs.
        drag(500, 100);
        assertEquals(1, loads);
        assertEquals(1, refreshes);
    }

    @Test
    public void shortPullsUngivenEdgesCollapsedTopOrDisabledDoNotCallBack() {
        // 拉出的距离不到头部高度：弹回，不刷新
        drag(100, 140);
        // Idling lets the spring-back finish before the next drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, refreshes);

        // Only the top edge is given, so an upward pull at the bottom must not load.
        springView.setGive(SpringView.Give.TOP);
        drag(500, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, loads);

        // 外层顶部布局未完全展开时不能下拉刷新
        springView.setSpringViewDataListener(new SpringViewDataListener() {
            @Override
            public int getTopScrollY() {
                // A top scroll of 30 against a 200 px top view means the outer layout is not fully
                // open, so the pull below must not refresh.
                return 30;
            }

            @Override
            public int getTopViewHeight() {
                return 200;
            }
        });
        drag(100, 500);
        assertEquals(0, refreshes);

        // Clearing the data listener rules it out, so the last refusal comes from setEnable(false)
        // alone.
        springView.setSpringViewDataListener(null);
        springView.setEnable(false);
        drag(100, 500);
        assertEquals(0, refreshes);
    }
}
