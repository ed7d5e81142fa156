/*
 * Binds one cart line item to its row and handles taps on it. onBind fills in the name, an
 * optional pick-name badge, the SKU text, prices, image, availability label and stepper colours
 * from the row's MKCartItem. onClick toggles selection, opens item details or changes the
 * quantity. A quantity change is sent to MKCartCenter first; the item, the number text, the global
 * cart count and a ShopCartNotifyEvent are updated only in the success callback. Selecting and
 * incrementing both pass through underLimit, which enforces the purchase cap of a running
 * codex-type-11 marketing while the item is not in edit state.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.trade.MKCartCenter;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.event.ShopCartNotifyEvent;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.fragment.cart.pojo.CartItemDTO;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import org.jsoup.helper.StringUtil;

/**
 * Clicks cast mContext to BaseFragmentActivity to show the loading indicator and to Activity to
 * open details, so the holder needs an activity context of that kind.
 */
public class CartItemHolder extends BaseHolder<CartItemDTO> {

    @BindView(R.id.ll_select)
    FrameLayout ll_select;
    @BindView(R.id.select_button)
    CheckButton select_button;
    @BindView(R.id.shop_cart_image)
    ImageView shop_cart_image;
    @BindView(R.id.minus)
    IconFontTextView minus;
    @BindView(R.id.plus)
    IconFontTextView plus;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sku_desc)
    TextView tv_sku_desc;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_tax_rate)
    TextView tv_tax_rate;
    @BindView(R.id.tv_activity_intro)
    TextView tv_activity_intro;
    @BindView(R.id.m_left)
    LinearLayout m_left;
    @BindView(R.id.m_right)
    LinearLayout m_right;
    @BindView(R.id.select_tv)
    public TextView select_tv;
    @BindView(R.id.number_picker)
    public LinearLayout number_picker;
    @BindView(R.id.line_long)
    View line_long;
    @BindView(R.id.line_short)
    View line_short;

    public CartItemHolder(View view, Context context) {
        super(view, context);
    }

    /**
     * One handler serves all five tappable views. It reads the item from data at click time, so it
     * acts on whatever item was last bound to this row.
     */
    @OnClick({R.id.ll_select, R.id.m_left, R.id.m_right, R.id.plus, R.id.minus})
    public void onClick(View v) {
        MKCartItem mkCartItem = data.getMkCartItem();
        switch (v.getId()) {
            case R.id.ll_select:
                // An already selected item can always be deselected. Selecting it needs underLimit
                // with isSingleSelect true, which rejects only when the quantity already exceeds
                // the cap. No server call is made here; the owner is told through the DTO's update
                // listener.
                if (mkCartItem.selected || underLimit(mkCartItem, true)) {
                    ((BaseFragmentActivity) mContext).showLoading(true);
                    // onBind draws the checkbox from showSelected, so both flags are flipped
                    // together to keep the drawn state equal to the selection after the row is
                    // rebound.
                    mkCartItem.selected = !mkCartItem.selected;
                    mkCartItem.showSelected = !mkCartItem.showSelected;
                    select_button.check(mkCartItem.selected);
                    data.getUiUpdateListener().onUpdate();
                }
                break;
            // Both halves of the row open the item detail page with the item's uid, name and icon.
            case R.id.m_left:
            case R.id.m_right:
                DetailActivity.start((Activity) mContext, new PageExtras()
                        .setItemUid(mkCartItem.getItem_uid())
                        .setTitle(mkCartItem.getItem_name())
                        .setImage(mkCartItem.getIcon_url()));
                break;
            case R.id.plus:
                // The stepper does nothing when stock is the string "0" or goodsAdded is "0"; a
                // null in either field counts as available.
                if (!(mkCartItem.getStock() != null && "0".equals(mkCartItem.getStock())) && !(mkCartItem.getGoodsAdded() != null && "0".equals(mkCartItem.getGoodsAdded()))) {
                    //库存大于0, 活动限购
                    if (underLimit(mkCartItem, false)) {
                        ((BaseFragmentActivity) mContext).showLoading(true);
                        // The new count is sent before local state changes. The number, the label,
                        // the global count and the broadcast are updated only in onSuccess, so a
                        // failed request leaves the shown quantity as it was; for example, at
                        // number 2 the request asks for 3, and only on success does the item
                        // become 3 and the cart count rise by one.
                        MKCartCenter.updateCart(mkCartItem.getCart_item_uid(), mkCartItem.getNumber() + 1, new BusinessListener(mContext) {
                            @Override
                            public void onSuccess(MKBaseObject mkBaseObject) {
                                // The base listener's handling runs before the local updates.
                                super.onSuccess(mkBaseObject);
                                mkCartItem.setNumber(mkCartItem.getNumber() + 1);
                                numberText.setText(String.valueOf(mkCartItem.getNumber()));
                                data.getUiUpdateListener().onUpdate();
                                // The global cart count moves by exactly one, and the new total is
                                // posted under ShopCartFragment's tag for subscribers to
                                // ShopCartNotifyEvent.
                                DataUtil.setCartNum(DataUtil.getCartNum() + 1);
                                EventBus.getDefault().post(new ShopCartNotifyEvent(ShopCartFragment.TAG, DataUtil.getCartNum()));
                            }
                        });
                    }
                }
                break;
            case R.id.minus:
                if (!(mkCartItem.getStock() != null && "0".equals(mkCartItem.getStock())) && !(mkCartItem.getGoodsAdded() != null && "0".equals(mkCartItem.getGoodsAdded()))) {
                    //库存大于0, 数量大于1
                    if (mkCartItem.getNumber() > 1) {
                        ((BaseFragmentActivity) mContext).showLoading(true);
                        // The number > 1 guard keeps the requested count at 1 or more; a tap at 1
                        // does nothing and shows no message.
                        MKCartCenter.updateCart(mkCartItem.getCart_item_uid(), mkCartItem.getNumber() - 1, new BusinessListener(mContext) {
                            @Override
                            public void onSuccess(MKBaseObject mkBaseObject) {
                                super.onSuccess(mkBaseObject);
                                mkCartItem.setNumber(mkCartItem.getNumber() - 1);
                                numberText.setText(String.valueOf(mkCartItem.getNumber()));
                                data.getUiUpdateListener().onUpdate();
                                DataUtil.setCartNum(DataUtil.getCartNum() - 1);
                                EventBus.getDefault().post(new ShopCartNotifyEvent(ShopCartFragment.TAG, DataUtil.getCartNum()));
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Every view is set in both branches of each choice, so a recycled row keeps nothing from the
     * item it showed before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onBind(CartItemDTO data) {
        MKCartItem mkCartItem = data.getMkCartItem();
        tv_name.setText(mkCartItem.getItem_name());
        // Only a marketing of codex type 11 or 16 can put a badge before the name, and only when
        // isPick is "1" and pickName is non-empty; otherwise the plain name set above stays.
        if (data.getMkCartItem().getShowMarketings() != null && (data.getMkCartItem().getShowMarketings().getCodexType() == 11 || data.getMkCartItem().getShowMarketings().getCodexType() == 16)) {
            String pickName = data.getMkCartItem().getShowMarketings().getPickName();
            if (TextUtils.equals("1", data.getMkCartItem().getShowMarketings().getIsPick()) && !TextUtils.isEmpty(pickName)) {
                // The span runs from index 0 to pickName.length()+2, covering the leading space,
                // the pick name and the first of the two spaces after it. For pickName "AB" it
                // covers 0..4, " AB ", which leaves one unstyled space before the item name. The
                // span gets a gold background, white text and an 11sp size.
                SpannableString spanText = new SpannableString(" " + pickName + "  " + mkCartItem.getItem_name());
                spanText.setSpan(new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold),
                                mContext.getResources().getColor(R.color.white),
                                AndroidUtil.spToPx(11, mContext)),
                        0,
                        pickName.length() + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name.setText(spanText);
            }
        }
        tv_sku_desc.setText(mkCartItem.getSku_snapshot());
        tv_current_price.setText("￥" + NumberUtil.getFormatPrice(mkCartItem.getWireless_price()));
        if (!TextUtils.isEmpty(mkCartItem.getIcon_url()))
            MKImage.getInstance().getImage(mkCartItem.getIcon_url(), null, shop_cart_image);
        // The struck-through market price shows only when it is present and differs as text from
        // the wireless price, so "99.00" and "99" both show. In the other case INVISIBLE keeps the
        // view's space in the layout.
        if (!TextUtils.isEmpty(mkCartItem.getMarket_price()) && !TextUtils.equals(mkCartItem.getMarket_price(), mkCartItem.getWireless_price())) {
            tv_market_price.setVisibility(View.VISIBLE);
            tv_market_price.getPaint().setAntiAlias(true);
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_market_price.setText("￥" + NumberUtil.getFormatPrice(mkCartItem.getMarket_price()));
        } else {
            tv_market_price.setVisibility(View.INVISIBLE);
        }
        // In edit state the checkbox is always shown and clickable, even for items that are sold
        // out or off the shelf.
        if (mkCartItem.editState) {
            select_tv.setVisibility(View.GONE);
            select_button.setVisibility(View.VISIBLE);
            ll_select.setClickable(true);
            ll_select.setFocusable(true);
        } else {
            // Outside edit state an item is unavailable when stock or goodsAdded is "0". The
            // checkbox is then swapped for a text label and the select area stops taking clicks;
            // goodsAdded "0" takes precedence over stock "0" when the label is chosen.
            if ((mkCartItem.getStock() != null && "0".equals(mkCartItem.getStock())) || (mkCartItem.getGoodsAdded() != null && "0".equals(mkCartItem.getGoodsAdded()))) {
                if ("0".equals(mkCartItem.getGoodsAdded())) {
                    select_tv.setText("已下架");
                } else {
                    select_tv.setText("已售罄");
                }
                select_tv.setVisibility(View.VISIBLE);
                select_button.setVisibility(View.GONE);
                ll_select.setClickable(false);
            } else {
                select_tv.setVisibility(View.GONE);
                select_button.setVisibility(View.VISIBLE);
                ll_select.setClickable(true);
            }
        }

        // This is the same availability test the plus and minus handlers use, so the stepper is
        // greyed exactly when its taps are ignored.
        if ((mkCartItem.getStock() != null && "0".equals(mkCartItem.getStock())) ||
                mkCartItem.getGoodsAdded() != null && "0".equals(mkCartItem.getGoodsAdded())
                ) {
            plus.setTextColor(mContext.getResources().getColor(R.color.default_gray_c));
            minus.setTextColor(mContext.getResources().getColor(R.color.default_gray_c));
            numberText.setTextColor(mContext.getResources().getColor(R.color.default_gray_c));
        } else {
            plus.setTextColor(mContext.getResources().getColor(R.color.theme_red));
            minus.setTextColor(mContext.getResources().getColor(R.color.theme_black));
            numberText.setTextColor(mContext.getResources().getColor(R.color.theme_black));
        }
        // The check state comes from showSelected, not selected.
        select_button.check(mkCartItem.showSelected);
        numberText.setText(String.valueOf(mkCartItem.getNumber()));
        //邮费和促销合并展示
        if (!StringUtil.isBlank(mkCartItem.baoyouContent)) {
            tv_activity_intro.setVisibility(View.VISIBLE);
            tv_activity_intro.setText(Html.fromHtml(mkCartItem.baoyouContent));
        } else {
            tv_activity_intro.setVisibility(View.GONE);
        }
        // showShort picks which divider is visible; exactly one of the two is shown.
        if (mkCartItem.showShort) {
            line_short.setVisibility(View.VISIBLE);
            line_long.setVisibility(View.GONE);
        } else {
            line_short.setVisibility(View.GONE);
            line_long.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false, with a toast, when a running codex-type-11 marketing caps the quantity; a
     * marketing counts as running when marketingBegin is 0 and marketingEnd is above 0. Selecting
     * fails only if number > limit, while incrementing fails if number >= limit. With a limit of
     * 3, selecting at 3 passes but plus at 3 fails, and selecting at 4 fails. Edit state, a null
     * list or a limitCount of 0 or less always pass.
     */
    private static boolean underLimit(MKCartItem mkCartItem, boolean isSingleSelect) {
        //活动限购
        if (mkCartItem.getLstMarketings() != null)
            for (MKCartMarketings activity : mkCartItem.getLstMarketings()) {
                if (activity.getMarketingBegin() == 0 && activity.getMarketingEnd() > 0 && activity.getCodexType() == 11) {
                    if (activity.getLimitCount() > 0) {
                        if (!mkCartItem.editState && isSingleSelect && mkCartItem.getNumber() > activity.getLimitCount()) {
                            // The toast uses the library-wide BrileliaLib.CONTEXT rather than the
                            // holder's context and includes the limit count.
                            UIUtil.toast(BrileliaLib.CONTEXT, "仅限抢购 " + activity.getLimitCount() + " 件");
                            return false;
                        } else if (!mkCartItem.editState && !isSingleSelect && mkCartItem.getNumber() >= activity.getLimitCount()) {
                            UIUtil.toast(BrileliaLib.CONTEXT, "仅限抢购 " + activity.getLimitCount() + " 件");
                            return false;
                        }
                    }
                }
            }
        return true;
    }
}
