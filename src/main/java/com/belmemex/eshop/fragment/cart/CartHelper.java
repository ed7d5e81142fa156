/*
 * Cart helpers that share no state apart from one cached comparator. sortMarketings orders items
 * by the id of their first matching marketing. calRenxuanDiscount sorts items by price and lists
 * one price per selected unit. It then takes the dearest units in groups of prefix and adds up how
 * far each full group's total exceeds suffix.
 */
package com.belmemex.eshop.fragment.cart;

import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartHelper {

    private static MKTComparator mktComparator;

    /**
     * Lists with fewer than two items are left as they are; otherwise the caller's list is
     * reordered in place.
     */
    public static void sortMarketings(List<MKCartItem> marketingsList) {
        if (marketingsList.size() > 1) {
            Collections.sort(marketingsList, getComparator());
        }
    }

    private static MKTComparator getComparator() {
        if (mktComparator == null) {
            mktComparator = new MKTComparator();
        }
        return mktComparator;
    }

    public static class MKTComparator implements Comparator<MKCartItem> {

        @Override
        public int compare(MKCartItem cartItem, MKCartItem t1) {

            // Orders by the id of the first running marketing that is not of codex type 10
            int l_id = 0;
            int r_id = 0;
            for (MKCartMarketings mkCartMarketings : cartItem.getLstMarketings()) {
                if (mkCartMarketings.getCodexType() != 10 && mkCartMarketings.getMarketingBegin() == 0 && mkCartMarketings.getMarketingEnd() > 0) {
                    l_id = mkCartMarketings.getMarketingId();
                    break;
                }
            }
            for (MKCartMarketings mkCartMarketings : t1.getLstMarketings()) {
                if (mkCartMarketings.getCodexType() != 10 && mkCartMarketings.getMarketingBegin() == 0 && mkCartMarketings.getMarketingEnd() > 0) {
                    r_id = mkCartMarketings.getMarketingId();
                    break;
                }
            }

            // Ascending by id: an item with no matching marketing counts as 0 and sorts ahead of
            // items that have one. Collections.sort is stable, so ties keep their order.
            return l_id - r_id;
        }
    }

    public static long calRenxuanDiscount(List<MKCartItem> mkCartItemList,int prefix,int suffix)

    {
        long baoyouYouhuijia = 0;
        long unitPrice = 0;
        int count = 0;
        long tempUnitPrice=0;
        List<Long> unitPriceList = new ArrayList<>();
        // Sorting first makes unitPriceList ascending, so reading it from the end takes the
        // dearest units.
        Collections.sort(mkCartItemList, new PriceComparator());

        for(MKCartItem item : mkCartItemList){
            if(item.selected){
                count += item.getNumber();
                tempUnitPrice=NumberUtil.strToLong(item.getWireless_price());
                unitPrice += (item.getNumber())*(tempUnitPrice);
                for (int i = 0 ; i < item.getNumber() ; i++){
                    unitPriceList.add(tempUnitPrice);
                }
            }
        }
        // prefix must be above zero. Example: selected units at 20, 30, 30 and 50 with prefix 3
        // and suffix 90 give count 4 and m = 1. The one group is 50 + 30 + 30 = 110, so the
        // discount is 20, and the leftover 20 joins no group.
        if(count >= prefix){
            int m = count / prefix;
            int size = unitPriceList.size();
            for (int i = 0 ; i < m ;i++){
                long tempPrice = 0;
                int j = 0;
                for(j = 0 ; j < prefix ; j++ ){
                    // Group i covers indexes size-1-i*prefix down to size-prefix-i*prefix.
                    tempPrice += unitPriceList.get(size - 1 - j  - i * prefix);
                }
                if(tempPrice > suffix){
                    baoyouYouhuijia += tempPrice - suffix;
                }
            }
        }
        return baoyouYouhuijia;
    }

    public static class PriceComparator implements  Comparator<MKCartItem>{

        @Override
        public int compare(MKCartItem lhs, MKCartItem rhs) {
            // Prices that Integer.parseInt rejects make the pair compare as equal.
            int result = 0;
            try{
                result = (int)(Integer.parseInt(lhs.getWireless_price()) - Integer.parseInt(rhs.getWireless_price()));
            }catch (Exception e){

            }
            return result;
        }
    }
}
