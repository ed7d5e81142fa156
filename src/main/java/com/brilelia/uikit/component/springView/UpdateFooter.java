/*
 * Provides a SpringView footer with a single image. It shows the first frame while idle and loops
 * all frames while loading. getView creates the ImageView, which the other callbacks use, so
 * getView must run first. The animation is built fresh on each onStartAnim and dropped on
 * onFinishAnim.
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
 * 帧动画尾部：加载更多时循环播放 loadingAnimSrcs
 */
public class UpdateFooter implements SpringView.DragHander {
    /**
     * Views are created from this context, not from the parent's.
     */
    private final Context context;
    private final int[] loadingAnimSrcs;
    private ImageView imageView;
    private AnimationDrawable loadingAnim;

    public UpdateFooter(Context context, int[] loadingAnimSrcs) {
        this.context = context;
        this.loadingAnimSrcs = loadingAnimSrcs;
    }

    @Override
    public View getView(ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout layout = new FrameLayout(context);
        layout.setMinimumHeight(Math.round(60 * density));
        imageView = new ImageView(context);
        int size = Math.round(40 * density);
        layout.addView(imageView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // The frame array needs at least one entry, because its first frame is the resting image.
        imageView.setImageResource(loadingAnimSrcs[0]);
        return layout;
    }

    /**
     * The pull distance is ignored, so the image stays on the first frame until loading starts.
     */
    @Override
    public void onDrag(int dy, int limit) {
    }

    @Override
    public void onStartAnim() {
        loadingAnim = UpdateHeader.frameAnimation(context, loadingAnimSrcs);
        imageView.setImageDrawable(loadingAnim);
        loadingAnim.start();
    }

    @Override
    public void onFinishAnim() {
        if (loadingAnim != null) {
            // The animation is stopped before the reference is dropped, then the resting frame
            // replaces the drawable.
            loadingAnim.stop();
            loadingAnim = null;
        }
        imageView.setImageResource(loadingAnimSrcs[0]);
    }
}
