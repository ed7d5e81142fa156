/*
 * Binds a two-column product row from ShopItem2DTO; each column shows an item's image, name,
 * mobile price, market price and a discount label. Both columns run the same steps. When its item
 * is missing, the second column is hidden, while the first keeps its placeholder image and stays
 * visible. The discount is the ratio of the two prices, expressed in tenths.
 */
package com.belmemex.eshop.adapter.shop.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.ShopHomeHolder;
import com.belmemex.eshop.adapter.shop.pojo.ShopItem2DTO;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.NumberUtil;

public class ShopItem2 extends ShopHomeHolder<ShopItem2DTO> {
    @ViewInject(R.id.goods1)
    LinearLayout goods1;

    @ViewInject(R.id.goods2)
    LinearLayout goods2;

    @ViewInject(R.id.image1)
    ImageView image1;

    @ViewInject(R.id.title1)
    TextView title1;

    @ViewInject(R.id.current_price1)
    TextView current_price1;

    @ViewInject(R.id.discount1)
    TextView discount1;

    @ViewInject(R.id.origin_price1)
    TextView origin_price1;

    @ViewInject(R.id.image2)
    ImageView image2;

    @ViewInject(R.id.title2)
    TextView title2;

    @ViewInject(R.id.current_price2)
    TextView current_price2;

    @ViewInject(R.id.discount2)
    TextView discount2;

    @ViewInject(R.id.origin_price2)
    TextView origin_price2;

    @Override
    protected void initListener() {
        goods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data == null || data.getItem1() == null || data.getItem1() == null) {
                    return;
                }

                MKItem item = data.getItem1();
            }
        });
        goods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data == null || data.getItem2() == null || data.getItem2() == null) {
                    return;
                }

                MKItem item = data.getItem2();
            }
        });
    }

    @Override
    public void onBind(ShopItem2DTO items) {
        // Both images are reset to the placeholder first, so a column whose item is absent does
        // not keep a picture from an earlier bind.
        image1.setImageResource(R.drawable.loading_default_img);
        image2.setImageResource(R.drawable.loading_default_img);

        MKItem item1 = items.getItem1();
        if (item1 != null) {
            MKImage.getInstance().getImage(item1.getIcon_url(), null, image1);

            title1.setText(item1.getItem_name());
            current_price1.setText(NumberUtil.getFormatPrice(item1.getWireless_price()));
            // The market price gets a currency sign prefix here; the current price text is set
            // without one.
            origin_price1.setText("￥" + NumberUtil.getFormatPrice(item1.getMarket_price()));
            //不同移动终端商品折扣
            try {
                // The discount maths only runs when both prices are positive, which avoids
                // dividing by zero and producing negative ratios.
                if (item1.getWireless_price() > 0 && item1.getMarket_price() > 0) {
                    // Example: a mobile price of 45 against a market price of 90 gives 0.5, scaled
                    // to 5.0 tenths. A ratio of 0.005 scales to 0.05 and is raised to the 0.1
                    // floor, so the label is never below 0.1.
                    double discountNum = (item1.getWireless_price() / (double) item1.getMarket_price());
                    // A ratio of 1 or more means no saving, so no discount text is written for it.
                    if (discountNum > 0 && discountNum < 1) {
                        discountNum *= 10;
                        if (discountNum < 0.1) {
                            discountNum = 0.1;
                        }
                        discount1.setText(NumberUtil
                                .getFormatDiscount(discountNum) + "折");
                        discount1.setVisibility(View.VISIBLE);
                    }
                } else {
                    discount1.setVisibility(View.INVISIBLE);
                }
                // This check runs after the ratio block and sets the final visibility of both the
                // market price and the discount label. Both are hidden when the mobile price is
                // not lower, and both are shown otherwise.
                if (item1.getWireless_price() >= item1.getMarket_price()) {
                    origin_price1.setVisibility(View.INVISIBLE);
                    discount1.setVisibility(View.INVISIBLE);
                } else {
                    origin_price1.setVisibility(View.VISIBLE);
                    discount1.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while computing or formatting the discount only hides the discount
                // label. The market price keeps whatever visibility it already had.
                discount1.setVisibility(View.INVISIBLE);
            }
        }

        MKItem item2 = items.getItem2();
        if (item2 != null) {
            // The second column is made visible again on each bind, because an earlier bind with
            // no second item hid it.
            goods2.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(item2.getIcon_url(), null, image2);

            title2.setText(item2.getItem_name());
            current_price2.setText(NumberUtil.getFormatPrice(item2.getWireless_price()));
            origin_price2.setText("￥" + NumberUtil.getFormatPrice(item2.getMarket_price()));
            //不同移动终端商品折扣
            try {
                // The same price rules as the first column, applied to the second item's labels.
                if (item2.getWireless_price() > 0 && item2.getMarket_price() > 0) {
                    double discountNum = (item2.getWireless_price() / (double) item2.getMarket_price());
                    if (discountNum > 0 && discountNum < 1) {
                        discountNum *= 10;
                        if (discountNum < 0.1) {
                            discountNum = 0.1;
                        }
                        discount2.setText(NumberUtil
                                .getFormatDiscount(discountNum) + "折");
                        discount2.setVisibility(View.VISIBLE);
                    }
                } else {
                    discount2.setVisibility(View.INVISIBLE);
                }
                if (item2.getWireless_price() >= item2.getMarket_price()) {
                    origin_price2.setVisibility(View.INVISIBLE);
                    discount2.setVisibility(View.INVISIBLE);
                } else {
                    origin_price2.setVisibility(View.VISIBLE);
                    discount2.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                discount2.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty column's space in the row layout.
            goods2.setVisibility(View.INVISIBLE);
        }
    }
}
