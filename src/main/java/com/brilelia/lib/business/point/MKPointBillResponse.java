/*
 * Response whose data payload is one MKPointBill; it has only a getter for that field.
 */
package com.brilelia.lib.business.point;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKPointBillResponse extends MKBaseResponse {

    private MKPointBill data;

    @Override
    public MKPointBill getData() {
        return data;
    }

}
