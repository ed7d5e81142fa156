/*
 * Response wrapper whose inner Data holds a list of MKPlacardPage rows; the outer class has no
 * setter, so getData returns null unless the private field is set reflectively.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 获取店招列表的返回response 实体
 * 
 */
public class MKPlacardPageResponse extends MKBaseResponse {
    private Data data;

    public Data getData() {
        return this.data;
    }

    public class Data {

        private List<MKPlacardPage> list;

        public List<MKPlacardPage> getList() {
            return list;
        }

        public void setList(List<MKPlacardPage> list) {
            this.list = list;
        }

    }

}
