/*
 * Fills the promotion, coupon, search-entrance, delivery and advert rows of an item detail page
 * from an MKItemBean. onBindView acts only when basic item data exists. It first hides the coupon
 * and promotion rows, then shows the promotion row when the current marketing entry's codex id is
 * in a fixed set, and finally fills the coupon, search-entrance and delivery rows in that order.
 * setCoupon and setAdv are public, so they can also be called on their own. The chosen coupon and
 * the current marketing entry are kept in fields so onClick can open the goods list or the
 * marketing dialog with them.
 */
package com.belmemex.eshop.controller.detail;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemCoupon;
import com.brilelia.lib.business.item.get.MKItemMarket;
import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.brilelia.lib.business.item.get.MKMarketingCoupon;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.GoodsListActivity;
import com.belmemex.eshop.controller.detail.tools.MarketingUtil;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.NumberUtil;

import java.io.Serializable;

import org.jsoup.helper.StringUtil;

public class DetailDeliveryController extends DetailBaseController<MKItemBean> {


    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R.id.tv_promotion_desc)
    TextView tv_promotion_desc;
    @BindView(R.id.view_promotion_divider)
    View view_promotion_divider;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R.id.tv_coupon_desc_now)
    TextView tv_coupon_desc_now;
    @BindView(R.id.view_coupon_divider)
    View view_coupon_divider;
    @BindView(R.id.ll_delivery)
    View llDelivery;
    @BindView(R.id.tv_delivery_desc)
    TextView tv_delivery_desc;
    @BindView(R.id.view_wide_divider)
    View viewWideDivider;
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.ll_adv)
    View llAdv;
    @BindView(R.id.ll_search_entrance)
    LinearLayout ll_search_entrance;
    @BindView(R.id.tv_search_entrance_desc)
    TextView tv_search_entrance_desc;
    @BindView(R.id.tv_search_entrance_header)
    TextView tv_search_entrance_header;

    /**
     * Set only when a coupon is shown and read by the coupon click; the coupon row stays GONE
     * until then.
     */
    private MKMarketingCoupon selectedCoupon;

    /**
     * Recomputed on every bind and read by the promotion click; null means there is no current
     * marketing entry.
     */
    private MKMarketingItem currentMarketing;

    public DetailDeliveryController(DetailActivity context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_delivery;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBean data) {


        if (data.getMkItemBasic() != null) {
            currentMarketing = MarketingUtil.getCurrentMarketing(data.getMkItemMarket());
            // Both rows are reset to hidden first, so a rebind that no longer qualifies does not
            // leave stale rows visible.
            setCouponLayoutVisible(false);
            setPromotionVisible(false);
            if (currentMarketing != null) {
                // Only the listed codex ids get a promotion line; any other id, or no entry at
                // all, leaves the row hidden.
                switch (currentMarketing.getCodexId()) {
                    case 5:
                    case 7:
                    case 8:
                    case 13:
                    case 14:
                    case 17:
                    case 18:
                        int status = 1;

                        // Writes the promotion text into tv_promotion_desc using the wireless
                        // price; status is always 1 on this path.
                        MarketingUtil.setPromotionDesc(false,
                                data.getMkItemBasic().getWireless_price(), currentMarketing, getActivity(), tv_promotion_desc, status);
                        setPromotionVisible(true);
                        break;
                    default:
                        break;
                }
            }

            setCoupon(data.getMkItemCoupon());

            // Must run after the promotion visibility is settled, because the entrance header's
            // visibility is derived from it.
            setSearchEntranceDesc(data.getMkItemMarket());

            setDeliveryDesc();

        }
    }

    /**
     * Posts through runOnUiThread, which runs the task at once when already on the UI thread, so
     * background callbacks can call this. A null bean, or a null coupon inside it, leaves the
     * coupon row as it was.
     */
    public void setCoupon(final MKItemCoupon mkItemCoupon) {
        if (mkItemCoupon != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCouponDetail(mkItemCoupon.getCoupon());
                }
            });
        }
    }

    private void setSearchEntranceDesc(MKItemMarket mkItemMarket) {
        if (mkItemMarket != null && mkItemMarket.getFullCourtMarketBean() != null &&
                !StringUtil.isBlank(mkItemMarket.getFullCourtMarketBean().getMarket_name())) {
            // When the promotion row is shown, the header becomes INVISIBLE rather than GONE, so
            // it keeps its space while its text is hidden.
            tv_search_entrance_header.setVisibility(ll_promotion.getVisibility() == View.GONE ? View.VISIBLE : View.INVISIBLE);
            this.ll_search_entrance.setVisibility(View.VISIBLE);
            this.tv_search_entrance_desc.setText(mkItemMarket.getFullCourtMarketBean().getMarket_name());
        } else {
            this.ll_search_entrance.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when an image URL exists: it shows the advert and hides the wide divider in its
     * place. Otherwise visibility is left untouched.
     */
    public void setAdv(final MKItemSuggest suggestData) {
        if (suggestData != null && suggestData.getPageAdvRecord() != null && !TextUtils.isEmpty(suggestData.getPageAdvRecord().getAdvImg())) {
            llAdv.setVisibility(View.VISIBLE);
            viewWideDivider.setVisibility(View.GONE);
            MKImage.getInstance().getImage(suggestData.getPageAdvRecord().getAdvImg(), null, ivAdv);
            ivAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The link is read at tap time, and an empty link makes the tap do nothing.
                    if (!TextUtils.isEmpty(suggestData.getPageAdvRecord().getLink())) {
                        Nav.from(getActivity()).toUri(suggestData.getPageAdvRecord().getLink());
                    }


                }
            });
        }


    }

    private void setCouponDetail(MKMarketingCoupon mkMarketingCoupon) {
        if (mkMarketingCoupon != null) {
            selectedCoupon = mkMarketingCoupon;
            // The span starts just after the last 省 and ends before the trailing 元, so only the
            // amount is coloured. For a discount of 10, the string has eight characters and the
            // span covers indexes 5 up to 7, i.e. "10".
            SpannableString spannableStringCoupon = new SpannableString("购买后立省" + mkMarketingCoupon.getDiscount() + "元");
            spannableStringCoupon.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.theme_red)),
                    spannableStringCoupon.toString().lastIndexOf("省") + 1, spannableStringCoupon.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_coupon_desc_now.setText(mkMarketingCoupon.getCouponDesc());
            tv_coupon_desc.setText(spannableStringCoupon);
            setCouponLayoutVisible(true);
        }
    }

    private void setCouponLayoutVisible(boolean flag) {
        ll_coupon.setVisibility(flag ? View.VISIBLE : View.GONE);
        view_coupon_divider.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void setPromotionVisible(boolean flag) {
        ll_promotion.setVisibility(flag ? View.VISIBLE : View.GONE);
        view_promotion_divider.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the delivery text from the marketing list, falls back to freight, then lets group
     * buying override. A matching pickup entry returns early and skips every later step. The first
     * codex 12 entry sets flagFreigh and ends the scan, so freight text never replaces it.
     */
    private void setDeliveryDesc() {
        boolean flagFreigh = false;
        MKItemMarket mkItemMarket = getData().getMkItemMarket();
        if (mkItemMarket != null && mkItemMarket.getMarketing_list() != null && mkItemMarket.getMarketing_list().size() > 0) {
            for (final MKMarketingItem marketingItem : mkItemMarket.getMarketing_list()) {
                // A codex 11 or 16 entry with a zero begin, a positive end and isPick "1" sets the
                // store-pickup-only text. Such entries with any other isPick are passed over and
                // the scan continues.
                if ((11 == marketingItem.getCodexId() ||
                        16 == marketingItem.getCodexId())
                        && marketingItem.getMarketingBegin() == 0 && marketingItem.getMarketingEnd() > 0) {
                    if (TextUtils.equals("1", marketingItem.getIsPick())) {
                        tv_delivery_desc.setText("仅限门店自提");
                        return;
                    }
                } else if (marketingItem.getCodexId() == 12) {
                    flagFreigh = true;
                    if (!TextUtils.isEmpty(marketingItem.getByProTip())) {
                        tv_delivery_desc.setText(marketingItem.getByProTip());

                        // The tap joins the related product names with 、 and the substring drops
                        // the trailing separator, e.g. A and B build "A、B、" and show "A、B". An
                        // empty list shows no dialog.
                        llDelivery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringBuilder content = new StringBuilder();
                                for (MKMarketingItem.LstByProRelaItem lstByProRelaItem : marketingItem.getLstByProRela()) {
                                    content.append(lstByProRelaItem.getProName())
                                            .append("、");
                                }
                                if (!TextUtils.isEmpty(content)) {
                                    getActivity().showDeliveryDialog(content.substring(0, content.length() - 1));
                                }
                            }
                        });
                    } else {
                        tv_delivery_desc.setText(marketingItem.getMarketingName());
                    }
                    break;
                }
            }
        }

        // With no market data this falls to the else branch and shows free shipping; a positive
        // freight is formatted with a ￥ prefix.
        if (mkItemMarket != null && !flagFreigh && getData().getMkItemMarket().getFreight() > 0) {
            tv_delivery_desc.setText("￥" + NumberUtil.getFormatPrice(getData().getMkItemMarket().getFreight()));
        } else if (!flagFreigh) {
            tv_delivery_desc.setText("包邮");
        }
        // When MarketingUtil reports group buying as available, the text is forced to free
        // shipping, even over a codex 12 tip or a freight price.
        if (MarketingUtil.groupbuyingAviliable(mkItemMarket)) {
            tv_delivery_desc.setText("包邮");
        }
    }

    /**
     * The promotion row and its description text share one branch, so tapping either opens the
     * same dialog.
     */
    @OnClick({R.id.ll_coupon, R.id.ll_promotion, R.id.ll_search_entrance, R.id.tv_promotion_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // Relies on selectedCoupon, which is set only when setCouponDetail shows this row.
                intent.putExtra("couponId", selectedCoupon.getCoupon_uid());
                intent.putExtra("coupon_content", selectedCoupon.getCouponDesc());
                getActivity().startActivity(intent);
                break;
            case R.id.ll_promotion:
            case R.id.tv_promotion_desc:
                if (currentMarketing != null) {
                    String codexName = currentMarketing.getCodexName();
                    String marketingName = currentMarketing.getMarketingName();
                    String marketingId = String.valueOf(currentMarketing.getMarketingId());
                    String shopId = String.valueOf(getData().getMkItemBasic().getShop_id());
                    String canUserCoupon = currentMarketing.getCanUseCoupon();
                    // The fifth argument is always 0 here; the shop id comes from the basic item
                    // data that onBindView required.
                    getActivity().showMarketingDialog(codexName, marketingName, marketingId, shopId, 0, canUserCoupon);
                }
                break;
            case R.id.ll_search_entrance:
                Intent salesIntent = new Intent(getActivity(), GoodsListActivity.class);
                // The uid list is cast to Serializable to fit the intent. This row is visible only
                // when FullCourtMarketBean and its market name exist.
                salesIntent.putExtra("item_uids", (Serializable) getData().getMkItemMarket().getFullCourtMarketBean().getItem_uids());
                salesIntent.putExtra("coupon_content", getData().getMkItemMarket().getFullCourtMarketBean().getMarket_name());
                getActivity().startActivity(salesIntent);
                break;
        }
    }
}
