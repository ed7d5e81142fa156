/*
 * Binds a shop header row in the cart list and handles its two tap targets. onBind shows the shop
 * name and the shop's selected state, and shows the arrow only when the shop has a usable origin
 * id. Tapping the select-all area flips the shop's flag, copies it onto every item in the shop's
 * sorted list and then calls the fragment's update listener. Tapping the name opens the shop
 * detail page under the same id check. Both handlers read the bound DTO, so a click assumes onBind
 * has already run.
 */
package com.belmemex.eshop.fragment.cart.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.multiple.cart.MKShopCart;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.ShopDetailActivity;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.fragment.cart.pojo.CartShopNameDTO;

import org.jsoup.helper.StringUtil;

public class CartShopNameHolder extends BaseHolder<CartShopNameDTO> {

    /**
     * Shown only when the name is tappable, so the arrow hints that the name leads somewhere.
     */
    @BindView(R.id.tv_arrow)
    View tv_arrow;

    @BindView(R.id.tv_shopname)
    TextView tv_shopname;

    @BindView(R.id.select_button)
    CheckButton select_button;

    public CartShopNameHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @OnClick({R.id.shop_select_all, R.id.tv_shopname})
    public void onClick(View v) {
        MKShopCart mkShopCart = data.getMkShopCart();
        switch (v.getId()) {
            case R.id.shop_select_all:
                ((BaseFragmentActivity)mContext).showLoading(true);
                // Toggles the shop flag: a selected shop becomes unselected, and the reverse.
                boolean selected = mkShopCart.selected?false: true;
                mkShopCart.selected = selected;
                for (MKCartItem mkCartItem : mkShopCart.getItem_list_sorted()) {
                    mkCartItem.selected = selected;
                    // Both flags are set so that the item rows match the shop row when they are
                    // next bound.
                    mkCartItem.showSelected = selected;
                }
                // The listener redraws the list, because the change touches rows other than this
                // one.
                data.getUiUpdateListener().onUpdate();
                break;
            case R.id.tv_shopname:
                // A blank id or "0" means there is no shop page, so nothing happens. This is the
                // same check that onBind uses for the arrow.
                if(!StringUtil.isBlank(mkShopCart.getShop_id_orgin()) && !"0".equals(mkShopCart.getShop_id_orgin())){
                    ShopDetailActivity.start(mContext, mkShopCart.getShop_id_orgin());
                }
                break;
        }
    }

    @Override
    protected void onBind(CartShopNameDTO data) {
        MKShopCart mkShopCart = data.getMkShopCart();

        tv_shopname.setText(mkShopCart.getShop_name());
        select_button.check(mkShopCart.selected);
        if(!StringUtil.isBlank(mkShopCart.getShop_id_orgin()) && !"0".equals(mkShopCart.getShop_id_orgin())){
            tv_arrow.setVisibility(View.VISIBLE);
        }else{
            tv_arrow.setVisibility(View.GONE);
        }
    }
}
