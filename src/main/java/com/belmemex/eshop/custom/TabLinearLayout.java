/*
 * Builds a row of equal-width text tabs with a colored underline that slides under the selected
 * tab. In onFinishInflate the view inflates its own tab layout into itself, so it has to come from
 * XML inflation before addTab is called. Tabs should all be added before the first setPosition,
 * because the underline width is fixed then as screen width divided by the tab count. setPosition
 * recolors every tab, moves the underline and tells the listener, and removeAllTabs clears this
 * state so the width can be computed again.
 */
package com.belmemex.eshop.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;

public class TabLinearLayout extends LinearLayout {

    /**
     * Holds the tab TextViews. Coloring and the underline offset use child order, so each position
     * passed to addTab should match the order in which tabs are added.
     */
    LinearLayout layout = null;
    LinearLayout tab_selected_bg = null;
    Context mContext;
    int count = 0;// 总共多个少个子view
    /**
     * The -1 start value keeps the first setPosition(0) from being skipped as unchanged.
     */
    int position = -1;// 当前的哪个选中
    int screenW = 0;
    /**
     * -1 means the 16 sp default. The size is applied only when a tab is created, so it must be
     * set before addTab.
     */
    private int textSize = -1;
    LinearLayout imageViewContainer = null;
    /**
     * Pixel width of one tab slot, set when the underline is created and reused for every later
     * slide.
     */
    private int one_sub;
    OnViewPageListener listener;

    public void setOnViewPageListener(OnViewPageListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public TabLinearLayout(final Context context) {
        super(context);
        mContext = context;
    }

    public TabLinearLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the returned view is this layout itself, so both lookups search
        // the freshly inflated children.
        View mAttachedView = inflater.inflate(R.layout.tab_linearlayout, this, true);
        layout = (LinearLayout) mAttachedView.findViewById(R.id.tab_text_linearylayout);
        tab_selected_bg = (LinearLayout) findViewById(R.id.tab_selected_bg);
    }

    /**
     * 获取添加View的个数
     *
     * @return 个数
     */
    public int getCount() {
        return count;
    }

    // 多传入一个position 参数，为点击传入的
    public void addTab(final int position, String tabText) {
        // Counts every call, including ones that repeat a position, and that count sets the
        // underline width.
        count++;
        LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        TextView textView = new TextView(getContext());
        textView.setText(tabText);
        textView.setTextSize((textSize == -1 ? 16 : textSize));
        textView.setSingleLine(true);
        textView.setTag(position);
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setPosition(position);
            }
        });
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textView, params);
    }

    /**
     * Dropping the container makes the next setPosition build a new underline sized to the new tab
     * count. The position field is reset, so any tab can be selected again.
     */
    public void removeAllTabs() {
        layout.removeAllViews();
        count = 0;
        position = -1;
        tab_selected_bg.removeAllViews();
        imageViewContainer = null;
    }

    public int getPosition() {
        return position;
    }

    /**
     * @param position 当前选中的标签
     */
    public void setPosition(final int position) {
        // Re-selecting the current tab does nothing, so the listener is not fired again.
        if (this.position == position) {
            return;
        }
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        screenW = localDisplayMetrics.widthPixels;
        // The first selection builds the underline container, one screen width divided by count
        // wide, and places it under the selected tab without a visible slide. For example,
        // 1080 px with 4 tabs gives 270 px.
        if (imageViewContainer == null) {
            one_sub = screenW / count;
            imageViewContainer = new LinearLayout(mContext);
            LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams((screenW / count), LayoutParams.MATCH_PARENT);
            tab_selected_bg.addView(imageViewContainer, localLayoutParams2);
            LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtil.dpToPx(2, mContext));
            localLayoutParams1.gravity = Gravity.BOTTOM;
            localLayoutParams1.leftMargin = AndroidUtil.dpToPx(12, mContext);
            localLayoutParams1.rightMargin = AndroidUtil.dpToPx(12, mContext);
            ImageView localImageView = new ImageView(mContext);
            localImageView.setBackgroundColor(getResources().getColor(R.color.themeColor));
            imageViewContainer.addView(localImageView, localLayoutParams1);
            // A zero-length, fill-after animation places the underline at once: position 2 with
            // 270 px slots sets it 540 px from the left.
            TranslateAnimation initialTranslateAnimation =
                    new TranslateAnimation(0.0F, one_sub * position, 0.0F, 0.0F);
            initialTranslateAnimation.setFillAfter(true);
            initialTranslateAnimation.setDuration(0);
            imageViewContainer.startAnimation(initialTranslateAnimation);
        } else {
            // Slides from the old offset to the new one in 100 ms: going from tab 1 to tab 3 with
            // 270 px slots moves it from 270 to 810 px. The old value of this.position is read
            // here, so the assignment below has to come last.
            TranslateAnimation localTranslateAnimation =
                    new TranslateAnimation(this.position * one_sub, one_sub * position, 0.0F, 0.0F);
            localTranslateAnimation.setFillAfter(true);
            localTranslateAnimation.setDuration(100);
            imageViewContainer.startAnimation(localTranslateAnimation);
        }
        // The listener is called inside the loop only when a child exists at the index, so an
        // out-of-range position changes colors and the stored position without a callback.
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView textView = (TextView) layout.getChildAt(i);
            if (i != position) {
                textView.setTextColor(getResources().getColor(R.color.default_black));
            } else {
                textView.setTextColor(getResources().getColor(R.color.themeColor));
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        }

        this.position = position;
    }

    /**
     * Receives the index of each newly selected tab, whether the change came from a tab click or a
     * direct setPosition call.
     */
    public interface OnViewPageListener
    {
        public void onSelect(int position);
    }
}
