/*
 * Maps each kind of row data object on the order-confirm list to a view type number, a layout
 * resource and a holder class, all taken from one fixed, ordered registry. The position of an
 * entry in `styles` is its view type. `map` inverts that from DTO class to position, so a row's
 * data object is looked up first. The resulting number then indexes back into `styles` to get the
 * layout or build the holder. The `styles` initializer has to come before the `map` initializer,
 * because Java runs instance initializers in textual order and `initMap` reads `styles`.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.holder.OConsigneeHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.ODividerHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OItemHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.ONoticeHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OOrderSummaryHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OOverseaTipHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OPayTipHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OPayTypeHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OShopNameHolder;
import com.belmemex.eshop.adapter.orderconfirm.holder.OShopSummaryHolder;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OConsigneeDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.ODividerDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OItemDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.ONoticeDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OOrderSummaryDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OOverseaTipDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OPayTipDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OPayTypeDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OShopNameDTO;
import com.belmemex.eshop.adapter.orderconfirm.pojo.OShopSummaryDTO;
import com.belmemex.eshop.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmAdapterHelper {

    /**
     * Ten entries, so view types run from 0 to 9. For example, `OItemDTO` rows get view type 4 and
     * the `item_settlement_product` layout.
     */
    private final List<ShopStyle> styles; {
        styles = new ArrayList<ShopStyle>() {
            {
                add(new ShopStyle(ONoticeHolder.class, ONoticeDTO.class, R.layout.item_orderconfirm_speaker));
                add(new ShopStyle(OConsigneeHolder.class, OConsigneeDTO.class, R.layout.item_settlement_consignee));
                add(new ShopStyle(ODividerHolder.class, ODividerDTO.class, R.layout.item_orderconfirm_blank));
                add(new ShopStyle(OShopNameHolder.class, OShopNameDTO.class, R.layout.item_settlement_shop_info));
                add(new ShopStyle(OItemHolder.class, OItemDTO.class, R.layout.item_settlement_product));
                add(new ShopStyle(OShopSummaryHolder.class, OShopSummaryDTO.class, R.layout.item_orderconfirm_shop_summary));
                add(new ShopStyle(OOrderSummaryHolder.class, OOrderSummaryDTO.class, R.layout.item_orderconfirm_all_summary));
                add(new ShopStyle(OOverseaTipHolder.class, OOverseaTipDTO.class, R.layout.item_orderconfirm_overseatip));
                add(new ShopStyle(OPayTipHolder.class, OPayTipDTO.class, R.layout.item_orderconfirm_paytip));
                add(new ShopStyle(OPayTypeHolder.class, OPayTypeDTO.class, R.layout.item_settlement_pay_type));
            }
        };
    }

    /**
     * Bundles one row kind's holder class, its DTO class and its layout resource.
     */
    private class ShopStyle {

        Class<?> dto;

        Class<? extends OrderConfirmHolder> holder;

        int layoutRes;

        public ShopStyle(Class<? extends OrderConfirmHolder> holder, Class<?> dto, int layoutRes) {
            this.holder = holder;
            this.dto = dto;
            this.layoutRes = layoutRes;
        }
    }

    /**
     * Keyed by exact DTO class. It is filled right after `styles` is built, in the next
     * initializer block.
     */
    private final Map<Class<?>, Integer> map = new HashMap<>(); {
        initMap();
    }

    /**
     * Records each entry's index under its DTO class. If two entries shared a DTO class the later
     * index would win, but the ten registered classes are all distinct.
     */
    private void initMap() {
        for (int i = 0; i < styles.size(); i++) {
            ShopStyle shopStyle = styles.get(i);
            map.put(shopStyle.dto, i);
        }
    }

    public int getViewTypeCount() {
        return styles.size();
    }

    /**
     * The match uses the exact runtime class, so a subclass of a registered DTO is not found.
     * Unknown classes are logged and give -1. Passing that -1 to `getItemLayRes` or `newHolder`
     * makes `styles.get` throw `IndexOutOfBoundsException`. Null data throws at `getClass`.
     */
    public int getItemViewType(Object data) {
        int position = -1;
        Class<?> tClass = data.getClass();
        if (map.containsKey(tClass)) {
            position = map.get(tClass);
        } else {
            L.e(this.getClass(), "寻找ItemViewType错误------->" + tClass.getCanonicalName());
        }
        return position;
    }

    public int getItemLayRes(int viewType) {
        return styles.get(viewType).layoutRes;
    }

    /**
     * Builds the holder reflectively, so each holder class needs an accessible no-argument
     * constructor. On `InstantiationException` or `IllegalAccessException` the trace is printed,
     * `init` is skipped and null is returned. Any other exception propagates.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public OrderConfirmHolder newHolder(int viewType, Context context, View view) {
        OrderConfirmHolder orderConfirmHolder = null;
        try {
            orderConfirmHolder = styles.get(viewType).holder.newInstance();
            orderConfirmHolder.init(context, view);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return orderConfirmHolder;
    }
}
