// Stand-in for the Baidu map search SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** 逆地址解析结果：所在的省市区街道与附近地点 */
public class ReverseGeoCodeResult extends SearchResult {
    /**
     * Only the address detail and the poi list are filled; the SDK's result also offers
     * getAddress, getLocation and getBusinessCircle, which this class lacks.
     */
    AddressComponent addressDetail;
    List<PoiInfo> poiList;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /**
     * Holds no streetNumber, unlike the SDK's AddressComponent.
     */
    public static class AddressComponent implements Parcelable {
        public String province;
        public String city;
        public String district;
        public String street;

        public AddressComponent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(street);
        }

        public static final Creator<AddressComponent> CREATOR = new Creator<AddressComponent>() {
            @Override
            public AddressComponent createFromParcel(Parcel in) {
                AddressComponent a = new AddressComponent();
                a.province = in.readString();
                a.city = in.readString();
                a.district = in.readString();
                a.street = in.readString();
                return a;
            }

            @Override
            public AddressComponent[] newArray(int size) {
                return new AddressComponent[size];
            }
        };
    }
}
