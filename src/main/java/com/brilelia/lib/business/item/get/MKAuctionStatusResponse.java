/*
 * Wraps an auction status reply in which Data pairs an MKAuction with two timing values, and
 * getData returns it typed as Data.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKAuctionStatusResponse extends MKBaseResponse {

    /**
     * No setter is declared in this class, so outside code can read the payload through getData
     * but cannot replace it.
     */
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * These fields have package access, so classes in the same package can read and write them
         * directly as well as through the accessors.
         */
        long time;
        long time_interval;
        MKAuction auction;

        public MKAuction getAuction() {
            return auction;
        }

        public void setAuction(MKAuction auction) {
            this.auction = auction;
        }

        public long getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(long time_interval) {
            this.time_interval = time_interval;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
