/*
 * Serializable model of one cart line. It mixes fields behind accessors with public mutable
 * fields, such as selected and editState, that outside code reads and writes directly. Some
 * members fall back when data is absent: lstMarketings and groupItems start as empty lists,
 * getService_list creates its list on first read, and getSku_snapshot falls back to item_sku_desc.
 * A line can hold other MKCartItem objects through groupItems and through an ActivityInfo's
 * item_list, so lines can nest. Two int codes act as flags: item_type 11 marks a sale set and
 * higo_mark 1 is what peekIsHigo tests.
 */
package com.brilelia.lib.business.trade.cart;

import android.text.TextUtils;

import com.brilelia.lib.business.shared.HigoExtraInfo;
import com.brilelia.lib.business.shared.ItemService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKCartItem implements Serializable{

    public String getGoodsAdded() {
        return goodsAdded;
    }

    public void setGoodsAdded(String goodsAdded) {
        this.goodsAdded = goodsAdded;
    }

    private String goodsAdded;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    private String stock;

    public List<MKCartMarketings> getLstMarketings() {
        return lstMarketings;
    }

    public void setLstMarketings(List<MKCartMarketings> lstMarketings) {
        this.lstMarketings = lstMarketings;
    }

    /**
     * Starts as an empty list so callers can iterate without a null check, but setLstMarketings
     * can replace it with null.
     */
    private List<MKCartMarketings> lstMarketings = new ArrayList<>();

    public int getAdd_tax_price() {
        return add_tax_price;
    }

    public void setAdd_tax_price(int add_tax_price) {
        this.add_tax_price = add_tax_price;
    }

    private int add_tax_price;

    public MKCartMarketings getShowMarketings() {
        return showMarketings;
    }

    public void setShowMarketings(MKCartMarketings showMarketings) {
        this.showMarketings = showMarketings;
    }

    private MKCartMarketings showMarketings;

    public List<MKCartItem> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<MKCartItem> groupItems) {
        this.groupItems = groupItems;
    }

    /**
     * Child lines of this item, empty by default. Each child is itself an MKCartItem with its own
     * groupItems, so nesting can go to any depth.
     */
    private List<MKCartItem> groupItems = new ArrayList<>();

    public String getOsStore() {
        return osStore;
    }

    public void setOsStore(String osStore) {
        this.osStore = osStore;
    }

    private String osStore;

    public String getShsFullbuy() {
        return shsFullbuy;
    }

    public void setShsFullbuy(String shsFullbuy) {
        this.shsFullbuy = shsFullbuy;
    }

    private String shsFullbuy;

    public String getItem_sku_desc() {
        return item_sku_desc;
    }

    public void setItem_sku_desc(String item_sku_desc) {
        this.item_sku_desc = item_sku_desc;
    }

    private String item_sku_desc;

    public String getCart_item_uid() {
        return cart_item_uid;
    }

    public void setCart_item_uid(String cart_item_uid) {
        this.cart_item_uid = cart_item_uid;
    }

    private String cart_item_uid;

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    private String sku_uid;

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    private String item_uid;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    private String item_name;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    private String seller_id;

    public String getItem_brand_id() {
        return item_brand_id;
    }

    public void setItem_brand_id(String item_brand_id) {
        this.item_brand_id = item_brand_id;
    }

    private String item_brand_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    private String category_id;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    private int item_type;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    private String icon_url;

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    private String delivery_type;

    /**
     * Prices are kept as strings, so any arithmetic needs parsing by the caller, and a null or
     * empty value can reach it.
     */
    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    private String market_price;

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    private String promotion_price;

    public String getWireless_price() {
        return wireless_price;
    }

    public void setWireless_price(String wireless_price) {
        this.wireless_price = wireless_price;
    }

    private String wireless_price;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private int number;

    public String getSale_begin() {
        return sale_begin;
    }

    public void setSale_begin(String sale_begin) {
        this.sale_begin = sale_begin;
    }

    private String sale_begin;

    public String getSale_end() {
        return sale_end;
    }

    public void setSale_end(String sale_end) {
        this.sale_end = sale_end;
    }

    private String sale_end;

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    private boolean isGift = false;
    /**
     * Public with no accessor and starts false, like the other public flags below; only outside
     * code changes it.
     */
    public boolean selected = false;
    /**
     * Code that isSaleSet compares item_type against; any other item_type, including the default
     * 0, is not a sale set.
     */
    private static final int ITEM_TYPE_SALE_SET = 11;

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    private ActivityInfo activity_info;
    /**
     * None of the public fields from here on has an accessor. They start at false, null or 0, and
     * nothing in this class writes them, so their values come only from outside code.
     */
    public boolean showActivity = false;
    public String activityContent;
    public String activityMore;
    public boolean showSelected = false;
    public String baoyouContent;
    public long total_baoyou = 0;
    public long total_manjian_manzhe = 0;
    public int total_number = 0;
    public boolean showShort = false;
    public boolean hasQianggou = false;

    public boolean isSaleSet() {
        return item_type == ITEM_TYPE_SALE_SET;
    }

    /**
     * Returns sku_snapshot unless it is null or empty, otherwise item_sku_desc. A snapshot of ""
     * with desc "Red/L" yields "Red/L", and if both are absent the result is null.
     */
    public String getSku_snapshot() {
        return TextUtils.isEmpty(sku_snapshot)?item_sku_desc:sku_snapshot;
    }

    public void setSku_snapshot(String sku_snapshot) {
        this.sku_snapshot = sku_snapshot;
    }

    private String sku_snapshot;
    public boolean editState = false;

    /**
     * Groups cart lines under one activity uid. item_list starts empty and holds full MKCartItem
     * objects, each of which can carry its own activity_info in turn.
     */
    public static class ActivityInfo implements Serializable{
        public String getActivity_uid() {
            return activity_uid;
        }

        public void setActivity_uid(String activity_uid) {
            this.activity_uid = activity_uid;
        }

        private String activity_uid;

        public List<MKCartItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<MKCartItem> item_list) {
            this.item_list = item_list;
        }

        private List<MKCartItem> item_list = new ArrayList<>();

    }

    /**
     * 购物车所包含的服务
     */
    public List<ItemService> getService_list() {
        // Lazily creates an empty list when none is set, so this getter never returns null and an
        // add on the result goes into the stored list. After setService_list(null), the next call
        // makes a new list.
        if (service_list==null)
            service_list = new ArrayList<>();
        return service_list;
    }
    public void setService_list(List<ItemService> pService_list) {
        service_list = pService_list;
    }
    private List<ItemService> service_list;

    public HigoExtraInfo getHigo_extra_info() {
        return higo_extra_info;
    }
    public void setHigo_extra_info(HigoExtraInfo pHigo_extra_info) {
        higo_extra_info = pHigo_extra_info;
    }
    private HigoExtraInfo higo_extra_info;

    /**
     * True only when higo_mark is exactly 1; the default 0 and any other code read as false, and
     * higo_extra_info is not consulted.
     */
    public boolean peekIsHigo(){
        return higo_mark==1;
    }

    public int getHigo_mark() {
        return higo_mark;
    }

    public void setHigo_mark(int pHigo_mark) {
        higo_mark = pHigo_mark;
    }

    private int higo_mark;

    /**
     * Public with no accessor and never set in this class, so it stays null until outside code
     * assigns it.
     */
    public String wireless_price_org;
}
