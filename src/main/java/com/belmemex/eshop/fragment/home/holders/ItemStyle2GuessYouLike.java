/*
 * Binds a two-product "guessyoulike" home-feed row from JSON, filling the left half from the first
 * item of the bound list and the right half from the second. Tapping a half opens DetailActivity
 * for that item. setData passes the JSON to the base holder, then reads
 * data.getValue().getProductList(), an MKItem array. For each item it sets the image, a title with
 * an optional pick-name badge, a sold-out label, a short description, a store or sale-mode label,
 * prices, a spec line and a tag image. Which price views show depends on the global user's isSaler
 * value and on whether the item has a kit price. The click listeners read data at tap time and
 * cast mContext to Activity.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.app.Activity;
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
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ProductValue2GuessYouLike;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

@HomeDef(
        layoutId = R.layout.listitem_itemstyle2_guessyoulike,
        styleDef = @StyleDef(style = "guessyoulike")
)
public class ItemStyle2GuessYouLike extends HomeHolder<ProductValue2GuessYouLike> {
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.goods1)
    LinearLayout goods1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.kit_price1)
    TextView kit_price1;
    @BindView(R.id.tv_store1)
    TextView tv_store1;
    @BindView(R.id.current_price1)
    TextView current_price1;
    @BindView(R.id.origin_price1)
    TextView origin_price1;
    @BindView(R.id.tag_img)
    public ImageView tag_img;
    @BindView(R.id.short_desc)
    public TextView short_desc;

    @BindView(R.id.goods2)
    LinearLayout goods2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.kit_price2)
    TextView kit_price2;
    @BindView(R.id.tv_store2)
    TextView tv_store2;
    @BindView(R.id.current_price2)
    TextView current_price2;
    @BindView(R.id.origin_price2)
    TextView origin_price2;
    @BindView(R.id.tag_img2)
    public ImageView tag_img2;
    @BindView(R.id.short_desc2)
    public TextView short_desc2;

    //sku描述
    @BindView(R.id.tv_sku_desc1)
    TextView tv_sku_desc1;
    @BindView(R.id.tv_sku_desc2)
    TextView tv_sku_desc2;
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
        // The left half opens item 0. A null data, value or list, an empty list, or a null item
        // makes the tap do nothing.
        goods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getValue() != null) {
                    if (data.getValue().getProductList() != null && data.getValue().getProductList().length > 0) {
                        MKItem product = data.getValue().getProductList()[0];
                        if (product != null) {
                            // mContext is cast to Activity, so a holder whose context is not an
                            // Activity throws ClassCastException on tap. The item uid fills both
                            // itemUid and pageId, and the page type is the string "28".
                            DetailActivity.start((Activity) mContext, new PageExtras()
                                    .setItemUid(product.getItem_uid())
                                    .setTitle(product.getItem_name())
                                    .setImage(product.getIcon_url()).setPageType(String.valueOf(28))
                                    .setPageId(product.getItem_uid()));

                        }
                    }
                }
            }
        });
        // The right half does the same for item 1 and needs at least two entries in the list.
        goods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getValue() != null) {
                    if (data.getValue().getProductList() != null && data.getValue().getProductList().length > 1) {
                        MKItem product = data.getValue().getProductList()[1];
                        if (product != null) {
                            DetailActivity.start((Activity) mContext, new PageExtras()
                                    .setItemUid(product.getItem_uid())
                                    .setTitle(product.getItem_name())
                                    .setImage(product.getIcon_url()).setPageType(String.valueOf(28))
                                    .setPageId(product.getItem_uid()));

                        }
                    }
                }
            }
        });
    }

    @Override
    protected Class<ProductValue2GuessYouLike> getTypeClass() {
        return ProductValue2GuessYouLike.class;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        // The base setData runs first. After it, data and data.getValue() are dereferenced below
        // without null checks.
        super.setData(jsonObject);

        // Both images restart from the placeholder on every bind, before their URLs are requested.
        image1.setImageResource(R.drawable.loading_default_img);
        image2.setImageResource(R.drawable.loading_default_img);
        // A null list becomes an empty array so the length tests double as a null test; with fewer
        // than two items goods2 ends up INVISIBLE.
        MKItem[] productList = data.getValue().getProductList();
        if (productList == null) {
            productList = new MKItem[0];
        }
        MKItem product;
        if (productList.length > 0) {
            product = productList[0];
            // The left image and left tag request MKImage.ImageSize.SIZE_560, while the right
            // image and right tag pass null as the size.
            MKImage.getInstance().getImage(product.getIcon_url(), MKImage.ImageSize.SIZE_560, image1);

            if (!TextUtils.isEmpty(product.getPickName())) {
                // The badge layout is the same as in ItemStyle2: leading space, pick name, two
                // spaces, item name, with the span over [0, pickName.length()+2). Pick name "Hot"
                // and name "Soap" give " Hot  Soap" and a span over " Hot ".
                SpannableString lis = new SpannableString(" " + product.getPickName() + "  " + product.getItem_name());
                lis.setSpan(new BackgroundColorResizeSpan(
                                mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white),
                                AndroidUtil.spToPx(11, mContext)),
                        0, product.getPickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title1.setText(lis);
            } else {
                title1.setText(product.getItem_name());
            }

            // The sold-out label shows only when isSoldOut is exactly 1.
            if (1 == product.getIsSoldOut()) {
                tv_state1.setVisibility(View.VISIBLE);
            } else {
                tv_state1.setVisibility(View.GONE);
            }

            // The short description here comes from marketingShortDesc; when empty or null the
            // view is GONE.
            if (!TextUtils.isEmpty(product.getMarketingShortDesc())) {
                short_desc.setVisibility(View.VISIBLE);
                short_desc.setText(product.getMarketingShortDesc());
            } else {
                short_desc.setVisibility(View.GONE);
            }

            // The storeType check comes first: "1" shows the fixed label on themeColor whatever
            // the sale fields hold. Otherwise, saleType "0" with a saleMode that jsoup's isBlank
            // does not reject (null, empty or whitespace-only) shows the saleMode text on the
            // coutry_name color. Any other combination hides the label. For example, storeType
            // "1", saleType "0", saleMode "X" shows the fixed label.
            if ("1".equals(product.getStoreType())) {
                tv_store1.setVisibility(View.VISIBLE);
                tv_store1.setBackgroundColor(mContext.getResources().getColor(R.color.themeColor));
                tv_store1.setText("门店闪送");
            } else if ("0".equals(product.getSaleType()) && !StringUtil.isBlank(product.getSaleMode())) {
                tv_store1.setVisibility(View.VISIBLE);
                tv_store1.setBackgroundColor(mContext.getResources().getColor(R.color.coutry_name));
                tv_store1.setText(product.getSaleMode());
            } else {
                tv_store1.setVisibility(View.GONE);
            }

            // wireless_price is numeric here, since it is compared with >= further down, and
            // NumberUtil formats it for display.
            current_price1.setText(NumberUtil.getFormatPrice(product.getWireless_price()));

//            '赚'字后面的钱
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                origin_price1.setVisibility(View.GONE);
                kit_price1.setVisibility(View.GONE);
                tvEarnMoney1.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
                tvEarn1.setVisibility(View.VISIBLE);
                tvEarnMoney1.setVisibility(View.VISIBLE);
            } else {
                tvEarn1.setVisibility(View.GONE);
                tvEarnMoney1.setVisibility(View.GONE);
                // For other users a non-empty kitPrice takes the original price's place.
                // kit_price1 shows "丨 单件￥" plus the formatted kit price and origin_price1 is GONE,
                // whatever the other two prices are.
                if (!TextUtils.isEmpty(product.getKitPrice())) {
                    kit_price1.setVisibility(View.VISIBLE);
                    origin_price1.setVisibility(View.GONE);
                    kit_price1.setText("丨 单件￥" + NumberUtil.getFormatPrice(product.getKitPrice()));
                } else {
                    kit_price1.setVisibility(View.GONE);
                    // Without a kit price, the struck original price shows only when
                    // wireless_price is strictly below market_price. For example, 80 against 100
                    // shows "￥" plus formatted 100, while 100 against 100 hides it with GONE,
                    // where ItemStyle2 uses INVISIBLE.
                    if (product.getWireless_price() >= product.getMarket_price()) {
                        origin_price1.setVisibility(View.GONE);
                    } else {
                        origin_price1.setVisibility(View.VISIBLE);
                        origin_price1.setText("￥" + NumberUtil.getFormatPrice(product.getMarket_price()));
                        // setFlags replaces the paint's flags with exactly anti-alias plus
                        // strike-through.
                        origin_price1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    }
                }
            }


            String descStr;
            // Joins the spec strings with " | " between entries and nothing after the last:
            // ["Red", "XL"] gives "Red | XL", and a single entry stays as it is. A null or empty
            // list makes the line INVISIBLE, so its space is kept.
            if (product.getSpecStr() != null && product.getSpecStr().size() > 0) {
                descStr = "";
                for (int i = 0; i < product.getSpecStr().size(); i++) {
                    descStr += product.getSpecStr().get(i);
                    if (i < product.getSpecStr().size() - 1) {
                        descStr += " | ";
                    }
                }
                tv_sku_desc1.setVisibility(View.VISIBLE);
                tv_sku_desc1.setText(descStr);
            } else {
                tv_sku_desc1.setVisibility(View.INVISIBLE);
            }

            // The tag image comes from tagImg here, not goodsTagImg as in ItemStyle2, and shows
            // only when non-empty.
            if (!TextUtils.isEmpty(product.getTagImg())) {
                tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getTagImg(), MKImage.ImageSize.SIZE_560, tag_img);
            } else {
                tag_img.setVisibility(View.GONE);
            }
        }
        // The right half repeats every left-half rule with the ...2 views, except that its image
        // and tag requests pass null as the size.
        if (productList.length > 1) {
            product = productList[1];
            // Made visible on every bind with two or more items, because a shorter list sets it
            // INVISIBLE below.
            goods2.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(product.getIcon_url(), null, image2);

            if (!TextUtils.isEmpty(product.getPickName())) {
                SpannableString lis = new SpannableString(" " + product.getPickName() + "  " + product.getItem_name());
                lis.setSpan(new BackgroundColorResizeSpan(
                                mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white),
                                AndroidUtil.spToPx(11, mContext)),
                        0, product.getPickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title2.setText(lis);
            } else {
                title2.setText(product.getItem_name());
            }
            if (1 == product.getIsSoldOut()) {
                tv_state2.setVisibility(View.VISIBLE);
            } else {
                tv_state2.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getMarketingShortDesc())) {
                short_desc2.setVisibility(View.VISIBLE);
                short_desc2.setText(product.getMarketingShortDesc());
            } else {
                short_desc2.setVisibility(View.GONE);
            }

            if ("1".equals(product.getStoreType())) {
                tv_store2.setVisibility(View.VISIBLE);
                tv_store2.setBackgroundColor(mContext.getResources().getColor(R.color.themeColor));
                tv_store2.setText("门店闪送");
            } else if ("0".equals(product.getSaleType()) && !StringUtil.isBlank(product.getSaleMode())) {
                tv_store2.setVisibility(View.VISIBLE);
                tv_store2.setBackgroundColor(mContext.getResources().getColor(R.color.coutry_name));
                tv_store2.setText(product.getSaleMode());
            } else {
                tv_store2.setVisibility(View.GONE);
            }

            current_price2.setText(NumberUtil.getFormatPrice(product.getWireless_price()));

            //            赚字后面的钱
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                origin_price2.setVisibility(View.GONE);
                kit_price2.setVisibility(View.GONE);
                tvEarnMoney2.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
                tvEarn2.setVisibility(View.VISIBLE);
                tvEarnMoney2.setVisibility(View.VISIBLE);
            } else {
                tvEarn2.setVisibility(View.GONE);
                tvEarnMoney2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(product.getKitPrice())) {
                    kit_price2.setVisibility(View.VISIBLE);
                    origin_price2.setVisibility(View.GONE);
                    kit_price2.setText("丨 单件￥" + NumberUtil.getFormatPrice(product.getKitPrice()));
                } else {
                    kit_price2.setVisibility(View.GONE);
                    if (product.getWireless_price() >= product.getMarket_price()) {
                        origin_price2.setVisibility(View.GONE);
                    } else {
                        origin_price2.setVisibility(View.VISIBLE);
                        origin_price2.setText("￥" + NumberUtil.getFormatPrice(product.getMarket_price()));
                        origin_price2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    }
                }
            }

            String descStr;
            // This is the same " | " join as for the left item; a null or empty spec list leaves
            // tv_sku_desc2 INVISIBLE.
            if (product.getSpecStr() != null && product.getSpecStr().size() > 0) {
                descStr = "";
                for (int i = 0; i < product.getSpecStr().size(); i++) {
                    descStr += product.getSpecStr().get(i);
                    if (i < product.getSpecStr().size() - 1) {
                        descStr += " | ";
                    }
                }
                tv_sku_desc2.setVisibility(View.VISIBLE);
                tv_sku_desc2.setText(descStr);
            } else {
                tv_sku_desc2.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(product.getTagImg())) {
                tag_img2.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getTagImg(), null, tag_img2);
            } else {
                tag_img2.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the right half's space in the layout when only one
            // item, or none, is present.
            goods2.setVisibility(View.INVISIBLE);
        }
    }
}
