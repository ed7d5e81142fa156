/*
 * Response for the paged point bill list; its data wraps the list of MKPointBillItem rows.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKPointBillListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data instance belongs to an enclosing response object.
     */
    public class Data {
        private List<MKPointBillItem> userPointDetailList;//积分生命周期

        public List<MKPointBillItem> getUserPointDetailList() {
            return userPointDetailList;
        }

        public void setUserPointDetailList(List<MKPointBillItem> userPointDetailList) {
            this.userPointDetailList = userPointDetailList;
        }
    }
}
