/*
 * Binds a two-product home-feed row of style "product", type "2", from a JSON object, and opens a
 * product's target link when either half is tapped. setData hands the JSON to the base holder. It
 * then reads data.getValue().getProductList() and fills the left half from index 0 and the right
 * half from index 1, picking the row background from the products' border colors. The click
 * listeners read the same data field at tap time, so they act on whatever setData last bound.
 * Whether the earnings or the original-price views show depends on the global user's isSaler
 * value, read again on every bind.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.Product;
import com.belmemex.eshop.fragment.home.model.ProductValue2;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import org.json.JSONObject;

@HomeDef(
        layoutId = R.layout.listitem_itemstyle2,
        styleDef = @StyleDef(style = "product", styleType = "2")
)
public class ItemStyle2 extends HomeHolder<ProductValue2> {
    /**
     * Root container: each bind resets its background to white, and a product's border color may
     * then replace it.
     */
    @BindView(R.id.ll_background)
    LinearLayout ll_background;

    @BindView(R.id.goods1)
    LinearLayout goods1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.current_price1)
    TextView current_price1;
    @BindView(R.id.origin_price1)
    TextView origin_price1;
    @BindView(R.id.tag_img)
    public ImageView tag_img;

    @BindView(R.id.goods2)
    LinearLayout goods2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.current_price2)
    TextView current_price2;
    @BindView(R.id.origin_price2)
    TextView origin_price2;
    @BindView(R.id.tag_img2)
    public ImageView tag_img2;

    @BindView(R.id.short_desc)
    public TextView short_desc;
    @BindView(R.id.short_desc2)
    public TextView short_desc2;

    @BindView(R.id.tv_earn1)
    TextView tvEarn1;
    @BindView(R.id.tv_earn2)
    TextView tvEarn2;
    @BindView(R.id.tv_earn_money1)
    TextView tvEarnMoney1;
    @BindView(R.id.tv_earn_money2)
    TextView tvEarnMoney2;
    // 已售完
    @BindView(R.id.tv_state1)
    TextView tv_state1;
    @BindView(R.id.tv_state2)
    TextView tv_state2;
    @Override
    protected void initListener() {
        // The left half opens product 0. The length check and the null check make a tap on a null,
        // empty or null-holding list do nothing.
        goods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getValue() != null) {
                    if (data.getValue().getProductList() != null && data.getValue().getProductList().length > 0) {
                        Product product = data.getValue().getProductList()[0];
                        if (product != null) {
                            // PageExtras carries the product id as a string, the image URL and the
                            // title text, next to the target URL given to toUri.
                            toUri(product.getTargetUrl(), new PageExtras()
                                    .setItemUid(String.valueOf(product.getProductId()))
                                    .setImage(product.getImageUrl())
                                    .setTitle(product.getText()));
                        }
                    }
                }
            }
        });
        // The right half opens product 1 and needs at least two entries; otherwise the tap is
        // ignored.
        goods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getValue() != null) {
                    if (data.getValue().getProductList() != null && data.getValue().getProductList().length > 1) {
                        Product product = data.getValue().getProductList()[1];
                        if (product != null) {
                            toUri(product.getTargetUrl(), new PageExtras()
                                    .setItemUid(String.valueOf(product.getProductId()))
                                    .setImage(product.getImageUrl())
                                    .setTitle(product.getText()));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected Class<ProductValue2> getTypeClass() {
        return ProductValue2.class;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        // The base setData runs first, and everything below reads the data field only after it.
        // Unlike the click listeners, it dereferences data and data.getValue() without null
        // checks.
        super.setData(jsonObject);

        // Both images start from the loading placeholder, so an image URL that never loads still
        // shows the default picture rather than whatever the view held before.
        image1.setImageResource(R.drawable.loading_default_img);
        image2.setImageResource(R.drawable.loading_default_img);
        //设置背景颜色,有商品设置边框的话就设置，后台返回borderColor
        ll_background.setBackgroundColor(Color.WHITE);
        // Set for any non-empty border color on product 0, even one that fails to parse. Once set,
        // product 1's color is never consulted.
        boolean haveSetBGC = false;
        Product[] productList = data.getValue().getProductList();
        // A missing list is treated as empty so the length checks below need no null test; with
        // fewer than two products goods2 ends up INVISIBLE.
        if (productList == null) {
            productList = new Product[0];
        }

        Product product;
        if (productList.length > 0) {
            product = productList[0];
            if (!TextUtils.isEmpty(product.getBorderColor())) {
                // The flag is set before the length and parse checks. For example, "#F80" (4
                // characters) marks it yet leaves the background white, and product 1 cannot
                // override that.
                haveSetBGC = true;
                // Only "#RRGGBB" (7 characters) or "#AARRGGBB" (9 characters) are passed to
                // Color.parseColor. Any other length, or a value it cannot read, leaves the white
                // background.
                if (product.getBorderColor().length() == 7 || product.getBorderColor().length() == 9) {
                    try {
                        ll_background.setBackgroundColor(Color.parseColor(product.getBorderColor()));
                    } catch (IllegalArgumentException e) {
                    }
                }
            }

            MKImage.getInstance().getImage(product.getImageUrl(), null, image1);
            if (!TextUtils.isEmpty(product.getPickName())) {
                // The title is a leading space, the pick name, two spaces, then the text. The span
                // runs from 0 to pickName.length()+2. With pick name "New" and text "Tea", the
                // string " New  Tea" gets the span over [0, 5), which is " New ", and the second
                // space separates the badge from the title.
                SpannableString li = new SpannableString(" " + product.getPickName() + "  " + product.getText());
                // The span gets the theme_gold and white colors plus 11sp converted to pixels.
                // EXCLUSIVE_EXCLUSIVE stops it from growing when text is inserted at either edge.
                li.setSpan(new BackgroundColorResizeSpan(
                                mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white),
                                AndroidUtil.spToPx(11, mContext)),
                        0, product.getPickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title1.setText(li);
            } else {
                title1.setText(product.getText());
            }

            current_price1.setText(NumberUtil.getFormatPrice(product.getWirelessPrice()));

//            '赚'字后面的钱
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                tvEarn1.setVisibility(View.VISIBLE);
                tvEarnMoney1.setVisibility(View.VISIBLE);
                origin_price1.setVisibility(View.GONE);
                tvEarnMoney1.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
            } else {
                tvEarn1.setVisibility(View.GONE);
                tvEarnMoney1.setVisibility(View.GONE);

                //                价格设置
                origin_price1.setText("￥" + NumberUtil.getFormatPrice(product.getMarketPrice()));
                // The strike-through is added only when the two price strings differ as text.
                // setFlags replaces the paint's flags with exactly anti-alias plus strike-through.
                if (!TextUtils.equals(product.getWirelessPrice(), product.getMarketPrice())) {
                    origin_price1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                }
                try {
                    // Compares the prices as longs. Wireless "80" against market "100" makes the
                    // struck market price visible; "100" against "100" makes it INVISIBLE, so it
                    // still holds its space. If strToLong throws, the catch leaves the view's
                    // visibility as it was before this bind.
                    if (NumberUtil.strToLong(product.getWirelessPrice()) >= NumberUtil.strToLong(product.getMarketPrice())) {
                        origin_price1.setVisibility(View.INVISIBLE);
                    } else {
                        origin_price1.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            // The sold-out label shows only when isSoldOut is exactly 1; any other value hides it.
            if (1 == product.getIsSoldOut()) {
                tv_state1.setVisibility(View.VISIBLE);
            } else {
                tv_state1.setVisibility(View.GONE);
            }

            // An empty or null short description uses GONE, so the view takes no space.
            if (!TextUtils.isEmpty(product.getShortDesc())) {
                short_desc.setVisibility(View.VISIBLE);
                short_desc.setText(product.getShortDesc());
            } else {
                short_desc.setVisibility(View.GONE);
            }

            // The tag image loads only for a non-empty goodsTagImg; otherwise the view is GONE.
            if (!TextUtils.isEmpty(product.getGoodsTagImg())) {
                tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getGoodsTagImg(), null, tag_img);
            } else {
                tag_img.setVisibility(View.GONE);
            }
        }

        // The right half mirrors the left one with the ...2 views. Its border color has no length
        // check and relies only on the parse catch.
        if (productList.length > 1) {
            product = productList[1];
            // Product 1's border color is used only if product 0 had none. A value that
            // Color.parseColor cannot read leaves the white background.
            if (!haveSetBGC && !TextUtils.isEmpty(product.getBorderColor())) {
                try {
                    ll_background.setBackgroundColor(Color.parseColor(product.getBorderColor()));
                } catch (IllegalArgumentException e) {
                }
            }
            // Made visible here because a bind with fewer than two products sets it INVISIBLE.
            goods2.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(product.getImageUrl(), null, image2);
            if (!TextUtils.isEmpty(product.getPickName())) {
                SpannableString li = new SpannableString(" " + product.getPickName() + "  " + product.getText());
                li.setSpan(new BackgroundColorResizeSpan(
                                mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white),
                                AndroidUtil.spToPx(11, mContext)),
                        0, product.getPickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title2.setText(li);
            } else {
                title2.setText(product.getText());
            }

            current_price2.setText(NumberUtil.getFormatPrice(product.getWirelessPrice()));

            //            赚字后面的钱
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                tvEarn2.setVisibility(View.VISIBLE);
                tvEarnMoney2.setVisibility(View.VISIBLE);
                origin_price2.setVisibility(View.GONE);
                tvEarnMoney2.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
            } else {
                tvEarn2.setVisibility(View.GONE);
                tvEarnMoney2.setVisibility(View.GONE);

                //                价格设置
                origin_price2.setText("￥" + NumberUtil.getFormatPrice(product.getMarketPrice()));
                if (!TextUtils.equals(product.getWirelessPrice(), product.getMarketPrice())) {
                    origin_price2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                }
                try {
                    if (NumberUtil.strToLong(product.getWirelessPrice()) >= NumberUtil.strToLong(product.getMarketPrice())) {
                        origin_price2.setVisibility(View.INVISIBLE);
                    } else {
                        origin_price2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            if (1 == product.getIsSoldOut()) {
                tv_state2.setVisibility(View.VISIBLE);
            } else {
                tv_state2.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getShortDesc())) {
                short_desc2.setVisibility(View.VISIBLE);
                short_desc2.setText(product.getShortDesc());
            } else {
                short_desc2.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getGoodsTagImg())) {
                tag_img2.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getGoodsTagImg(), null, tag_img2);
            } else {
                tag_img2.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE rather than GONE keeps the right half's space in the layout when only one
            // product, or none, is present.
            goods2.setVisibility(View.INVISIBLE);
        }
    }
}
