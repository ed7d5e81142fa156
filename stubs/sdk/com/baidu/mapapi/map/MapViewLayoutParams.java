// Stand-in for the Baidu map SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/** 加在地图上的 View 的位置；平面替身地图把它放在中心（即地图中心点处） */
public class MapViewLayoutParams extends FrameLayout.LayoutParams {

    public static final int WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT;

    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    MapViewLayoutParams(int width, int height) {
        super(width, height, Gravity.CENTER);
    }

    public static class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        /**
         * Both the position and the layout mode are dropped; in mapMode the Baidu map places the
         * view at the given coordinate.
         */
        public Builder position(LatLng position) {
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height);
        }
    }
}
