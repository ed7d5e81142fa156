/*
 * Delivery tracking result: a list of Data entries, each pairing a time string with its context
 * text.
 */
package com.brilelia.lib.business.delivery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快递100物流查询结果
 */
public class MKDeliveryInfo implements Serializable {
    /**
     * Starts as an empty list, so getData returns a non-null list until setData or a deserializer
     * replaces it.
     */
    private ArrayList<Data> data = new ArrayList<Data>();

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry holds no reference to the outer object.
     */
    public static class Data implements Serializable {
        private String ftime;
        private String context;

        public String getFtime() {
            return ftime;
        }

        public String getContext() {
            return context;
        }
    }
}
