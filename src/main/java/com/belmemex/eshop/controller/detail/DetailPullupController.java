/*
 * Supplies a section that has a fixed layout and no bound widgets. Whatever data arrives, binding
 * only makes its root view visible.
 */
package com.belmemex.eshop.controller.detail;

import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;

public class DetailPullupController extends DetailBaseController<Object> {

    public DetailPullupController(DetailActivity detailActivity) {
        super(detailActivity);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_pullup;
    }

    @Override
    protected void onCreatedView(View view) {
    }

    @Override
    protected void onBindView(Object data) {
        getView().setVisibility(View.VISIBLE);
    }
}
