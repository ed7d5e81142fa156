/*
 * Serializable author summary of a post, holding avatar and nickname filled from JSON.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

/**
 * 帖子作者
 */
public class BbsAuthor implements Serializable {
    private String avatar;
    private String nick;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }
}
