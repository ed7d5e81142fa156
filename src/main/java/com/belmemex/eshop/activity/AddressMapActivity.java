/*
 * Lets the user choose a place on a map and returns it, together with an address component, as the
 * activity result. The map is centred on the "ll" extra when it holds non-zero coordinates,
 * otherwise on the first location fix. Each time the map settles, its centre is reverse-geocoded
 * and the nearby places fill the list. Picking a row, or a place returned by MapSearchActivity,
 * finishes with RESULT_OK. Shared fields carry state between callbacks: ll (last centre), locAdd
 * (latest fix, source of the search city), mapCenterAdd (last geocoded address) and isFirstLoc
 * (whether the next fix moves the map).
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belmemex.eshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位相关
 */

public class AddressMapActivity extends BaseFragmentActivity {
    /**
     * Request code for MapSearchActivity; onActivityResult checks it before reading the search
     * result.
     */
    private static final int REQUEST_CODE_SEARCH = 0x246;

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.search_edit)
    TextView search_edit;
    @BindView(R.id.listView)
    ListView listView;
    BaiduMap mBaiduMap;
    GeoCoder gSearch;
    /**
     * While true, the next location fix recentres the map and triggers a nearby search; the
     * listener resets it to false after doing so.
     */
    boolean isFirstLoc = true;
    LocationClient mLocClient;
    /**
     * Starts as the "ll" intent extra and is then overwritten with the map centre each time the
     * map stops moving.
     */
    private LatLng ll;
    /**
     * Latest location fix; only its city is read, to seed the search screen.
     */
    private BDLocation locAdd;
    /**
     * Replaced by every reverse-geocode result and returned as "address". It describes the last
     * settled map centre, which the chosen POI need not match.
     */
    private ReverseGeoCodeResult.AddressComponent mapCenterAdd;
    private MyAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the inflated layout contains the MapView, which needs
        // the SDK initialised.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_address_map);
        ButterKnife.bind(this);
        Intent i = getIntent();
        ll = i.getParcelableExtra("ll");
        // initMap must come first: it creates mBaiduMap and gSearch, which initListener and
        // searchNearly use.
        initMap();
        initListener();
        initLocClient();
        // A coordinate of 0 on either axis counts as "no position"; for example, an extra of
        // (30.2, 0) waits for the first fix instead. With a valid extra, isFirstLoc is false, so
        // later fixes never move the map away from it.
        if (ll != null && ll.latitude != 0 && ll.longitude != 0) {
            animateMapView(ll);
            searchNearly(ll);
            isFirstLoc = false;
        } else {
            isFirstLoc = true;
        }
    }

    /**
     * Asynchronous; the result arrives in onGetReverseGeoCodeResult, which rebuilds the list.
     */
    private void searchNearly(LatLng ll) {
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(ll);
        gSearch.reverseGeoCode(option);
    }


    private void initMap() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        gSearch = GeoCoder.newInstance();
    }

    private void initListener() {
        findViewById(R.id.title_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-arms isFirstLoc so the fresh client's first fix recentres the map.
                isFirstLoc = true;
                // Builds and starts another LocationClient on each tap, stopping the previous
                // one first.
                startLocation();
            }
        });
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddressMapActivity.this, MapSearchActivity.class);
                // The search screen gets the city of the latest fix, or a fixed city name when
                // there is no fix or it has no city.
                i.putExtra("city", (locAdd != null && !TextUtils.isEmpty(locAdd.getCity())) ? locAdd.getCity() : "杭州");
                startActivityForResult(i, REQUEST_CODE_SEARCH);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = adapter.getItem(position);
                // getItem returns null for a position past the data, so the tap is ignored.
                if (poiInfo == null) return;
                setResult(poiInfo);
            }
        });


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Each time the map settles after a pan or zoom, the new centre is stored and a
                // new nearby search starts.
                ll = mapStatus.target;
                Log.d("屏幕中心", ll.latitude + "-----" + ll.longitude);
                searchNearly(ll);

            }
        });
        gSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Overwrites the address on every result, so a slow earlier search can replace a
                // newer one if it arrives later.
                AddressMapActivity.this.mapCenterAdd = reverseGeoCodeResult.getAddressDetail();
                // A null POI list becomes an empty adapter, which clears the previous rows.
                if(reverseGeoCodeResult.getPoiList()!=null){
                    adapter = new MyAdapter(AddressMapActivity.this, reverseGeoCodeResult.getPoiList());
                }else{
                    adapter = new MyAdapter(AddressMapActivity.this,new ArrayList<PoiInfo>());
                }
                listView.setAdapter(adapter);
            }
        });

    }

    private void initLocClient() {
        if (mLocClient != null)
            mLocClient.stop();
        mLocClient = new LocationClient(getApplicationContext());
        BDLocationListener listener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null)
                    return;

                locAdd = location;
                // Only the first fix after isFirstLoc is set moves the map and searches. Later
                // fixes, arriving every 1000 ms, just refresh locAdd.
                if(isFirstLoc) {
                    isFirstLoc = false;
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                            // 方向信息，顺时针0-360
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);

                    System.out.println(location.getLatitude() + "---" + location.getLongitude());
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    animateMapView(ll);
                    Log.d("定位---", ll.latitude + "-----" + ll.longitude);
                    searchNearly(ll);
                }
            }
        };
        mLocClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);
        option.setIsNeedAddress(true);

        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Each call builds a new client through initLocClient, stopping the old one.
     */
    private void startLocation() {
        initLocClient();
    }

    private void animateMapView(LatLng ll) {
        //设定中心点坐标
        MapStatus ms = new MapStatus.Builder().zoom(17).target(ll).build();
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(ms);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Returns mapCenterAdd as "address" and the chosen place as "poi", then closes this screen.
     */
    private void setResult(PoiInfo poiInfo) {
        Intent i = new Intent();
        i.putExtra("address", mapCenterAdd);
        i.putExtra("poi", poiInfo);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_SEARCH == requestCode) {
            if (resultCode == RESULT_OK) {
                // Takes both the place and its address component from the search screen, replacing
                // the map's own mapCenterAdd before returning.
                PoiInfo poiInfo = data.getParcelableExtra("resultPoi");
                mapCenterAdd = data.getParcelableExtra("mapCenterAdd");
                setResult(poiInfo);
            }
        }
    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity's pause, resume and destroy events, so each is
        // forwarded.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer before the MapView is destroyed. Clearing mMapView lets
        // location callbacks that arrive later exit early.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        gSearch.destroy();
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
    }

    /**
     * List of nearby places: the first row shows the select icon in red, and the others show the
     * normal icon in the default black.
     */
    public static class MyAdapter extends BaseAdapter {
        protected Context context;
        protected LayoutInflater inflater;

        protected List<PoiInfo> data;

        public MyAdapter(Context context, List<PoiInfo> data) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a recycled LinearLayout is reused, together with its ViewHolder tag; anything
            // else causes a new row to be inflated and tagged.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_nearby_poi, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            if (data == null || data.size() == 0) {
                convertView = getErrorView();
            } else {
                PoiInfo item = getItem(position);
                holder.name.setText(item.name);
                holder.address.setText(item.address);
                // Rows are recycled, so both branches set the icon and both text colours;
                // otherwise a recycled first row would keep its red styling.
                if (position == 0) {
                    holder.img.setImageResource(R.drawable.map_icon_select);
                    holder.name.setTextColor(context.getResources().getColor(R.color.red));
                    holder.address.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    holder.img.setImageResource(R.drawable.map_icon_normal);
                    holder.name.setTextColor(context.getResources().getColor(R.color.default_black));
                    holder.address.setTextColor(context.getResources().getColor(R.color.default_black));
                }
            }
            return convertView;
        }

        protected View getErrorView() {
            View view = inflater.inflate(R.layout.item_nearby_poi, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView address = (TextView) view.findViewById(R.id.address);
            name.setText("未搜索到附近地点");
            address.setText("");
            return view;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public PoiInfo getItem(int position) {
            // Returns null instead of throwing when the position is at or beyond the data size, or
            // when there is no data.
            return (data != null && position < data.size()) ? data.get(position) : null;
        }
    }

    /**
     * Caches the three child lookups so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView name;
        TextView address;
        ImageView img;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
            img = (ImageView) view.findViewById(R.id.leftImg);
        }
    }
}
