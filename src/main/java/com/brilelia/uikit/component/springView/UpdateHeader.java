/*
 * Provides a SpringView header built from frame images. During a pull, onDrag maps the pulled
 * distance to one frame of the pull sequence. On refresh, a looping animation of the refresh
 * frames replaces it. A non-null refreshAnim also marks the refreshing state, which keeps pull
 * frames from showing; frameAnimation is shared with UpdateFooter.
 */
package com.brilelia.uikit.component.springView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 帧动画头部：下拉时按拉出的距离显示 pullAnimSrcs 中的帧，刷新时循环播放 refreshAnimSrcs
 */
public class UpdateHeader implements SpringView.DragHander {
    private final Context context;
    private final int[] pullAnimSrcs;
    private final int[] refreshAnimSrcs;
    private ImageView imageView;
    private AnimationDrawable refreshAnim;

    public UpdateHeader(Context context, int[] pullAnimSrcs, int[] refreshAnimSrcs) {
        this.context = context;
        this.pullAnimSrcs = pullAnimSrcs;
        this.refreshAnimSrcs = refreshAnimSrcs;
    }

    @Override
    public View getView(ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout layout = new FrameLayout(context);
        layout.setMinimumHeight(Math.round(60 * density));
        imageView = new ImageView(context);
        int size = Math.round(40 * density);
        layout.addView(imageView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        imageView.setImageResource(pullAnimSrcs[0]);
        return layout;
    }

    @Override
    public void onDrag(int dy, int limit) {
        // A zero limit would divide by zero below, so no frame is picked then.
        if (refreshAnim != null || limit <= 0) {
            return;
        }
        // With 5 frames and a 150px limit, dy 75 gives 75*5/150 = 2. A dy of 150 or more is
        // clamped to frame 4.
        int frame = Math.min(pullAnimSrcs.length - 1, dy * pullAnimSrcs.length / limit);
        imageView.setImageResource(pullAnimSrcs[frame]);
    }

    @Override
    public void onStartAnim() {
        refreshAnim = frameAnimation(context, refreshAnimSrcs);
        imageView.setImageDrawable(refreshAnim);
        refreshAnim.start();
    }

    @Override
    public void onFinishAnim() {
        if (refreshAnim != null) {
            refreshAnim.stop();
            refreshAnim = null;
        }
        // Resetting to the first pull frame makes the next pull start from the beginning.
        imageView.setImageResource(pullAnimSrcs[0]);
    }

    /**
     * 由帧图片组成的循环动画，每帧 100ms
     */
    static AnimationDrawable frameAnimation(Context context, int[] srcs) {
        // Each call builds a new drawable, so every refresh or load starts from its first frame.
        AnimationDrawable anim = new AnimationDrawable();
        for (int src : srcs) {
            anim.addFrame(context.getResources().getDrawable(src), 100);
        }
        anim.setOneShot(false);
        return anim;
    }
}
