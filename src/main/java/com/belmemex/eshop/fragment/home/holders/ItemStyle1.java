/*
 * Binds one product row for the "product" style with type "1". setData fills image, title, price,
 * stock label, description and tag from the parsed ProductValue1, then picks one of three layouts
 * from the product mode and whether the global user is a seller. initListener wires a row tap that
 * opens the product's target page, and a share button that fetches a share code before opening the
 * share dialog. Both listeners read the holder's data field at click time, so they act on whatever
 * setData bound last.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.share.MKShareCenter;
import com.brilelia.lib.business.share.MKXcyShareResponse;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.custom.BackgroundColorResizeSpan;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ProductValue1;
import com.belmemex.eshop.fragment.home.model.ProductXcy;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.listitem_itemstyle1, styleDef = @StyleDef(style = "product", styleType = "1"))
public class ItemStyle1 extends HomeHolder<ProductValue1> {

    @BindView(R.id.image)
    ImageView    imageView;
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.wirelessPrice)
    TextView     wirelessPrice;
    @BindView(R.id.marketPrice)
    TextView     marketPrice;
    @BindView(R.id.tv_earn)
    TextView     tvEarn;
    @BindView(R.id.tv_earn_money)
    TextView     tvEarnMoney;
    @BindView(R.id.tv_state)
    TextView     tv_state;
    @BindView(R.id.tv_price_earn)
    TextView     tv_price_earn;
    @BindView(R.id.tv_price_earn_percent)
    TextView     tv_price_earn_percent;
    @BindView(R.id.btn_share)
    TextView     btn_share;
    /**
     * Holds the return amount and rate, shown only alongside the share button.
     */
    @BindView(R.id.ll_xcy_view)
    LinearLayout ll_xcy_view;
    @BindView(R.id.tag_img)
    public ImageView tag_img;
    @BindView(R.id.short_desc)
    public TextView  short_desc;

    @Override
    protected void initListener() {
        // The listener sits on the whole row, so v is mView; its default branch opens the product
        // page, passing the product id, image URL and title as PageExtras.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_share:
                        UIUtil.toast(mContext, "btn_share clicked");
                        break;
                    default:
                        // Taps before a product has been bound are ignored.
                        if (data == null || data.getValue() == null
                            || data.getValue().getProduct() == null) {
                            return;
                        }
                        //商品
                        ProductXcy product = data.getValue().getProduct();
                        if (product != null) {
                            toUri(product.getTargetUrl(), new PageExtras()
                                .setItemUid(String.valueOf(product.getProductId()))
                                .setImage(product.getImageUrl()).setTitle(product.getText()));
                        }
                }
            }
        });
        // setData makes this button visible only in the branch where a product is bound, the mode
        // is "1" and the user is a seller.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity) mContext).showLoading(false);
                final ProductXcy product = data.getValue().getProduct();
                // The share code is requested by product id. The dialog opens only from onSuccess,
                // using the returned share URL with the product's title, subtitle, image and share
                // text.
                MKShareCenter.xcyShareCodeGet(String.valueOf(product.getProductId()),
                    new BusinessListener(mContext) {
                        @Override
                        public void onSuccess(MKBaseObject resultObject) {
                            super.onSuccess(resultObject);
                            MKXcyShareResponse response = (MKXcyShareResponse) resultObject;
                            ((BaseFragmentActivity) mContext)
                                .showMoreDialogWithShare(product.getText(), product.getShareSubTitle(),
                                    response.getData().getShareUrl(), product.getImageUrl(),
                                    product.getSharetext() + "_NoAdd");
                        }
                    });
            }
        });
    }

    @Override
    protected Class<ProductValue1> getTypeClass() {
        return ProductValue1.class;
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        // Nothing is rebound when parsing left no data or value, so the views keep their previous
        // content.
        if (data == null || data.getValue() == null) {
            return;
        }
        ProductXcy product = data.getValue().getProduct();

        if (product != null) {
            // The placeholder goes in first so the previous image is not shown while the new one
            // loads.
            imageView.setImageResource(R.drawable.loading_default_img);
            MKImage.getInstance().getImage(product.getImageUrl(), null, imageView);
            //标题
            if(!TextUtils.isEmpty(product.getPickName())){
                // With pick name "AB" the text is " AB  text". The span covers indexes 0 to 4,
                // i.e. " AB ": the leading space, the name and one of the two spaces, leaving the
                // other as a gap before the title.
                SpannableString spannableString = new SpannableString(" "+product.getPickName()+"  "+product.getText());
                BackgroundColorResizeSpan backgroundColorResizeSpan = new BackgroundColorResizeSpan(mContext.getResources().getColor(R.color.theme_gold),mContext.getResources().getColor(R.color.white), AndroidUtil.spToPx(11,mContext));
                spannableString.setSpan(backgroundColorResizeSpan,0,product.getPickName().length()+2
                     , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spannableString);
            }else {
                title.setText(product.getText());
            }

            wirelessPrice.setText(NumberUtil.getFormatPrice(product.getWirelessPrice()));

            // Only the value 1 marks the item sold out; any other value hides the state label.
            if (1 == product.getIsSoldOut()) {
                tv_state.setVisibility(View.VISIBLE);
            } else {
                tv_state.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(product.getShortDesc())) {
                short_desc.setVisibility(View.VISIBLE);
                short_desc.setText(product.getShortDesc());
            } else {
                short_desc.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(product.getGoodsTagImg())){
                tag_img.setVisibility(View.VISIBLE);
                MKImage.getInstance().getImage(product.getGoodsTagImg(), null, tag_img);
            }else {
                tag_img.setVisibility(View.GONE);
            }

            // Three layouts. A seller viewing a mode "1" item sees the share button and return
            // panel. A seller on any other mode sees the earning amount. Everyone else sees the
            // market price.
            if (TextUtils.equals("1", product.getMode())
                && BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                //分享宝贝
                btn_share.setVisibility(View.VISIBLE);
                ll_xcy_view.setVisibility(View.VISIBLE);
                tv_price_earn.setText(product.getPercent());
                tv_price_earn_percent.setText("(返" + product.getPrate() + ")");
                tvEarn.setVisibility(View.GONE);
                tvEarnMoney.setVisibility(View.GONE);
                marketPrice.setVisibility(View.GONE);
            } else if (!TextUtils.equals("1", product.getMode())
                       && BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1) {
                //赚宝贝
                btn_share.setVisibility(View.GONE);
                ll_xcy_view.setVisibility(View.GONE);
                marketPrice.setVisibility(View.GONE);
                tvEarn.setVisibility(View.VISIBLE);
                tvEarnMoney.setVisibility(View.VISIBLE);
                tvEarnMoney.setText(NumberUtil.getFormatPrice(product.getDrawSalary()));
            } else {
                btn_share.setVisibility(View.GONE);
                ll_xcy_view.setVisibility(View.GONE);
                tvEarn.setVisibility(View.GONE);
                tvEarnMoney.setVisibility(View.GONE);
                // Made visible before the price check, so if parsing throws below, the market
                // price stays shown.
                marketPrice.setVisibility(View.VISIBLE);
                marketPrice.setText("￥" + NumberUtil.getFormatPrice(product.getMarketPrice()));

                if (!TextUtils.equals(product.getWirelessPrice(), product.getMarketPrice())) {
                    // Strikethrough is applied only when the two price strings differ; setFlags
                    // replaces the whole flag set with these two flags.
                    marketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                //防止市场价低于等于无线价的数据。
                try {
                    // Prices are compared as longs. When the wireless price is at least the market
                    // price, the old price becomes INVISIBLE, keeping its space in the layout. Any
                    // parsing exception is swallowed.
                    if (NumberUtil.strToLong(product.getWirelessPrice()) >=
                        NumberUtil.strToLong(product.getMarketPrice())) {
                        marketPrice.setVisibility(View.INVISIBLE);
                    } else {
                        marketPrice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }

    }
}
