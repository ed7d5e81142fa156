/*
 * Product review with the author, avatar, text, creation time, an int score, attached images and a
 * list of replies. MKCommentImage and MKReply are non-static inner classes, so each instance holds
 * a reference to its enclosing MKComment.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价
 */
public class MKComment implements Serializable {
    private String auth_user;
    private String customImage;
    private String content;
    private String create_time;
    /**
     * Primitive int, so a review without a score reads as 0.
     */
    private int score;
    /**
     * Either list may be null when the review has no images or no replies.
     */
    private List<MKCommentImage> comment_image_list;
    /**
     * The field name is used as it stands; the getter mirrors it exactly.
     */
    private List<MKReply> commentReplayList;

    public String getAuth_user() {
        return auth_user;
    }

    public String getCustomImage() {
        return customImage;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getScore() {
        return score;
    }

    public List<MKCommentImage> getComment_image_list() {
        return comment_image_list;
    }

    public List<MKReply> getCommentReplayList() {
        return commentReplayList;
    }

    public class MKCommentImage implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    public class MKReply implements Serializable {
        private String customerNickname;
        private String commentContent;

        public String getCustomerNickname() {
            return customerNickname;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }
}
