/*
 * Brand entry for letter-grouped listings. isRecommend is a String rather than a boolean, so
 * callers compare its text instead of testing a flag.
 */
package com.brilelia.lib.business.brand;

import java.io.Serializable;

/**
 * 品牌（按首字母分组）
 */
public class MKBrandClassify implements Serializable {
    private long brandId;
    private String brandName;
    private String brandLogo;
    private String isRecommend;

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getIsRecommend() {
        return isRecommend;
    }
}
