/*
 * Response type that overrides getData to return its own Data, which wraps a single MKStore, so
 * callers get the store without a cast.
 */
package com.brilelia.lib.business.shop;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKStoreDetailResponse extends MKBaseResponse {
    @Override
    public Data getData() {
        return data;
    }

    private Data data;

    public class Data {
        private MKStore store;

        public MKStore getStore() {
            return store;
        }

        public void setStore(MKStore store) {
            this.store = store;
        }
    }
}
