/*
 * Serializable data holder for one shop. It carries name, id, address, area, logo and background
 * image, the h5url string, coordinates, range and two time texts, all as strings. It also has a
 * select flag. There are only getters and setters, and no field is validated or parsed.
 */
package com.brilelia.lib.business.consignee;

import java.io.Serializable;

public class ShopMiniList implements Serializable {

    private String area;
    /**
     * saller_time and timestr are separate strings, and nothing here links or derives one from the
     * other.
     */
    private String saller_time;
    private String shop_name;
    private String h5url;
    /**
     * Coordinates stay as strings, matching the String lat and lng that MKConsigneeCenter sends;
     * nothing here parses them into numbers.
     */
    private String lat;
    private String lng;
    /**
     * Stored as text with no unit or format enforced.
     */
    private String range;
    private String shop_address;
    private String shop_bg_image;
    private String shop_id;
    private String shop_logo;
    private String timestr;
    /**
     * The only non-string field. It is a primitive boolean that starts false and is read through
     * isSelect rather than a get-style name.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSaller_time() {
        return saller_time;
    }
    
    public void setSaller_time(String saller_time) {
        this.saller_time = saller_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_bg_image() {
        return shop_bg_image;
    }

    public void setShop_bg_image(String shop_bg_image) {
        this.shop_bg_image = shop_bg_image;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

}
