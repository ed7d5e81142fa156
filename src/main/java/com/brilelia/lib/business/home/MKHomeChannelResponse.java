/*
 * Response for the home page channels. getData().getAppChannelInfoList() returns them in the order
 * received, or null when absent.
 */
package com.brilelia.lib.business.home;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 首页频道列表
 */
public class MKHomeChannelResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<ChannelInfo> appChannelInfoList;

        public List<ChannelInfo> getAppChannelInfoList() {
            return appChannelInfoList;
        }
    }
}
