/*
 * Serializable holder for a post's header: a related-goods string, an author object, the title,
 * creation time, summary, and like and reply figures. It holds no logic: each getter returns its
 * field as last set, unset objects stay null and unset ints stay 0.
 */
package com.brilelia.lib.business.bbs;

import java.io.Serializable;

public class BbsBasic implements Serializable{
    private String relaGoods;
    /**
     * Java serialization of this object succeeds only while the referenced BbsAuthor is itself
     * serializable, or while the field is null.
     */
    private BbsAuthor author;
    private String title;
    /**
     * The creation time is a plain string, so no date parsing or checking happens here; formatting
     * is left to the caller.
     */
    private String createTime;
    private String summary;
    /**
     * likesFlag and likesNumber are independent ints; nothing here keeps the count in step with
     * the flag when either one changes.
     */
    private int likesFlag;
    private int likesNumber;
    private int replayNumber;
    private int replayType;

    public String getRelaGoods() {
        return relaGoods;
    }

    public void setRelaGoods(String relaGoods) {
        this.relaGoods = relaGoods;
    }

    public BbsAuthor getAuthor() {
        return author;
    }

    public void setAuthor(BbsAuthor author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikesFlag() {
        return likesFlag;
    }

    public void setLikesFlag(int likesFlag) {
        this.likesFlag = likesFlag;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public int getReplayNumber() {
        return replayNumber;
    }

    public void setReplayNumber(int replayNumber) {
        this.replayNumber = replayNumber;
    }

    public int getReplayType() {
        return replayType;
    }

    public void setReplayType(int replayType) {
        this.replayType = replayType;
    }
}
