/*
 * Binds a navigation row with two static text buttons; onBind has nothing to show. One button
 * posts the shared all-items event on the default EventBus. The other starts the main screen with
 * the home tag and closes the current screen.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.ShopDetailActivity;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopNav3DTO;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.home.HomeFragment;

public class ShopNav3 extends ShopHomeHolder<ShopNav3DTO>
{
    @ViewInject(R.id.shopAllItem)
    private TextView shopAllItem;

    @ViewInject(R.id.homePager)
    private TextView homePager;

    @Override
    protected void onBind(ShopNav3DTO data)
    {

    }

    @Override
    protected void initListener()
    {
        shopAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShopDetailActivity.ShopDetailAllItemsEvent());
            }
        });

        homePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // HomeFragment.TAG is passed under the "tag" extra, and then the current activity
                // finishes. The cast requires the holder's context to be an Activity; otherwise
                // the click throws a ClassCastException.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tag", HomeFragment.TAG);
                context.startActivity(intent);
                ((Activity)context).finish();

            }
        });
    }
}
