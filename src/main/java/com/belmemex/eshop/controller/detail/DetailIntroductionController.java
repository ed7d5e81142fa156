/*
 * Fills the introduction block of an item detail screen: title, subtitle, sale country and mode, a
 * notice banner, the price row and a promotion countdown panel. Basic item data arrives through
 * onBindView, which only fills the title area. Market data arrives later through setupView, which
 * picks the current promotion. It then runs setPrice, setCurrentMarketingDesc and setSnatchTimer
 * on the UI thread in that order, and the last one overwrites some price views the first one set.
 * Those steps share the chosen promotion, the market data and the newcomer flag through fields.
 * When a countdown finishes, or a listed promotion is close to its end, it asks DetailActivity to
 * fetch the item again.
 */
package com.belmemex.eshop.controller.detail;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MKItemMarket;
import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.controller.detail.tools.MarketingUtil;
import com.belmemex.eshop.controller.detail.tools.SnatchHandler;
import com.belmemex.eshop.controller.detail.tools.SnatchHandlerListener;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;

import java.text.DecimalFormat;

import org.jsoup.helper.StringUtil;

/**
 * Controller bound to MKItemBasic through DetailBaseController. The MKItemMarket and MKItemSuggest
 * data come in through the separate public setters, so price and timer views stay empty until
 * setupView runs after the basic data is present.
 */
public class DetailIntroductionController extends DetailBaseController<MKItemBasic> {

    @BindView(R.id.tv_current_price_prefix)
    TextView tv_current_price_prefix;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;

