/*
 * Serializable commenter profile; userId is a boxed Long, so it can be null, unlike a primitive.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

/**
 * 评论用户
 */
public class BbsUser implements Serializable {
    private String avatar;
    private String nick;
    private Long userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public Long getUserId() {
        return userId;
    }
}
