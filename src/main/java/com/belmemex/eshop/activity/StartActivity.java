/*
 * Runs the splash screen. It reports the device's push id, fetches app settings and the splash ad,
 * then starts a countdown three seconds later that shows an ad and ends in jumpToNext. How long
 * the home page request takes sets netIsGood, which decides whether the countdown shows the remote
 * image or the locally cached file. DownloadImage refreshes that file and its link in storage.
 * jumpToNext is reached from the countdown, the skip label and onResume, and opens WelcomeActivity
 * on first load or MainActivity otherwise. A tap on the ad instead opens its link directly.
 */
package com.belmemex.eshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.home.MKCheckAPPTopicResponse;
import com.brilelia.lib.business.home.MKHomeCenter;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.coupon.MKAppHomePageResponse;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.UpdateDialog;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.jpush.PushService;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.BitmapUtil;
import com.belmemex.eshop.utils.FileUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.PhotoUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class StartActivity extends BaseFragmentActivity {

    /**
     * Splash ad data. imageUrl is the remote image for the device's size key held in imageSize.
     * linkUrl is where a tap on the ad goes: first the stored link, then the server's.
     */
    String imageUrl;
    String imageSize;
    String linkUrl;
    /**
     * Cached splash image, read from imageLoacalUrl on the first countdown tick; null means there
     * is no usable local file.
     */
    private Bitmap bitmap;

    /**
     * Countdown trace: the ticks show 3, 2 and 1, and the fourth tick, about six seconds after
     * initContent, calls jumpToNext.
     */
    int endTime = 3; // 剩余时间秒数
    boolean firstSet = true; // 是否首次设置启动图
    boolean isFirstResume = true; // 返回时就直接跳入首页
    boolean onSplashView = true; // 判断用户是否在启动页面

    public static String WELCOME_IMAGE = "welcome_image";
    private ImageView img;// 广告图片
    private TextView gonow;

    private DownloadImage taskApk;
    /**
     * Stays false until the home page request answers within 3000 ms, so before any answer the
     * countdown falls back to the local bitmap.
     */
    boolean netIsGood;
    /**
     * Keeps repeated taps on the skip label from calling jumpToNext more than once.
     */
    private boolean hasClick = false;

    String imageLoacalUrl;//本地启动图地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置状态栏为透明色
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_start);

        // Picks the push registration id by the system code from SystemJudgeUtil. Codes 1 to 3
        // read an id saved in storage under their own key, and any other code uses PushService.
        String regId = "";

        if(SystemJudgeUtil.getSystem() == 1){
            // Code 1 also connects HMSAgent and asks for a token. Both handlers only log, and
            // regId is read from storage right after these calls without waiting for them.
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    L.d("StartActivity", "onConnect================================" + rst);
                }
            });
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int retCode) {
                    L.d("StartActivity", "getToken================================" + retCode);

                }
            });
            regId = MKStorage.getStringValue("huawei_token", "");
        }else if(SystemJudgeUtil.getSystem() == 2){
            regId = MKStorage.getStringValue("mi_regId","");
        }else if(SystemJudgeUtil.getSystem() == 3){
            regId = MKStorage.getStringValue("meizu_pushId","");
        }else{
            regId = PushService.getRegId();
        }

        // The heartbeat's first argument is "2" for a logged-in user and "1" otherwise.
        if(MKUserCenter.isLogin()){
            MKJPushCenter.deviceHeartbeat("2",regId,null);
        }else{
            MKJPushCenter.deviceHeartbeat("1",regId,null);
        }

        // initView must run first because initData's countdown uses img and gonow.
        initView();
        initData();
        gonow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasClick) {
                    hasClick = true;
                    jumpToNext();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, right after onCreate, only clears isFirstResume. Any later resume,
        // such as returning from another screen, leaves at once unless the update dialog is
        // showing.
        if (!UpdateDialog.getInstance(this).updateDialogIsShowing && !isFirstResume) {
            jumpToNext();
        }
        isFirstResume = false;
    }

    private void initView() {
        img = (ImageView) findViewById(R.id.img);
        gonow = (TextView) findViewById(R.id.gonow);

        // Path of the cached splash image the countdown loads; it is deleted when the server sends
        // no image.
        imageLoacalUrl = Environment.getExternalStorageDirectory() + File.separator + "cache" + File.separator + "qqyWelcome.jpg";
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps count only after the first countdown tick has cleared onSplashView. The
                // pending tick is removed so it cannot call jumpToNext after navigating.
                if (!onSplashView) {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    String url = linkUrl;
                    // Without a fast server answer, the link stored with the last downloaded image
                    // is used, and a blank link falls back to the built-in main page.
                    if (!netIsGood) {
                        url = MKStorage.getStringValue("SKEY_WEICOME_URL", "http://www.shop.example/mobile/main.html");
                    }
                    if (org.jsoup.helper.StringUtil.isBlank(url)) {
                        url = "http://www.shop.example/mobile/main.html";
                    }
                    Nav.from(StartActivity.this).toUri(url);
                    finish();
                }
            }
        });
    }

    private void jumpToNext() {
        // Nothing happens while the update dialog is showing.
        if (!UpdateDialog.getInstance(this).updateDialogIsShowing) {
            if (CompanyConfiguration.getInstance().isFirstLoad()) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            } else {
                // Clears full screen before opening the main screen on the home fragment tag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                MainActivity.start(StartActivity.this, HomeFragment.TAG);
            }
            // Removing the runnable stops the countdown from calling jumpToNext a second time.
            handler.removeCallbacks(runnable);
            finish();
        }
    }

    private void initData() {
        // App settings go into BrileliaLib's global state; isMobile changes only when the server
        // sends a value.
        MKHomeCenter.getCheckAPPTopic(new BusinessListener(mContext) {

            @Override
            public void onSuccess(MKBaseObject responseObject) {
                MKCheckAPPTopicResponse checkAPPTopicResponse = (MKCheckAPPTopicResponse) responseObject;
                if (checkAPPTopicResponse.getData() != null) {
                    if (checkAPPTopicResponse.getData().getIsMobile() != null) {
                        BrileliaLib.isMobile = checkAPPTopicResponse.getData().getIsMobile();
                    }
                    BrileliaLib.getInstance().setSearchwords(checkAPPTopicResponse.getData().getSearchwords());
                    BrileliaLib.getInstance().setLinkurl(checkAPPTopicResponse.getData().getLinkurl());
                }
            }
        });

        imageSize = PhotoUtil.getBastImageUrl(this);
        // Start time for measuring how long the home page request takes.
        final long timeOne = System.currentTimeMillis();
        linkUrl = MKStorage.getStringValue("SKEY_WEICOME_URL", "");

        MKUserCenter.getAppHomePage(new BusinessListener(mContext) {

            @Override
            public void onSuccess(MKBaseObject responseObject) {
                // An answer after more than 3000 ms marks the network as slow. For example, 3500
                // ms sets netIsGood false, so the countdown shows the local bitmap.
                long times = System.currentTimeMillis() - timeOne;
                if (times > 3000L) {
                    netIsGood = false;
                } else {
                    netIsGood = true;
                }
                MKAppHomePageResponse appHomePageResponse = (MKAppHomePageResponse) responseObject;
                // Looks up imageUrl by the size key from PhotoUtil.getBastImageUrl. A key outside
                // these four gives null, which counts as blank below.
                Map<String, String> map = new HashMap<String, String>();
                map.put("size640x960", appHomePageResponse.getData().getAppHomePage().getSize640x960());
                map.put("size640x1136", appHomePageResponse.getData().getAppHomePage().getSize640x960());
                map.put("size750x1334", appHomePageResponse.getData().getAppHomePage().getSize640x960());
                map.put("size1242x2208", appHomePageResponse.getData().getAppHomePage().getSize640x960());
                imageUrl = map.get(imageSize);
                linkUrl = appHomePageResponse.getData().getAppHomePage().getUrl();

                // If the server sends no image, the cached file and its stored link are dropped,
                // so later launches without a fast answer show no old ad.
                if(StringUtil.isBlank(imageUrl)){
                    FileUtil.deleteDirectory(imageLoacalUrl);
                    MKStorage.setStringValue("SKEY_WEICOME_URL", null);
                }

                // bitmap is loaded only on the first countdown tick, so an answer that arrives
                // before that tick downloads the image again even when the stored URL matches.
                if (!MKStorage.getStringValue(WELCOME_IMAGE, "").equals(imageUrl)
                        || bitmap == null) {

                    if (!org.jsoup.helper.StringUtil.isBlank(imageUrl)) {
                        // The URL is stored before the download finishes; DownloadImage stores the
                        // link only once a file comes back.
                        MKStorage.setStringValue(WELCOME_IMAGE, imageUrl);
                        taskApk = new DownloadImage();
                        taskApk.execute(imageUrl);

                    }
                }
            }

            @Override
            public void onFail(MKBaseObject responseObject) {
                long times = System.currentTimeMillis() - timeOne;
                if (times > 3000L) {
                    netIsGood = false;
                } else {
                    netIsGood = true;
                }
            }

            @Override
            public void onError() {
            }
        });
        // Starts the three-second wait right away, without waiting for either request.
        initContent();
    }

    /**
     * Saves imageUrl in the background as cache/qqyWelcome.jpg through FileUtil. It then stores
     * linkUrl under SKEY_WEICOME_URL only if a file came back and the link is not blank, so the
     * stored link goes with a saved image.
     */
    protected class DownloadImage extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            URL u = null;
            try {
                u = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            File file = FileUtil.saveNetwordFile(u, File.separator + "cache" + File.separator, "qqyWelcome.jpg", getApplicationContext());
            if (file != null && !org.jsoup.helper.StringUtil.isBlank(linkUrl)) {
                MKStorage.setStringValue("SKEY_WEICOME_URL", linkUrl);
            }
            return null;
        }
    }

    Handler handler = new Handler();
    /**
     * Countdown tick: initContent posts it first, and after that it reposts itself every second.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // From this point, taps on the image open the ad link.
            onSplashView = false;
            if (bitmap == null) {
                bitmap = BitmapUtil.getLoacalBitmap(imageLoacalUrl);
            }
            // On first launch the ad is skipped and the guide screens open at once.
            if (CompanyConfiguration.getInstance().isFirstLoad()) {
                handler.removeCallbacks(runnable);
                jumpToNext();
            } else {
                Log.e("----------", endTime + "---------------");

                // Only the first tick chooses what to show. With good network and an image URL,
                // the remote image loads into img. With good network and no URL, the screen leaves
                // and the cache is cleared. Otherwise the local bitmap shows, or the screen leaves
                // if there is none.
                if (firstSet && endTime > 0) {
                    if (netIsGood && !StringUtil.isBlank(imageUrl)) {
                        MKImage.getInstance().getImage(imageUrl == null ? "" : imageUrl, MKImage.ImageSize.SIZE_250, img);
                        gonow.setVisibility(View.VISIBLE);
                    } else if (netIsGood && StringUtil.isBlank(imageUrl)) {
                        jumpToNext();
                        FileUtil.deleteDirectory(imageLoacalUrl);
                        MKStorage.setStringValue("SKEY_WEICOME_URL", null);
                        return;
                    } else {
                        if (bitmap == null) {
                            jumpToNext();
                            return;
                        }
                        gonow.setVisibility(View.VISIBLE);
                        img.setImageBitmap(bitmap);
                    }
                }

                // Each tick with time left updates the skip label and reposts itself; the tick at
                // zero leaves.
                if (endTime > 0) {
                    gonow.setText("跳过 " + endTime);
                    firstSet = false;
                    handler.postDelayed(this, 1 * 1000);
                } else {
                    jumpToNext();
                }
                endTime--;
            }
        }
    };

    public void initContent() {
        // While the update dialog is showing no countdown is posted, so leaving depends on
        // onResume or the skip label.
        if (!UpdateDialog.getInstance(this).updateDialogIsShowing) {
            handler.postDelayed(runnable, 3 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick from running on a destroyed activity.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
