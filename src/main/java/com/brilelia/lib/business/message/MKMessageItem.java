/*
 * Describes one message-center record: a record id, type and broadcast strings, a long time value,
 * and a nested SitePushMessage with the content to show. No field has a setter, so a record is
 * filled once and then only read. Both classes implement Serializable, so a whole record can go
 * through Java serialization with its nested message.
 */
package com.brilelia.lib.business.message;

import java.io.Serializable;

/**
 * 消息中心消息
 */
public class MKMessageItem implements Serializable {
    private long pushMessageRecordId;
    private String messageType;
    private String broadcastType;
    private long time;
    private SitePushMessage sitePushMessage;

    public long getPushMessageRecordId() {
        return pushMessageRecordId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getBroadcastType() {
        return broadcastType;
    }

    public long getTime() {
        return time;
    }

    public SitePushMessage getSitePushMessage() {
        return sitePushMessage;
    }

    /**
     * SitePushMessage is a non-static inner class, so each instance keeps a reference to its
     * enclosing MKMessageItem. Serializing one also serializes that enclosing record.
     */
    public class SitePushMessage implements Serializable {
        private String title;
        private String showTitle;
        private String content;
        private String imageUrl;
        private String url;
        private String layoutType;
        private int showType;

        public String getTitle() {
            return title;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getLayoutType() {
            return layoutType;
        }

        public int getShowType() {
            return showType;
        }
    }
}
