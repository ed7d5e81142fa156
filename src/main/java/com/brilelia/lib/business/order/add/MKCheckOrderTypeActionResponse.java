/*
 * Models the order type reply: data holds an int result code plus product and team ids. All three
 * read 0 if never assigned, so a 0 cannot be told apart from a missing value.
 */
package com.brilelia.lib.business.order.add;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 订单类型（拼团）
 */
public class MKCheckOrderTypeActionResponse extends MKBaseResponse {
    private MKOrderTypeAction data;

    @Override
    public MKOrderTypeAction getData() {
        return data;
    }

    public class MKOrderTypeAction {
        private int resultCode;
        private int productId;
        private int teamId;

        public int getResultCode() {
            return resultCode;
        }

        public int getProductId() {
            return productId;
        }

        public int getTeamId() {
            return teamId;
        }
    }
}
