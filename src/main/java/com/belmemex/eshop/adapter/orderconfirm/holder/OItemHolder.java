/*
 * Renders one product row of the order confirmation list: image, name, SKU text, quantity, unit
 * price, tax rate, added services and promotion labels. onBind either hides parts of the row when
 * the item is not shown in settlement or fills each view. It resets or overwrites what it touches
 * because the holder is rebound for other items. The promotion loop reads source_type from the
 * context, so the context must be an OrderConfirmActivity. That loop hands qualifying promotions
 * to formateMarketings, which appends one HTML fragment per promotion into a shared buffer that
 * becomes the text of tv_marketings. Clicking the row opens the detail page of the bound item.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.item.get.MkAddedService;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.OrderConfirmActivity;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OItemDTO;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.List;

/**
 * @path com.belmemex.eshop.adapter.orderconfirm.holder
 * @description 订单商品信息
 */
public class OItemHolder extends OrderConfirmHolder<OItemDTO> {
    @BindView(R.id.itemImg)
    ImageView itemImg;
    @BindView(R.id.itemName)
    TextView  itemName;
    @BindView(R.id.skuDesc)
    TextView  skuDesc;
    @BindView(R.id.itemNum)
    TextView  itemNum;
    @BindView(R.id.itemPrice)
    TextView  itemPrice;
    @BindView(R.id.itemTax)
    TextView  itemTax;
    /**
     * Shows the HTML text built by formateMarketings; hidden when that text is empty.
     */
    @BindView(R.id.tv_marketings)
    TextView  tv_marketings;
    /**
     * Label for a matching promotion of codex type 12, or the fixed shipping text for the codex
     * type 10 case when source_type is 3.
     */
    @BindView(R.id.tv_pinkage)
    TextView  tv_pinkage;
    /**
     * Label for any other matching promotion, or the group size text for the codex type 10 case
     * when source_type is 3.
     */
    @BindView(R.id.tv_promotion)
    TextView  tv_promotion;
    /**
     * Receives one inflated row per added service and is emptied at every bind.
     */
    @BindView(R.id.serviceContainer)
    LinearLayout  serviceContainer;
    @BindView(R.id.itemLay)
    LinearLayout  itemLay;
    /**
     * Shown only when the item is in settlement and data.isShowDivider() is true.
     */
    @BindView(R.id.topDivider)
    View topDivider;

