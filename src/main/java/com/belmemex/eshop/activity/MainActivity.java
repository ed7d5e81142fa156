/*
 * Hosts the app's bottom-tab shell, switching between tab fragments that are created on demand and
 * kept alive by hiding and showing them. onCreate binds the views, installs the tab listener,
 * selects a tab from the launch intent, starts the version check and requests location
 * permissions. Once those permissions are granted, a location client stores coordinates and a
 * reverse-geocoded address in MKStorage. The version check is handed UICouponListener, whose
 * onShow fetches an ad page and shows it as a coupon dialog at most twice per distinct ad,
 * counting shows in MKStorage. Event-bus callbacks switch tabs after login, update the cart badge
 * and show login coupon dialogs.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.add.ButtonAction;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.coupon.MKAppAdPage;
import com.brilelia.lib.business.user.coupon.MKAppAdPageResponse;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.BaseApplication;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.NavigationGroup;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.ShopCartNotifyEvent;
import com.belmemex.eshop.event.ShowLoginCouponDialogEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.fragment.BbsFragment;
import com.belmemex.eshop.fragment.EarnFragment;
import com.belmemex.eshop.fragment.MineFragment;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.fragment.classify.ClassifyFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.Version;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.receiver.NetStateReceiver;
import com.belmemex.eshop.service.UpdateService;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.ShowLoginCouponDialogUtil;
import com.belmemex.eshop.utils.UpdateVersion;

import java.util.Arrays;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class MainActivity extends BaseFragmentActivity {
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity mActivity;
    @BindView(R.id.navigation)
    NavigationGroup navigationGroup;
    private NetStateReceiver netStateReceiver;
    private String currentTag;
    private Intent exIntent;
    private Fragment currentFragment;
    private boolean isFirst = true;

    /**
     * Passed to UpdateVersion.update in initUpdate. The ad request is sent only on the first
     * onShow, because isFirstShowAdPage is cleared as soon as the request is sent, not when the
     * response arrives.
     */
    private UICouponListener listener = new UICouponListener() {
        @Override
        public void onShow() {
            if (isFirstShowAdPage) {
                MKUserCenter.getAppAdPage(new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        MKAppAdPageResponse appAdPageResponse = (MKAppAdPageResponse) baseObject;
                        if (appAdPageResponse != null && appAdPageResponse.getData() != null) {
                            // Stores the activity timeout whenever data is present, even when the
                            // response carries no ad page.
                            MKStorage.setIntValue("SKEY_SCENEID_EXP_TIME", appAdPageResponse.getData().getActivityTimeout());
                        }
                        if (appAdPageResponse != null && appAdPageResponse.getData() != null && appAdPageResponse.getData().getAppAdPage() != null) {
                            String imageUrl = appAdPageResponse.getData().getAppAdPage().getImageUrl();
                            String adName = appAdPageResponse.getData().getAppAdPage().getAdName();
                            String url = appAdPageResponse.getData().getAppAdPage().getUrl();
                            // An ad is treated as new when its name, image URL or target URL
                            // differs from the values loaded by initValue. For a new ad the stored
                            // triple is replaced and the show counter resets to 0.
                            if (adNameHome.equals(adName) && imageUrlHome.equals(imageUrl) && urlHome.equals(url)) {
                            } else {
                                MKStorage.setStringValue("SKEY_AD_PAGE_NAME", adName);
                                MKStorage.setStringValue("SKEY_AD_PAGE_IMAGEURL", imageUrl);
                                MKStorage.setStringValue("SKEY_AD_PAGE_URL", url);
                                MKStorage.setIntValue(AD_PAGE_NUMBER, adPageShowNumber = 0);
                            }
                            // The dialog appears only after HomeFragment has been created and at
                            // most twice per ad. For example, a stored count of 1 with an
                            // unchanged ad shows once more and stores 2, and later launches then
                            // skip it.
                            if (isShowAtHomeFragment && adPageShowNumber < 2) {
                                ++adPageShowNumber;
                                MKStorage.setIntValue(AD_PAGE_NUMBER, adPageShowNumber);
                                // The response is asynchronous, so the activity may already be
                                // finishing when it arrives, and a dialog must not be shown then.
                                if (!isFinishing()) {
                                    showCouponDialog(appAdPageResponse.getData().getAppAdPage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                    }

                    @Override
                    public void onError() {

                    }
                });
                isFirstShowAdPage = false;
            }
        }
    };

    /**
     * Ad values last persisted, read once in initValue and used only for comparison in onShow.
     */
    private String urlHome, imageUrlHome, adNameHome;
    private boolean isFirstShowAdPage = true;
    /**
     * Set only in getFragmentByTag when a HomeFragment is built, so the ad can show only after the
     * home tab has been created.
     */
    private boolean isShowAtHomeFragment = false;
    public static String AD_PAGE_NUMBER = "AD_PAGE_NUMBER";
    /**
     * In-memory copy of the persisted show count for the current ad.
     */
    private int adPageShowNumber;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity. The "tag"
     * extra picks the initial tab in initData.
     */
    public static void start(Context context, String tag, String messageType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag", tag);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Does not call super, so no state is written to the bundle. After recreation the fragment
     * manager restores no fragments, and checkFragment builds fresh ones by tag.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the map SDK with the application context before the layout is inflated,
        // since the geocoder and location classes used later depend on it.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        mActivity = this;
        initValue();
        initEventBus(this);
        // The order matters: initView binds navigationGroup, which initListener needs, and the
        // listener is installed before initData selects a tab from the intent.
        initView();
        initListener();
        initData();
        initUpdate();
        // Always asks for both location permissions, and adds the storage permissions when
        // getSystem() returns 2. The result arrives in the onPermissions callbacks below.
        if (SystemJudgeUtil.getSystem() == 2) {
            requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_LOCATION_CODE);
        }else{
            requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION_CODE);
        }
        MKStorage.setBooleanValue("IS_FIRST_LOAD", false);
        netStateReceiver = new NetStateReceiver();
        // Registered for connectivity changes here and unregistered in onDestroy.
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStart() {
        super.onStart();
        CountlyUtil.changeUserId(this);
    }

    private void initValue() {
        adNameHome = MKStorage.getStringValue("SKEY_AD_PAGE_NAME", "");
        imageUrlHome = MKStorage.getStringValue("SKEY_AD_PAGE_IMAGEURL", "");
        urlHome = MKStorage.getStringValue("SKEY_AD_PAGE_URL", "");
        adPageShowNumber = MKStorage.getIntValue(AD_PAGE_NUMBER, 0);
    }

    private void initView() {
        ButterKnife.bind(this);
        navigationGroup.setDebug(false);
        // Kept in a field so that onNewIntent can swap in a newer intent before initData runs
        // again.
        exIntent = getIntent();
    }

    /**
     * Chooses the starting tab from either a VIEW deep link or a "tag" extra, and then always
     * posts the cart count so the navigation badge is filled in.
     */
    private void initData() {
        if (exIntent != null) {
            String action = exIntent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = exIntent.getData();
                if (uri != null) {
                    String tabName = uri.getPath();
                    // Checks the path by substring in a fixed order, and any unmatched path falls
                    // back to home. For example, "/mobile/cart.html" selects the cart tab, and
                    // "customer/index.html" is tested before "/jpress/".
                    if (tabName.contains("main.html")) {
                        setNavigationItem(HomeFragment.TAG);
                    } else if (tabName.contains("cates.html")) {
                        setNavigationItem(ClassifyFragment.TAG);
                    } else if (tabName.contains("cart.html")) {
                        setNavigationItem(ShopCartFragment.TAG);
                    } else if (tabName.contains("customer/index.html")) {
                        setNavigationItem(MineFragment.TAG);
                    } else if (tabName.contains("/jpress/")) {
                        setNavigationItem(BbsFragment.TAG);
                    } else {
                        setNavigationItem(HomeFragment.TAG);
                    }
                    // A deep link with isUnion=1 also opens a message dialog whose button
                    // navigates to the seller detail page on the configured host.
                    if (!StringUtil.isBlank(uri.getQueryParameter("isUnion")) && TextUtils.equals(uri.getQueryParameter("isUnion"), "1")) {
                        new ShowMessageDialog(mContext)
                                .setCustomGravity(Gravity.CENTER)
                                .setMsg("<strong style='color:#e84664;'>恭喜您!</strong><br/>欢迎加入星光，成为云朵店主!")
                                .setLeftBtn(new ButtonAction("前往查看>", "1", "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/salerDetail.htm"))
                                .setBtnListener(new ShowMessageDialog.BtnListener() {
                                    @Override
                                    public void onBtnClick(String clickType, String url) {
                                        Nav.from(mContext).toUri(url);
                                    }
                                })
                                .show();
                    }
                }
            } else {
                // Without a VIEW action, a non-empty "tag" extra, as set by start(), selects that
                // tab, and an empty or missing extra leaves the selection unchanged.
                String tag = exIntent.getStringExtra("tag");
                if (!TextUtils.isEmpty(tag)) {
                    setNavigationItem(tag);
                }
            }
        }
        EventBus.getDefault().post(new ShopCartNotifyEvent(ShopCartFragment.TAG, DataUtil.getCartNum()));
    }

    /**
     * Runs the version check once per instance. Any exception thrown while starting it is printed
     * and swallowed, so startup continues.
     */
    private void initUpdate() {
        if (isFirst) {
            final UpdateVersion updateVersion = UpdateVersion.getInstance(this);
            try {
                UpdateService.updateVersion(updateVersion.getVersionName(), new UpdateService.VersionListener() {
                    @Override
                    public void getVersion(Version version) {
                        // Hands over the coupon listener, so the ad-page flow starts from the
                        // update handling.
                        updateVersion.update(version, listener);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            isFirst = false;
        }
    }

    /**
     * Builds a cancelable dialog holding a square image whose side is four fifths of the screen
     * width. For example, a width of 1080 gives 864 by 864 pixels.
     */
    private void showCouponDialog(final MKAppAdPage appAdPage) {
        int width = AndroidUtil.getScreenWidth(this);
        final Dialog couponDialog = new Dialog(this, R.style.DialogStyleShow);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_main_coupon_show, null);
        IconFontTextView close = (IconFontTextView) view.findViewById(R.id.close);
        ImageView imageCoupon = (ImageView) view.findViewById(R.id.image_coupon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageCoupon.getLayoutParams();
        layoutParams.width = width * 4 / 5;
        layoutParams.height = width * 4 / 5;
        imageCoupon.setLayoutParams(layoutParams);
        MKImage.getInstance().getImage(appAdPage.getImageUrl(), MKImage.ImageSize.SIZE_250, imageCoupon);
        couponDialog.setContentView(view);
        couponDialog.setCancelable(true);
        couponDialog.setCanceledOnTouchOutside(true);
        imageCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
                // Writing 2 hits the show limit checked in onShow, so an ad that was tapped is not
                // offered again on later launches. The in-memory counter is left as it is.
                MKStorage.setIntValue(AD_PAGE_NUMBER, 2);
                Nav.from(MainActivity.this).toUri(appAdPage.getUrl(), false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        couponDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                couponDialog.dismiss();
            }
        });
        couponDialog.show();
    }

    /**
     * Time of the last first back press, in milliseconds, used by onKeyDown for the double-press
     * exit.
     */
    private long exitTime = 0;

    /**
     * The activity instance is reused, so the new intent replaces exIntent and its tab or deep
     * link is applied through initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        exIntent = intent;
        initData();
    }

    /**
     * Switches tabs only when the login context is one of the five listed tab tags, so other
     * contexts and the classify tab are ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        if (HomeFragment.TAG.equals(event.loginCotext) || ShopCartFragment.TAG.equals(event.loginCotext)
                || EarnFragment.TAG.equals(event.loginCotext) || MineFragment.TAG.equals(event.loginCotext)
                || BbsFragment.TAG.equals(event.loginCotext)) {
            setNavigationItem(event.loginCotext);
        }
    }

    public void onEventMainThread(ShowLoginCouponDialogEvent event) {
        // Skips the dialog when BrileliaLib.ignoreLoginCoupon is set.
        if (!BrileliaLib.ignoreLoginCoupon) {
            ShowLoginCouponDialogUtil.showLoginCouponDialog((Activity) mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the login coupon dialog at once on returning to the home tab while logged in, when
        // either library flag is set.
        if (HomeFragment.TAG.equals(currentTag) && MKUserCenter.isLogin() && (BrileliaLib.needShowLoginCoupon || BrileliaLib.ignoreLoginCoupon)) {
            ShowLoginCouponDialogUtil.showLoginCouponDialogAtOnce((Activity) mContext);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes first so no events arrive during teardown. Fragments are then removed with
        // commitAllowingStateLoss because state may already have been saved at this point.
        destroyEventBus(this);
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        // Clears the stored "preCode" value.
        MKStorage.setStringValue("preCode", "");
        if (netStateReceiver != null) {
            this.unregisterReceiver(netStateReceiver);
        }
        super.onDestroy();
    }

    private void initListener() {
        navigationGroup.setOnNavigationItemSelectedTagListener(new NavigationGroup.OnNavigationItemSelectedTagListener() {
            @Override
            public boolean onSelected(String tag) {
                // currentTag is updated before the login check, so it holds the requested tag even
                // when the selection returns false.
                currentTag = tag;
                // The cart and mine tabs need a logged-in user. Otherwise the login screen opens
                // with this tag, and false is returned without switching fragments.
                if (TextUtils.equals(tag, ShopCartFragment.TAG) || TextUtils.equals(tag, MineFragment.TAG)) {
                    if (MKUserCenter.isLogin()) {
                        checkFragment(tag);
                    } else {
                        LoginActivity.start(MainActivity.this, tag);
                        return false;
                    }
                } else {
                    checkFragment(tag);
                }
                if (HomeFragment.TAG.equals(tag)) {
                    if (MKUserCenter.isLogin() && (BrileliaLib.needShowLoginCoupon || BrileliaLib.ignoreLoginCoupon)) {
                        ShowLoginCouponDialogUtil.showLoginCouponDialog((Activity) mContext);
                    }
                } else if(EarnFragment.TAG.equals(tag)){
                    // Records a track view each time the earn tab is selected.
                    CountlyUtil.recordTrackView(10,"0");
                }
                return true;
            }
        });
    }

    /**
     * Returns the tag last requested through the tab listener, or null before any selection.
     */
    public String getNavigationTag() {
        return currentTag;
    }

    public void onEventMainThread(ShopCartNotifyEvent event) {
        if (event != null) {
            // Forwards the count to the navigation badge of the given tab, as posted at the end of
            // initData.
            navigationGroup.notify(event.tag, event.num);
        }
    }

    /**
     * Reuses a fragment already registered under the tag or creates one. It then hides the current
     * fragment and shows or adds the target, so fragments stay alive across tab switches.
     */
    private void checkFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getFragmentByTag(tag);
        }
        FragmentTransaction t = manager.beginTransaction();
        if (currentFragment != null) {
            t.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            t.show(fragment);
        } else {
            // Adding with the tag lets findFragmentByTag find this fragment on later switches and
            // in onKeyDown.
            t.add(R.id.fragment, fragment, tag);
        }
        t.commitAllowingStateLoss();
        // Tracked so the next switch knows which fragment to hide.
        currentFragment = fragment;
    }

    /**
     * Maps a tag to a new fragment. Any tag that is not listed, including HomeFragment.TAG,
     * produces a HomeFragment.
     */
    private Fragment getFragmentByTag(String tag) {
        BaseFragment fragment;
        if (TextUtils.equals(tag, ClassifyFragment.TAG)) {
            fragment = ClassifyFragment.newInstance();
        } else if (TextUtils.equals(tag, ShopCartFragment.TAG)) {
            fragment = ShopCartFragment.newInstance();
        } else if (TextUtils.equals(tag, MineFragment.TAG)) {
            fragment = MineFragment.newInstance();
        } else if (TextUtils.equals(tag, BbsFragment.TAG)) {
            fragment = BbsFragment.newInstance();
        } else if (TextUtils.equals(tag, EarnFragment.TAG)) {
            fragment = EarnFragment.newInstance();
        } else {
            isShowAtHomeFragment =true;
            fragment = HomeFragment.newInstance();
        }
        return fragment;
    }

    /**
     * Selects the tab through the navigation view, and any fragment switch is handled by the
     * listener set in initListener.
     */
    public void setNavigationItem(String tag) {
        navigationGroup.select(tag);
    }

    /**
     * Acts only when getSystem() returns 2 and the denied set includes external-storage write, and
     * then forwards just that permission to the superclass handler. Denied location permissions
     * are ignored here.
     */
    @Override
    public void onPermissionsAlwaysDenied(int requestCode, String[] perms) {
        if(SystemJudgeUtil.getSystem() == 2
                && Arrays.asList(perms).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            super.onPermissionsAlwaysDenied(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Handles a plain denial the same way, also through the superclass always-denied handler.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        if(SystemJudgeUtil.getSystem() == 2
                && Arrays.asList(perms).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            super.onPermissionsAlwaysDenied(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Location tracking starts only after the location request succeeds, and on that same
        // grant the push service is registered when getSystem() returns 2.
        if (requestCode == PERMISSION_LOCATION_CODE) {
            initLocation();
            if(SystemJudgeUtil.getSystem() == 2){
                ((BaseApplication)getApplication()).registerMIPush(this);
            }
        }
    }

    /**
     * Starts a high-accuracy GPS location client with "bd09ll" coordinates. For each fix it stores
     * longitude and latitude as strings and reverse-geocodes the position.
     */
    private void initLocation() {
        final LocationClient mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double longtitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();
                // Creates a new geocoder for each fix and replaces the one held in gSearch.
                gSearch = GeoCoder.newInstance();
                ReverseGeoCodeOption mOption = new ReverseGeoCodeOption().location(new LatLng(latitude, longtitude));
                gSearch.reverseGeoCode(mOption);
                gSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        mapCenterAdd = result.getAddressDetail();
                        // Province, city and district are stored only when the result carries
                        // address detail.
                        if (mapCenterAdd != null) {
                            MKStorage.setStringValue("getProvince", mapCenterAdd.province);
                            MKStorage.setStringValue("getCity", mapCenterAdd.city);
                            MKStorage.setStringValue("getDistrict", mapCenterAdd.district);
                        }
                    }
                });
                MKStorage.setStringValue("longitude", String.valueOf(longtitude));
                MKStorage.setStringValue("latitude", String.valueOf(latitude));
            }
        });
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        mOption.setOpenGps(true);//打开gps
        mOption.setIgnoreKillProcess(false);
        mOption.setEnableSimulateGps(false);
        mLocationClient.setLocOption(mOption);
        mLocationClient.start();
    }

    /**
     * Geocoder from the latest location fix, replaced on each fix.
     */
    GeoCoder gSearch;
    private ReverseGeoCodeResult.AddressComponent mapCenterAdd;

    /**
     * Back press order: a visible forum fragment that can go back consumes it, a created but
     * hidden home fragment is brought to front, and otherwise a second press within 2000 ms exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            FragmentManager manager = getSupportFragmentManager();
            if (manager.findFragmentByTag(BbsFragment.TAG) != null && manager.findFragmentByTag(BbsFragment.TAG).isVisible()) {
                BbsFragment fragment = (BbsFragment) manager.findFragmentByTag(BbsFragment.TAG);
                if (fragment.canGoBack()) {
                    return true;
                }
            }
            if (manager.findFragmentByTag(HomeFragment.TAG) != null && !manager.findFragmentByTag(HomeFragment.TAG).isVisible()) {
                navigationGroup.select(HomeFragment.TAG);
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback given to UpdateVersion through update(), and implemented by the listener field to
     * trigger the ad-page dialog.
     */
    public interface UICouponListener {
        void onShow();
    }

}
