/*
 * Response wrapper whose getData overrides the base method to return an inner Data holding a list
 * of MKPlacardType entries; data has no setter here.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 店招模板的返回response
 * 
 */
public class MKPlacardTypeResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return this.data;
    }

    public class Data {

        private List<MKPlacardType> list;

        public List<MKPlacardType> getList() {
            return list;
        }

        public void setList(List<MKPlacardType> list) {
            this.list = list;
        }

    }

}
