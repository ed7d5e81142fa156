/*
 * Serializable content item for community and material feeds, filled from JSON by field name.
 * Besides display data it carries a QR code spec, made of URL, bottom-right point, size, padding
 * and a min_src image with its size, which isQrcodeAvailiable checks before a QR code is drawn.
 * imageHeight, likesNumber and iflikes are the only fields with setters, so they can change after
 * parsing.
 */
package com.brilelia.lib.business.bbs;

import org.jsoup.helper.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 社区/素材内容
 */
public class MKBbsContentItem implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String thumbnail;
    /**
     * Primitive sizes read 0 when the JSON omits them.
     */
    private int thumbnailW;
    private int thumbnailH;
    /**
     * Unlike the thumbnail size, this height has a setter, so it can be assigned after parsing.
     */
    private int imageHeight;
    private String avatar;
    private String username;
    private String created;
    private String strcreated;
    private String module;
    private String goodsinfo_id;
    private String itemName;
    private String itemImage;
    private String needShowBigImg;
    private int viewCount;
    private int likesNumber;
    private String iflikes;
    /**
     * May be null when the JSON has no list.
     */
    private List<String> lstPics;
    private String qcode_url;
    /**
     * Expected as two entries, x then y; isQrcodeAvailiable rejects any other length.
     */
    private Integer[] qcode_bottom_right;
    /**
     * Expected as two entries, width then height.
     */
    private Integer[] qcode_width_height;
    /**
     * Primitive int, so 0 when absent.
     */
    private int qcode_white_padding;
    private String min_src;
    /**
     * Also two entries, and required by isQrcodeAvailiable along with min_src.
     */
    private Integer[] min_width_height;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getThumbnailW() {
        return thumbnailW;
    }

    public int getThumbnailH() {
        return thumbnailH;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getCreated() {
        return created;
    }

    public String getStrcreated() {
        return strcreated;
    }

    public String getModule() {
        return module;
    }

    public String getGoodsinfo_id() {
        return goodsinfo_id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getNeedShowBigImg() {
        return needShowBigImg;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public String getIflikes() {
        return iflikes;
    }

    public void setIflikes(String iflikes) {
        this.iflikes = iflikes;
    }

    public List<String> getLstPics() {
        return lstPics;
    }

    public String getQcode_url() {
        return qcode_url;
    }

    public Integer[] getQcode_bottom_right() {
        return qcode_bottom_right;
    }

    public Integer[] getQcode_width_height() {
        return qcode_width_height;
    }

    public int getQcode_white_padding() {
        return qcode_white_padding;
    }

    public String getMin_src() {
        return min_src;
    }

    public Integer[] getMin_width_height() {
        return min_width_height;
    }

    /**
     * 二维码参数齐全（坐标、宽高各两个数）才画二维码
     */
    public boolean isQrcodeAvailiable() {
        // Short-circuiting checks each array for null before its length; both strings must be
        // non-blank, since isBlank treats null and whitespace alike, and every array needs exactly
        // two entries, so a qcode_width_height of [200] alone fails.
        return !StringUtil.isBlank(qcode_url)
                && qcode_bottom_right != null
                && qcode_width_height != null
                && !StringUtil.isBlank(min_src)
                && min_width_height != null
                && qcode_bottom_right.length == 2
                && qcode_width_height.length == 2 && min_width_height.length == 2;
    }
}
