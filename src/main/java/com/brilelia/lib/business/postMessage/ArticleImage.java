/*
 * One block of a post, holding text content and image references plus an int sort order. content
 * and imgPath can be both read and written. imgUrl and sort have setters only, so nothing here
 * reads them back.
 */
package com.brilelia.lib.business.postMessage;

import java.io.Serializable;

/**
 * 帖子内容块（文字＋图片）
 */
public class ArticleImage implements Serializable {
    private String content;
    private String imgPath;
    private String imgUrl;
    private int sort;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
