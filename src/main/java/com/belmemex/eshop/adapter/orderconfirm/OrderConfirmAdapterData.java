/*
 * Keeps the raw settlement data and the order data built from it, and turns that order data into
 * the ordered rows that the confirmation list shows. On each response it first sums marketing
 * totals per shop and writes them onto the items, then updates the order data, so the rows are
 * built from updated items. getTotalViewCount must be called after a response has been received,
 * since it reads the raw data's oversea flag. Changes made through this object reach the screen
 * through notifyDataChanged, which refreshes the owning adapter.
 */
package com.belmemex.eshop.adapter.orderconfirm;

import android.text.TextUtils;

import com.brilelia.lib.business.item.get.MKItemMarketItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.multiple.settlement.MKMultipleSettlementResponse;
import com.brilelia.lib.multiple.settlement.MKPayMent;
import com.brilelia.lib.multiple.settlement.MKShopSettlementInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class OrderConfirmAdapterData {
    private OrderConfirmAdapter orderConfirmAdapter;

    private MKMultipleSettlementResponse.Data orgData; //这个是服务端返回的原始数据
    private OrderData orderData;

    public OrderConfirmAdapterData(OrderConfirmAdapter orderConfirmAdapter) {
        this.orderConfirmAdapter = orderConfirmAdapter;
        // Created once and reused; each response updates this object rather than replacing it.
        orderData = new OrderData(this);
    }

    public void notifyDataChanged() {
        orderConfirmAdapter.notifyDataSetChanged();
    }

    public void notifyDataReceived(MKMultipleSettlementResponse response) {
        this.orgData = response.getData();
        // Marketing totals are written onto the raw items before the order data is updated from
        // them.
        handleMarketings(this.orgData.getSettlement_info_list());
        orderData.updateOrderData(orgData);
    }


    /**
     * 生成页面所需的全部视图数据
     */
    public List<OrderConfirmObject> getTotalViewCount() {
        // Row order: an optional divider and notice, then divider, consignee, divider; for each
        // shop its name, its items, divider, shop summary, divider; then order summary, divider,
        // optional pay tip, one row per payment and an optional oversea tip. Example: one shop
        // with two items, no notice or tip, two payments and no oversea flag gives 13 rows.
        List<OrderConfirmObject> ret = new ArrayList<>();
        if (orderData.getMkNoticeBean() != null && !TextUtils.isEmpty(orderData.getMkNoticeBean().getContent())) {
            ODividerDTO devider = new ODividerDTO();
            ret.add(devider);
            ONoticeDTO ONoticeDTO = new ONoticeDTO(orderData.getMkNoticeBean());
            ret.add(ONoticeDTO);
        }
        //地址
        ret.add(new ODividerDTO());
        OConsigneeDTO dto = new OConsigneeDTO(orderData.getConsignee());
        ret.add(dto);
        ret.add(new ODividerDTO());
        //商品
        for (int i = 0; i < orderData.getStoreDataList().size(); i++) {
            StoreData storeData = orderData.getStoreDataList().get(i);
            OShopNameDTO sName = new OShopNameDTO(storeData.getShopName());
            ret.add(sName);
            for (int t = 0; t < storeData.getItemList().size(); t++) {
                MKItemMarketItem item = storeData.getItemList().get(t);
                // The flag is false only for a shop's first item; the payment rows below follow
                // the same rule.
                OItemDTO idto = new OItemDTO(item, t != 0);
                ret.add(idto);
            }
            ret.add(new ODividerDTO());
            ret.add(new OShopSummaryDTO(storeData, this));
            ret.add(new ODividerDTO());
        }

        OOrderSummaryDTO orderSummaryDTO = new OOrderSummaryDTO(orderData);
        ret.add(orderSummaryDTO);
        ret.add(new ODividerDTO());
        if (!StringUtil.isBlank(orderData.getPayTip())) {
            OPayTipDTO tip = new OPayTipDTO(orderData.getPayTip());
            ret.add(tip);
        }
        if (orderData.getLstPayment() != null) {
            for (int i = 0; i < orderData.getLstPayment().size(); i++) {
                MKPayMent payType = orderData.getLstPayment().get(i);
                OPayTypeDTO ptdto = new OPayTypeDTO(payType, orderData, i != 0);
                ret.add(ptdto);
            }
        }
        // The oversea tip row is added only when the flag is positive.
        if (orgData.getIsOverSea() > 0) {
            OOverseaTipDTO oversea = new OOverseaTipDTO();
            ret.add(oversea);
        }
        return ret;
    }

    public OrderData getOrderData() {
        return orderData;
    }


    /**
     * 按活动汇总每个店铺中参与活动商品的金额和数量，并写回到各商品上
     */
    private void handleMarketings(List<MKShopSettlementInfo> lstShopInfo) {
        for (MKShopSettlementInfo shopInfo : lstShopInfo) {
            // Totals are kept per shop, so the same marketing id in two shops is summed
            // separately, with the amount in one map and the quantity in the other.
            Map<Integer, Long> mkt_total_map = new HashMap<Integer, Long>();
            Map<Integer, Long> mkt_total_num = new HashMap<Integer, Long>();
            for (MKItemMarketItem marketItem : shopInfo.getSettlement_info().getItem_list()) {
                if (marketItem.getLstMarketing() != null) {
                    for (MKCartMarketings marketings : marketItem.getLstMarketing()) {
                        // Skips marketings whose begin value is non-zero or whose end value is not
                        // positive; only the rest are counted.
                        if ((marketings.getMarketingBegin() != 0) || marketings.getMarketingEnd() <= 0) {
                            continue;
                        }
                        switch (marketings.getCodexType()) {
                            case 5:
                            case 7:
                            case 8:
                            case 12:
                            case 13:
                            case 14:
                            case 17:
                            case 18:
                                if (mkt_total_map.get(marketings.getMarketingId()) == null) {
                                    // Example: marketing 9 on item A priced 500 with quantity 2
                                    // and on item B priced 300 with quantity 1 sums to an amount
                                    // of 1300 and a quantity of 3.
                                    mkt_total_map.put(marketings.getMarketingId(), marketItem.getUnit_price() * marketItem.getNumber());
                                } else {
                                    mkt_total_map.put(marketings.getMarketingId(), mkt_total_map.get(marketings.getMarketingId()) + (marketItem.getUnit_price() * marketItem.getNumber()));
                                }
                                if (mkt_total_num.get(marketings.getMarketingId()) == null) {
                                    mkt_total_num.put(marketings.getMarketingId(), (long) marketItem.getNumber());
                                } else {
                                    mkt_total_num.put(marketings.getMarketingId(), mkt_total_num.get(marketings.getMarketingId()) + (marketItem.getNumber()));
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }
            }

            //梳理
            for (MKItemMarketItem marketItem : shopInfo.getSettlement_info().getItem_list()) {
                if(marketItem.getLstMarketing() != null ){
                    // Totals are reset only for items that have a marketing list; items without
                    // one keep whatever values they had.
                    marketItem.total_manjian_manzhe = 0;
                    marketItem.total_number = 0;
                    for (MKCartMarketings marketings : marketItem.getLstMarketing()) {
                        if ((marketings.getMarketingBegin() != 0) || marketings.getMarketingEnd() <= 0) {
                            continue;
                        }
                        // Type 12 is summed in the first pass but is absent from this list, so it
                        // adds to no item's totals.
                        switch (marketings.getCodexType()) {
                            case 5:
                            case 7:
                            case 8:
                            case 13:
                            case 14:
                            case 17:
                            case 18:
                                // Each item gets the full total of each of its marketings, not its
                                // own share: in the example, both A and B end with 1300 and 3. An
                                // item in several counted marketings gets their totals added
                                // together.
                                marketItem.total_manjian_manzhe += mkt_total_map.get(marketings.getMarketingId()) == null ? 0 : mkt_total_map.get(marketings.getMarketingId());
                                marketItem.total_number += mkt_total_num.get(marketings.getMarketingId()) == null ? 0 : mkt_total_num.get(marketings.getMarketingId());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
