// Stand-in for the Baidu map search SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/** 一个地点：名称、地址与坐标 */
public class PoiInfo implements Parcelable {
    /**
     * Only name, address and location are kept and parcelled; the SDK's PoiInfo also has uid, city
     * and phoneNum fields.
     */
    public String name;
    public String address;
    public LatLng location;

    public PoiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo info = new PoiInfo();
            info.name = in.readString();
            info.address = in.readString();
            info.location = in.readParcelable(LatLng.class.getClassLoader());
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
