/*
 * Holds an article to be published: the module and sub-module it belongs to, its title, its
 * content and its images. MKPostMessageCenter.sendPostMessage reads these through the getters,
 * builds a second instance with the five-argument constructor, and serializes that instance to
 * JSON. Every field starts as null until it is set.
 */
package com.brilelia.lib.business.postMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 发布文章的请求体对象
 */
public class ArticleRequest implements Serializable{
    private String module;              //模块
    private String modulecatId;         //子模块ID
    private String articleTitle;        //文章标题
    private String articleContent;      //文章内容
    /**
     * May be null or empty; sendPostMessage checks both before walking the list.
     */
    private List<ArticleImage> articleImageList;    //文章中的图片列表

    public ArticleRequest() {

    }

    /**
     * Stores the given list by reference, so the new instance and its source share one list and
     * the same image objects.
     */
    public ArticleRequest(String module, String modulecatId, String articleTitle, String articleContent, List<ArticleImage> articleImageList) {
        this.module = module;
        this.modulecatId = modulecatId;
        this.articleTitle = articleTitle;
        this.articleContent = articleContent;
        this.articleImageList = articleImageList;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModulecatId() {
        return modulecatId;
    }

    public void setModulecatId(String modulecatId) {
        this.modulecatId = modulecatId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public List<ArticleImage> getArticleImageList() {
        return articleImageList;
    }

    public void setArticleImageList(List<ArticleImage> articleImageList) {
        this.articleImageList = articleImageList;
    }
}
