/*
 * A service that can be attached to an item: uid, name, a long price and an image url. The uid,
 * name and price have getters and setters. The image url can only be set.
 */
package com.brilelia.lib.business.shared;

import java.io.Serializable;

/**
 * 商品附带服务
 */
public class ItemService implements Serializable {
    private String service_uid;
    private String service_name;
    /**
     * The price is a long, not a decimal, so callers must format it themselves.
     */
    private long service_price;
    private String service_image_url;

    public String getService_uid() {
        return service_uid;
    }

    public void setService_uid(String service_uid) {
        this.service_uid = service_uid;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public long getService_price() {
        return service_price;
    }

    public void setService_price(long service_price) {
        this.service_price = service_price;
    }

    public void setService_image_url(String service_image_url) {
        this.service_image_url = service_image_url;
    }
}
