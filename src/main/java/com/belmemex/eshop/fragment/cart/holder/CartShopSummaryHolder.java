/*
 * Renders a shop's price summary row. It shows the original total, the discount with a leading
 * minus sign and the final total, each formatted by NumberUtil with a yuan sign. The tax row
 * appears only for shops flagged isHigo.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.multiple.cart.MKShopCart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartShopSummaryDTO;
import com.belmemex.eshop.utils.NumberUtil;

public class CartShopSummaryHolder extends BaseHolder<CartShopSummaryDTO> {
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.tv_tax_price)
    TextView tv_tax_price;

    @BindView(R.id.rl_tax)
    RelativeLayout rl_tax;

    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;

    @BindView(R.id.tv_org_price)
    TextView tv_org_price;
    public CartShopSummaryHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    protected void onBind(CartShopSummaryDTO data) {
        MKShopCart mkShopCart = data.getMkShopCart();

        tv_org_price.setText("￥"+ NumberUtil.getFormatPrice(mkShopCart.getTotal_price()));
        tv_discount_price.setText("-￥" + NumberUtil.getFormatPrice(mkShopCart.getTotal_discount()));
        tv_total_price.setText("￥" + NumberUtil.getFormatPrice(mkShopCart.getTotal_price_final()));
        // Each branch sets the tax row's visibility, so the row depends only on the current shop's
        // flag and not on what was shown before.
        if(mkShopCart.isHigo){
            rl_tax.setVisibility(View.VISIBLE);
            tv_tax_price.setText("￥"+ NumberUtil.getFormatPrice(mkShopCart.getTotal_tax()));
        }else{
            rl_tax.setVisibility(View.GONE);
        }
    }
}
