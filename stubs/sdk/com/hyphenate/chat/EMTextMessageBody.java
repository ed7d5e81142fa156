// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.chat;

import java.io.Serializable;

/** 文本消息的内容 */
public class EMTextMessageBody implements Serializable {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
