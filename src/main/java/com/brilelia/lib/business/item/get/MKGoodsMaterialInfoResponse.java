/*
 * Returns two lists of MKBbsContentItem, one under myMaterial and one under allMaterial, inside a
 * Data payload that getData exposes with its own type.
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.bbs.MKBbsContentItem;

import java.util.List;

/**
 * 功能：商品分享，可选素材返回
 */

public class MKGoodsMaterialInfoResponse extends MKBaseResponse {

    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Both lists stay null until set, and the getters return the stored list itself, so
         * callers must check for null and any change to a returned list changes this object.
         */
        private List<MKBbsContentItem> myMaterial;
        private List<MKBbsContentItem> allMaterial;

        public List<MKBbsContentItem> getMyMaterial() {
            return myMaterial;
        }

        public void setMyMaterial(List<MKBbsContentItem> myMaterial) {
            this.myMaterial = myMaterial;
        }

        public List<MKBbsContentItem> getAllMaterial() {
            return allMaterial;
        }

        public void setAllMaterial(List<MKBbsContentItem> allMaterial) {
            this.allMaterial = allMaterial;
        }
    }
}
