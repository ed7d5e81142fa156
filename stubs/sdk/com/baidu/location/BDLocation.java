// Stand-in for the Baidu location SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.location;

/** 一次定位结果（bd09ll 坐标） */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String locationDescribe;

    public BDLocation(double latitude, double longitude, float radius, String city, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
