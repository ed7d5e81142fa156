/*
 * Describes a QR code to be composed into an image: its URL, its bottom-right position, the output
 * size, a centre image with its size, and a white border width. The constructor supplies all six
 * values, and setters can change them later. isQrcodeAvailiable checks that the two strings are
 * non-blank and that each size or position array exists with exactly two entries.
 */
package com.brilelia.lib.business.share;

import org.jsoup.helper.StringUtil;

/**
 * Mutable bean with no no-argument constructor, so every instance starts from all six constructor
 * values.
 */
public class QrCodeBean {

    /**
     * 二维码地址
     */
    private String qcode_url;
    /***
     * 二维码右下角坐标
     */
    private Integer[] qcode_bottom_right;
    /***
     * 二维码生成的图片的宽和高
     */
    private Integer[] qcode_width_height;

    /***
     * 二维码中央显示的图片
     */
    private String min_src;
    /***
     * 二维码中央显示的图片的大小
     */
    private Integer[] min_width_height;
    /**
     * 二维码的白边
     */
    private int qcode_white_padding;

    /**
     * The arrays are stored by reference, not copied, so later writes to the caller's arrays show
     * up through this bean's getters.
     */
    public QrCodeBean(String qcode_url, Integer[] qcode_bottom_right, Integer[] qcode_width_height, String min_src, Integer[] min_width_height, int qcode_white_padding) {
        this.qcode_url = qcode_url;
        this.qcode_bottom_right = qcode_bottom_right;
        this.qcode_width_height = qcode_width_height;
        this.min_src = min_src;
        this.min_width_height = min_width_height;
        this.qcode_white_padding = qcode_white_padding;
    }

    public String getQcode_url() {
        return qcode_url;
    }

    public void setQcode_url(String qcode_url) {
        this.qcode_url = qcode_url;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean.
     */
    public Integer[] getQcode_bottom_right() {
        return qcode_bottom_right;
    }

    public void setQcode_bottom_right(Integer[] qcode_bottom_right) {
        this.qcode_bottom_right = qcode_bottom_right;
    }

    public Integer[] getQcode_width_height() {
        return qcode_width_height;
    }

    public void setQcode_width_height(Integer[] qcode_width_height) {
        this.qcode_width_height = qcode_width_height;
    }

    public String getMin_src() {
        return min_src;
    }

    public void setMin_src(String min_src) {
        this.min_src = min_src;
    }

    public Integer[] getMin_width_height() {
        return min_width_height;
    }

    public void setMin_width_height(Integer[] min_width_height) {
        this.min_width_height = min_width_height;
    }

    public int getQcode_white_padding() {
        return qcode_white_padding;
    }

    public void setQcode_white_padding(int qcode_white_padding) {
        this.qcode_white_padding = qcode_white_padding;
    }

    /**
     * Returns true only when both strings are non-blank and all three arrays are non-null with
     * length 2. qcode_white_padding is not checked, so any int, including 0 or a negative value,
     * passes.
     */
    public boolean isQrcodeAvailiable() {
        // Null checks come before the length checks, so the short-circuit && never reads length on
        // a null array. For example, qcode_bottom_right {300, 300} passes, while {300} or null
        // makes the result false. jsoup's isBlank treats null, empty and whitespace-only strings
        // alike.
        return !StringUtil.isBlank(qcode_url)
                && qcode_bottom_right != null
                && qcode_width_height != null
                && !StringUtil.isBlank(min_src)
                && min_width_height != null
                && qcode_bottom_right.length == 2
                && qcode_width_height.length == 2
                && min_width_height.length == 2;

    }
}
