/*
 * Each click toggles a TextView between a start height and a full height, animating the height
 * over 200 ms while a second view rotates 180 degrees one way or back. isExpand holds the current
 * state and flips before the animations are built, so the first click expands.
 */
package com.belmemex.eshop.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class AnimTurnListener implements View.OnClickListener {
    private TextView mTextView;
    private TextView mImageView;
    private int total_height;
    private int startHight;
    boolean isExpand;

    public AnimTurnListener(TextView mTextView,
                            TextView mImageView, int startHight, int total_height) {
        this.mTextView = mTextView;
        this.mImageView = mImageView;
        this.startHight = startHight;
        this.total_height = total_height;
    }

    @Override
    public void onClick(View v) {
        isExpand = !isExpand;
        // Clears any running height animation so a quick second click starts a fresh animation
        // rather than stacking on the old one.
        mTextView.clearAnimation();
        final int th; // 高度的变化量，正数为展开，负数为收起
        if (isExpand) {
            th = total_height - startHight;
            // Pivots at 0.5, 0.5 relative to self rotate the view about its own center.
            RotateAnimation ra = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(200);
            ra.setFillAfter(true); // 如果不加这个，动画结束之后，相关View将会还原初始状态而不是动画结束后的状态
            mImageView.startAnimation(ra);
        }else {
            th = startHight - total_height;
            RotateAnimation ra = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(200);
            ra.setFillAfter(true);
            mImageView.startAnimation(ra);
        }

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The branch follows the sign of th: positive grows from startHight, otherwise it
                // shrinks from total_height. With startHight 100 and total_height 300, halfway
                // through expanding gives 100 + 200 * 0.5 = 200, and halfway through collapsing
                // gives 300 - 200 * 0.5 = 200.
                if (th > 0){
                    mTextView.setHeight((int) (startHight + th * interpolatedTime));
                }else {
                    mTextView.setHeight((int) (total_height + (th) * interpolatedTime));
                }
            }
        };
        animation.setDuration(200);
        mTextView.startAnimation(animation);
    }
}
