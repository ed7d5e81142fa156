/*
 * Shows a centred dialog 300 dp wide, made of a title, an optional icon and a content view
 * supplied by the caller, placed inside dialog_marketing_rule. The constructors chain down to the
 * four-argument one. It inflates the frame, fills it, sets the window and wires the OK button, in
 * that order, because initListener needs the ok view that initView finds. OK calls the optional
 * listener, then dismisses.
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmemex.eshop.R;

/**
 * 营销规则弹窗
 */

public class MarketingRuleDialog extends Dialog {
    private View mShareLayout;
    private TextView ok;
    private ImageView mIconView;
    private OnConfirmListener listener;
    private Context context;

    /**
     * Inflates the resource with no parent, so its root's XML layout params are not applied inside
     * the content container.
     */
    public MarketingRuleDialog(Context context, String title, @LayoutRes int resMarketingRule) {
        this(context, title, View.inflate(context, resMarketingRule, null));
    }

    public MarketingRuleDialog(Context context, String title, View mMarketingRuleView) {
        this(context, title, mMarketingRuleView, 0);
    }

    /**
     * drawableRes 0 means no icon; any other value makes the icon view visible with that image.
     */
    public MarketingRuleDialog(Context context, String title, View mMarketingRuleView, int drawableRes) {
        super(context, R.style.DialogConfirm);
        this.context = context;
        mShareLayout = LayoutInflater.from(context).inflate(R.layout.dialog_marketing_rule, null);
        initView(title, mMarketingRuleView, drawableRes);
        initPop();
        initListener();

    }

    private void initView(String title, View mMarketingRuleView, int drawableRes) {
        ok = (TextView) mShareLayout.findViewById(R.id.ok);
        mIconView = (ImageView) mShareLayout.findViewById(R.id.icon);
        if (drawableRes != 0) {
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageResource(drawableRes);
        }
        TextView titleView = (TextView) mShareLayout.findViewById(R.id.title);
        titleView.setText(title);
        LinearLayout content = (LinearLayout) mShareLayout.findViewById(R.id.content);
        // A null content view leaves the content area empty.
        if (mMarketingRuleView != null) {
            content.addView(mMarketingRuleView);
        }
    }

    private void initPop() {
        setContentView(mShareLayout);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Converts 300 dp to pixels for the screen density, e.g. 900 px at density 3.
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmOk();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses on every detach, whether or not the dialog is showing.
        dismiss();
        super.onDetachedFromWindow();
    }

    /**
     * The OK button is looked up during construction, so its text can be replaced any time
     * afterwards.
     */
    public void setConfirmText(CharSequence text) {
        ok.setText(text);
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirmOk();
    }

}