    @BindView(R.id.tv_snatch)
    TextView tv_snatch;
    @BindView(R.id.tv_snatch_price)
    TextView tv_snatch_price;
    @BindView(R.id.tv_snatch_left)
    TextView tv_snatch_left;
    @BindView(R.id.cl_speaker)
    View clSpeaker;
    @BindView(R.id.tv_speaker)
    TextView tvSpeaker;
    @BindView(R.id.cl_snatch)
    ConstraintLayout cl_snatch;
    @BindView(R.id.tv_timer_day)
    TextView tv_timer_day;
    @BindView(R.id.tv_timer_hour)
    TextView tv_timer_hour;
    @BindView(R.id.tv_timer_minute)
    TextView tv_timer_minute;
    @BindView(R.id.tv_timer_second)
    TextView tv_timer_second;
    @BindView(R.id.tv_marketing_desc)
    TextView tv_marketing_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_subtitle)
    TextView tv_title_subtitle;

    @BindView(R.id.tv_newer_tag)
    TextView tv_newer_tag;
    @BindView(R.id.tv_snatch_timer_desc)
    TextView tv_snatch_timer_desc;
    @BindView(R.id.tv_is_vip_snatch)
    TextView tv_is_vip_snatch;
    @BindView(R.id.ll_group_buying_desc)
    LinearLayout ll_group_buying_desc;
    @BindView(R.id.tv_gb_num)
    TextView tv_gb_num;
    @BindView(R.id.tv_tg_newer_tag)
    TextView tv_tg_newer_tag;
    /**
     * A ViewStub for the team-buy comment. It is inflated at most once, in setPrice, because a
     * ViewStub can only be inflated a single time.
     */
    @BindView(R.id.ll_raffle_comment)
    ViewStub raffle_comment;
    @BindView(R.id.tv_kit_price)
    TextView tv_kit_price;
    /**
     * Not bound by ButterKnife. It stays null until the stub above is inflated and then holds the
     * inflated view, so every use checks it for null first.
     */
    View ll_raffle_comment;

    //跨国
    @BindView(R.id.ll_sale_country_mode)
    LinearLayout ll_sale_country_mode;
    @BindView(R.id.tv_sale_country)
    TextView tv_sale_country;
    @BindView(R.id.tv_sale_mode)
    TextView tv_sale_mode;
    @BindView(R.id.iv_sale_country)
    ImageView iv_sale_country;


    /**
     * Created lazily by startTimer and reused for later countdowns. onDestroy stops it.
     */
    private SnatchHandler snatchHandler;
    private SnatchHandlerListener snatchHandlerListener;
    /**
     * Promotion picked by MarketingUtil from the last market data. It is null when there is none,
     * and every branch on codex id first checks for null.
     */
    private MKMarketingItem currentMarketing;
    private MKItemMarket mkItemMarket;
    /**
     * True only when the current promotion reports isNewer as the string "1". setSnatchTimer reads
     * it to choose the newcomer tag and origin-price text.
     */
    private boolean isNewer = false;

    public DetailIntroductionController(DetailActivity context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_intro;
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBasic data) {
        // Without basic data nothing is drawn here; the title keeps whatever it already shows.
        if (data != null) {
            setTitle();
        }
    }


    /**
     * Does nothing until basic data has been bound, since every price path reads getData(). The
     * market fields are stored on the calling thread and the view updates are posted with
     * runOnUiThread, so callers may invoke this from a background thread.
     */
    public void setupView(MKItemMarket data) {
        if (getData() != null) {
            mkItemMarket = data;
            currentMarketing = MarketingUtil.getCurrentMarketing(mkItemMarket);
            isNewer = currentMarketing != null && TextUtils.equals(currentMarketing.getIsNewer(), "1");
            // Order matters: setSnatchTimer runs last and overrides tv_origin_price, tv_kit_price
            // and, in preview mode, tv_current_price as setPrice left them.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setPrice();
                    setCurrentMarketingDesc();
                    setSnatchTimer();
                }
            });
        }
    }

    /**
     * The banner is only ever made visible here, never hidden. A null suggestion, a null record or
     * empty content leaves it as it was.
     */
    public void setNotice(MKItemSuggest suggestData) {
        if (suggestData != null) {
            if (suggestData.getPageNoticeRecord() != null && !TextUtils.isEmpty(suggestData.getPageNoticeRecord().getContent())) {
                clSpeaker.setVisibility(View.VISIBLE);
                // The two full-width spaces indent the first line of the notice text.
                tvSpeaker.setText("　　" + suggestData.getPageNoticeRecord().getContent());
            }
        }
    }

    /**
     * Chooses the displayed price in this order: a codex 11 or 16 promotion price, then the
     * team-buy price, then the wireless price. It also decides whether to show the single-piece
     * kit price and the struck-through market price.
     */
    private void setPrice() {
        // Views that only some branches turn on are reset first, so that a repeated call with
        // different data does not leave stale tags or comments.
        tv_current_price_prefix.setVisibility(View.VISIBLE);
        tv_tg_newer_tag.setVisibility(View.GONE);
        if (ll_raffle_comment != null) {
            ll_raffle_comment.setVisibility(View.GONE);
        }
        String strPrice = null;
        String kitPrice = null;
        // Set only for codex 11 and 16. It blocks the fallback to the market-level kit price
        // further down, even when the promotion has no kit price of its own.
        boolean flag = false;
        if (currentMarketing != null) {
            // Any other codex id falls through with strPrice still null, so the wireless price is
            // used, and the group-buy row is left untouched.
            switch (currentMarketing.getCodexId()) {
                case 11:
                case 16:
                    flag = true;
                    if (currentMarketing.getCodexId() == 11) {
                        // Codex 11 applies the "prefix" property to the market price. For example,
                        // a market price of 19900 becomes 199.0, prefix "80" becomes 0.8, and
                        // 199.0 × 0.8 gives "159.20". Without a "prefix" property the factor stays
                        // 0, which gives "0.00". A non-numeric value makes parseDouble throw
                        // NumberFormatException.
                        double marketPrive = getData().getMarket_price() / 100.0;
                        double lstProperty = 0;
                        for (MKMarketingItem.LstPropertyItem property : currentMarketing.getLstProperty()) {
                            if ("prefix".equals(property.getName())) lstProperty = Double.parseDouble(property.getValue()) / 100.0;
                        }
                        strPrice = new DecimalFormat("0.00").format(marketPrive * lstProperty);
                    } else {
                        // Codex 16 takes the "prefix" value as the price itself and passes it to
                        // NumberUtil for formatting. If no such property exists, an empty string
                        // is passed.
                        String priceDouble = "";
                        for (MKMarketingItem.LstPropertyItem property : currentMarketing.getLstProperty()) {
                            if ("prefix".equals(property.getName())) priceDouble = property.getValue();
                        }
                        strPrice = NumberUtil.getFormatPrice(priceDouble);
                    }
                    if (!StringUtil.isBlank(currentMarketing.getKitPrice()))
                        kitPrice = NumberUtil.getFormatPrice(currentMarketing.getKitPrice());
                    break;
            }
        } else if (MarketingUtil.groupbuyingAviliable(mkItemMarket)) {
            ll_group_buying_desc.setVisibility(View.VISIBLE);
            strPrice = NumberUtil.getFormatPrice(mkItemMarket.getTeamProductInfo().getTeamBuyPrice());
            if (!TextUtils.isEmpty(mkItemMarket.getTeamProductInfo().getTeamComment())) {
                // The stub is inflated on first need; later calls reuse the same view.
                if (ll_raffle_comment == null) {
                    ll_raffle_comment = raffle_comment.inflate();
                }
                TextView tv_raffle_comment = ll_raffle_comment.findViewById(R.id.tv_raffle_comment);
                // The team comment is treated as HTML, so its markup is rendered instead of shown
                // as text.
                tv_raffle_comment.setText(Html.fromHtml(mkItemMarket.getTeamProductInfo().getTeamComment()));
            }
            // A raffle team shows the fixed raffle label. Otherwise the label is the team size
            // followed by "人团", for example 3 gives "3人团".
            if (TextUtils.equals(mkItemMarket.getTeamProductInfo().getIsRaffle(), "1")) {
                tv_gb_num.setText("抽奖团");
            } else {
                tv_gb_num.setText(mkItemMarket.getTeamProductInfo().getTeamNumber() + "人团");
            }
            if (TextUtils.equals(mkItemMarket.getTeamProductInfo().getIsNewer(), "1")) {
                tv_tg_newer_tag.setVisibility(View.VISIBLE);
            }
        } else {
            ll_group_buying_desc.setVisibility(View.GONE);
        }

        // Fallback to the wireless price for the plain case and for promotions outside codex 11
        // and 16.
        if (strPrice == null) {
            strPrice = NumberUtil.getFormatPrice(getData().getWireless_price());
        }

        // A market-level kit price of 0 counts as no kit price, so the label stays hidden.
        if (mkItemMarket != null && !flag && kitPrice == null && mkItemMarket.getKitPrice() != 0) {
            kitPrice = NumberUtil.getFormatPrice(mkItemMarket.getKitPrice());
        }
        if (!StringUtil.isBlank(kitPrice)) {
            tv_kit_price.setText("丨 单件￥" + kitPrice);
            tv_kit_price.setVisibility(View.VISIBLE);
        } else {
            tv_kit_price.setVisibility(View.GONE);
        }

        tv_current_price.setText(strPrice);

        String orgPrice = NumberUtil.getFormatPrice(getData().getMarket_price());
        // The struck-through market price appears only when its formatted text differs from the
        // displayed price. If both format to the same string, the row shows one price.
        if (orgPrice != null && !TextUtils.equals(orgPrice, strPrice)) {
            tv_origin_price.setTextColor(getActivity().getResources().getColor(R.color.default_gray_9));
            tv_origin_price.setText("￥" + orgPrice);
            tv_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_origin_price.setVisibility(View.VISIBLE);
        } else {
            tv_origin_price.setVisibility(View.GONE);
        }
    }


    /**
     * Sets only the title text. A blank name keeps the current title.
     */
    public void setTitleOnly(String itemName) {
        if (!StringUtil.isBlank(itemName)) {
            tv_title.setText(itemName);
        }
    }

    /**
     * Fills the title, the subtitle and the sale country block from basic data. The subtitle and
     * the country block are explicitly shown or hidden so that a rebind clears old content.
     */
    private void setTitle() {
        if (!StringUtil.isBlank(getData().getItem_name())) {
            tv_title.setText(getData().getItem_name());
        }
        if (!StringUtil.isBlank(getData().getItem_subtitle())) {
            tv_title_subtitle.setText(getData().getItem_subtitle());
            tv_title_subtitle.setVisibility(View.VISIBLE);
        }else {
            tv_title_subtitle.setVisibility(View.GONE);
        }
        // The whole country block depends on the sale country alone. Mode and flag image are each
        // filled only when present, so a missing value keeps whatever the view held before.
        if (!StringUtil.isBlank(getData().getSaleCountry())) {
            ll_sale_country_mode.setVisibility(View.VISIBLE);

            if (!StringUtil.isBlank(getData().getSaleCountry())) tv_sale_country.setText(getData().getSaleCountry());
            if (!StringUtil.isBlank(getData().getSaleMode())) tv_sale_mode.setText(getData().getSaleMode());

            if (!StringUtil.isBlank(getData().getSaleCountryUrl()))
                MKImage.getInstance().getImage(getData().getSaleCountryUrl(), null, iv_sale_country);
        } else {
            ll_sale_country_mode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a promotion description for the listed codex ids. Codex 11 and 16 are left hidden
     * because setSnatchTimer renders those in the countdown panel.
     */
    private void setCurrentMarketingDesc() {
        // Hidden first, so a change to a promotion outside the listed ids, or to none, clears the
        // old text.
        tv_marketing_desc.setVisibility(View.GONE);
        if (currentMarketing != null) {
            switch (currentMarketing.getCodexId()) {
                case 5:
                case 7:
                case 8:
                case 17:
                case 18:
                case 14:
                case 13: {
                    MarketingUtil.setPromotionDesc(true, getData().getWireless_price(), currentMarketing, getActivity(), tv_marketing_desc, 2);
                    tv_marketing_desc.setVisibility(View.VISIBLE);
                    // When the promotion's end value is 120 or less, a refetch is scheduled after
                    // that many milliseconds, since postDelayed takes its delay in milliseconds.
                    // Each call of this method can schedule another one.
                    if (currentMarketing.getMarketingEnd() <= 120) {
                        // A Handler built with no arguments binds to the current thread's looper.
                        // That is the UI thread here, because setupView posts this method through
                        // runOnUiThread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().fetchData(getData().getItem_uid(), true);
                            }
                        }, currentMarketing.getMarketingEnd());
                    }

                }
                break;
                case 11:
                case 16:
                    break;
                default:
                    break;
            }
        }
    }


    //自提
    private void setSelfLiftTitle(String pickName) {
        if (!TextUtils.isEmpty(pickName)) {
            // The name is padded with one space before and two after. The span covers 0 to
            // length+2, so the badge holds the leading space, the name and the first trailing
            // space, and the second space separates badge from title. For "AB", the label " AB  "
            // has length 5 and the span is 0..4.
            String pickNameLable = " " + pickName + "  ";
            SpannableString spannableString = new SpannableString(pickNameLable + getData().getItem_name());
            spannableString.setSpan(new BackgroundColorResizeSpan(getActivity().getResources().getColor(R.color.theme_gold), getActivity().getResources().getColor(R.color.white), AndroidUtil.spToPx(11, getActivity())), 0, pickName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
        }
    }

    /**
     * Drives the countdown panel in one of two modes. If the current promotion is codex 11 or 16,
     * it shows the running sale counting down to its end and returns early. Otherwise it searches
     * the market's promotion list for an upcoming codex 11 or 16 entry and shows a preview
     * counting down to its start. With neither, the panel is hidden.
     */
    private void setSnatchTimer() {
        // Both tags are reset first because each mode shows at most one of them.
        tv_newer_tag.setVisibility(View.GONE);
        tv_is_vip_snatch.setVisibility(View.GONE);
        if (currentMarketing != null) {
            switch (currentMarketing.getCodexId()) {
                case 11: //抢购
                case 16:
                    tv_snatch.setTextSize(18);
                    tv_snatch_left.setVisibility(View.GONE);
                    tv_snatch_price.setVisibility(View.GONE);
                    // A rush-out value of exactly 1 switches the panel and digits to the sold-out
                    // colour; any other value uses the price colour.
                    if (mkItemMarket != null && mkItemMarket.getIsRushOut() == 1) {
                        tv_snatch.setText("已抢光");
                        cl_snatch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_sold_out));
                        tv_timer_day.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_sold_out));
                        tv_timer_hour.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_sold_out));
                        tv_timer_minute.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_sold_out));
                        tv_timer_second.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_sold_out));

                    } else {
                        tv_snatch.setText("抢购进行中");
                        cl_snatch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.priceColor));
                        tv_timer_day.setTextColor(ContextCompat.getColor(getActivity(), R.color.priceColor));
                        tv_timer_hour.setTextColor(ContextCompat.getColor(getActivity(), R.color.priceColor));
                        tv_timer_minute.setTextColor(ContextCompat.getColor(getActivity(), R.color.priceColor));
                        tv_timer_second.setTextColor(ContextCompat.getColor(getActivity(), R.color.priceColor));
                    }
                    tv_is_vip_snatch.setVisibility(View.GONE);
                    // The origin-price row is forced visible even when setPrice hid it, because
                    // this mode reuses it for the VIP, newcomer or regular reference price.
                    if (tv_origin_price.getVisibility() != View.VISIBLE) {
                        tv_origin_price.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(currentMarketing.getIsVip(), "1")) {//vip专享
                        // Flags of 0 remove the strike-through setPrice may have set, so
                        // anti-aliasing is turned back on separately.
                        tv_origin_price.getPaint().setFlags(0);
                        tv_origin_price.getPaint().setAntiAlias(true);

                        // With pick-up on, the tag is shown as bracketed red text without a
                        // background, because setSelfLiftTitle below already puts a badge into the
                        // title.
                        if (TextUtils.equals("1", currentMarketing.getIsPick())) {//自提
                            tv_newer_tag.setPadding(0, 0, 0, 0);
                            tv_newer_tag.setTextColor(getActivity().getResources().getColor(R.color.theme_red));
                            tv_newer_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            tv_newer_tag.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            tv_newer_tag.setText("【VIP专享】");
                        } else {
                            int dp6 = AndroidUtil.dpToPx(6, getActivity());
                            tv_newer_tag.setPadding(dp6, 0, dp6, 0);
                            tv_newer_tag.setTextColor(getActivity().getResources().getColor(R.color.white));
                            tv_newer_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tv_newer_tag.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_full_themecolor_corner10));
                            tv_newer_tag.setText("VIP专享");
                        }
                        tv_newer_tag.setVisibility(View.VISIBLE);
                        tv_kit_price.setVisibility(View.GONE);

                        tv_origin_price.setTextColor(getActivity().getResources().getColor(R.color.default_black));
                        // The VIP branch shows the market price as the reference. The newcomer and
                        // regular branches below use the wireless price.
                        tv_origin_price.setText("原价￥" + NumberUtil.getFormatPrice(getData().getMarket_price()));

                    } else if (isNewer) {//新人专享
                        tv_origin_price.getPaint().setFlags(0);
                        tv_origin_price.getPaint().setAntiAlias(true);

                        if (TextUtils.equals("1", currentMarketing.getIsPick())) {//自提
                            tv_newer_tag.setPadding(0, 0, 0, 0);
                            tv_newer_tag.setTextColor(getActivity().getResources().getColor(R.color.theme_red));
                            tv_newer_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            tv_newer_tag.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            tv_newer_tag.setText("【新人专享】");
                        } else {
                            int dp6 = AndroidUtil.dpToPx(6, getActivity());
                            tv_newer_tag.setPadding(dp6, 0, dp6, 0);
                            tv_newer_tag.setTextColor(getActivity().getResources().getColor(R.color.white));
                            tv_newer_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tv_newer_tag.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_full_red_corner_10));
                            tv_newer_tag.setText("新人专享");
                        }
                        tv_newer_tag.setVisibility(View.VISIBLE);
                        tv_kit_price.setVisibility(View.GONE);

                        tv_origin_price.setTextColor(getActivity().getResources().getColor(R.color.default_black));
                        tv_origin_price.setText("原价￥" + NumberUtil.getFormatPrice(getData().getWireless_price()));

                    } else {
                        // The regular sale keeps the struck-through grey style. It is the only
                        // branch here that leaves tv_kit_price as setPrice left it.
                        tv_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_origin_price.setTextColor(getActivity().getResources().getColor(R.color.default_gray_9));
                        tv_origin_price.setText("￥" + NumberUtil.getFormatPrice(getData().getWireless_price()));
                    }

                    if (TextUtils.equals("1", currentMarketing.getIsPick())) {
                        setSelfLiftTitle(currentMarketing.getPickName());
                    }

                    tv_snatch_timer_desc.setText("距离结束仅剩");
                    // The current promotion's end value is used as the countdown length.
                    startTimer(currentMarketing.getMarketingEnd());
                    cl_snatch.setVisibility(View.VISIBLE);
                    return;
            }
        }

        // Only the first list entry that has a positive begin value and codex 11 or 16 is used;
        // the loop returns as soon as one is found.
        if (mkItemMarket != null && mkItemMarket.getMarketing_list() != null && mkItemMarket.getMarketing_list().size() > 0) {
            for (MKMarketingItem mkMarketingItem : mkItemMarket.getMarketing_list()) {
                if (mkMarketingItem.getMarketingBegin() > 0 && (mkMarketingItem.getCodexId() == 11 || mkMarketingItem.getCodexId() == 16)) {
                    tv_snatch.setTextSize(14);
                    tv_snatch.setText("抢购\n预告");
                    tv_snatch_left.setVisibility(View.VISIBLE);
                    tv_snatch_price.setVisibility(View.VISIBLE);
                    tv_timer_day.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));
                    tv_timer_hour.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));
                    tv_timer_minute.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));
                    tv_timer_second.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));
                    cl_snatch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));

                    //vip 活动
                    if (TextUtils.equals(mkMarketingItem.getIsVip(), "1")) {
                        tv_is_vip_snatch.setVisibility(View.VISIBLE);
                        tv_is_vip_snatch.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_full_themecolor_corner10));
                        tv_is_vip_snatch.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tv_is_vip_snatch.setText("VIP专享");
                        if (TextUtils.equals("1", mkMarketingItem.getIsPick()) && !TextUtils.isEmpty(mkMarketingItem.getPickName())) {
                            tv_is_vip_snatch.setText(mkMarketingItem.getPickName() + " | " + tv_is_vip_snatch.getText().toString());
                        }
                    } else if (TextUtils.equals(mkMarketingItem.getIsNewer(), "1")) {//新人活动
                        tv_is_vip_snatch.setVisibility(View.VISIBLE);
                        tv_is_vip_snatch.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_full_white_corner10));
                        tv_is_vip_snatch.setTextColor(ContextCompat.getColor(getActivity(), R.color.qianggou_bg_not_start));
                        tv_is_vip_snatch.setText("新人专享");
                        if (TextUtils.equals("1", mkMarketingItem.getIsPick()) && !TextUtils.isEmpty(mkMarketingItem.getPickName())) {
                            tv_is_vip_snatch.setText(mkMarketingItem.getPickName() + " | " + tv_is_vip_snatch.getText().toString());
                        }
                    } else {//自提
                        // A plain pick-up entry without a name shows no tag at all.
                        if (TextUtils.equals("1", mkMarketingItem.getIsPick()) && !TextUtils.isEmpty(mkMarketingItem.getPickName())) {
                            tv_is_vip_snatch.setVisibility(View.VISIBLE);
                            tv_is_vip_snatch.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_full_themecolor_corner10));
                            tv_is_vip_snatch.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            tv_is_vip_snatch.setText(mkMarketingItem.getPickName());
                        }
                    }


                    tv_snatch_timer_desc.setText("距离开始仅剩");

                    // Same price rules as in setPrice, applied to the upcoming entry instead of
                    // the current one. For example, market price 10000 with prefix "50" gives
                    // "50.00".
                    String snatchPrice;
                    if (mkMarketingItem.getCodexId() == 11) {
                        double marketPrive = getData().getMarket_price() / 100.0;
                        double lstProperty = 0;
                        for (MKMarketingItem.LstPropertyItem property : mkMarketingItem.getLstProperty()) {
                            if ("prefix".equals(property.getName())) lstProperty = Double.parseDouble(property.getValue()) / 100.0;
                        }
                        snatchPrice = new DecimalFormat("0.00").format(marketPrive * lstProperty);
                    } else {
                        String priceDouble = "";
                        for (MKMarketingItem.LstPropertyItem property : mkMarketingItem.getLstProperty()) {
                            if ("prefix".equals(property.getName())) priceDouble = property.getValue();
                        }
                        snatchPrice = NumberUtil.getFormatPrice(priceDouble);
                    }
                    tv_snatch_price.setText(snatchPrice);

                    // setPrice may have shown a team-buy price here, but the preview always resets
                    // the main price to the wireless price.
                    tv_current_price.setText(NumberUtil.getFormatPrice(getData().getWireless_price()));
                    startTimer(mkMarketingItem.getMarketingBegin());
                    cl_snatch.setVisibility(View.VISIBLE);
                    return;

                }
            }
            cl_snatch.setVisibility(View.GONE);
        } else {
            cl_snatch.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the listener and handler once and then reuses them. Each later call only restarts the
     * same handler with a new time, so one countdown drives the four digit views.
     */
    private void startTimer(long time) {
        if (snatchHandler == null) {
            if (snatchHandlerListener == null) {
                snatchHandlerListener = new SnatchHandlerListener() {
                    @Override
                    public void setTime(String d, String h, String m, String s) {
                        tv_timer_day.setText(d);
                        tv_timer_hour.setText(h);
                        tv_timer_minute.setText(m);
                        tv_timer_second.setText(s);
                    }

                    @Override
                    public void complete() {
                        // Guarded because basic data may be gone by the time the countdown
                        // finishes. Otherwise it asks the activity to fetch the item again.
                        if (getData() != null) {
                            getActivity().fetchData(getData().getItem_uid(), true);
                        }
                    }
                };
            }
            snatchHandler = new SnatchHandler(snatchHandlerListener);
        }
        snatchHandler.start(time);
    }


    @Override
    public void onDestroy() {
        if (snatchHandler != null) {
            snatchHandler.stop();
        }
    }
}
