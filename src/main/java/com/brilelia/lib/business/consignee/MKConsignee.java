/*
 * Shipping address model. It holds the recipient, the mobile number, four administrative levels
 * (each with a name and a code), a street address, coordinates, and default and selected flags.
 * The code fields have only getters, while the names can be edited. Coordinates are stored as text
 * but read as doubles, so the String setters and the double setters feed the same field.
 */
package com.brilelia.lib.business.consignee;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MKConsignee implements Serializable {
    private String consignee_uid;
    private String consignee;
    private String mobile;
    private String province;
    private String province_code;
    private String city;
    private String city_code;
    private String area;
    private String area_code;
    private String town;
    private String town_code;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Both flags are primitive booleans and default to false when absent.
     */
    private boolean is_default;
    /**
     * Has a setter, so selection can be toggled in place on loaded addresses.
     */
    private boolean is_selected;

    public String getConsignee_uid() {
        return consignee_uid;
    }

    public void setConsignee_uid(String consignee_uid) {
        this.consignee_uid = consignee_uid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getTown() {
        return town;
    }

    public String getTown_code() {
        return town_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the text unchanged; it is checked only when getLatitude converts it.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Uses a get prefix, while is_selected is read through isIs_selected, so the two boolean
     * getters are named differently.
     */
    public boolean getIs_default() {
        return is_default;
    }

    /**
     * 经纬度按字符串保存（服务端给的是字符串），取值时转成 double，空或非数字为 0
     */
    public double getLatitude() {
        return toDouble(latitude);
    }

    public double getLongitude() {
        return toDouble(longitude);
    }

    /**
     * Writes through String.valueOf, so 31.2 is stored as "31.2" and comes back as 31.2 from
     * getLatitude.
     */
    public void setLatitude(double latitude) {
        this.latitude = String.valueOf(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    /**
     * A null value returns 0 without parsing. Other text goes to Double.parseDouble: "121.47"
     * gives 121.47, while "abc" throws and is caught as 0. Because of this, a result of 0 cannot
     * be told apart from a real 0 coordinate.
     */
    private static double toDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
