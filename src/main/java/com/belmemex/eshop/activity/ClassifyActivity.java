package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.classify.ClassifyFragment;

/**
 * 独立的分类页（首页“分类”入口），内容与底部分类 tab 相同。
 */
public class ClassifyActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClassifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.lyt_container);
        setContentView(container);
        changeFragment(R.id.lyt_container, ClassifyFragment.newInstance());
    }
}
