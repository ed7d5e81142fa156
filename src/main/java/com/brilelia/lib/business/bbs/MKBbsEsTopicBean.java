/*
 * Read-only search hit for a post. With no setters, the fields can only be filled reflectively or
 * by deserialization. id is a primitive long, so a missing id reads as 0 rather than null. timeStr
 * is kept as preformatted text and is never parsed here.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

/**
 * 帖子搜索结果
 */
public class MKBbsEsTopicBean implements Serializable {
    private long id;
    private String title;
    private String content;
    private String author;
    private String category;
    private String type;
    private String fig;
    private String timeStr;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getFig() {
        return fig;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
