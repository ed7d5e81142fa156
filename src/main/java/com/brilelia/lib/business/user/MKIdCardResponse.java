/*
 * Holds the two image strings returned for an ID card upload. It implements Serializable directly
 * instead of extending MKBaseResponse.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

/**
 * 身份证照片上传结果
 */
public class MKIdCardResponse implements Serializable {
    private String image0;
    private String image1;

    public String getImage0() {
        return image0;
    }

    public String getImage1() {
        return image1;
    }
}
