/*
 * Binds a shop header row from one ShopBgIconDTO: a background picture, a shop icon and the shop
 * name. Each image URL is loaded through the shared MKImage loader. When a URL is null or empty, a
 * local placeholder drawable is used instead.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopBgIconDTO;
import com.belmemex.eshop.annotation.ViewInject;

public class ShopBgIconName extends ShopHomeHolder<ShopBgIconDTO>
{
    @ViewInject(R.id.shopBgImg)
    private ImageView shopBgImg;

    @ViewInject(R.id.shopImg)
    private ImageView shopImg;

    @ViewInject(R.id.shopName)
    private TextView shopName;

    @Override
    protected void onBind(ShopBgIconDTO data)
    {
        String shopBgUrl = data.getBg_image();
        // The background is requested at the larger 560 size bucket. A missing URL sets the
        // placeholder explicitly, so a picture from an earlier bind of this holder is not left in
        // the view.
        if (!TextUtils.isEmpty(shopBgUrl)) {
            MKImage.getInstance().getImage(shopBgUrl, MKImage.ImageSize.SIZE_560, shopBgImg);
        } else {
            shopBgImg.setImageResource(R.drawable.loading_default_img);
        }

        String shopIconUrl = data.getIcon_url();
        // The icon uses the smaller 250 bucket and the same placeholder rule.
        if(!TextUtils.isEmpty(shopIconUrl)) {
            MKImage.getInstance().getImage(shopIconUrl, MKImage.ImageSize.SIZE_250, shopImg);
        } else {
            shopImg.setImageResource(R.drawable.loading_default_img);
        }

        shopName.setText(data.getShop_name());
    }
}
