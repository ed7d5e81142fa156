/*
 * Fills the list area with an error picture and message from ShopErrorDTO. The whole row becomes a
 * retry button that posts ShopDetailRefreshEvent(true) on the default EventBus.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.ShopDetailActivity;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopErrorDTO;
import com.belmemex.eshop.annotation.ViewInject;

public class ShopError extends ShopHomeHolder<ShopErrorDTO>
{
    @ViewInject(R.id.errorImg)
    private ImageView errorImg;

    @ViewInject(R.id.errorMsg)
    private TextView errorMsg;

    @Override
    protected void initListener() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShopDetailActivity.ShopDetailRefreshEvent(true));
            }
        });
    }

    @Override
    protected void onBind(ShopErrorDTO data)
    {
        Resources res = context.getResources();
        // The row height is the screen height minus the title bar height, so the error fills the
        // space below the title. For example, a 1920px screen with a 144px title gives 1776px.
        int viewHeight = (int)(res.getDisplayMetrics().heightPixels - res.getDimension(R.dimen.default_title_height));
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
        mView.setLayoutParams(layoutParams);
        errorImg.setImageResource(data.getErrorImg());
        errorMsg.setText(data.getErrorMsg());
    }
}
