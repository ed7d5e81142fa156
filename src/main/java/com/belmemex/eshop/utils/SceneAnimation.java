/*
 * Cycles drawable resources on an ImageView by reposting one Runnable through the view's message
 * queue, one frame per duration milliseconds.
 */
package com.belmemex.eshop.utils;

import android.widget.ImageView;

/**
 * ImageView 逐帧动画，循环播放直到 stop()
 */
public class SceneAnimation {
    private final ImageView mImageView;
    private final int[] mFrames;
    private final int mDuration;
    private int mIndex;
    private boolean mStopped;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mStopped) {
                return;
            }
            mImageView.setImageResource(mFrames[mIndex]);
            // Wraps to 0 after the last frame: with three frames the index runs 0, 1, 2, 0 and so
            // on.
            mIndex = (mIndex + 1) % mFrames.length;
            mImageView.postDelayed(this, mDuration);
        }
    };

    public SceneAnimation(ImageView imageView, int[] frames, int duration) {
        mImageView = imageView;
        mFrames = frames;
        mDuration = duration;
        // Null or empty frames never start, which also avoids a modulo by zero in mNext.
        if (frames != null && frames.length > 0) {
            mImageView.post(mNext);
        }
    }

    public void stop() {
        // removeCallbacks drops the pending frame, and the flag stops a run already dequeued;
        // there is no restart, so a stopped instance stays stopped.
        mStopped = true;
        mImageView.removeCallbacks(mNext);
    }
}
