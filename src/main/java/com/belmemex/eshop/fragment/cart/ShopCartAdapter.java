/*
 * Turns a list of shop carts and a list of recommended items into one flat list of row objects,
 * each a CartBaseDTO subclass, and shows that list in a RecyclerView. buildCartView fills the flat
 * list and calls notifyDataSetChanged. ShopCartAdapterHelper maps each row's class to a view type,
 * a layout and a holder class, so getItemViewType and onCreateViewHolder both depend on it. The
 * adapter stores the two lists it is given rather than copies, so a caller can change them and
 * call buildCartView again to refresh the rows.
 */
package com.belmemex.eshop.fragment.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.multiple.cart.MKShopCart;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.cart.pojo.CartBaseDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartDividerDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartEmptyDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartGuessYouLikeHeadDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartItemDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartMarketingDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartShopNameDTO;
import com.belmemex.eshop.fragment.cart.pojo.CartShopSummaryDTO;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<BaseHolder> {

    private LayoutInflater layoutInflater;
    private List<MKShopCart> mMkCartShopList; //店铺
    private List<MKItem> mGuessYouLikeList;//猜你喜欢
    private List<CartBaseDTO> dataTransferObjects;
    private Context context;
    private ShopCartFragment.UIUpdateListener uiUpdateListener;
    private ShopCartAdapterHelper shopCartAdapterHelper;

    /**
     * buildCartView runs before the inflater and helper are assigned; this works because it only
     * fills the row list and notifies, touching neither of them.
     */
    public ShopCartAdapter(Context context, List<MKShopCart> mMkCartShopList, List<MKItem> mGuessYouLikeList, ShopCartFragment.UIUpdateListener uiUpdateListener) {
        this.mMkCartShopList = mMkCartShopList;
        this.mGuessYouLikeList = mGuessYouLikeList;
        this.context = context;
        this.uiUpdateListener = uiUpdateListener;
        buildCartView();
        layoutInflater = LayoutInflater.from(context);
        shopCartAdapterHelper = new ShopCartAdapterHelper();
    }

    /**
     * Sets isHigo on a shop as soon as one of its sorted items has an add-tax price above zero; it
     * only ever sets the flag to true, so a shop flagged in an earlier build stays flagged.
     */
    private void checkHigo() {
        for (MKShopCart shopCart : mMkCartShopList) {
            //遍历一个店铺中所有商品，有一个是保税/海淘，就设置为该店铺是保税/海淘状态
            for (MKCartItem mkCartItem : shopCart.getItem_list_sorted()) {
                if (mkCartItem.getAdd_tax_price() > 0) {
                    shopCart.isHigo = true;
                    break;
                }
            }
        }
    }

    //根据数据构造适配器;  购物车内无商品时，走CartEmpty样式
    public void buildCartView() {

        // A new list on every call means a rebuild replaces all rows instead of appending to the
        // old ones.
        dataTransferObjects = new ArrayList<>();

        if (mMkCartShopList.size() > 0) {
            checkHigo();
            // Each shop yields a name row, then for each item an optional marketing row followed
            // by the item row, then a summary row; two shops with two items each, one item showing
            // an activity, give name, marketing, item, item, summary, divider, name, item, item,
            // summary.
            for (int i = 0; i < mMkCartShopList.size(); i++) {
                MKShopCart mkShopCart = mMkCartShopList.get(i);

                dataTransferObjects.add(new CartShopNameDTO(mkShopCart, uiUpdateListener));

                for (MKCartItem mkCartItem : mkShopCart.getItem_list_sorted()) {

                    if (mkCartItem.showActivity) {//促销活动
                        // The marketing row receives the shop's whole sorted item list, not only
                        // this item.
                        dataTransferObjects.add(new CartMarketingDTO(mkCartItem, mkShopCart.getItem_list_sorted()));
                    }
                    dataTransferObjects.add(new CartItemDTO(mkCartItem, uiUpdateListener));//购物车商品
                }
                dataTransferObjects.add(new CartShopSummaryDTO(mkShopCart));//店铺小计

                // Dividers go only between shops, never after the last one.
                if (i != mMkCartShopList.size() - 1) {
                    dataTransferObjects.add(new CartDividerDTO());//分隔栏
                }
            }

        } else {

            dataTransferObjects.add(new CartEmptyDTO());//空购物车
        }

        // Recommendations are appended whether or not the cart is empty, after either the shop
        // rows or the empty row.
        if (mGuessYouLikeList.size() > 0) {
            dataTransferObjects.add(new CartGuessYouLikeHeadDTO("大家都在买"));
            // Items are packed two per row: with 5 items count is (5 + 1) / 2 = 3, giving rows of
            // items 0 and 1, 2 and 3, and 4 alone.
            int count = (mGuessYouLikeList.size() + 1) / 2; // 向上取整

            for (int i = 0; i < count; i++) {
                List<MKItem> mkItems = new ArrayList<>();
                mkItems.add(mGuessYouLikeList.get(i * 2));
                // Guards the odd last row so that with 5 items index 5 is never read.
                if (i * 2 + 1 < mGuessYouLikeList.size()) {
                    mkItems.add(mGuessYouLikeList.get((i * 2) + 1));
                }
                dataTransferObjects.add(new CartGuessYouLikeDTO(mkItems));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = layoutInflater.inflate(shopCartAdapterHelper.getItemLayRes(viewType), parent, false);
        return shopCartAdapterHelper.newHolder(viewType, context, view);

    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The holder was created for the view type taken from this same row object's class, so the
        // holder and the row it receives belong together.
        holder.setData(dataTransferObjects.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return shopCartAdapterHelper.getItemViewType(dataTransferObjects.get(position));
    }


    @Override
    public int getItemCount() {
        return dataTransferObjects.size();
    }

}
