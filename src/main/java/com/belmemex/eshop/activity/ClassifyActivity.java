package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.classify.ClassifySubFragment;

/**
 * 独立的分类页（首页“分类”入口）：标题栏 + 分类列表（ClassifySubFragment）。
 * ClassifyFragment 只能放在 MainActivity 里（onResume 把宿主当作 MainActivity），故这里直接放分类页并加载。
 */
public class ClassifyActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClassifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("分类");
        root.addView(titleBar);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lyt_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        ClassifySubFragment fragment = new ClassifySubFragment();
        changeFragment(R.id.lyt_container, fragment);
        fragment.syncHttpData();
    }
}