    @Override
    protected void initListener() {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data at click time, and the context must be an Activity for the start
                // call.
                DetailActivity.start((Activity) context,new PageExtras().setItemUid(data.getItem().getItem_uid()));
            }
        });
    }

    @Override
    protected void onBind(OItemDTO data) {
        MKItemMarketItem item = data.getItem();

        // For items not shown in settlement, only the divider, body and service views are hidden;
        // the other views keep their previous content.
        if (item.isShowInSettlement()) {

            // Undoes the hiding from the else branch, which a reused holder needs after it last
            // showed a hidden item.
            topDivider.setVisibility(View.VISIBLE);
            itemLay.setVisibility(View.VISIBLE);
            serviceContainer.setVisibility(View.VISIBLE);

            // The divider then follows the data flag, replacing the value set just above.
            topDivider.setVisibility(data.isShowDivider() ? View.VISIBLE : View.GONE);

            String icon_url = item.getIcon_url();
            if (!TextUtils.isEmpty(icon_url)) {
                // The image is loaded at the 250 size. With no URL the placeholder is set, so an
                // earlier item's image does not linger.
                MKImage.getInstance().getImage(icon_url, MKImage.ImageSize.SIZE_250, itemImg);
            } else {
                itemImg.setImageResource(R.drawable.loading_default_img);
            }

            // A zero unit price marks the item with an icon. Three spaces are prepended and the
            // first is replaced by a 30x13 dp image span, leaving two spaces between icon and
            // name.
            if (item.getUnit_price() == 0) {
                SpannableString ss = new SpannableString("   " + item.getItem_name());
                Drawable d = context.getResources().getDrawable(R.drawable.icon_gift);
                d.setBounds(0, 0,
                        AndroidUtil.dpToPx(30, context), AndroidUtil.dpToPx(13, context));
                ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
                ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                itemName.setText(ss);
            } else {
                itemName.setText(item.getItem_name());
            }

            skuDesc.setText(item.getSku_snapshot());
            long number = item.getNumber();
            // Non-positive counts display as one, so 0 or -2 both show "x1".
            if (number <= 0) {
                number = 1;
            }
            itemNum.setText("x" + number);

            // The price text is a fixed prefix character followed by NumberUtil's formatting of
            // the raw unit price.
            String price = "\uFFE5" + NumberUtil.getFormatPrice(item.getUnit_price());
            itemPrice.setText(price);

            // The tax label is cleared on every path without a positive rate, so a previous item's
            // rate is not shown.
            if (item.getHigo_extra_info() != null) {
                float taxRate = item.getHigo_extra_info().getTax_rate();
                if (taxRate > 0) {
                    itemTax.setText("(税率" + NumberUtil.toPercentage(taxRate) + ")");
                } else {
                    itemTax.setText("");
                }
            } else {
                itemTax.setText("");
            }

            List<MkAddedService> serviceList = item.getService_list();
            // Clearing first keeps a rebind from stacking the previous item's service rows.
            serviceContainer.removeAllViews();
            if (serviceList != null && serviceList.size() > 0) {
                for (MkAddedService itemService : item.getService_list()) {
                    View serviceView = View.inflate(context, R.layout.item_settlement_item_service, null);
                    ((TextView)serviceView.findViewById(R.id.serviceName)).setText(itemService.getService_name());
                    ((TextView)serviceView.findViewById(R.id.servicePrice)).setText(NumberUtil.getFormatPrice(itemService.getService_price()));
                    serviceContainer.addView(serviceView);
                }
            }

            // Each marketing entry may rename the item, set a label, or add text to stringBuffer.
            // The name and labels keep the last value written, while buffer text accumulates
            // across entries with no separator.
            if (item.getLstMarketing() != null) {
                boolean showPinkage = false;
                boolean showPromotion = false;
                StringBuffer stringBuffer = new StringBuffer();
                for (MKCartMarketings mkCartMarketings : item.getLstMarketing()) {
                    // For codex type 11 or 16 with isPick "1" and a non-empty pickName, the name
                    // becomes a badge plus the name. This replaces the plain or gift-icon name set
                    // above.
                    if ((11 == mkCartMarketings.getCodexType() || 16 == mkCartMarketings.getCodexType()) && TextUtils.equals("1", mkCartMarketings.getIsPick())) {
                        if (!TextUtils.isEmpty(mkCartMarketings.getPickName())) {
                            SpannableString spanStr = new SpannableString(" " + mkCartMarketings.getPickName() + "  " + item.getItem_name());
                            BackgroundColorResizeSpan colorSpanOne = new BackgroundColorResizeSpan(context.getResources().getColor(R.color.theme_gold), context.getResources().getColor(R.color.white), AndroidUtil.spToPx(11, context));
                            // The span covers the leading space, pickName and one following space.
                            // For pickName "AB" the text is " AB  name" and the span marks
                            // characters 0 through 3, " AB ".
                            spanStr.setSpan(colorSpanOne, 0, mkCartMarketings.getPickName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            itemName.setText(spanStr);
                        }
                    }

                    // Only entries whose marketingId is in the item's lstMarketingIds set labels
                    // or buffer text here, and none do so when source_type is 3.
                    if (item.getLstMarketingIds() != null && item.getLstMarketingIds().contains(mkCartMarketings.getMarketingId())) {
                        if (mkCartMarketings.getCodexType() == 12) {
                            if (((OrderConfirmActivity) context).source_type != 3) {
                                showPinkage = true;
                                tv_pinkage.setText(mkCartMarketings.getCodexName());
                            }
                        } else {
                            if (((OrderConfirmActivity) context).source_type != 3) {
                                showPromotion = true;
                                tv_promotion.setText(mkCartMarketings.getCodexName());
                                // Passes the item's total_number and total_manjian_manzhe as the
                                // count and amount that formateMarketings compares against
                                // thresholds.
                                formateMarketings(mkCartMarketings, stringBuffer, item.total_number, item.total_manjian_manzhe);
                            }
                        }
                    } else {
                        // Entries outside lstMarketingIds matter only for codex type 10 when
                        // source_type is 3. Each property named prefix turns both labels on and
                        // writes its value as the group size.
                        if (mkCartMarketings.getCodexType() == 10 && ((OrderConfirmActivity) context).source_type == 3) {
                            //拼团包邮
                            if (mkCartMarketings.getLstProperty() != null) {
                                for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                                    if ("prefix".equals(p.getName())) {
                                        showPinkage = true;
                                        showPromotion = true;
                                        tv_pinkage.setText("包邮");
                                        tv_promotion.setText(p.getValue() + "人团");
                                    }
                                }
                            }
                        }
                    }
                }

                // Visibility is decided after the loop, so a flag set by any entry shows its
                // label.
                if (stringBuffer.length() > 0) {
                    tv_marketings.setVisibility(View.VISIBLE);
                    // Html.fromHtml turns the font tags written by formateMarketings into coloured
                    // text.
                    tv_marketings.setText(Html.fromHtml(stringBuffer.toString()));
                } else {
                    tv_marketings.setVisibility(View.GONE);
                }

                if (showPinkage) {
                    tv_pinkage.setVisibility(View.VISIBLE);
                } else {
                    tv_pinkage.setVisibility(View.GONE);
                }
                if (showPromotion) {
                    tv_promotion.setVisibility(View.VISIBLE);
                } else {
                    tv_promotion.setVisibility(View.GONE);
                }
            } else {
                // With no marketing list, all three promotion views are hidden.
                tv_marketings.setVisibility(View.GONE);
                tv_pinkage.setVisibility(View.GONE);
                tv_promotion.setVisibility(View.GONE);
            }
        } else {
            topDivider.setVisibility(View.GONE);
            itemLay.setVisibility(View.GONE);
            serviceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a description of one promotion to stringBuffer, chosen by codex type. Most types
     * make two passes over lstProperty. The first keeps the highest sortNo among prefix properties
     * whose value the count or amount reaches, and the second reads the suffix property with that
     * same sortNo. If no prefix qualifies, the selection stays at sortNo 0 and the threshold at 0.
     * A null property list appends nothing, not even the default name.
     */
    private void formateMarketings(MKCartMarketings mkCartMarketings, StringBuffer stringBuffer, int number, long sum) {

        if (mkCartMarketings.getLstProperty() != null) {
            int prefixRangeFindValue = 0;
            int suffixFindValue = 0;
            int suffixSortNoSelect = 0;

            switch (mkCartMarketings.getCodexType()) {
                // 打折
                case 7:
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("prefix").equals(p.getName()) && sum >= p.getValue()) {
                            if (p.getSortNo() >= suffixSortNoSelect) {
                                suffixSortNoSelect = p.getSortNo();
                            }
                        }
                    }

                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName()) && p.getSortNo() == suffixSortNoSelect) {
                            // Every suffix with the chosen sortNo appends its desc, so two such
                            // entries add two texts.
                            stringBuffer.append("享受").append(p.getDesc());
                        }
                    }

                    break;
                // 满折
                case 8:
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        // Example: sum 150 with prefixes (sortNo 1, value 100) and (sortNo 2,
                        // value 200) selects sortNo 1 and threshold 100.
                        if (("prefix").equals(p.getName()) && sum >= p.getValue() && p.getSortNo() >= suffixSortNoSelect) {
                            prefixRangeFindValue = p.getValue();
                            suffixSortNoSelect = p.getSortNo();
                        }
                    }

                    // If no suffix has the chosen sortNo, the rate stays 0 and is shown as 0.
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName()) && p.getSortNo() == suffixSortNoSelect) {
                            suffixFindValue = p.getValue();
                        }
                    }

                    // The suffix value is shown in tenths: 85 renders as 8.5 and 90 as 9.
                    stringBuffer.append("享受满<font color=\"#e84664\">").append(NumberUtil.getFormatPrice(prefixRangeFindValue)).append("</font>")
                            .append("打<font color=\"#e84664\">").append(suffixFindValue / 10)
                            .append(suffixFindValue % 10 > 0 ? "." + (suffixFindValue % 10) : "").append("</font>折");
                    break;
                // 满减
                case 14:
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        // Same selection as the amount-based type above, but compared against the
                        // item count number.
                        if (("prefix").equals(p.getName()) && number >= p.getValue() && p.getSortNo() >= suffixSortNoSelect) {
                            prefixRangeFindValue = p.getValue();
                            suffixSortNoSelect = p.getSortNo();
                        }
                    }

                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName()) && p.getSortNo() == suffixSortNoSelect) {
                            suffixFindValue = p.getValue();
                        }
                    }

                    // Example: number 3 with prefixes (sortNo 1, value 2) and (sortNo 2, value 5)
                    // selects value 2, so the text shows a threshold of 2 pieces and the formatted
                    // suffix amount.
                    stringBuffer.append("享受满<font color=\"#e84664\">").append(prefixRangeFindValue).append("</font>件")
                            .append("减<font color=\"#e84664\">").append(NumberUtil.getFormatPrice(suffixFindValue)).append("</font>");
                    break;
                // 满件
                case 13:
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        // The comparison is strictly greater here, so a prefix with sortNo 0 is
                        // never selected, and on equal sortNo the first one is kept.
                        if (("prefix").equals(p.getName()) && number >= p.getValue() && p.getSortNo() > suffixSortNoSelect) {
                            prefixRangeFindValue = p.getValue();
                            suffixSortNoSelect = p.getSortNo();
                        }
                    }

                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName()) && p.getSortNo() == suffixSortNoSelect) {
                            suffixFindValue = p.getValue();
                        }
                    }
                    stringBuffer.append("享受满<font color=\"#e84664\">").append(prefixRangeFindValue).append("</font>件")
                            .append("打<font color=\"#e84664\">").append(suffixFindValue / 10)
                            .append(suffixFindValue % 10 > 0 ? "." + (suffixFindValue % 10) : "").append("</font>折");
                    break;
                // 减价
                case 5:
                    // Amount-based selection that stores both the sortNo and the threshold, as in
                    // the type above.
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("prefix").equals(p.getName())) {
                            if (sum >= p.getValue()) {
                                if (p.getSortNo() >= suffixSortNoSelect) {
                                    suffixSortNoSelect = p.getSortNo();
                                    prefixRangeFindValue = p.getValue();
                                }
                            }
                        }
                    }

                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName())) {
                            if (p.getSortNo() == suffixSortNoSelect) {
                                suffixFindValue = p.getValue();
                            }
                        }
                    }
                    stringBuffer.append("享受满<font color=\"#e84664\">").append(NumberUtil.getFormatPrice(prefixRangeFindValue)).append("</font>")
                            .append("减<font color=\"#e84664\">").append(NumberUtil.getFormatPrice(suffixFindValue)).append("</font>");
                    break;
                // 减价
                case 17:
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("prefix").equals(p.getName())) {
                            // Count-based selection that keeps only the sortNo; matching suffixes
                            // append their desc as in the first case.
                            if (number >= p.getValue() && p.getSortNo() >= suffixSortNoSelect) {
                                suffixSortNoSelect = p.getSortNo();
                            }
                        }
                    }

                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("suffix").equals(p.getName())) {
                            if (p.getSortNo() == suffixSortNoSelect) {
                                stringBuffer.append("享受").append(p.getDesc());
                            }
                        }
                    }
                    break;
                // 满额任选件数
                case 18:
                    int suffix = 0;
                    // There is no threshold search here. The last prefix value goes into
                    // suffixFindValue and is shown as the piece count, and the last suffix value
                    // goes into suffix and is shown as the formatted amount.
                    for (MKCartMarketings.LstProperty p : mkCartMarketings.getLstProperty()) {
                        if (("prefix").equals(p.getName())) {
                            suffixFindValue = p.getValue();
                        }
                        if (("suffix").equals(p.getName())) {
                            suffix = p.getValue();
                        }
                    }

                    stringBuffer.append("享受满<font color=\"#e84664\">").append(NumberUtil.getFormatPrice(suffix)).append("</font>元任选")
                            .append("<font color=\"#e84664\">").append(suffixFindValue).append("</font>件");
                    break;
                default:
                    // Codex types not listed above append the marketing name as plain text.
                    stringBuffer.append(mkCartMarketings.getMarketingName());
                    break;
            }
        }
    }
}
