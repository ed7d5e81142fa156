package com.brilelia.uikit.utils;

import com.brilelia.uikit.R;

/**
 * 下拉刷新 / 上拉加载动画的帧图片
 */
public class UiUtils {
    /**
     * 下拉时按拉动距离显示的帧
     */
    public static int[] pullAnimSrcs = new int[]{R.drawable.update0, R.drawable.update1, R.drawable.update2,
            R.drawable.update3, R.drawable.update4};
    /**
     * 刷新中循环播放的帧
     */
    public static int[] refreshAnimSrcs = new int[]{R.drawable.loading_baby1, R.drawable.loading_baby2,
            R.drawable.loading_baby3, R.drawable.loading_baby4};
    /**
     * 加载更多时循环播放的帧
     */
    public static int[] loadingAnimSrcs = new int[]{R.drawable.loading0, R.drawable.loading1, R.drawable.loading2,
            R.drawable.loading3};
}
