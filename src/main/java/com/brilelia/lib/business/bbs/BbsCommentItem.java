/*
 * Serializable top-level comment on a post: its author, like state and count, text, date, attached
 * picture strings, and child replies as BbsChildCommentItem objects. childNumber is stored on its
 * own and is not derived from childCommentList, so it can differ from the size of that list.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;
import java.util.List;

public class BbsCommentItem implements Serializable {

    // 评论人
    private BbsUser user;
    // 是否点赞
    private int likesFlag;
    // 评论id
    private Long commentId;
    // 点赞数量
    private int likesNumber;
    // 子评论数量
    private int childNumber;
    // 评论内容
    private String text;
    // 发表时间
    private String createdate;
    // 评论图片
    private List<String> commentPics;
    // 子评论列表
    private List<BbsChildCommentItem> childCommentList;

    public BbsUser getUser() {
        return user;
    }

    public void setUser(BbsUser user) {
        this.user = user;
    }

    /**
     * The like accessors are named likeFlag and likeNumber while the fields are likesFlag and
     * likesNumber, so code that maps by bean property sees different names from code that maps by
     * field.
     */
    public int getLikeFlag() {
        return likesFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likesFlag = likeFlag;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public int getLikeNumber() {
        return likesNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likesNumber = likeNumber;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * Both lists stay null until set, so callers must null-check them before iterating.
     */
    public List<String> getCommentPics() {
        return commentPics;
    }

    public void setCommentPics(List<String> commentPics) {
        this.commentPics = commentPics;
    }

    public List<BbsChildCommentItem> getChildCommentList() {
        return childCommentList;
    }

    public void setChildCommentList(List<BbsChildCommentItem> childCommentList) {
        this.childCommentList = childCommentList;
    }
}
