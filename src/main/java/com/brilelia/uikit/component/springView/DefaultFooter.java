/*
 * Supplies a text-and-spinner footer for SpringView. getView builds the row and keeps its views,
 * and onDrag switches the prompt when the pull crosses the footer height. onStartAnim and
 * onFinishAnim toggle between the loading look and the idle look. getView must run first, because
 * the other callbacks use the views it stores.
 */
package com.brilelia.uikit.component.springView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 文字尾部：“上拉加载更多” / “松开加载更多” / “正在加载…”，加载时显示进度圈
 */
public class DefaultFooter implements SpringView.DragHander {
    private TextView textView;
    private ProgressBar progressBar;

    public DefaultFooter() {
    }

    @Override
    public View getView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // This minimum becomes the footer's natural height, which SpringView uses as the pull
        // distance needed to trigger loading.
        layout.setMinimumHeight(Math.round(50 * density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xff999999);
        textView.setPadding(Math.round(8 * density), 0, 0, 0);
        textView.setText("上拉加载更多");
        layout.addView(textView);
        return layout;
    }

    @Override
    public void onDrag(int dy, int limit) {
        // A visible spinner means loading is running, so a drag update cannot overwrite the
        // loading text.
        if (progressBar.getVisibility() != View.VISIBLE) {
            textView.setText(dy >= limit ? "松开加载更多" : "上拉加载更多");
        }
    }

    @Override
    public void onStartAnim() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载…");
    }

    @Override
    public void onFinishAnim() {
        progressBar.setVisibility(View.GONE);
        textView.setText("上拉加载更多");
    }
}
