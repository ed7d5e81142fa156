/*
 * Binds a shop name row by copying the shop name from the data object into the TextView whose
 * layout id is shopName.
 */
package com.belmemex.eshop.adapter.orderconfirm.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OShopNameDTO;

public class OShopNameHolder extends OrderConfirmHolder<OShopNameDTO> {

    @BindView(R.id.shopName)
    TextView tv_shop_name;

    @Override
    protected void onBind(OShopNameDTO data) {
        tv_shop_name.setText(data.getShopName());
    }
}
