/*
 * Holds order-confirmation state built from a multi-shop settlement response. `updateOrderData`
 * turns each shop's settlement info into a `StoreData` and picks its default delivery type. It
 * then calls `calOrderSummary`, which sums per-shop prices, discounts, taxes and delivery fees
 * into the order totals. The chosen payment lives in `paymentId`. Setting it notifies the shared
 * `OrderConfirmAdapterData`. `getPaymentId` falls back to the response's default payment, and
 * `gainPayType` maps the id to a pay type code.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.text.TextUtils;

import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.item.get.MKItemDiscountInfo;
import com.brilelia.lib.business.item.get.MkNoticeBean;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.multiple.settlement.MKMultipleSettlementResponse;
import com.brilelia.lib.multiple.settlement.MKPayMent;
import com.brilelia.lib.multiple.settlement.MKShopSettlementInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderData {

    /**
     * The adapter data object is kept only to be notified from `setPaymentId`. Passing null makes
     * that call throw.
     */
    public OrderData(OrderConfirmAdapterData orderConfirmAdapterData) {
        this.orderConfirmAdapterData = orderConfirmAdapterData;
    }

    /**
     * Starting value of `totalDiscountFee` in `calOrderSummary`, so it counts as an order-level
     * discount.
     */
    private long totalPreMarketingPrice;

    private MkNoticeBean mkNoticeBean;

    public MkNoticeBean getMkNoticeBean() {
        return mkNoticeBean;
    }

    public void setMkNoticeBean(MkNoticeBean mkNoticeBean) {
        this.mkNoticeBean = mkNoticeBean;
    }

    /**
     * One entry per shop, in response order. The list is cleared and refilled on each update,
     * never replaced, so a reference taken from `getStoreDataList` keeps tracking it.
     */
    private List<StoreData> storeDataList = new ArrayList<>();

    private OrderConfirmAdapterData orderConfirmAdapterData;

    private long totalProductFee;

    private long totalDiscountFee;

    private long totalTaxFee;

    private long totalOrderFee;

    private long payFee;

    private long totalDeliveryFee;

    private List<MKPayMent> lstPayment;

    private String payTip;

    private MKConsignee consignee;

    /**
     * Step order matters within each shop. The delivery type choices below must be made before
     * `calSelectedDeliveryFee` reads the type. `calTaxFee` and `calTotalPriceFinal` run only after
     * total price, `add_tax` and the selected fee are set, so any of those they read are current.
     * A null settlement list or null nested info throws.
     */
    public void updateOrderData(MKMultipleSettlementResponse.Data mkMultipleSettlementResponseBean) {
        mkNoticeBean = mkMultipleSettlementResponseBean.getPageNoticeRecord();
        lstPayment = mkMultipleSettlementResponseBean.getLstPayment();
        payTip = mkMultipleSettlementResponseBean.getPayTip();
        storeDataList.clear();
        // The loop index becomes the shop's `storeIndex`, matching its position in
        // `storeDataList`.
        for (int i = 0; i < mkMultipleSettlementResponseBean.getSettlement_info_list().size(); i++) {
            MKShopSettlementInfo mkShopSettlementInfo = mkMultipleSettlementResponseBean
                            .getSettlement_info_list().get(i);

            StoreData storeData = new StoreData();
            storeData.setStoreIndex(i);
            storeData.setItemList(mkShopSettlementInfo.getSettlement_info().getItem_list());
            storeData.setShopName(mkShopSettlementInfo.getShop_info().getShop_name());
            storeData.setShopId(mkShopSettlementInfo.getShop_info().getShop_id_orgin());
            storeData.setShopType(mkShopSettlementInfo.getShop_info().getShopType());
            storeData.setAvailableCouponList(gainAvailableCouponList(mkShopSettlementInfo));
            storeData.setUnAvailableCouponList(gainUnavailableCouponList(mkShopSettlementInfo));
            storeData.setShopCouponNo(mkShopSettlementInfo.getCoupon_no());
            storeData.setDiscountFee(mkShopSettlementInfo.getSettlement_info().getDiscount_amount());
            storeData.setShansongComment(mkShopSettlementInfo.getShop_info().getShansongComment());
            storeData.setSupportDelivery(mkShopSettlementInfo.getSupport_delivery());
            storeData.setSupportPickup(mkShopSettlementInfo.getSupport_pick_up());
            storeData.setSanSongPrice(mkShopSettlementInfo.getSettlement_info().getSanSongPrice());
            storeData.setSanSongHardUp(mkShopSettlementInfo.getSettlement_info().getSanSongHardUp());
            storeData.setDeliveryFee(mkShopSettlementInfo.getSettlement_info().getDelivery_fee());
            storeData.setLstShanSongTime(mkShopSettlementInfo.getLstShanSongTime());
            storeData.setLstPickUpTime(mkShopSettlementInfo.getLstPickUpTime());
            storeData.setLstRangeTime(mkShopSettlementInfo.getLstRangeTime());
            storeData.setLstRangeTimeShow(mkShopSettlementInfo.getLstRangeTimeShow());
            storeData.setIsPick(mkShopSettlementInfo.getIsPick());
            storeData.calDeliveryType();

            // Default to express delivery when the shop offers it with available time slots
            if (storeData.getSupportDelivery() == 1 && storeData.getLstShanSongTime() != null
                            && storeData.getLstShanSongTime().size() > 0) {
                // Type 2, preselecting the first express time slot.
                storeData.setSelectedDeliveryType(2);
                storeData.setSelectedFastSendTime(storeData.getLstShanSongTime().get(0));
            }

            // Self pickup overrides the delivery type when the shop is marked as pickup
            if (TextUtils.equals("1", storeData.getIsPick())) {
                // Type 3 with the first pickup time, -1 as the pickup store id and no fast-send slot.
                storeData.setSelectedDeliveryType(3);
                storeData.setSelfLiftPickTimeIndex(0);
                storeData.setPickStoreId(-1L);
                storeData.setSelectedFastSendTime(null);
            }

            // Called with the type chosen above. So with `isPick` "1" the fee is for type 3 even
            // when express was preselected first.
            storeData.setPreMarketingPrice(mkShopSettlementInfo.getSettlement_info().getPreMarketingPrice());
            storeData.calSelectedDeliveryFee(storeData.getSelectedDeliveryType());
            storeData.setTotalPrice(mkShopSettlementInfo.getSettlement_info().getTotal_price());
            storeData.setAdd_tax(mkShopSettlementInfo.getSettlement_info().getAdd_tax());
            // Stored for display. `calOrderSummary` calls `calTaxFee` again rather than reading
            // this value.
            storeData.setTaxFee(storeData.calTaxFee());
            storeData.setTotalPriceFinal(storeData.calTotalPriceFinal());
            storeData.setHardUp(mkShopSettlementInfo.getSettlement_info().getHardUp());
            storeData.setHardUpMarketingId(mkShopSettlementInfo.getSettlement_info()
                            .getHardUpMarketingId());
            storeData.setIsVipPurchase(mkShopSettlementInfo.getSettlement_info().getIsVipPurchase());

            storeDataList.add(storeData);
        }

        // Must be set before `calOrderSummary`, which seeds the discount total from it.
        totalPreMarketingPrice = mkMultipleSettlementResponseBean.getTotalPreMarketingPrice();
        calOrderSummary();
    }

    /**
     * Resets every total first, so repeated calls, for example after a shop's selected delivery
     * fee changes, do not accumulate. Example: products 10000 + 5000, shop discounts 500 + 0,
     * pre-marketing 300, tax 200, delivery 600 gives 15000 + 200 + 600 - 800 = 15000. If discounts
     * reach or exceed the rest, the total becomes 1 instead of zero or negative. `payFee` is not
     * touched.
     */
    public void calOrderSummary() {
        totalProductFee = 0;
        totalDiscountFee = totalPreMarketingPrice;
        totalTaxFee = 0;
        totalOrderFee = 0;
        totalDeliveryFee = 0;

        for (StoreData aStoreDataList : storeDataList) {
            totalProductFee += aStoreDataList.getTotalPrice();
            totalDiscountFee += aStoreDataList.getDiscountFee();
            totalTaxFee += aStoreDataList.calTaxFee();
            totalDeliveryFee += aStoreDataList.getSelectedDeliveryFee();
        }

        totalOrderFee = totalProductFee + totalTaxFee + totalDeliveryFee - totalDiscountFee;
        totalOrderFee = totalOrderFee <= 0 ? 1 : totalOrderFee;

    }

    /**
     * Takes only the first coupon of each discount entry. A null or empty outer array gives an
     * empty list. An entry whose coupon array is empty throws `ArrayIndexOutOfBoundsException`.
     */
    private List<MKCoupon> gainAvailableCouponList(MKShopSettlementInfo mkShopSettlementInfo) {
        List<MKCoupon> availableCouponList = new ArrayList<>();

        MKItemDiscountInfo[] itemDiscountInfos = mkShopSettlementInfo.getSettlement_info()
                        .getDiscount_info_list();

        if (itemDiscountInfos != null && itemDiscountInfos.length > 0) {
            for (MKItemDiscountInfo itemDiscountInfo : itemDiscountInfos) {

                MKCoupon mkCoupon = itemDiscountInfo.getAvailable_coupon_list()[0];

                availableCouponList.add(mkCoupon);
            }
        }

        return availableCouponList;
    }

    /**
     * Walks the disabled list but reads each entry's `available_coupon_list`, again taking only
     * its first coupon. The empty and null cases are the same as in `gainAvailableCouponList`.
     */
    private List<MKCoupon> gainUnavailableCouponList(MKShopSettlementInfo mkShopSettlementInfo) {
        List<MKCoupon> unAvailableCouponList = new ArrayList<>();

        MKItemDiscountInfo[] itemDiscountInfos = mkShopSettlementInfo.getSettlement_info()
                        .getDisable_coupon_list();

        if (itemDiscountInfos != null && itemDiscountInfos.length > 0) {
            for (MKItemDiscountInfo itemDiscountInfo : itemDiscountInfos) {
                MKCoupon mkCoupon = itemDiscountInfo.getAvailable_coupon_list()[0];
                unAvailableCouponList.add(mkCoupon);
            }
        }

        return unAvailableCouponList;
    }

    /**
     * 0 means no payment chosen yet; see `getPaymentId`.
     */
    private int paymentId;

    /**
     * Notifies the adapter data so the list can refresh with the new choice.
     */
    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
        orderConfirmAdapterData.notifyDataChanged();

    }

    /**
     * Reads the field directly, so the default from `getPaymentId` applies only if that ran first.
     * Mapping: 25 gives 1, 37 gives 2, 49 gives 3, and any other id, including 0, gives 0.
     */
    public int gainPayType() {
        int paytype = 0;
        switch (paymentId) {
            case 25:
                paytype = 1;
                break;
            case 37:
                paytype = 2;
                break;
            case 49:
                paytype = 3;
                break;
        }
        return paytype;
    }

    /**
     * Returns the coupon number of the first shop whose id equals `shopId`. It returns null when
     * `shopId` is null or no shop matches.
     */
    public String gainCouponNoByShopId(String shopId) {

        if (shopId == null)
            return null;

        for (StoreData storeData : storeDataList) {
            if (TextUtils.equals(storeData.getShopId(), shopId)) {

                return storeData.getShopCouponNo();
            }
        }

        return null;
    }

    public MKConsignee getConsignee() {
        return consignee;
    }

    public void setConsignee(MKConsignee consignee) {
        this.consignee = consignee;
    }

    public long getTotalProductFee() {
        return totalProductFee;
    }

    public void setTotalProductFee(long totalProductFee) {
        this.totalProductFee = totalProductFee;
    }

    public long getTotalDiscountFee() {
        return totalDiscountFee;
    }

    public void setTotalDiscountFee(long totalDiscountFee) {
        this.totalDiscountFee = totalDiscountFee;
    }

    public long getTotalTaxFee() {
        return totalTaxFee;
    }

    public void setTotalTaxFee(long totalTaxFee) {
        this.totalTaxFee = totalTaxFee;
    }

    public long getTotalOrderFee() {
        return totalOrderFee;
    }

    public void setTotalOrderFee(long totalOrderFee) {
        this.totalOrderFee = totalOrderFee;
    }

    public long getPayFee() {
        return payFee;
    }

    public void setPayFee(long payFee) {
        this.payFee = payFee;
    }

    public List<MKPayMent> getLstPayment() {
        return lstPayment;
    }

    public void setLstPayment(List<MKPayMent> lstPayment) {
        this.lstPayment = lstPayment;
    }

    /**
     * While nothing is chosen, picks the first payment with `payDefault` above 0 and stores it, so
     * later calls and `gainPayType` see it. If no payment qualifies the id stays 0 and the search
     * repeats on each call. Once set, it is not recomputed after a new response.
     */
    public int getPaymentId() {

        if (paymentId == 0 && lstPayment != null) {
            for (MKPayMent payment : lstPayment) {
                if (payment.getPayDefault() > 0) {
                    paymentId = payment.getPayId();
                    break;
                }
            }
        }

        return paymentId;
    }

    /**
     * Returns the live list, so callers' changes affect later `calOrderSummary` results.
     */
    public List<StoreData> getStoreDataList() {
        return storeDataList;
    }

    public long getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public void setTotalDeliveryFee(long totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public long getTotalPreMarketingPrice() {
        return totalPreMarketingPrice;
    }

    public void setTotalPreMarketingPrice(long totalPreMarketingPrice) {
        this.totalPreMarketingPrice = totalPreMarketingPrice;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

}
