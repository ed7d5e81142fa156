/*
 * Serializable record of one child reply: who wrote it and to whom, by nickname and by id, plus
 * its text and its creation date as a string. Ids are boxed Long, so an absent id stays null
 * rather than 0, and callers that unbox them must check for null first.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

public class BbsChildCommentItem implements Serializable{
    private Long commentId;
    private String fromuserNick;
    private String touserNick;
    private String text;
    /**
     * Each nickname and its id are set separately, so the two can disagree; nothing here ties them
     * together.
     */
    private Long fromuserId;
    private Long touserId;
    private String createdate;

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getFromuserNick() {
        return fromuserNick;
    }

    public void setFromuserNick(String fromuserNick) {
        this.fromuserNick = fromuserNick;
    }

    public String getTouserNick() {
        return touserNick;
    }

    public void setTouserNick(String touserNick) {
        this.touserNick = touserNick;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getFromuserId() {
        return fromuserId;
    }

    public void setFromuserId(Long fromuserId) {
        this.fromuserId = fromuserId;
    }

    public Long getTouserId() {
        return touserId;
    }

    public void setTouserId(Long touserId) {
        this.touserId = touserId;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
