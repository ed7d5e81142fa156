/*
 * Builds a CityPicker over two provinces of hand-made area data and shows it. It then finds the
 * three wheels and the confirm and cancel labels by walking the popup's view tree. Wheels are
 * moved by synthetic touch drags, and the listener copies the picked names into selected or sets
 * cancelled. The same view references are reused across later show calls, so the test relies on
 * the popup keeping its content view between shows.
 */
package com.brilelia.uikit.component.cityPicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilelia.uikit.component.cityPicker.bean.AreaResponse;
import com.brilelia.uikit.component.datepicker.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
    private String[] selected;
    private boolean cancelled;

    /**
     * Each spec has the form "city:area,area"; a spec without a colon and at least one area would
     * fail on index 1.
     */
    private static AreaResponse.Province province(String name, String... cityAndAreas) {
        AreaResponse.Province province = new AreaResponse.Province();
        province.setName(name);
        List<AreaResponse.City> cities = new ArrayList<>();
        // "市:区,区"
        for (String spec : cityAndAreas) {
            AreaResponse.City city = new AreaResponse.City();
            city.setName(spec.split(":")[0]);
            List<AreaResponse.Area> areas = new ArrayList<>();
            for (String areaName : spec.split(":")[1].split(",")) {
                AreaResponse.Area area = new AreaResponse.Area();
                area.setName(areaName);
                areas.add(area);
            }
            city.setArea(areas);
            cities.add(city);
        }
        province.setCity(cities);
        return province;
    }

    /**
     * Depth-first with the parent before its children, so the wheels are collected in layout
     * order: province, city, district.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Sends down, move and up events 10 ms apart at x 10, moving up by dy pixels from y 100.
     */
    private static void dragUp(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 - dy, 0));
    }

    @Test
    public void handsBackTheChosenProvinceCityAndDistrict() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaResponse areaResponse = new AreaResponse();
        areaResponse.setData(Arrays.asList(
                province("广东省", "广州市:天河区,越秀区", "深圳市:南山区,福田区"),
                province("浙江省", "杭州市:西湖区,上城区")));
        // The initial values name the second city's second area, so the first confirm shows that
        // the builder's values are applied when the picker opens.
        CityPicker cityPicker = new CityPicker.Builder(activity)
                .textSize(16)
                .setAreaResponse(areaResponse)
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .province("广东省")
                .city("深圳市")
                .district("福田区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                selected = citySelected;
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        });
        cityPicker.show();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        List<View> views = new ArrayList<>();
        collect(popup.getContentView(), views);
        List<View> wheels = new ArrayList<>();
        View confirm = null;
        View cancel = null;
        for (View view : views) {
            // The buttons are found by their visible labels, 确定 for confirm and 取消 for cancel.
            if (view instanceof DatePicker.WheelView) {
                wheels.add(view);
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                confirm = view;
            } else if (view instanceof TextView && "取消".contentEquals(((TextView) view).getText())) {
                cancel = view;
            }
        }
        assertEquals(3, wheels.size());

        // 打开时选中的是 Builder 给出的省市区
        confirm.performClick();
        assertArrayEquals(new String[]{"广东省", "深圳市", "福田区"}, selected);

        // 换省后市、区从新省份的第一项开始；16sp 字号加上下各 10dp 间距，一行 36px
        cityPicker.show();
        // One 36 px row up on wheel 0 moves the province from 广东省 to 浙江省, which resets the city to
        // 杭州市 and the district to 西湖区. One row on wheel 2 then moves the district to 上城区.
        dragUp(wheels.get(0), 36);
        dragUp(wheels.get(2), 36);
        confirm.performClick();
        assertArrayEquals(new String[]{"浙江省", "杭州市", "上城区"}, selected);

        cityPicker.show();
        cancel.performClick();
        assertTrue(cancelled);
        // The cancel click must both call onCancel and hide the popup.
        assertFalse(popup.isShowing());
    }
}
