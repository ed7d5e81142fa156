/*
 * Keeps a fixed table linking each cart row class to a ViewHolder class and a layout resource, and
 * uses a row's position in that table as its RecyclerView view type. getItemViewType looks a row's
 * class up in a map built from the table. getItemLayRes and newHolder then index the table with
 * that same number to pick the layout and to build the holder by reflection. The table and the map
 * are filled once per instance and not changed afterwards.
 */
package com.belmemex.eshop.fragment.cart;

import android.content.Context;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.holder.CartDividerHolder;
import com.belmemex.eshop.fragment.cart.holder.CartEmptyHolder;
import com.belmemex.eshop.fragment.cart.holder.CartGuessYouLikeHeadHolder;
import com.belmemex.eshop.fragment.cart.holder.CartGuessYouLikeHolder;
import com.belmemex.eshop.fragment.cart.holder.CartItemHolder;
import com.belmemex.eshop.fragment.cart.holder.CartMarketingHolder;
import com.belmemex.eshop.fragment.cart.holder.CartShopNameHolder;
import com.belmemex.eshop.fragment.cart.holder.CartShopSummaryHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartBaseDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartDividerDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartEmptyDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeHeadDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartItemDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartMarketingDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartShopNameDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartShopSummaryDTO;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapterHelper {
    /**
     * The position in this list is the view type number, so reordering entries renumbers the
     * types; everything stays consistent because all lookups read this one list. A new kind of row
     * needs an entry here with its holder class, row class and layout.
     */
    private final List<CartStyle> styles = new ArrayList<CartStyle>() {
        {
            //分隔条
            add(new CartStyle(CartDividerHolder.class, CartDividerDTO.class, R.layout.item_cart_blank));
            //商品条目
            add(new CartStyle(CartItemHolder.class, CartItemDTO.class, R.layout.item_cart_goods_item));
            //活动条目
            add(new CartStyle(CartMarketingHolder.class, CartMarketingDTO.class, R.layout.item_cart_marketing));
            // 店铺名字
            add(new CartStyle(CartShopNameHolder.class, CartShopNameDTO.class, R.layout.item_cart_shop_name));
            //店铺汇总
            add(new CartStyle(CartShopSummaryHolder.class, CartShopSummaryDTO.class, R.layout.item_cart_shop_summary));
            //空购物车
            add(new CartStyle(CartEmptyHolder.class, CartEmptyDTO.class, R.layout.item_cart_empty));
            //猜你喜欢标题
            add(new CartStyle(CartGuessYouLikeHeadHolder.class, CartGuessYouLikeHeadDTO.class, R.layout.component_guess_you_like_head));
            //猜你喜欢条目
            add(new CartStyle(CartGuessYouLikeHolder.class, CartGuessYouLikeDTO.class, R.layout.listitem_itemstyle2_guessyoulike));
        }
    };
    /**
     * Maps a row class to its index in styles; if a row class were listed twice, initMap would
     * keep the later index.
     */
    private final Map<Class<?>, Integer> map = new HashMap<>();

    public ShopCartAdapterHelper() {
        initMap();
    }

    private void initMap() {
        for (int i = 0; i < styles.size(); i++) {
            map.put(styles.get(i).dto, i);
        }
    }

    /**
     * Matches on the exact runtime class, so a subclass of a listed row class is not found and
     * gets -1.
     */
    public int getItemViewType(Object obj) {
        final Class<?> aClass = obj.getClass();
        return map.containsKey(aClass) ? map.get(aClass) : -1;
    }

    public int getItemLayRes(int type) {
        return styles.get(type).layoutRes;
    }

    /**
     * Builds the holder through a constructor taking a View and a Context, in that order;
     * getConstructor finds only public constructors, so each listed holder class must declare such
     * a public constructor.
     */
    public BaseHolder newHolder(int type, Context context, View itemView) {

        try {
            Class<? extends BaseHolder> aClass = styles.get(type).holder;
            Constructor<? extends BaseHolder> constructor = aClass.getConstructor(new Class[]{View.class, Context.class});
            BaseHolder baseHolder = constructor.newInstance(itemView, context);
            // Only the recommendation holder gets a page type after construction; every other
            // holder is returned as built.
            if (baseHolder instanceof CartGuessYouLikeHolder) {
                ((CartGuessYouLikeHolder) baseHolder).setPageType(30);
            }
            return baseHolder;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One table entry: the holder class to instantiate, the row class it displays and the layout
     * inflated for it.
     */
    private class CartStyle {
        Class<? extends BaseHolder> holder;
        Class<? extends CartBaseDTO> dto;
        int layoutRes;

        public CartStyle(Class<? extends BaseHolder> holder, Class<? extends CartBaseDTO> dto, int layoutRes) {
            this.holder = holder;
            this.dto = dto;
            this.layoutRes = layoutRes;
        }
    }
}
