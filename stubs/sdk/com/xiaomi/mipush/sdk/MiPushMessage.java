// Stand-in for the Xiaomi MiPush SDK, written from this project's callers.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 一条推送消息：content 为透传内容，extra 为附加字段（如 URI、messageType） */
public class MiPushMessage implements Serializable {
    private String content;
    private HashMap<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<String, String>() : new HashMap<>(extra);
    }
}
