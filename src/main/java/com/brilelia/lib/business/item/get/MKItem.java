/*
 * Holds the full detail of one sellable item: identity and names, prices, status and stock flags,
 * images, SKUs and their properties, brand, shop, comments, marketing entries, added services, a
 * coupon and group-buy data. Most accessors store and return fields unchanged; the four array
 * getters hand back a fresh empty array when their field is null, and getTeamBuyList creates and
 * keeps an empty ArrayList. Type, store and sale codes are constants, some int and some String,
 * while itemType, storeType and saleType are all Strings. Because the class is Serializable, every
 * non-null field object, nested arrays and lists included, must itself be serializable for Java
 * serialization to succeed.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKItem implements Serializable {

    private String goodsId; // 规格标志id
    /**
     * itemType is a String while most ITEM_TYPE_ constants are ints, so a match needs a conversion
     * such as String.valueOf(ITEM_TYPE_SECKILL).equals(itemType).
     */
    private String itemType;
    private List<String> specStr;
    /**
     * marketType, tagImg, marketingShortDesc and storeType are public, so they can be written
     * directly as well as through their setters, and no setter is the only way they change.
     */
    public String marketType;       // 促销类型
    private String shareActivityCode; // 关联的活动
    private String pickName;//自提点
    private String shareTip;
    private String icon_url;
    private String item_uid;
    private String item_name;
    private String saleCountry;//原产国
    private String saleCountryUrl;//原产国icon
    private String item_subtitle;
    private String delivery_type;
    private String scenceId;
    private String goods_note;
    private long seller_id;
    /**
     * Prices and freight are long integers with no unit conversion here; market_price,
     * promotion_price, wireless_price and buy_price are stored independently, kitPrice alone is a
     * String, and nothing in this class picks which price applies.
     */
    private long market_price; // 市场价
    private long promotion_price; // 促销价
    private long wireless_price; // 无线市场价
    private long freight; // 运费
    /**
     * An unset status is 0, the first state in the list above, so a missing value cannot be told
     * apart from that state.
     */
    private int status;// 商品状态: 0未发布，1已发布，2已删除，3已下架，4已售罄
    /**
     * 0, the default when unset, is neither of the two values listed.
     */
    private int isSoldOut;// 1，售罄，2，预约
    private String kitPrice;
    /**
     * May be null; getItem_image_list hides that by returning an empty array.
     */
    private MKItemImage[] item_image_list;
    private String supply_base;//长三角还是珠三角 KITS_BASE_STR, KITS_BASE_LANG
    private String goods_note_logo;//logo
    private MKItemSku[] item_sku_list;
    private MKItemSkuProperty[] sku_property_list;
    private MKItemBizProperty[] biz_property_list;
    private MKItemBrand item_brand;
    private String saleMode;//营销模式
    private String saleType;
    private String corner_icon_url;// 跨境标识，仅支持跨境模式
    private long comment_number;

    private List<MKMarketingItem> marketing_list;
    private List<MKRelationItemList> relation_item_list;


    private MKItemShopInfo shop_info;
    private List<MKComment> comment_list;
    private List<MKAddedServiceType> service_type_list;
    private MKMarketingCoupon coupon;

    private int isNewer;

    /**
     * teamProductInfo and teamBuyList use the same types as the group-buy fields of
     * MKGroupBuyingInfo.
     */
    private MKItemTeamProductInfo teamProductInfo;
    private List<MKItemTeamMemberInfo> teamBuyList;
    /**
     * ITEM_TYPE_SECKILL, ITEM_TYPE_GROUP_BUY, ITEM_TYPE_AUCTION and ITEM_TYPE_AUCTION_DEPOSIT are
     * the ints 13 to 16, while ITEM_TYPE_GROUP_BUYING is the String "1", so the two groups belong
     * to different value spaces and this class compares none of them.
     */
    public static final int ITEM_TYPE_SECKILL = 13;// 秒杀
    public static final int ITEM_TYPE_GROUP_BUY = 14;
    private long buy_price;
    public String tagImg;
    public String marketingShortDesc;// 营销描述（短）
    public String storeType;// 商品来自哪个仓:门店仓库/上海仓库
    /**
     * storeType is a String, so match it with STORE_TYPE_SS.equals(storeType) rather than ==.
     */
    public static final String STORE_TYPE_SS = "1";// 门店仓库
    public static final String STORE_TYPE_HIGO = "4";// 上海仓库
    public static final String ITEM_TYPE_GROUP_BUYING = "1";  //拼团
    public static final int ITEM_TYPE_AUCTION = 15;//竞拍
    public static final int ITEM_TYPE_AUCTION_DEPOSIT = 16;//竞拍保证金
    public static final String SUPPORT_STORE = "1";  //支持门店
    /**
     * A String, so it matches saleType only through equals.
     */
    public static final String SALE_TYPE_HIGO = "0";// 商城模式

    /**
     * Starts at 1, so a new item reports 1 until setSelectedSkuNum replaces it; the value is not
     * checked against the length of item_sku_list.
     */
    private int selectedSkuNum = 1; // 默认选中的规格编号

    public MKItemShopInfo getShop_info() {
        return shop_info;
    }

    public void setShop_info(MKItemShopInfo shop_info) {
        this.shop_info = shop_info;
    }

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }

    public List<String> getSpecStr() {
        return specStr;
    }

    public void setSpecStr(List<String> specStr) {
        this.specStr = specStr;
    }

    public String getKitPrice() {
        return kitPrice;
    }

    public void setKitPrice(String kitPrice) {
        this.kitPrice = kitPrice;
    }

    public MKMarketingCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MKMarketingCoupon coupon) {
        this.coupon = coupon;
    }

    public String getShareActivityCode() {
        return shareActivityCode;
    }

    public void setShareActivityCode(String shareActivityCode) {
        this.shareActivityCode = shareActivityCode;
    }

    private int drawSalary;// 1 可领取 ；0 不可领取

    public int getDrawSalary() {
        return drawSalary;
    }

    public void setDrawSalary(int drawSalary) {
        this.drawSalary = drawSalary;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public int getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(int isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public List<MKMarketingItem> getMarketing_list() {
        return marketing_list;
    }

    public void setMarketing_list(List<MKMarketingItem> marketing_list) {
        this.marketing_list = marketing_list;
    }

    public String getScenceId() {
        return scenceId;
    }

    public void setScenceId(String scenceId) {
        this.scenceId = scenceId;
    }

    public long getComment_number() {
        return comment_number;
    }

    public void setComment_number(long comment_number) {
        this.comment_number = comment_number;
    }

    public List<MKComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<MKComment> comment_list) {
        this.comment_list = comment_list;
    }

    public List<MKRelationItemList> getRelation_item_list() {
        return relation_item_list;
    }

    public void setRelation_item_list(List<MKRelationItemList> relation_item_list) {
        this.relation_item_list = relation_item_list;
    }

    public String getItem_subtitle() {
        return item_subtitle;
    }

    public void setItem_subtitle(String item_subtitle) {
        this.item_subtitle = item_subtitle;
    }

    public String getSaleCountryUrl() {
        return saleCountryUrl;
    }

    public void setSaleCountryUrl(String saleCountryUrl) {
        this.saleCountryUrl = saleCountryUrl;
    }

    public String getGoods_note_logo() {
        return goods_note_logo;
    }

    public void setGoods_note_logo(String goods_note_logo) {
        this.goods_note_logo = goods_note_logo;
    }

    public String getGoods_note() {
        return goods_note;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoods_note(String goods_note) {
        this.goods_note = goods_note;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public String getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(String saleMode) {
        this.saleMode = saleMode;
    }


    public String getSaleCountry() {
        return saleCountry;
    }

    public void setSaleCountry(String saleCountry) {
        this.saleCountry = saleCountry;
    }

    public List<MKAddedServiceType> getService_type_list() {
        return service_type_list;
    }

    public void setService_type_list(List<MKAddedServiceType> service_type_list) {
        this.service_type_list = service_type_list;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public String getSupply_base() {
        return supply_base;
    }

    public void setSupply_base(String supply_base) {
        this.supply_base = supply_base;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public long getWireless_price() {
        return wireless_price;
    }

    public void setWireless_price(long wireless_price) {
        this.wireless_price = wireless_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns a new zero-length array whenever the field is null, so callers can loop without a
     * null check; that empty array is not stored, so writing into it never changes this item. A
     * non-null array is returned as is, so changes to its elements do change this item.
     */
    public MKItemImage[] getItem_image_list() {
        if (item_image_list == null) {
            return new MKItemImage[0];
        }
        return item_image_list;
    }

    public void setItem_image_list(MKItemImage[] item_image_list) {
        this.item_image_list = item_image_list;
    }

    public long getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(long promotion_price) {
        this.promotion_price = promotion_price;
    }

    /**
     * Same null handling as getItem_image_list: for an item with no SKUs set,
     * getItem_sku_list().length is 0.
     */
    public MKItemSku[] getItem_sku_list() {
        if (item_sku_list == null) {
            return new MKItemSku[0];
        }

        return item_sku_list;
    }

    public void setItem_sku_list(MKItemSku[] item_sku_list) {
        this.item_sku_list = item_sku_list;
    }

    /**
     * Same null-to-empty-array rule as the other array getters, with a new array on each call.
     */
    public MKItemSkuProperty[] getSku_property_list() {
        if (sku_property_list == null) {
            return new MKItemSkuProperty[0];
        }

        return sku_property_list;
    }

    public void setSku_property_list(MKItemSkuProperty[] sku_property_list) {
        this.sku_property_list = sku_property_list;
    }

    /**
     * Same null-to-empty-array rule, so a caller cannot tell an unset list from an empty one.
     */
    public MKItemBizProperty[] getBiz_property_list() {
        if (biz_property_list == null) {
            return new MKItemBizProperty[0];
        }

        return biz_property_list;
    }

    public void setBiz_property_list(MKItemBizProperty[] biz_property_list) {
        this.biz_property_list = biz_property_list;
    }

    public MKItemBrand getItem_brand() {
        return item_brand;
    }

    public void setItem_brand(MKItemBrand item_brand) {
        this.item_brand = item_brand;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getSelectedSkuNum() {
        return selectedSkuNum;
    }

    public void setSelectedSkuNum(int selectedSkuNum) {
        this.selectedSkuNum = selectedSkuNum;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getMarketingShortDesc() {
        return marketingShortDesc;
    }

    public void setMarketingShortDesc(String marketingShortDesc) {
        this.marketingShortDesc = marketingShortDesc;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public MKItemTeamProductInfo getTeamProductInfo() {
        return teamProductInfo;
    }

    public void setTeamProductInfo(MKItemTeamProductInfo teamProductInfo) {
        this.teamProductInfo = teamProductInfo;
    }

    /**
     * Unlike the array getters, this stores the new empty list in the field, so entries added
     * through the returned list are kept; after the first call the field is no longer null, which
     * also changes what Java serialization writes for it.
     */
    public List<MKItemTeamMemberInfo> getTeamBuyList() {
        if (teamBuyList == null) {
            teamBuyList = new ArrayList<>();
        }
        return teamBuyList;
    }

    public void setTeamBuyList(List<MKItemTeamMemberInfo> teamBuyList) {
        this.teamBuyList = teamBuyList;
    }

    public long getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(long buy_price) {
        this.buy_price = buy_price;
    }

    /**
     * An int flag whose meaning this class does not fix; it reads 0 when never set.
     */
    public int getIsNewer() {
        return isNewer;
    }

    public void setIsNewer(int isNewer) {
        this.isNewer = isNewer;
    }
}
