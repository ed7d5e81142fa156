/*
 * Value-added service for a product: its uid, name, description, icon URL and price. The price is
 * a long, and no unit conversion happens here.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品增值服务
 */
public class MkAddedService implements Serializable {
    private String service_uid;
    private String service_name;
    private String service_desc;
    /**
     * Primitive long, so a missing price reads as 0.
     */
    private long service_price;
    private String icon_url;

    public String getService_uid() {
        return service_uid;
    }

    public String getService_name() {
        return service_name;
    }

    public String getService_desc() {
        return service_desc;
    }

    public long getService_price() {
        return service_price;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
