/*
 * Maps row objects to view types and builds the row list for the shop home page. The styles list
 * is the single lookup table: its index is the view type, and each entry pairs a holder class, the
 * row class it binds and a layout resource. Type lookup, layout lookup and holder creation all
 * index that same entry. processShopDTO turns a shop detail into ordered rows: header, navigation,
 * optional banner and coupon rows, a recommendation header, item pairs, a divider and a closing
 * all-items row. Holders are created by reflection, so each holder class needs an accessible
 * no-argument constructor.
 */
package com.belmemex.eshop.adapter.shop;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;

import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.multiple.shop.detail.MKShopBanner;
import com.brilelia.lib.multiple.shop.detail.MKShopDetail;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.holders.ShopBgIconName;
import com.belmemex.eshop.adapter.shop.holders.ShopBottomAllItem;
import com.belmemex.eshop.adapter.shop.holders.ShopCoupon;
import com.belmemex.eshop.adapter.shop.holders.ShopDivider;
import com.belmemex.eshop.adapter.shop.holders.ShopError;
import com.belmemex.eshop.adapter.shop.holders.ShopItem2;
import com.belmemex.eshop.adapter.shop.holders.ShopLoopViewpager;
import com.belmemex.eshop.adapter.shop.holders.ShopManagerRecommend;
import com.belmemex.eshop.adapter.shop.holders.ShopNav3;
import com.belmemex.eshop.adapter.shop.pojo.ShopBgIconDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopBottomAllItemDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopCouponDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopDividerDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopErrorDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopItem2DTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopLoopImgDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopManagerRecommendDTO;
import com.belmemex.eshop.adapter.shop.pojo.ShopNav3DTO;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapterHelper {

    // 每个ViewType对应的holder、数据类型和布局，下标即ViewType
    private final List<ShopStyle> styles = new ArrayList<ShopStyle>() {
        {
            add(new ShopStyle(ShopBgIconName.class, ShopBgIconDTO.class, R.layout.item_shop_bg_icon_name));
            add(new ShopStyle(ShopCoupon.class, ShopCouponDTO.class, R.layout.item_shop_coupon_list));
            add(new ShopStyle(ShopDivider.class, ShopDividerDTO.class, R.layout.item_divider));
            add(new ShopStyle(ShopItem2.class, ShopItem2DTO.class, R.layout.item_shop_recommend_item));
            add(new ShopStyle(ShopManagerRecommend.class, ShopManagerRecommendDTO.class, R.layout.item_shop_manager_recommend));
            add(new ShopStyle(ShopNav3.class, ShopNav3DTO.class, R.layout.item_shop_nav_3));
            add(new ShopStyle(ShopLoopViewpager.class, ShopLoopImgDTO.class, R.layout.item_shop_loop_viewpager));
            add(new ShopStyle(ShopBottomAllItem.class, ShopBottomAllItemDTO.class, R.layout.item_shop_bottom_all_item));
            add(new ShopStyle(ShopError.class, ShopErrorDTO.class, R.layout.item_error));
        }
    };

    public int getViewTypeCount() {
        return styles.size();
    }

    /**
     * 获取item类型
     */
    public int getItemViewType(Object obj) {
        // Stays -1 when no entry matches, including for a null object, because isInstance(null) is
        // false.
        int viewType = -1;
        // 遍历所有类型，符合就返回
        for (int i = 0; i < styles.size(); i++) {
            ShopStyle shopStyle = styles.get(i);
            if (shopStyle.dto.isInstance(obj)) {
                viewType = i;
                break;
            }
        }
        return viewType;
    }

    /**
     * The argument is a view type index; a value outside the table, such as -1, makes get throw
     * IndexOutOfBoundsException.
     */
    public int getItemLayRes(int positions) {
        return styles.get(positions).layoutRes;
    }

    /**
     * 获取ShopHomeHolder对象
     */
    @TargetApi(19)
    public ShopHomeHolder newShopHomeHolder(int positions, Context context, View view) {
        // On a reflection failure the stack trace is printed and null is returned.
        ShopHomeHolder holder = null;
        try {
            holder = styles.get(positions).holder.newInstance();
            // init has to run before setData so the holder has its context, view and injected
            // child views.
            holder.init(context, view);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return holder;
    }

    public List<Object> processShopDTO(MKShopDetail shopDetail, Context context) {
        List<Object> list = new ArrayList<>();
        list.add(new ShopBgIconDTO(shopDetail.getShop_name(), shopDetail.getIcon_url(), shopDetail.getBg_image()));
        list.add(new ShopNav3DTO());

        // paddingTop holds a color read from resources, not a size; it is passed as the second
        // argument of the divider and recommendation rows.
        int paddingTop = context.getResources().getColor(R.color.default_separate_gray);
        List<MKShopBanner> shopBanners = shopDetail.getShop_banners();
        // The divider and carousel rows are added only for a non-null, non-empty banner list;
        // coupons follow the same rule below.
        if (shopBanners != null && shopBanners.size() > 0) {
            list.add(new ShopDividerDTO(10, paddingTop));
            list.add(new ShopLoopImgDTO(shopBanners));
        }

        List<MKCoupon> couponList = shopDetail.getCoupons();
        if (couponList != null && couponList.size() > 0) {
            list.add(new ShopCouponDTO(couponList));
        }

        list.add(new ShopManagerRecommendDTO(33, paddingTop));

        List<MKItem> itemList = shopDetail.getItems();
        if (itemList != null) {
            ShopItem2DTO shopItem2DTO;
            // 每两个商品一个shopItem2DTO
            int times = (itemList.size() + 1) / 2;
            for (int index = 0; index < times; index++) {
                // False only for the last row of an odd item count, which then gets a null second
                // item.
                if (2 * index + 1 < itemList.size()){
                    shopItem2DTO = new ShopItem2DTO(itemList.get(2 * index), itemList.get(2 * index + 1));
                } else {
                    shopItem2DTO = new ShopItem2DTO(itemList.get(2 * index), null);
                }
                list.add(shopItem2DTO);
            }
        }

        // These last two rows are added even when the item list is null.
        list.add(new ShopDividerDTO(5, paddingTop));

        list.add(new ShopBottomAllItemDTO());

        return list;
    }

    /**
     * One table entry: the holder class to instantiate, the row class matched by isInstance, and
     * the layout resource id.
     */
    class ShopStyle {
        Class<? extends ShopHomeHolder> holder;
        Class<?> dto;
        int layoutRes;

        public ShopStyle(Class<? extends ShopHomeHolder> holder, Class<?> dto, int layoutRes) {
            this.holder = holder;
            this.dto = dto;
            this.layoutRes = layoutRes;
        }
    }
}
