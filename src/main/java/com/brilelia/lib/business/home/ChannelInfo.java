/*
 * Home page channel: an image, the URL it points to, and an int sort key. Ordering is not applied
 * here, so callers sort by channelSort themselves.
 */
package com.brilelia.lib.business.home;

import java.io.Serializable;

/**
 * 首页频道
 */
public class ChannelInfo implements Serializable {
    private String channelImage;
    private String channelUrl;
    private int channelSort;

    public String getChannelImage() {
        return channelImage;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public int getChannelSort() {
        return channelSort;
    }
}
