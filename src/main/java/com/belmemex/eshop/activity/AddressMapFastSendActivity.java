/*
 * Shows delivery stores as tappable markers on a Baidu map, tracks the user's position and passes
 * a chosen store to an external map app for walking directions. onCreate picks the store source
 * from the intent flags: a usable-store query, an all-store query, or a list passed in the intent.
 * Each store becomes a marker through initPop, and its holder joins holderList so updatePopWindow
 * can restyle every marker when one is tapped. A tap sets shopMiniListSelect and shows the
 * navigation panel, whose button hands that store and the last fix in locAdd to openMapNavigation.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKFastSendShopResponse;
import com.brilelia.lib.business.consignee.ShopMiniList;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

//快送门店-地图页面
public class AddressMapFastSendActivity extends BaseFragmentActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;
    GeoCoder gSearch;
    LocationClient mLocClient;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.tv_go)
    TextView tv_go;
    @BindView(R.id.ll_go)
    LinearLayout ll_go;
    @BindView(R.id.rl_store_navigation)
    RelativeLayout rl_store_navigation;
    /**
     * Stores currently on the map; each marker's tap handler walks this list to mark the tapped
     * store selected and all others unselected.
     */
    private ArrayList<ShopMiniList> shopMiniList;
    boolean isFirstLoc = true; // 是否首次定位
    boolean needToCenter = false; // 是否需要将地图中心设置为myLocation
    /**
     * Last fix from the location client, refreshed on every callback and used as the route origin
     * when present.
     */
    private BDLocation locAdd;
    /**
     * Coordinate read from the intent extra, then replaced by the map centre each time the map
     * stops moving; the store queries in onCreate send its value as decimal strings.
     */
    private LatLng ll;
    /**
     * Store that the navigation panel and openMapNavigation act on; set by the intent-list match
     * or by a marker tap.
     */
    private ShopMiniList shopMiniListSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView inflates the layout that holds
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());//初始化sdk
        setContentView(R.layout.activity_address_fast_send_map);
        ButterKnife.bind(this);
        // initMap needs the bound mMapView and creates gSearch, so it must follow ButterKnife.bind
        // and come before initListener and searchNearly.
        initMap();
        ll = getIntent().getParcelableExtra("ll");
        // The intent's flags serve as a mode number: 1 and any unmatched value load usable stores,
        // 2 uses the list passed in the intent, and 3 loads every store.
        int flag = getIntent().getFlags();
        if(flag==1){
            title_bar.setTitle("店铺地址");
            initData();
        }else if(flag==2){
            title_bar.setTitle("店铺地址");
            ShopMiniList serializableExtra = (ShopMiniList) getIntent().getSerializableExtra("shopItem");
            shopMiniList = (ArrayList<ShopMiniList>) getIntent().getSerializableExtra("ll_List");//所有门店地址
            //当前选中门店在循环后单独添加，其他的添加pop
            for (ShopMiniList shopMini : shopMiniList) {
                // A store counts as the selected one only when its parsed coordinates equal ll
                // exactly; a lat string parsing to 30.5 matches ll.latitude 30.5, while any other
                // double does not.
                if(Double.valueOf(shopMini.getLat())==ll.latitude&&Double.valueOf(shopMini.getLng())==ll.longitude){
                    shopMini.setSelect(true);
                    shopMiniListSelect = shopMini;
                }else{
                    shopMini.setSelect(false);
                    initPop(shopMini);
                }
            }
            // The matched store's marker is added after all the others, so it is the last child
            // added to the map view.
            initPop(shopMiniListSelect);
        }else if(flag==3){//显示全部门店
            initAllStoreData();
        }else{
            initData();
        }
        initListener();
        startLocation();
        // Centring and reverse geocoding run only for a known, non-zero coordinate; a missing or
        // 0,0 extra leaves the map where it is.
        if (ll != null && (ll.latitude != 0 && ll.longitude != 0)) {
            animateMapView(ll);
            searchNearly(ll);
        }
    }

    //读取可用门店
    private void initData() {
        // Coordinates are sent as decimal strings, so ll must be non-null here; on success every
        // returned store becomes a marker.
        MKConsigneeCenter.getFastSendShopUsable(ll.latitude + "", ll.longitude + "", new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKFastSendShopResponse fastSendShopAllResponse = (MKFastSendShopResponse) baseObject;
                shopMiniList = (ArrayList<ShopMiniList>) fastSendShopAllResponse.getData().getShopMiniList();
                for (ShopMiniList shopMini : shopMiniList) {
                    initPop(shopMini);
                }
            }
        });
    }

    private void initAllStoreData() {
        // Same flow as initData but through the all-stores query, used for mode 3.
        MKConsigneeCenter.getFastSendShopAll(ll.latitude + "", ll.longitude + "", new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKFastSendShopResponse fastSendShopAllResponse = (MKFastSendShopResponse) baseObject;
                shopMiniList = (ArrayList<ShopMiniList>) fastSendShopAllResponse.getData().getShopMiniList();
                for (ShopMiniList shopMini : shopMiniList) {
                    initPop(shopMini);
                }
            }
        });
    }

    private List<PopViewHolder> holderList = new ArrayList<PopViewHolder>();

    /**
     * Builds one marker view for shopMini, anchors it to the store's coordinates and wires its tap
     * handler. The holder joins holderList before any restyling, because updatePopWindow only
     * touches holders in that list.
     */
    private void initPop(final ShopMiniList shopMini) {
        //在地图上添加popuwindow
        View popView = View.inflate(this, R.layout.activity_popwindow, null);
        final PopViewHolder holder = new PopViewHolder(popView);
        holderList.add(holder);
        holder.ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap shows the navigation panel for this store, marks it as the only selected
                // entry in shopMiniList, then restyles the markers so only this one is
                // highlighted.
                rl_store_navigation.setVisibility(View.VISIBLE);
                if (shopMini != null) {
                    shopMiniListSelect = shopMini;
                }
                UIUtil.setFlags(tv_go);
                tv_store_name.setText(shopMini.getShop_name());
                tv_range.setText("距离"+shopMini.getRange());
                for (ShopMiniList shopMiniItem : shopMiniList) {
                    if(shopMini.equals(shopMiniItem)){
                        shopMiniItem.setSelect(true);
                    }else{
                        shopMiniItem.setSelect(false);
                    }
                }
                updatePopWindow(holder, shopMini.isSelect());
            }
        });

        // The initial style comes from the store's own flag, so in mode 2 the matched store starts
        // highlighted.
        updatePopWindow(holder, shopMini.isSelect());
        holder.popText.setText(shopMini.getShop_name());
        // The logo is requested only when the store has one; otherwise the image view keeps its
        // layout default.
        if (shopMini.getShop_logo() != null) {
            MKImage.getInstance().getImage(shopMini.getShop_logo(), MKImage.ImageSize.SIZE_250, holder.popImage);
        }
        //设置经纬度
        double lat = Double.valueOf(shopMini.getLat());
        double lng = Double.valueOf(shopMini.getLng());
        //设置图标显示的位置
        LatLng latLng = new LatLng(lat, lng);
        //定义MapViewLayoutParams对象
        MapViewLayoutParams mapViewLayoutParams = new MapViewLayoutParams.Builder().width(MapViewLayoutParams.WRAP_CONTENT).height(MapViewLayoutParams.WRAP_CONTENT)
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(latLng).build();
        popView.setTag(holder);
        mMapView.addView(popView, mapViewLayoutParams);
    }

    /**
     * Restyles every marker in holderList: the one equal to holder gets gold text and a visible
     * icon only when isSelect is true, while every other, and holder itself when isSelect is
     * false, gets gray text and a hidden icon. With three markers and the second tapped, the
     * second turns gold and the first and third turn gray.
     */
    private void updatePopWindow(PopViewHolder holder, boolean isSelect) {
        for (PopViewHolder holderItem : holderList) {
            if (holderItem.equals(holder)&&isSelect) {
                holder.popText.setTextColor(getResources().getColor(R.color.theme_gold));
                holder.icon_font_address.setTextColor(getResources().getColor(R.color.priceColor));
                holder.icon_font_address.setVisibility(View.VISIBLE);
            } else {
                holderItem.popText.setTextColor(getResources().getColor(R.color.default_gray));
                holderItem.icon_font_address.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries the Baidu Map app first, then a second map app, and otherwise sends the user to the
     * store page for Baidu Map; shopMiniListSelect must be set before this runs.
     */
    private void openMapNavigation() {
        //判断是否安装有百度地图等第三方软件，发起请求
        if (AndroidUtil.checkApkExist(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            /**
             * origin 起点坐标
             * destination 终点坐标
             * mode 路线规划方式，这里为walking (步行)
             */
            intent.setData(Uri.parse("baidumap://map/direction?region=" + shopMiniListSelect.getArea() + (locAdd != null ? "&origin=" + locAdd.getLatitude() + "," + locAdd.getLongitude() : "") + "&destination="+shopMiniListSelect.getLat()+","+shopMiniListSelect.getLng()+"&mode=walking"));
            startActivity(intent);
        } else if (AndroidUtil.checkApkExist(this, "com.autonavi.minimap")) {

            //门店坐标
            double lat = Double.valueOf(shopMiniListSelect.getLat());
            double lng = Double.valueOf(shopMiniListSelect.getLng());
            //坐标转换
            double[] latAndLng = AndroidUtil.bdToGaoDe(lat, lng);
            // Any failure to start this activity is printed and otherwise ignored, leaving the
            // user on the map.
            try {
                Intent intent=new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?" + "sourceApplication="+"示例应用"+ "&dlat="+latAndLng[1]+"&dlon="+latAndLng[0]+"&dev=0" + "&m=0&t=4"));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            UIUtil.toast(this, "您尚未安装百度地图，请您安装后使用");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    //反向地理编码搜索
    private void searchNearly(LatLng target) {
        // Results arrive asynchronously at the listener set on gSearch in initListener.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(target);
        gSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    private void initMap() {
        //地图初始化
        mMapView.showZoomControls(false);//隐藏缩放控件
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        // 关闭旋转、指南针和俯视手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        // One geocoder serves the whole activity and is released in onDestroy.
        gSearch = GeoCoder.newInstance();//搜索初始化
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
                // Resetting both flags makes the first fix from the restarted client update the
                // location layer and centre the map on it.
                isFirstLoc = true;
                needToCenter = true;
                startLocation();
            }
        });
        ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMapNavigation();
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
                // Each time panning or zooming ends, the new map centre replaces ll and is reverse
                // geocoded.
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
            }
        });
    }

    private void initLocClient() {
        // Any earlier client is stopped before a new one replaces it, so repeated location
        // requests do not leave several clients delivering fixes.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getApplicationContext());
        // 声明LocationClient类
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes that arrive after onDestroy, which nulls mMapView, are dropped here.
                if (location == null || mMapView == null) {
                    return;
                }
                // Every fix refreshes locAdd, but only the first after a reset moves the location
                // marker; with the 1000 ms scan span, later fixes only update the route origin.
                locAdd = location;
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    System.out.println(location.getLatitude() + "---" + location.getLongitude());
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    // The map is centred only when the location button asked for it; the first fix
                    // at startup leaves the view where onCreate put it.
                    if (needToCenter) {
                        //地图初始化地位置在屏幕中央
                        animateMapView(ll);
                    }
                    Log.d("定位---", ll.latitude + "-----" + ll.longitude);
                    searchNearly(ll);
                }
            }

        };
        mLocClient.registerLocationListener(listener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);// 定位请求间隔，单位毫秒
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void startLocation() {
        // The location client starts only from onPermissionsGranted, once the request under
        // PERMISSION_LOCATION_CODE is reported granted.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION_CODE);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_LOCATION_CODE)
            initLocClient();
    }

    private void animateMapView(LatLng location) {
        // Zoom 14 centred on the given point, applied as an animation rather than a jump.
        MapStatus mapStatus = new MapStatus.Builder().zoom(14).target(location).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onPause() {
        // MapView lifecycle calls are forwarded so the map pauses and resumes with the activity.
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
        // Teardown order: switch off the location layer, destroy the map, null mMapView so late
        // location callbacks return early, release the geocoder, then stop the client.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        gSearch.destroy();
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
    }

    /**
     * Holds the views of one marker layout, bound by ButterKnife against that marker's own
     * inflated view.
     */
    public class PopViewHolder {
        public PopViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public int position;
        @BindView(R.id.pop_text)
        public TextView popText;
        @BindView(R.id.pop_image)
        public ImageView popImage;
        @BindView(R.id.icon_font_address)
        public IconFontTextView icon_font_address;
        @BindView(R.id.ll_pop)
        public LinearLayout ll_pop;
    }
}
