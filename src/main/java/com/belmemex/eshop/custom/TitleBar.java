/*
 * Builds a title bar entirely in code: a back arrow on the left, a single-line centred title, and
 * three right-aligned views (a text button, an icon-font button and a red label) that start GONE
 * and appear only through the set and show methods. The constructor creates and adds every child
 * before it reads the titleText and rightText attributes, so setRightText can already run during
 * construction. A left click goes to the registered listener or, when none is set and the context
 * is an Activity, to onBackPressed. A right click reaches only a registered listener. The height
 * is forced to 48dp unless the parent gives an exact height.
 */
package com.belmemex.eshop.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.brilelia.uikit.component.IconFontTextView;

/**
 * 标题栏：左侧返回，中间标题，右侧文字、图标字体按钮和“分享赚”标签。子视图在代码里建好，
 * 布局里只需放一个 TitleBar。左侧没有设置监听时，点击等同于按返回键。
 */
public class TitleBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    private TextView left;
    private TextView title;
    private TextView right;
    private IconFontTextView rightIconfont;
    private TextView shareActivity;

    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twelve dp converted once to pixels. It is reused as the side padding of the tappable
        // left and right views and as the label's right margin.
        int padding = dp(12);

        left = new TextView(context);
        left.setText("<");
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        left.setTextColor(Color.DKGRAY);
        left.setGravity(Gravity.CENTER);
        left.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes the whole bar height tappable for the back arrow, not just the
        // glyph.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);
        // The listener field is read at click time, so setOnLeftClickListener called after
        // construction still takes effect.
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back-press fallback applies only when the context is an Activity itself.
                // With any other context and no listener, the click does nothing.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);

        right = new TextView(context);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        right.setTextColor(Color.DKGRAY);
        right.setGravity(Gravity.CENTER);
        right.setPadding(padding, 0, padding, 0);
        // Stays hidden until setRightText or showRight makes it visible.
        right.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, lp);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no default action: without a listener the tap is swallowed.
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

        // No click handler is attached here. Callers get the view back from showRightIconfont and
        // attach their own.
        rightIconfont = new IconFontTextView(context);
        rightIconfont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        rightIconfont.setGravity(Gravity.CENTER);
        rightIconfont.setPadding(padding, 0, padding, 0);
        rightIconfont.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightIconfont, lp);

        // Unlike the full-height side buttons, the label wraps its text, is centred vertically and
        // sits one padding away from the right edge.
        shareActivity = new TextView(context);
        shareActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        shareActivity.setTextColor(Color.WHITE);
        shareActivity.setBackgroundColor(Color.RED);
        shareActivity.setGravity(Gravity.CENTER);
        shareActivity.setPadding(dp(6), dp(2), dp(6), dp(2));
        shareActivity.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = padding;
        addView(shareActivity, lp);

        // the title and the right text a layout gives (the cart's "编辑")
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getString returns null when the attribute is absent, which leaves the title empty.
        title.setText(a.getString(R.styleable.TitleBar_titleText));
        // The right text is revealed only when the layout supplies it; otherwise the view stays
        // GONE.
        if (a.getString(R.styleable.TitleBar_rightText) != null) {
            setRightText(a.getString(R.styleable.TitleBar_rightText));
        }
        // The TypedArray goes back to the system here and must not be read afterwards.
        a.recycle();

        // A background set in the layout is kept; white is only the default.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The result is truncated, not rounded. For example, 12dp at density 2.75 gives 33px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 布局给的是 wrap_content 时，取标题栏的常用高度 48dp
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setRightText(CharSequence text) {
        right.setText(text);
        // Setting text always makes the view visible, even when the text is empty.
        right.setVisibility(VISIBLE);
    }

    public String getRightText() {
        return right.getText().toString();
    }

    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }

    public void showRight() {
        right.setVisibility(VISIBLE);
    }

    public void hideRight() {
        right.setVisibility(GONE);
    }

    /**
     * Returns the view so the caller can attach a click listener or anchor something to it.
     */
    public View showRightIconfont(String iconGlyph) {
        rightIconfont.setText(iconGlyph);
        rightIconfont.setVisibility(VISIBLE);
        return rightIconfont;
    }

    public void hideRightIconfont() {
        rightIconfont.setVisibility(GONE);
    }

    public View showShareActivity() {
        return showShareActivity("分享赚");
    }

    /**
     * The same label view is reused; each call replaces its text.
     */
    public View showShareActivity(CharSequence label) {
        shareActivity.setText(label);
        shareActivity.setVisibility(VISIBLE);
        return shareActivity;
    }

    public void hideShareActivity() {
        shareActivity.setVisibility(GONE);
    }

    public void hideLeft() {
        left.setVisibility(GONE);
    }

    /**
     * Passing null restores the back-press fallback.
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }
}
