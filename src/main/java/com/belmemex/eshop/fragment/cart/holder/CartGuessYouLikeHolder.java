/*
 * Fills one list row with up to two recommended products, a first and a second card, taken from
 * the product list of a CartGuessYouLikeDTO, and opens the detail screen when a card is tapped.
 * CartGuessYouLikeHolder_ViewBinding sets the view fields and routes clicks on goods1 and goods2
 * to onClick. onBind renders list index 0 into the views ending in 1 and index 1 into those ending
 * in 2, choosing title styling, badges, prices and spec text for each product. onClick reads the
 * same indices from the inherited data field, and setPageType adds page type and page id to the
 * extras that later taps send.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeDTO;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class CartGuessYouLikeHolder extends BaseHolder<CartGuessYouLikeDTO> {
    @BindView(R.id.ll_background)
    LinearLayout ll_background;

    /**
     * The two clickable card containers; onClick tells a tap on one from a tap on the other by
     * these ids.
     */
    @BindView(R.id.goods1)
    LinearLayout goods1;
    @BindView(R.id.goods2)
    LinearLayout goods2;

    /**
     * Each pair below serves both cards: the suffix 1 view shows list index 0 and the suffix 2
     * view shows index 1.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;

    @BindView(R.id.current_price1)
    TextView current_price1;
    @BindView(R.id.current_price2)
    TextView current_price2;
    @BindView(R.id.origin_price1)
    TextView origin_price1;
    @BindView(R.id.origin_price2)
    TextView origin_price2;
    @BindView(R.id.tv_state1)
    TextView tv_state1;
    @BindView(R.id.tv_state2)
    TextView tv_state2;
    @BindView(R.id.tv_store1)
    TextView tv_store1;
    @BindView(R.id.tv_store2)
    TextView tv_store2;
    @BindView(R.id.kit_price1)
    TextView kit_price1;
    @BindView(R.id.kit_price2)
    TextView kit_price2;
    @BindView(R.id.tv_sku_desc1)
    TextView tv_sku_desc1;
    @BindView(R.id.tv_sku_desc2)
    TextView tv_sku_desc2;

    /**
     * The unsuffixed tag image and short description belong to the first card, and the ones ending
     * in 2 belong to the second.
     */
    @BindView(R.id.tag_img)
    public ImageView tag_img;
    @BindView(R.id.short_desc)
    public TextView short_desc;
    @BindView(R.id.tag_img2)
    public ImageView tag_img2;
    @BindView(R.id.short_desc2)
    public TextView short_desc2;

    /**
     * The earn label and amount views are shown only when the global user's isSaler flag is 1.
     */
    @BindView(R.id.tv_earn1)
    TextView tvEarn1;
    @BindView(R.id.tv_earn_money1)
    TextView tvEarnMoney1;
    @BindView(R.id.tv_earn2)
    TextView tvEarn2;
    @BindView(R.id.tv_earn_money2)
    TextView tvEarnMoney2;

    /**
     * -1 means no page type has been set, and onClick then leaves page type and page id out of the
     * extras.
     */
    private int pageType = -1;

    public CartGuessYouLikeHolder(final View itemView, Context context) {
        super(itemView, context);
    }

    /**
     * pageType is read when a card is tapped, not when the row is bound, so a call here affects
     * every later tap on the row.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * One handler serves both cards. A tap on goods1 needs at least one product and a tap on
     * goods2 needs at least two; if the list is null or too short, or the entry is null, the tap
     * does nothing. mContext must be an Activity, because it is cast before DetailActivity.start
     * is called.
     */
    @OnClick({R.id.goods1, R.id.goods2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods1: {
                if (data != null && data.getProductList() != null && data.getProductList().size() > 0) {
                    MKItem product = data.getProductList().get(0);
                    if (product != null) {
                        // The extras always carry the tapped product's item uid, item name and
                        // icon URL.
                        PageExtras pageExtras = new PageExtras().setItemUid(product.getItem_uid()).setTitle(product.getItem_name()).setImage(product.getIcon_url());
                        if (pageType != -1) {
                            // For example, a page type of 3 is sent as the string "3", and the
                            // page id repeats the item uid.
                            pageExtras.setPageType(String.valueOf(pageType)).setPageId(product.getItem_uid());
                        }
                        DetailActivity.start((Activity) mContext, pageExtras);
                    }
                }
            }
            break;
            case R.id.goods2: {
                if (data != null && data.getProductList() != null && data.getProductList().size() > 1) {
                    MKItem product = data.getProductList().get(1);
                    if (product != null) {
                        PageExtras pageExtras = new PageExtras().setItemUid(product.getItem_uid()).setTitle(product.getItem_name()).setImage(product.getIcon_url());
                        if (pageType != -1) {
                            pageExtras.setPageType(String.valueOf(pageType)).setPageId(product.getItem_uid());
                        }
                        DetailActivity.start((Activity) mContext, pageExtras);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Both images are reset to the loading placeholder first, so neither keeps a picture from an
     * earlier bind; each card then requests its own icon.
     */
    @Override
    protected void onBind(CartGuessYouLikeDTO guessYouLikeDTO) {
        image1.setImageResource(R.drawable.loading_default_img);
        image2.setImageResource(R.drawable.loading_default_img);
        // The list must not be null, because size() is called on it. Only the first two entries
        // are shown, and any others are ignored.
        List<MKItem> productList = guessYouLikeDTO.getProductList();
        if (productList.size() > 0) {
            MKItem product = productList.get(0);
            // MKImage's getImage is given the icon URL and image1, which replaces the placeholder.
            MKImage.getInstance().getImage(product.getIcon_url(), null, image1);
            if (!TextUtils.isEmpty(product.getPickName())) {
                // With a pick name, the title becomes a leading space, the pick name, two spaces
                // and then the item name; the span below marks the pick name with the theme_gold
                // and white colors at 11sp converted to pixels.
                SpannableString spannableString = new SpannableString(" " + product.getPickName() + "  " + product.getItem_name());
                BackgroundColorResizeSpan colorSpan = new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold), mContext.getResources().getColor(R.color.white),
                        AndroidUtil.spToPx(11, mContext));
                // The span ends at the pick name length plus 2. For the pick name "Hot" and the
                // item "Tea", the text is " Hot  Tea" and the span covers indices 0 to 4, the
                // padded " Hot ", so one plain space separates it from the item name.
                spannableString.setSpan(colorSpan, 0, product.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title1.setText(spannableString);
            } else {
                title1.setText(product.getItem_name());
            }

            // The sold-out label shows only when isSoldOut is exactly 1, and any other value hides
            // it.
            if (1 == product.getIsSoldOut()) {
                tv_state1.setVisibility(View.VISIBLE);
            } else {
                tv_state1.setVisibility(View.GONE);
            }
            // The marketing short description is shown only when it is not empty; otherwise its
            // view is removed from the layout.
            if (!TextUtils.isEmpty(product.getMarketingShortDesc())) {
                short_desc.setVisibility(View.VISIBLE);
                short_desc.setText(product.getMarketingShortDesc());
            } else {
                short_desc.setVisibility(View.GONE);
            }

            // Store badge order: storeType "1" shows the fixed store label on themeColor and wins
            // even if saleType and saleMode also qualify. Otherwise saleType "0" with a non-blank
            // saleMode shows that sale mode on the coutry_name color, and in every other case the
            // badge is hidden.
            if ("1".equals(product.getStoreType())) {
                tv_store1.setVisibility(View.VISIBLE);
                tv_store1.setBackgroundColor(mContext.getResources().getColor(R.color.themeColor));
                tv_store1.setText("门店闪送");
            } else if("0".equals(product.getSaleType()) && !StringUtil.isBlank(product.getSaleMode())){
                tv_store1.setVisibility(View.VISIBLE);
                tv_store1.setBackgroundColor(mContext.getResources().getColor(R.color.coutry_name));
                tv_store1.setText(product.getSaleMode());
            }else {
                tv_store1.setVisibility(View.GONE);
            }

            // The current (wireless) price is shown for every user, and only the secondary price
            // line depends on the user type.
            current_price1.setText(NumberUtil.getFormatPrice(product.getWireless_price()));
            // When the global user's isSaler is 1, the struck and kit prices are hidden and the
            // formatted drawSalary amount appears in the earn views instead.
            if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                origin_price1.setVisibility(View.GONE);
                kit_price1.setVisibility(View.GONE);
                tvEarnMoney1.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
                tvEarn1.setVisibility(View.VISIBLE);
                tvEarnMoney1.setVisibility(View.VISIBLE);
            } else {
                tvEarn1.setVisibility(View.GONE);
                tvEarnMoney1.setVisibility(View.GONE);
                // For other users, a non-empty kit price shows a per-piece line with the ￥ sign
                // and hides the struck market price.
                if (!TextUtils.isEmpty(product.getKitPrice())) {
                    kit_price1.setVisibility(View.VISIBLE);
                    origin_price1.setVisibility(View.GONE);
                    kit_price1.setText("丨 单件￥" + NumberUtil.getFormatPrice(product.getKitPrice()));
                } else {
                    kit_price1.setVisibility(View.GONE);

                    // The market price is struck through only when it is above the wireless price:
                    // a wireless price of 89 against a market price of 99 shows a struck ￥99,
                    // while 99 against 99 hides the line.
                    if (product.getWireless_price() >= product.getMarket_price()) {
                        origin_price1.setVisibility(View.GONE);
                    } else {
                        origin_price1.setVisibility(View.VISIBLE);
                        origin_price1.setText("￥" + NumberUtil.getFormatPrice(product.getMarket_price()));
                        // setFlags replaces all of the paint's flags, so only strike-through and
                        // anti-aliasing remain set.
                        origin_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
            }
            //SKU描述
            if (product.getSpecStr()!=null&&product.getSpecStr().size() > 0){
                // Spec entries are joined with " | " and no trailing separator, so ["Red", "XL"]
                // gives "Red | XL" and a single entry appears alone.
                String specStr = "";
                for (int i = 0; i < product.getSpecStr().size(); i++){
                    specStr = specStr + product.getSpecStr().get(i);
                    if (i < product.getSpecStr().size() - 1){
                        specStr = specStr + " | ";
                    }
                }
                tv_sku_desc1.setVisibility(View.VISIBLE);
                tv_sku_desc1.setText(specStr);
            }else {
                // INVISIBLE rather than GONE keeps the spec line's space in the layout when there
                // are no specs.
                tv_sku_desc1.setVisibility(View.INVISIBLE);

            }
            // The tag image is shown and requested only when its URL is not empty.
            if(!TextUtils.isEmpty(product.getTagImg())){
                tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getTagImg(), null, tag_img);
            }else {
                tag_img.setVisibility(View.GONE);
            }
        }
        // The second card follows the rules of the first card with the views ending in 2, and it
        // is the only card whose container visibility is switched here.
        if (productList.size() > 1) {
            MKItem product = productList.get(1);
            // goods2 is made visible again because an earlier bind with a single product may have
            // hidden it.
            goods2.setVisibility(View.VISIBLE);
            MKImage.getInstance().getImage(product.getIcon_url(), null, image2);
            if (!TextUtils.isEmpty(product.getPickName())) {
                SpannableString spannableString = new SpannableString(" " + product.getPickName() + "  " + product.getItem_name());
                BackgroundColorResizeSpan colorSpan = new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold), mContext.getResources().getColor(R.color.white),
                        AndroidUtil.spToPx(11, mContext));
                spannableString.setSpan(colorSpan, 0, product.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title2.setText(spannableString);
            } else {
                title2.setText(product.getItem_name());
            }


            current_price2.setText(NumberUtil.getFormatPrice(product.getWireless_price()));
            // Text and strike-through are set here for every product; the price branch further
            // down decides whether origin_price2 is visible.
            origin_price2.setText("￥" + NumberUtil.getFormatPrice(product.getMarket_price()));
            origin_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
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
            }else if("0".equals(product.getSaleType()) && !StringUtil.isBlank(product.getSaleMode())){
                tv_store2.setVisibility(View.VISIBLE);
                tv_store2.setBackgroundColor(mContext.getResources().getColor(R.color.coutry_name));
                tv_store2.setText(product.getSaleMode());
            } else {
                tv_store2.setVisibility(View.GONE);
            }

            current_price2.setText(NumberUtil.getFormatPrice(product.getWireless_price()));
            // The isSaler, kit price and market price comparisons match those for the first card,
            // with the same results for the same inputs.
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
                        origin_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                }
            }
            //SKU描述
            if (product.getSpecStr()!=null&&product.getSpecStr().size() > 0){
                // Built the same way as the first card's spec text, e.g. ["500ml"] gives "500ml".
                String specStr = "";
                for (int i = 0; i < product.getSpecStr().size(); i++){
                    specStr = specStr + product.getSpecStr().get(i);
                    if (i < product.getSpecStr().size() - 1){
                        specStr = specStr + " | ";
                    }
                }
                tv_sku_desc2.setVisibility(View.VISIBLE);
                tv_sku_desc2.setText(specStr);
            }else {
                tv_sku_desc2.setVisibility(View.INVISIBLE);

            }
            if(!TextUtils.isEmpty(product.getTagImg())){
                tag_img2.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getTagImg(), null, tag_img2);
            }else {
                tag_img2.setVisibility(View.GONE);
            }

        } else {
            // With fewer than two products the second card is hidden but keeps its layout space,
            // so the first card stays where it is.
            goods2.setVisibility(View.INVISIBLE);
        }
    }
}
