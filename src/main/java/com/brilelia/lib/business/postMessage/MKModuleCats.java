/*
 * One board category: a catId and catName, both Strings and read-only.
 */
package com.brilelia.lib.business.postMessage;

import java.io.Serializable;

/**
 * 版块分类
 */
public class MKModuleCats implements Serializable {
    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
