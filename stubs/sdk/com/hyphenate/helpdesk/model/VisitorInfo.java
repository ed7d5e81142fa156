// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/** 访客资料，随会话交给客服 */
public class VisitorInfo implements Serializable {
    private String nickName;
    private String phone;
    private String description;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }
}
