/*
 * Holds unread counts for each message category. The sys, market and express counts are plain
 * ints, so they read 0 if never assigned.
 */
package com.brilelia.lib.business.message;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 各类消息未读数
 */
public class MKMessageUnreadCountResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private int sys;
        private int market;
        private int express;
        /**
         * xcy and cylm are boxed Integers, so they stay null when no value was filled in. Callers
         * must null-check them before unboxing or doing arithmetic.
         */
        private Integer xcy;
        private Integer cylm;

        public int getSys() {
            return sys;
        }

        public int getMarket() {
            return market;
        }

        public int getExpress() {
            return express;
        }

        public Integer getXcy() {
            return xcy;
        }

        public Integer getCylm() {
            return cylm;
        }
    }
}
