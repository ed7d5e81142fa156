/*
 * The row's only job is to be a tap target, so the DTO carries nothing to display and onBind does
 * nothing. Tapping the text posts a ShopDetailAllItemsEvent on the default EventBus, the same
 * event the all-items button in the navigation row posts.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.ShopDetailActivity;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopBottomAllItemDTO;
import com.belmemex.eshop.annotation.ViewInject;

public class ShopBottomAllItem extends ShopHomeHolder<ShopBottomAllItemDTO>
{
    @ViewInject(R.id.bottomAllItem)
    private TextView bottomAllItem;

    @Override
    protected void onBind(ShopBottomAllItemDTO data) {

    }

    @Override
    protected void initListener()
    {
        bottomAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShopDetailActivity.ShopDetailAllItemsEvent());
            }
        });
    }
}
