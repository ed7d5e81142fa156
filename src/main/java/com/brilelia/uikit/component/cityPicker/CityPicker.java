/*
 * Shows a bottom popup with a title bar (cancel, title, confirm) and three wheels for province,
 * city and district, filled from an area data tree. Picking a province rebuilds the city list and
 * then the district list; picking a city rebuilds only the district list. Confirm and cancel both
 * dismiss the popup first and then call the listener. Confirm passes the three selected names,
 * with an empty string for any level that has no selection. All settings come from the builder and
 * are read once, when the picker is built.
 */
package com.brilelia.uikit.component.cityPicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilelia.uikit.component.cityPicker.bean.AreaResponse;
import com.brilelia.uikit.component.datepicker.DatePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市区三级联动选择（底部弹出）：确定时回调 onSelected(省, 市, 区)，取消时回调 onCancel()
 */
public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder builder;
    /**
     * Never null: missing data becomes an empty list, which gives empty wheels and empty names on
     * confirm.
     */
    private final List<AreaResponse.Province> provinces;
    private final DatePicker.WheelView provinceWheel;
    private final DatePicker.WheelView cityWheel;
    private final DatePicker.WheelView districtWheel;
    private final PopupWindow popupWindow;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        provinces = builder.areaResponse != null && builder.areaResponse.getData() != null
                ? builder.areaResponse.getData() : Collections.<AreaResponse.Province>emptyList();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(15 * density);

        // Fills the whole popup with the mask color; bottom gravity pushes the title bar and
        // wheels to the lower edge.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(builder.backgroundPop);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = titleButton(context, "取消", padding);
        // Built like the buttons to share their text size and padding, then centered and given
        // weight 1 so it fills the space between cancel and confirm.
        TextView title = titleButton(context, "选择地区", padding);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(builder.titleTextColor));
        TextView confirm = titleButton(context, "确定", padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(Color.WHITE);
        // The three wheels are created in this order, so they sit left to right as province, city,
        // district.
        provinceWheel = wheel(context, wheels, builder.provinceCyclic);
        cityWheel = wheel(context, wheels, builder.cityCyclic);
        districtWheel = wheel(context, wheels, builder.districtCyclic);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始选中 builder 中给出的省市区（找不到时选第一项）
        List<String> provinceNames = new ArrayList<>();
        for (AreaResponse.Province province : provinces) {
            provinceNames.add(province.getName());
        }
        provinceWheel.setItems(provinceNames, Math.max(0, provinceNames.indexOf(builder.province)));
        // Must run after the province wheel is filled, because the city list is read from the
        // selected province.
        updateCities(builder.city, builder.district);

        provinceWheel.setOnSelectListener(new DatePicker.WheelView.OnSelectListener() {
            @Override
            public void onSelected(DatePicker.WheelView wheel, int index) {
                // Passes no names to keep, so the city and district wheels do not try to hold on
                // to an earlier choice.
                updateCities(null, null);
            }
        });
        cityWheel.setOnSelectListener(new DatePicker.WheelView.OnSelectListener() {
            @Override
            public void onSelected(DatePicker.WheelView wheel, int index) {
                updateDistricts(null);
            }
        });

        // Full size, so the root's mask color covers the screen; focusable, so the popup takes
        // input while it is shown.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    // getSelected returns -1 for an empty wheel, so a level with no entries gives
                    // null here and an empty string is sent.
                    listener.onSelected(selectedProvince() == null ? "" : selectedProvince().getName(),
                            selectedCity() == null ? "" : selectedCity().getName(),
                            selectedArea() == null ? "" : selectedArea().getName());
                }
            }
        });
    }

    private TextView titleButton(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Creates one wheel styled from the builder and gives it weight 1, so the three wheels share
     * the width equally.
     */
    private DatePicker.WheelView wheel(Context context, LinearLayout parent, boolean cyclic) {
        DatePicker.WheelView wheel = new DatePicker.WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setRows(builder.visibleItemsCount);
        wheel.setTextColor(builder.textColor);
        // textSize is in sp and itemPadding in dp, and both are converted to pixels here; for
        // example, 16 sp at a scale of 2 becomes 32 px.
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                context.getResources().getDisplayMetrics()));
        wheel.setItemPadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.itemPadding,
                context.getResources().getDisplayMetrics())));
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private AreaResponse.Province selectedProvince() {
        int index = provinceWheel.getSelected();
        // The wheel index matches the list position, because the wheel's names were built from
        // this same list in order.
        return index < 0 ? null : provinces.get(index);
    }

    private AreaResponse.City selectedCity() {
        AreaResponse.Province province = selectedProvince();
        int index = cityWheel.getSelected();
        // Null when no province is selected, the province has no city list, or the city wheel is
        // empty.
        return province == null || province.getCity() == null || index < 0 ? null : province.getCity().get(index);
    }

    private AreaResponse.Area selectedArea() {
        AreaResponse.City city = selectedCity();
        int index = districtWheel.getSelected();
        return city == null || city.getArea() == null || index < 0 ? null : city.getArea().get(index);
    }

    /**
     * The two names pick the initial city and district, and a name that is not found selects the
     * first entry. Districts are then rebuilt for whichever city ends up selected.
     */
    private void updateCities(String city, String district) {
        List<String> names = new ArrayList<>();
        AreaResponse.Province province = selectedProvince();
        if (province != null && province.getCity() != null) {
            for (AreaResponse.City item : province.getCity()) {
                names.add(item.getName());
            }
        }
        cityWheel.setItems(names, Math.max(0, names.indexOf(city)));
        updateDistricts(district);
    }

    /**
     * Same lookup as for cities, one level down: the names come from the currently selected city,
     * and the given district is kept if it is found.
     */
    private void updateDistricts(String district) {
        List<String> names = new ArrayList<>();
        AreaResponse.City city = selectedCity();
        if (city != null && city.getArea() != null) {
            for (AreaResponse.Area item : city.getArea()) {
                names.add(item.getName());
            }
        }
        districtWheel.setItems(names, Math.max(0, names.indexOf(district)));
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The builder's context must be an Activity, because its window's decor view anchors the
     * popup. Calling this while the popup is already showing does nothing.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            View anchor = ((Activity) builder.context).getWindow().getDecorView();
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Holds the picker settings with their defaults. Each setter returns the builder for chaining,
     * and build() creates all of the picker's views at once.
     */
    public static class Builder {
        private final Context context;
        private AreaResponse areaResponse;
        /**
         * In sp; converted to pixels for each wheel.
         */
        private int textSize = 16;
        private int textColor = 0xff000000;
        private String titleTextColor = "#000000";
        /**
         * Semi-transparent black mask drawn behind the panel.
         */
        private int backgroundPop = 0xa0000000;
        private String province;
        private String city;
        private String district;
        /**
         * All three wheels wrap around by default.
         */
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * Passed to setRows, which rounds an even count up to the next odd number.
         */
        private int visibleItemsCount = 5;
        /**
         * In dp; added above and below each row's text.
         */
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param textSize sp
         */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setAreaResponse(AreaResponse areaResponse) {
            this.areaResponse = areaResponse;
            return this;
        }

        /**
         * @param color 如 "#000000"
         */
        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        /**
         * 弹窗背景（遮罩）颜色
         */
        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /**
         * @param padding dp
         */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
