/*
 * Category tree node. sub_categorys holds more Category objects, so a full tree is walked
 * recursively. A leaf may carry a null or empty list, and both mean no children. category_id is a
 * primitive long, so an absent id reads as 0.
 */
package com.brilelia.lib.business.classify;

import java.io.Serializable;
import java.util.List;

/**
 * 分类（含子分类）
 */
public class Category implements Serializable {
    private long category_id;
    private String cate_name;
    private String enName;
    private String image_url;
    private String link;
    private List<Category> sub_categorys;

    public long getCategory_id() {
        return category_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getEnName() {
        return enName;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public List<Category> getSub_categorys() {
        return sub_categorys;
    }
}
