/*
 * Shows one item's detail page, built from six data parts loaded independently (basic, market,
 * suggest, comment, SKU and coupon) and held together in one MKItemBean. fetchData clears each
 * requested part and runs one pool task per part; the task reads the part from ItemDataQueue and
 * posts it to mHandler, tagged with an MSG_WHAT code, on the looper of ItemDataThreadPool's
 * handler thread. The set*Data methods store each part and fill the section controllers, and each
 * waits until the parts it depends on have arrived. The first basic result blocks until the UI
 * thread has built the main controllers, so the other setters touch those controllers only once
 * basic data is complete. The page also hosts the SKU sheet, the delivery and marketing bottom
 * sheets, and a QR share card that can be saved as an image or sent to WeChat.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemComment;
import com.brilelia.lib.business.item.get.MKItemCoupon;
import com.brilelia.lib.business.item.get.MKItemMarket;
import com.brilelia.lib.business.item.get.MKItemMarketBase;
import com.brilelia.lib.business.item.get.MKItemSkuBean;
import com.brilelia.lib.business.item.get.MKItemSuggest;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.lib.business.share.QrCodeBean;
import com.brilelia.lib.foundation.device.MKDevice;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.controller.detail.DetailBannerController;
import com.belmemex.eshop.controller.detail.DetailBottomController;
import com.belmemex.eshop.controller.detail.DetailBrandController;
import com.belmemex.eshop.controller.detail.DetailCommentController;
import com.belmemex.eshop.controller.detail.DetailDeliveryController;
import com.belmemex.eshop.controller.detail.DetailExtraController;
import com.belmemex.eshop.controller.detail.DetailIntroductionController;
import com.belmemex.eshop.controller.detail.DetailPointController;
import com.belmemex.eshop.controller.detail.DetailPullupController;
import com.belmemex.eshop.controller.detail.DetailServiceController;
import com.belmemex.eshop.controller.detail.DetailShopController;
import com.belmemex.eshop.controller.detail.DetailSkuController;
import com.belmemex.eshop.controller.detail.DetailTitlebarController;
import com.belmemex.eshop.controller.detail.tools.ItemDataQueue;
import com.belmemex.eshop.controller.detail.tools.ItemDataThreadPool;
import com.belmemex.eshop.controller.detail.tools.ItemHandler;
import com.belmemex.eshop.custom.ShareDialog;
import com.belmemex.eshop.custom.drag.DragLayout;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.SimpleBrowserFragment;
import com.belmemex.eshop.fragment.SkuFragment;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.BitmapUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.FileUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.ShareToWXUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.jsoup.helper.StringUtil;

public class DetailActivity extends BaseFragmentActivity implements SkuFragment.SkuListener, ShareDialog.QrCodeDialogListener {

    /**
     * Aggregate of the six data parts for the item on screen; each part is cleared before it is
     * refetched, and its completion flags decide which controllers can be filled.
     */
    private MKItemBean mData;

    /**
     * Uid of the item being shown. fetchData replaces it only with a non-blank uid, and the pool
     * tasks read it when they run, not when they are scheduled.
     */
    private String mItemUid;

    /**
     * Extras from the launching intent. They supply the first uid, a placeholder image and title
     * before data arrives, and the page type and id for view tracking; most of this code assumes
     * they are non-null.
     */
    private PageExtras pageExtras;

    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    @BindView(R.id.ll_main_container)
    LinearLayout ll_main_container;

    @BindView(R.id.fl_sku_fragment)
    FrameLayout fl_sku_fragment;

    @BindView(R.id.fl_webview_container)
    FrameLayout fl_webview_container;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.fl_sku_background)
    FrameLayout fl_sku_background;

    @BindView(R.id.vs_empty)
    ViewStub vs_empty;

    /**
     * Two-page drag container: the item page above and the web detail below. Scrolling stays off
     * until a non-null basic result arrives in setBasicData.
     */
    @BindView(R.id.view_drag)
    DragLayout view_drag;

    private DetailTitlebarController detailTitlebarController;

    private DetailBannerController detailBannerController;

    private DetailIntroductionController detailIntroductionController;

    private DetailDeliveryController detailDeliveryController;

    private DetailSkuController detailSkuController;

    private DetailServiceController detailServiceController;

    private DetailPointController detailPointCommentController;

    private DetailCommentController detailCommentController;

    private DetailBrandController detailBrandController;

    private DetailShopController detailShopController;

    private DetailExtraController detailExtraController;

    private DetailPullupController detailPullupController;

    private DetailBottomController detailBottomController;

    /**
     * Created on the first non-null basic result; later items reuse it and only load a new URL
     * through update.
     */
    private SimpleBrowserFragment simpleBrowserFragment;

    /**
     * Item chosen in the SKU sheet whose cart or buy action waits until that item's basic and
     * market data have loaded.
     */
    public MKItem mkItem;

    public static final int NO_ACTION = -1; // 未定义

    public static final int ADD_CART_ACTION = 0; // 加入购物车

    public static final int NOW_BUY_ACTION = 1; // 立即购买

    public static final int ITEM_SELECT_SKU = 5; // 选商品规格，选中后在onSkuSelected中刷新当前商品

    /**
     * Pending cart or buy action carried across a refetch for another SKU's item; it is reset to
     * NO_ACTION after the action is replayed on the UI thread.
     */
    private int ACTION_BUY = NO_ACTION;

    /**
     * what codes for handler messages, one per data part; fetchData tags each pool result with one
     * of them, and the same codes select the parts to load.
     */
    public static final int MSG_WHAT_BASIC = 100;

    public static final int MSG_WHAT_MARKET = 101;

    public static final int MSG_WHAT_SUGGEST = 102;

    public static final int MSG_WHAT_COMMENT = 103;

    public static final int MSG_WHAT_SKU = 104;

    public static final int MSG_WHAT_COUPON = 105;

    /**
     * Built on the handler thread's looper, not the main looper, so the set*Data work it triggers
     * runs off the UI thread; that is why those methods wrap view work in runOnUiThread.
     */
    public ItemHandler mHandler;

    private BottomSheetDialog deliveryDialog;

    private BottomSheetDialog marketingDialog;

    /**
     * Created only on the first basic result, so the handler thread can wait for the UI thread to
     * finish initMainController. It is set back to null after the wait.
     */
    private CountDownLatch countDownLatch;

    /**
     * Pull-hint views between the two drag pages. They are not bound by ButterKnife and are looked
     * up from the window on the first drag callback.
     */
    private TextView pull_up_down;
    private IconFontTextView pull_up_down_arrows;
    private TextView pull_up_down_web;
    private IconFontTextView pull_up_down_arrows_web;

    private ImageView iv_empty_back;

    private ImageView iv_go_top;

    /**
     * Inflated view of vs_empty, kept because a ViewStub can be inflated only once.
     */
    View vs_view_empty;

    private Dialog qrCodeDialog;

    /**
     * Set again by every basic, coupon or market result so the next showQrCodeDialog rebuilds the
     * card with current data instead of reusing the old dialog.
     */
    private boolean needUpdateDialog = true;

    private View clMain;

    /**
     * Cached rendering of the share card, reused by saveImage until needUpdateBitmap is set; it is
     * recycled in onDestroy.
     */
    private Bitmap QrCodeBitmap; // 保存的二维码图片

    /**
     * Cleared once saveImage renders the card, and set again by each basic, coupon or market
     * result.
     */
    private boolean needUpdateBitmap = true;

    /**
     * Static, so the one-second debounce is shared by every instance and by start,
     * showDeliveryDialog, showMarketingDialog and showSkuFragment. A tap on one of them also
     * blocks the others for MIN_CLICK_DELAY_TIME.
     */
    private static long lastClickTime = 0;

    /**
     * Debounce window in milliseconds; a call counts only when strictly more than this has passed
     * since the last accepted one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Debounced launcher. With a last accepted tap at 10000 ms, a call at 10800 ms (difference
     * 800) is dropped and a call at 11001 ms goes through. It starts all six loads in
     * ItemDataQueue before the activity exists, so network work overlaps the activity start; a
     * null pageExtras does nothing but still uses up the debounce window.
     */
    public static void start(Activity activity, PageExtras pageExtras) {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            if (pageExtras != null) {
                ItemDataQueue.get().loadAll(pageExtras.getItemUid(), MSG_WHAT_BASIC, MSG_WHAT_COMMENT, MSG_WHAT_COUPON, MSG_WHAT_MARKET, MSG_WHAT_SKU, MSG_WHAT_SUGGEST);
                // A blank page type is cleared to null together with the page id, so view tracking
                // never gets an empty type paired with an id.
                if (StringUtil.isBlank(pageExtras.getPageType())) {
                    pageExtras.setPageType(null);
                    pageExtras.setPageId(null);
                }
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("pageExtras", pageExtras);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData creates mData and mHandler, initView binds the views, the title
        // controllers need the bound containers and pageExtras, and fetchData needs both mData and
        // mHandler.
        setContentView(R.layout.activity_detail);
        initData();
        initView();
        initTitleController();
        // Passes load=false because start has already queued every part in ItemDataQueue, so here
        // the tasks only collect the results.
        fetchData(mItemUid, false);
    }

    /**
     * Refreshes all six parts for the given uid.
     */
    public void fetchData(String item_uid, boolean load) {
        fetchData(item_uid, load, MSG_WHAT_BASIC, MSG_WHAT_COMMENT, MSG_WHAT_COUPON, MSG_WHAT_MARKET, MSG_WHAT_SKU, MSG_WHAT_SUGGEST);
    }

    @Override
    public boolean retryBusiness() {
        // Retry relaunches the page with the same extras through start, without a transition
        // animation, and closes this instance.
        start(DetailActivity.this, pageExtras);
        overridePendingTransition(0, 0);
        finish();
        return true;
    }

    /**
     * Starts one pool task per target code. A non-blank uid becomes the current item first; a
     * blank or null uid keeps the current one. load=true asks ItemDataQueue to start loading
     * first, and is needed when the uid was not preloaded by start. Codes not in the switch are
     * ignored.
     */
    public void fetchData(final String item_uid, boolean load, final int... targets) {
        if (!StringUtil.isBlank(item_uid)) {
            mItemUid = item_uid;
            // Keeps mData's uid equal to mItemUid; onSkuSelected compares either one against the
            // SKU's uid.
            mData.setItem_uid(mItemUid);
        }

        // The loading indicator is cleared only by hideL once every part is complete, or by
        // setEmptyView.
        showLoading(false);

        if (load) {
            ItemDataQueue.get().loadAll(item_uid, targets);
        }

        for (final int t : targets) {
            switch (t) {
                case MSG_WHAT_BASIC:
                    // Each part is cleared before its task is queued, so its completion flag stays
                    // false until the new result is stored. That stops controllers from being
                    // filled with a mix of the old and new item's data.
                    mData.clearBasic();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_BASIC;
                            // Reads mItemUid when the task runs, so a newer uid set in the
                            // meantime wins over the one that scheduled this task.
                            msg.obj = ItemDataQueue.get().getBasic(mItemUid);
                            // msg.what names the part, so the handler can pass msg.obj to the
                            // matching setter.
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
                case MSG_WHAT_MARKET:
                    mData.clearMarket();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_MARKET;
                            msg.obj = ItemDataQueue.get().getMarket(mItemUid);
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
                case MSG_WHAT_SUGGEST:
                    mData.clearSuggest();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_SUGGEST;
                            msg.obj = ItemDataQueue.get().getSuggest(mItemUid);
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
                case MSG_WHAT_COMMENT:
                    mData.clearComment();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_COMMENT;
                            msg.obj = ItemDataQueue.get().getComment(mItemUid);
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
                case MSG_WHAT_SKU:
                    mData.clearSku();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_SKU;
                            msg.obj = ItemDataQueue.get().getSku(mItemUid);
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
                case MSG_WHAT_COUPON:
                    mData.clearCoupon();
                    ItemDataThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = MSG_WHAT_COUPON;
                            msg.obj = ItemDataQueue.get().getCoupon(mItemUid);
                            mHandler.sendMessage(msg);
                        }
                    });
                    break;
            }
        }
    }

    private void initTitleController() {
        // These controllers need only pageExtras, so the title bar, banner, title and bottom bar
        // appear at once, before any data has arrived.
        detailTitlebarController = new DetailTitlebarController(this);
        detailTitlebarController.attachRoot(ll_title_bar, false);

        detailBannerController = new DetailBannerController(this);
        detailBannerController.attachRoot(ll_main_container, true);
        // Shows the image passed by the caller as a placeholder until setBasicData fills the
        // banner from real data.
        detailBannerController.loadImage(pageExtras.getImage());

        detailIntroductionController = new DetailIntroductionController(this);
        detailIntroductionController.attachRoot(ll_main_container, true);
        detailIntroductionController.setTitleOnly(pageExtras.getTitle());

        detailBottomController = new DetailBottomController(this);
        detailBottomController.attachRoot(ll_bottom, true);

    }

    /**
     * 当主声明周期结束后才能加载的controller放到这里
     */
    private void initMainController() {
        // Runs once, on the UI thread, posted by the first setBasicData. The null check on
        // detailDeliveryController is the only guard, and setBasicData uses the same field to
        // decide whether to post this call. Each controller is attached to ll_main_container in
        // this sequence.
        if (detailDeliveryController == null) {

            detailDeliveryController = new DetailDeliveryController(this);
            detailDeliveryController.attachRoot(ll_main_container, false);

            detailSkuController = new DetailSkuController(this);
            detailSkuController.attachRoot(ll_main_container, false);

            detailServiceController = new DetailServiceController(this);
            detailServiceController.attachRoot(ll_main_container, false);

            detailPointCommentController = new DetailPointController(this);
            detailPointCommentController.attachRoot(ll_main_container, false);

            detailCommentController = new DetailCommentController(this);
            detailCommentController.attachRoot(ll_main_container, false);

            detailBrandController = new DetailBrandController(this);
            detailBrandController.attachRoot(ll_main_container, false);

            detailShopController = new DetailShopController(this);
            detailShopController.attachRoot(ll_main_container, false);

            detailExtraController = new DetailExtraController(this);
            detailExtraController.attachRoot(ll_main_container, false);

            detailPullupController = new DetailPullupController(this);
            detailPullupController.attachRoot(ll_main_container, false);
        }
    }

    private void initView() {
        // Binding must come first, because view_drag and the containers used later are ButterKnife
        // fields.
        ButterKnife.bind(this);
        // Starts locked so the user cannot drag to the web page before any item is loaded.
        view_drag.setScrollable(false);
        view_drag.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext(int where) {
                // The hint views are looked up once from the whole window; if pull_up_down_web is
                // not found, the lookup is tried again on the next drag callback.
                if (pull_up_down_web == null) {
                    pull_up_down_web = (TextView) getWindow().getDecorView().findViewById(R.id.pull_up_down_web);
                    pull_up_down_arrows_web = (IconFontTextView) getWindow().getDecorView().findViewById(R.id.pull_up_down_arrows_web);
                    iv_go_top = (ImageView) getWindow().getDecorView().findViewById(R.id.iv_go_top);
                    if (iv_go_top != null)
                        iv_go_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The go-top button jumps the drag layout back to its first page.
                                view_drag.jumpToView(0);
                            }
                        });
                    pull_up_down = (TextView) getWindow().getDecorView().findViewById(R.id.pull_up_down);
                    pull_up_down_arrows = (IconFontTextView) getWindow().getDecorView().findViewById(R.id.pull_up_down_arrows);
                }
                // Each where code sets which hint is shown: 2 shows the web-page hint with the
                // arrow turned -180 degrees and hides the item-page hint; 3 hides only the web
                // hint; 4 and 5 show the item hint and hide the web hint; 1 changes only the web
                // hint's text and puts the arrow back to 0. Other codes change nothing.
                if (pull_up_down_web != null) {
                    switch (where) {
                        case 2:
                            pull_up_down_web.setText("下拉，返回商品简介");
                            pull_up_down_arrows_web.setRotation(-180);
                            pull_up_down_web.setVisibility(View.VISIBLE);
                            pull_up_down_arrows_web.setVisibility(View.VISIBLE);
                            pull_up_down.setVisibility(View.INVISIBLE);
                            pull_up_down_arrows.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            pull_up_down_web.setVisibility(View.INVISIBLE);
                            pull_up_down_arrows_web.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            pull_up_down_web.setVisibility(View.INVISIBLE);
                            pull_up_down_arrows_web.setVisibility(View.INVISIBLE);
                            pull_up_down.setVisibility(View.VISIBLE);
                            pull_up_down_arrows.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            pull_up_down.setVisibility(View.VISIBLE);
                            pull_up_down_arrows.setVisibility(View.VISIBLE);
                            pull_up_down_web.setVisibility(View.INVISIBLE);
                            pull_up_down_arrows_web.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            pull_up_down_web.setText("释放，返回商品简介");
                            pull_up_down_arrows_web.setRotation(0);
                            break;
                    }
                }
            }
        });

    }

    private void initData() {
        // Built before anything else, because fetchData and every setter write into it.
        mData = new MKItemBean();
        if (getIntent() != null) {
            pageExtras = (PageExtras) getIntent().getSerializableExtra("pageExtras");
            // pageExtras is assumed to be present; the uid read here drives the first fetchData.
            mItemUid = pageExtras.getItemUid();
        } else
            UIUtil.toast(this, "参数不合法");
        // The handler runs on ItemDataThreadPool's handler thread, so the setters it reaches may
        // block on the UI thread, as setBasicData does, without freezing the screen.
        mHandler = new ItemHandler(ItemDataThreadPool.getHandlerThread().getLooper(), this);
    }

    /**
     * Shows the empty page over the content. It can be called from the handler thread, so all view
     * work is posted to the UI thread. The stub is inflated once, and the error text is set only
     * on that first inflation; every call in this class passes false.
     */
    private void setEmptyView(final boolean error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vs_view_empty == null) {
                    vs_view_empty = vs_empty.inflate();
                    vs_view_empty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 拦截点击，不透传到下层
                        }
                    });
                    iv_empty_back = (ImageView) vs_view_empty.findViewById(R.id.iv_empty_back);
                    iv_empty_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The back icon on the empty page closes the activity outright instead
                            // of using the normal back handling.
                            finish();
                        }
                    });

                    if (error) {
                        TextView tv_empty_desc = ((TextView) vs_view_empty.findViewById(R.id.tv_empty_desc));
                        tv_empty_desc.setText("网络错误!");
                    }
                }

                // Hides the loading indicator even if other parts are still outstanding, because
                // the empty page now covers the screen.
                hideLoading();
            }
        });
    }

    /**
     * Debounced through the shared lastClickTime. The sheet is built on the first call and then
     * reused, so the content text is applied only when the sheet is built and later calls show the
     * first text.
     */
    public void showDeliveryDialog(String content) {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            if (deliveryDialog == null) {
                deliveryDialog = new BottomSheetDialog(this);
                View marketingView = getLayoutInflater().inflate(R.layout.dialog_show_delivery, null);
                TextView tvDelivery = (TextView) marketingView.findViewById(R.id.tv_delivery_name);
                tvDelivery.setText(content);
                marketingView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deliveryDialog.dismiss();
                    }
                });
                deliveryDialog.setContentView(marketingView);
            }
            deliveryDialog.show();
        }
    }

    /**
     * Debounced bottom sheet for one promotion. Like the delivery sheet it is built once, so every
     * argument is captured from the first call, including those used by the button listener.
     */
    public void showMarketingDialog(String codexName, final String marketingName, final String marketingId, final String shopId, final int flag, String canUseCoupon) {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            if (marketingDialog == null) {
                marketingDialog = new BottomSheetDialog(this);
                View marketingView = getLayoutInflater().inflate(R.layout.dialog_show_marketing, null);
                TextView tvCodexName = (TextView) marketingView.findViewById(R.id.tv_codex_name);
                TextView tvMarketingName = (TextView) marketingView.findViewById(R.id.tv_marketing_name);
                View llLimit = marketingView.findViewById(R.id.ll_limit);
                // A canUseCoupon value of "0" shows the limit row; any other value, null included,
                // hides it.
                if ("0".equals(canUseCoupon)) {
                    llLimit.setVisibility(View.VISIBLE);
                } else {
                    llLimit.setVisibility(View.GONE);
                }
                tvCodexName.setText("[" + codexName + "]");
                tvMarketingName.setText(marketingName);

                marketingView.findViewById(R.id.tv_look_marketing).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods list for this promotion and store; the label passed
                        // along gets a non-stackable coupon tag in front of the promotion name.
                        Intent intent = new Intent(mContext, GoodsListActivity.class);
                        intent.putExtra("marketId", marketingId);
                        intent.putExtra("storeId", shopId);
                        intent.putExtra("skuNeedFlag", flag);
                        intent.putExtra("market_content", "[不可叠加券]" + marketingName);
                        startActivity(intent);
                    }
                });

                marketingView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marketingDialog.dismiss();
                    }
                });
                marketingDialog.setContentView(marketingView);
            }
            marketingDialog.show();
        }
    }

    /**
     * Opens the SKU sheet for the given action only once basic and market data are both complete;
     * otherwise the tap is dropped after it has used up the debounce window.
     */
    public void showSkuFragment(int action) {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            if (mData.isMarketCompleted() && mData.isBasicCompleted()) {
                // This background's visibility also acts as the open-sheet flag that onKeyDown
                // checks.
                fl_sku_background.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
                SkuFragment skuFragment = SkuFragment.getInstance(action, mData, mData.getItem_uid());
                skuFragment.setSkuListener(this);
                // The fragment is tagged "sku" so hideSkuFragment can find it.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                fragmentTransaction.add(R.id.fl_sku_fragment, skuFragment, "sku").addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void hideSkuFragment() {
        // Hiding the background first resets the flag that onKeyDown reads.
        fl_sku_background.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        // Removes the sheet by its "sku" tag.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(getSupportFragmentManager().findFragmentByTag("sku")).commitAllowingStateLoss();
    }

    @OnClick(R.id.view_empty)
    public void onClick() {
        hideSkuFragment();
    }

    /**
     * 当选完SKU之后回调
     *
     * @param item sku值
     */
    @Override
    public void onSkuSelected(MKItem item, int action) {
        // The sheet closes before any refetch, so the user sees the page reload.
        hideSkuFragment();
        switch (action) {
            case NO_ACTION:
                break;
            case ADD_CART_ACTION:
            case NOW_BUY_ACTION:
                // If the chosen SKU is a different item, the action and item are saved and that
                // item's data is fetched. setBasicData or setMarketData replays the action on the
                // UI thread once both parts are in. Suggest is left out, so the previous item's
                // suggest data stays.
                if (!TextUtils.equals(item.getItem_uid(), mData.getItem_uid())) {
                    ACTION_BUY = action;
                    mkItem = item;
                    fetchData(item.getItem_uid(), true, MSG_WHAT_BASIC, MSG_WHAT_COMMENT, MSG_WHAT_COUPON, MSG_WHAT_MARKET, MSG_WHAT_SKU);
                } else
                    detailBottomController.onSkuSelected(item, action);
                break;
            case ITEM_SELECT_SKU:
                // Choosing a SKU of another item reloads the page for it; choosing the current
                // item changes nothing.
                if (!TextUtils.equals(item.getItem_uid(), mItemUid)) {
                    fetchData(item.getItem_uid(), true, MSG_WHAT_BASIC, MSG_WHAT_COMMENT, MSG_WHAT_COUPON, MSG_WHAT_MARKET, MSG_WHAT_SKU);
                    return;
                }
                break;
        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // The login context string selects the follow-up; a null value here would throw from the
        // string switch.
        switch (loginEvent.loginCotext){
            case "REFRESH_GROUP_BUY":
                break;
            case "VIP_APPLY":{
                // Opens the VIP apply page on the configured host.
                Nav.from(this).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/vip/apply.htm");
                break;
            }
            default:{
                // Any other login context reloads only coupon and market data; the other parts are
                // kept.
                fetchData(mItemUid, true, MSG_WHAT_COUPON, MSG_WHAT_MARKET);
                break;
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only these three controllers get an onDestroy call here; the others are created and
        // filled but not torn down by this method.
        if (detailIntroductionController != null)
            detailIntroductionController.onDestroy();
        if (detailBottomController != null)
            detailBottomController.onDestroy();
        if (detailTitlebarController != null)
            detailTitlebarController.onDestroy();

        // Frees the cached share-card bitmap; the isRecycled check stops a second recycle.
        if (QrCodeBitmap != null && !QrCodeBitmap.isRecycled()) {
            QrCodeBitmap.recycle();
            QrCodeBitmap = null;
        }
    }

    /**
     * The back key first closes an open SKU sheet. Otherwise it cancels all pending item loads and
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The open-sheet case consumes the key, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && fl_sku_background.getVisibility() == View.VISIBLE) {
            hideSkuFragment();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels every pending load in ItemDataQueue and finishes, then still passes the key
            // to super.
            ItemDataQueue.get().cancelAll();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the SKU part. The SKU section and the bottom bar's SKU state are filled here only if
     * basic and market are already in; otherwise whichever of those arrives last does it. With
     * arrival order SKU, market, basic, the first two calls skip and setBasicData fills both.
     */
    public void setSkuData(MKItemSkuBean skuData) {
        mData.setMkItemSkuBean(skuData);
        if (mData.isBasicCompleted() && mData.isMarketCompleted()) {
            detailSkuController.fillData(mData);
            detailBottomController.onSkuCompleted(mData);
        }
        hideL();
    }

    /**
     * 在ItemHandler的线程中调用，首次会等待UI线程创建完主体controller
     */
    public void setBasicData(final MKItemBasic basicData) {
        // A new basic result makes the cached QR dialog and share bitmap out of date.
        needUpdateDialog = true;
        needUpdateBitmap = true;
        // The first basic result posts initMainController to the UI thread and waits on the latch.
        // Without the wait, the fillData calls below would reach controllers that do not exist
        // yet. Later results find the controllers already built and skip this.
        if (detailDeliveryController == null) {
            countDownLatch = new CountDownLatch(1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initMainController();
                    countDownLatch.countDown();
                }
            });
        }

        if (countDownLatch != null) {
            try {
                // Blocks the handler thread, not the UI thread. If interrupted, the trace is
                // printed and the method goes on, even if the controllers are not yet built.
                countDownLatch.await();
                countDownLatch = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Basic data is stored only after the controllers exist. The other setters check
        // isBasicCompleted before touching delivery, service and other main controllers, so this
        // order keeps them from seeing those controllers as null.
        mData.setMkItemBasic(basicData);
        // These controllers are filled even when basicData is null; the empty page is shown
        // further down in that case.
        detailIntroductionController.fillData(basicData);
        detailBannerController.fillData(mData);
        detailServiceController.fillData(basicData);
        detailPointCommentController.fillData(basicData);
        detailBrandController.fillData(basicData);
        detailShopController.fillData(basicData != null ? basicData.getShop_info() : null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first non-null result creates the web fragment with urlPicDetail + uid +
                // ".html". Later results for another item call update with the new URL instead of
                // replacing the fragment, and a null result leaves it alone.
                if (simpleBrowserFragment == null && basicData != null)
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_webview_container, simpleBrowserFragment
                            = SimpleBrowserFragment.newInstance(CompanyConfiguration.getInstance().getUrlPicDetail()
                            + basicData.getItem_uid() + ".html")).commitAllowingStateLoss();
                else if (basicData != null)
                    simpleBrowserFragment.update(CompanyConfiguration.getInstance().getUrlPicDetail() + basicData.getItem_uid() + ".html");
            }
        });
        // Parts that arrived before basic were stored but not shown, because their setters wait
        // for basic. This block and the ones after it catch up on them in the same way their own
        // setters would.
        if (mData.isCouponCompleted()) {
            detailTitlebarController.fillData(mData);
            detailTitlebarController.getShareActivityConfig();
            detailDeliveryController.setCoupon(mData.getMkItemCoupon());
        }
        // SKU filling needs basic, market and SKU; here basic is known to be present.
        if (mData.isMarketCompleted() && mData.isSkuCompleted()) {
            detailSkuController.fillData(mData);
            detailBottomController.onSkuCompleted(mData);
        }
        if (mData.isMarketCompleted()) {
            detailBottomController.fillData(mData);
            detailIntroductionController.setupView(mData.getMkItemMarket());
            detailDeliveryController.fillData(mData);
            // Replays a cart or buy action saved in onSkuSelected now that market and basic data
            // for the new item are both present; it is cleared on the UI thread after it runs.
            if (ACTION_BUY == ADD_CART_ACTION || ACTION_BUY == NOW_BUY_ACTION)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailBottomController.onSkuSelected(mkItem, ACTION_BUY);
                        ACTION_BUY = NO_ACTION;
                        mkItem = null;
                    }
                });
        }
        if (mData.isCommentCompleted())
            detailCommentController.fillData(mData);
        if (mData.isSuggestCompleted()) {
            detailExtraController.fillData(mData.getMkItemSuggest());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailIntroductionController.setNotice(mData.getMkItemSuggest());
                    detailDeliveryController.setAdv(mData.getMkItemSuggest());
                }
            });
        }
        // A null basic result means there is nothing to show, so the empty page covers the screen.
        if (basicData == null)
            setEmptyView(false);

        hideL();
        // Only a real item unlocks dragging to the web page, fills the pull-up section and records
        // a product view with the page type and id.
        if (basicData != null) {
            view_drag.setScrollable(true);
            detailPullupController.fillData(null);
            CountlyUtil.recordViewProduct(basicData.getItem_uid(), basicData.getGoodsId(), pageExtras.getPageType(), pageExtras.getPageId());
        }
    }

    /**
     * Stores the coupon part; it also feeds the QR card, so both QR caches are marked out of date.
     * The title bar and delivery coupon row are filled only if basic has arrived, since those
     * controllers may not exist before then; otherwise setBasicData fills them.
     */
    public void setCouponData(final MKItemCoupon couponData) {
        needUpdateDialog = true;
        needUpdateBitmap = true;
        mData.setMkItemCoupon(couponData);
        if (mData.isBasicCompleted()) {
            detailTitlebarController.fillData(mData);
            detailTitlebarController.getShareActivityConfig();
            detailDeliveryController.setCoupon(couponData);
        }

        hideL();
    }

    /**
     * Stores the suggest part. It is applied only after basic has arrived; the notice and advert
     * rows are updated on the UI thread, while the extra section is filled from this thread.
     */
    public void setSuggestData(final MKItemSuggest suggestData) {
        mData.setMkItemSuggest(suggestData);
        if (mData.isBasicCompleted()) {
            detailExtraController.fillData(suggestData);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    detailIntroductionController.setNotice(suggestData);
                    detailDeliveryController.setAdv(mData.getMkItemSuggest());
                }
            });
        }
        hideL();
    }

    /**
     * Stores the comment part; the comment section is filled now if basic is in, otherwise by
     * setBasicData.
     */
    public void setCommentData(MKItemComment commentData) {
        mData.setMkItemComment(commentData);
        if (mData.isBasicCompleted())
            detailCommentController.fillData(mData);
        hideL();
    }

    /**
     * A null wrapper stores a null market part. A wrapper whose API call failed shows the empty
     * page but still stores the market data it holds. Both QR caches are marked out of date
     * because the card shows market prices and labels.
     */
    public void setMarketData(MKItemMarketBase marketDataBase) {
        needUpdateDialog = true;
        needUpdateBitmap = true;
        MKItemMarket marketData = null;
        if (marketDataBase != null) {
            marketData = marketDataBase.getMkItemMarket();
            if (!marketDataBase.isApiSucceed())
                setEmptyView(false);
        }
        mData.setMkItemMarket(marketData);
        // Same three-way check as setSkuData and setBasicData, so the SKU section is filled once,
        // by whichever of basic, market and SKU arrives last.
        if (mData.isBasicCompleted() && mData.isSkuCompleted()) {
            detailSkuController.fillData(mData);
            detailBottomController.onSkuCompleted(mData);
        }
        if (mData.isBasicCompleted()) {
            detailBottomController.fillData(mData);
            detailIntroductionController.setupView(marketData);
            detailDeliveryController.fillData(mData);
            // Same replay of a saved cart or buy action as in setBasicData; the first of the two
            // setters to see basic and market both present runs it.
            if (ACTION_BUY == ADD_CART_ACTION || ACTION_BUY == NOW_BUY_ACTION)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailBottomController.onSkuSelected(mkItem, ACTION_BUY);
                        ACTION_BUY = NO_ACTION;
                        mkItem = null;
                    }
                });
        }

        hideL();

    }

    /**
     * Called after every setter; the loading indicator goes away only once mData reports every
     * part complete, and the hide is posted to the UI thread.
     */
    private void hideL() {
        if (mData.isAllCompleted()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    @Override
    public void showQrCodeDialog() {
        // The card needs basic and coupon data and a coupon that says a QR code is available; if
        // any is missing the call returns silently.
        if (mContext == null || mData == null || mData.getMkItemBasic() == null
                || mData.getMkItemCoupon() == null || !mData.getMkItemCoupon().isQrcodeAvailiable()) {
            return;
        }

        // The dialog is rebuilt whenever a basic, coupon or market result has arrived since it was
        // last built; otherwise the same dialog is shown again.
        if (qrCodeDialog == null || needUpdateDialog) {
            needUpdateDialog = false;
            qrCodeDialog = new Dialog(mContext, R.style.DialogStyleShow);
            qrCodeDialog.setCancelable(true);
            qrCodeDialog.setCanceledOnTouchOutside(true);
            View qrCodeView = LayoutInflater.from(mContext).inflate(R.layout.dialog_detail_qr_code, null);
            // clMain is the card area that saveImage later renders to a bitmap, so it is kept in a
            // field.
            clMain = qrCodeView.findViewById(R.id.cl_main);
            View ivLogo = qrCodeView.findViewById(R.id.iv_logo);
            // 组装子View
            setMainView();
            // 宽高
            View ivMain = qrCodeView.findViewById(R.id.iv_main);
            ViewGroup.LayoutParams layoutParams = ivMain.getLayoutParams();
            // Square product image: screen width minus 90 dp. For example, on a 1080 px screen at
            // density 3, 90 dp is 270 px, so the image is 810 x 810 px.
            layoutParams.width = layoutParams.height = MKDevice.getScreenWidth() - AndroidUtil.dpToPx(90, mContext);
            ivMain.setLayoutParams(layoutParams);
            //------------ 监听 ------------------------->
            ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qrCodeDialog != null) {
                        qrCodeDialog.dismiss();
                    }
                }
            });
            // 关闭
            qrCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qrCodeDialog != null) {
                        qrCodeDialog.dismiss();
                    }
                }
            });
            // 保存图片
            qrCodeView.findViewById(R.id.ll_save_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save and both share buttons go through a permission request for external
                    // storage; the work runs in onPermissionsGranted with the matching request
                    // code.
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DETAIL_SAVE_IMAGE_CODE);
                }
            });
            // 微信好友
            qrCodeView.findViewById(R.id.ll_wx_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DETAIL_SHARE_FRIEND_CODE);
                }
            });
            // 微信朋友圈
            qrCodeView.findViewById(R.id.ll_wx_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DETAIL_SHARE_CIRCLE_CODE);
                }
            });
            qrCodeDialog.setContentView(qrCodeView);
        }
        // Window width is set after show. On a 1080 px screen at density 3 that is 1080 - 150 =
        // 930 px.
        qrCodeDialog.show();
        Window qrCodeDialogWindow = qrCodeDialog.getWindow();
        if (qrCodeDialogWindow != null) {
            WindowManager.LayoutParams layoutParams = qrCodeDialogWindow.getAttributes();
            layoutParams.width = MKDevice.getScreenWidth() - AndroidUtil.dpToPx(50, mContext);
            qrCodeDialogWindow.setAttributes(layoutParams);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Saving keeps the dialog open. Both shares close it after handing the image to WeChat.
        if (requestCode == PERMISSION_DETAIL_SAVE_IMAGE_CODE) {
            saveImage();
        } else if (requestCode == PERMISSION_DETAIL_SHARE_FRIEND_CODE) {
            shareToWx(true);
            if (qrCodeDialog != null) {
                qrCodeDialog.dismiss();
            }
        } else if (requestCode == PERMISSION_DETAIL_SHARE_CIRCLE_CODE) {
            shareToWx(false);
            if (qrCodeDialog != null) {
                qrCodeDialog.dismiss();
            }
        }
    }

    /**
     * 设置分享弹框的内容
     */
    private void setMainView() {
        // Fills the share card from the global user, pageExtras and mData. It is called only from
        // showQrCodeDialog, after basic and coupon data have been checked to be non-null; market
        // data may be null.
        ImageView ivUser = (ImageView) clMain.findViewById(R.id.iv_user);
        TextView tvUser = (TextView) clMain.findViewById(R.id.tv_user);
        ImageView ivMain = (ImageView) clMain.findViewById(R.id.iv_main);
        TextView tvPriceRmb = (TextView) clMain.findViewById(R.id.tv_price_rmb);
        TextView tvPrice = (TextView) clMain.findViewById(R.id.tv_price);
        TextView tvOriginPrice = (TextView) clMain.findViewById(R.id.tv_origin_price);
        TextView tvGoodsDesc = (TextView) clMain.findViewById(R.id.tv_goods_desc);
        TextView tvMarketName = (TextView) clMain.findViewById(R.id.tv_market_name);
        TextView tvMarketTime = (TextView) clMain.findViewById(R.id.tv_market_time);
        final ImageView ivQrCode = (ImageView) clMain.findViewById(R.id.iv_qr_code);
        // 设置头像
        if (!TextUtils.isEmpty(BrileliaLib.getInstance().getGlobalUser().getCustomerImage())) {
            MKImage.getInstance().getImage(BrileliaLib.getInstance().getGlobalUser().getCustomerImage(), null, ivUser);
        } else {
            ivUser.setImageDrawable(getResources().getDrawable(R.drawable.default_headpic));
        }
        String nickName = BrileliaLib.getInstance().getGlobalUser().getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            // Nicknames longer than four characters are cut to four and followed by an ellipsis:
            // "abcdefg" becomes "abcd..." plus the recommend text. An empty nickname leaves the
            // label as the layout has it.
            if (nickName.length() > 4) {
                tvUser.setText(nickName.substring(0, 4) + "...给你推荐");
            } else {
                tvUser.setText(nickName + "给你推荐");
            }
        }

        // 设置商品图片
        if (pageExtras != null && !TextUtils.isEmpty(pageExtras.getImage())) {
            MKImage.getInstance().getImage(pageExtras.getImage(), null, ivMain);
        } else {
            if (mData.getMkItemBasic().getItem_image_list() != null && mData.getMkItemBasic().getItem_image_list().length > 0) {
                String imageMainUrl = mData.getMkItemBasic().getItem_image_list()[0].getImage_url();
                MKImage.getInstance().getImage(imageMainUrl, null, ivMain);
            }
        }
        // 价格
        tvPrice.setText(NumberUtil.getFormatPrice(mData.getMkItemBasic().getWireless_price()));
        // 标题
        tvGoodsDesc.setText(mData.getMkItemBasic().getItem_name());

        MKItemCoupon mkItemCoupon = mData.getMkItemCoupon();
        // Collects the QR settings from the coupon part. Only the code URL, the small image source
        // and its size are used below.
        final QrCodeBean qrCodeBean = new QrCodeBean(
                mkItemCoupon.getSqcode_url(),
                mkItemCoupon.getQcode_bottom_right(),
                mkItemCoupon.getQcode_width_height(),
                mkItemCoupon.getMin_src(),
                mkItemCoupon.getMin_width_height(),
                mkItemCoupon.getQcode_white_padding());
        // 二维码
        Glide.with(mContext).load(qrCodeBean.getMin_src()).asBitmap().override(qrCodeBean.getMin_width_height()[0], qrCodeBean.getMin_width_height()[1]).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // 先生成原始二维码，再把小图画在中间
                int width = AndroidUtil.dpToPx(77, mContext);
                int height = AndroidUtil.dpToPx(77, mContext);
                int minWidth = qrCodeBean.getMin_width_height()[0];
                int minHeight = qrCodeBean.getMin_width_height()[1];
                // The QR code is 77 dp square. The small image is drawn over its centre using
                // integer division: at density 3 the code is 231 px, and a 60 x 60 image gets left
                // = (231 - 60) / 2 = 85, so it spans 85 to 145.
                Bitmap qrcodeOrg = QRCodeUtil.qr_code_2(qrCodeBean.getQcode_url(), width, height, 0);
                Bitmap qrcode = Bitmap.createBitmap(width, height, qrcodeOrg.getConfig());
                Canvas canvas = new Canvas(qrcode);
                canvas.drawBitmap(qrcodeOrg, new Matrix(), null);
                canvas.drawBitmap(resource, null, new RectF((width - minWidth) / 2, (height - minHeight) / 2, (width - minWidth) / 2 + minWidth, (height - minHeight) / 2 + minHeight), null);
                ivQrCode.setImageBitmap(qrcode);
            }
        });

        MKItemMarket marketData = mData.getMkItemMarket();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm");

        long currentTime = System.currentTimeMillis();
        // Set for group items (item_type "1"). It keeps most promotion entries below from
        // replacing the group labels; only a flash sale entry can.
        boolean hasGroup = false;// 是否有团
        if (marketData != null) {
            // Starts from the market tax amount; codex 10 for group items, or a flash sale or
            // promotion entry with a non-zero tax, can replace it.
            long taxPrice = marketData.getTaxPrice();// 税
            if ("1".equals(marketData.getItem_type())) {

                hasGroup = true;
                if (marketData.getMarketing_list() != null && marketData.getMarketing_list().size() > 0) {
                    for (MKMarketingItem mkMarketingItem : marketData.getMarketing_list()) {
                        // The tax of the first codex 10 entry is used, and the loop stops there.
                        if (10 == mkMarketingItem.getCodexId()) {
                            taxPrice = mkMarketingItem.getTaxPrice();
                            break;
                        }
                    }
                }

                // 左上角标签
                tvMarketName.setVisibility(View.VISIBLE);
                // 右上角标签
                tvMarketTime.setVisibility(View.VISIBLE);
                // 团
                if (marketData.getTeamProductInfo() != null) {
                    // An isRaffle value of "1" shows the raffle-group label; otherwise the label
                    // is the team size followed by the group suffix. The price and end time come
                    // from the team info.
                    if (TextUtils.equals("1", marketData.getTeamProductInfo().getIsRaffle())) {
                        tvMarketName.setText("抽奖团");
                    } else {
                        tvMarketName.setText(marketData.getTeamProductInfo().getTeamNumber() + "人团");
                    }
                    tvPrice.setText(NumberUtil.getFormatPrice(marketData.getTeamProductInfo().getTeamBuyPrice()));
                    Date date = new Date(marketData.getTeamProductInfo().getMarketingEndTime());
                    tvMarketTime.setText(simpleDateFormat.format(date) + "结束");
                }
            }
            // Goes through the promotions in list order. The first flash sale always ends the
            // loop; a listed promotion ends it only when the item is not a group; other codes hide
            // both labels for non-group items and the loop goes on, so a later entry can show them
            // again.
            if (marketData.getMarketing_list() != null && marketData.getMarketing_list().size() > 0) {
                marketLoop:
                for (MKMarketingItem marketItem : marketData.getMarketing_list()) {
                    switch (marketItem.getCodexId()) {
                        case 11:// 秒杀
                        case 16:// 秒杀
                            // 税
                            if (marketItem.getTaxPrice() != 0) {
                                taxPrice = marketItem.getTaxPrice();
                            }
                            // 左上角标签
                            tvMarketName.setVisibility(View.VISIBLE);
                            // 右上角标签
                            tvMarketTime.setVisibility(View.VISIBLE);
                            tvMarketName.setText("限时秒杀");
                            // 开始前
                            if (marketItem.getMarketingBeginTime() > currentTime) {
                                Date date = new Date(marketItem.getMarketingBeginTime());
                                tvMarketTime.setText(simpleDateFormat.format(date) + "开抢");
                            } else {
                                Date date = new Date(marketItem.getMarketingEndTime());
                                tvMarketTime.setText(simpleDateFormat.format(date) + "结束");
                            }
                            // 秒杀价格
                            String snatchPrice;
                            if (marketItem.getCodexId() == 11) {
                                // Codex 11 price is market price / 100 times the "prefix" value /
                                // 100, formatted to two decimals. With market price 19900 and
                                // prefix "80": 199.0 x 0.8 = 159.20. Only the last "prefix" entry
                                // counts; with none the factor is 0 and the price shows 0.00.
                                double marketPrive = mData.getMkItemBasic().getMarket_price() / 100.0;
                                double lstProperty = 0;
                                for (MKMarketingItem.LstPropertyItem lstPropertyItem : marketItem.getLstProperty()) {
                                    if ("prefix".equals(lstPropertyItem.getName())) {
                                        lstProperty = Double.parseDouble(lstPropertyItem.getValue()) / 100;
                                    }
                                }
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                snatchPrice = decimalFormat.format(marketPrive * lstProperty);
                            } else {
                                // Codex 16 uses the last "prefix" value as the price itself,
                                // formatted by NumberUtil; if there is none, the empty string is
                                // formatted.
                                String priceDouble = "";
                                for (MKMarketingItem.LstPropertyItem lstPropertyItem : marketItem.getLstProperty()) {
                                    if ("prefix".equals(lstPropertyItem.getName())) {
                                        priceDouble = lstPropertyItem.getValue();
                                    }
                                }
                                snatchPrice = NumberUtil.getFormatPrice(priceDouble);
                            }
                            tvPrice.setText(snatchPrice);
                            break marketLoop;
                        case 7:// 满减
                        case 8:// 满赠
                        case 14:// X元N件（首件）
                        case 13:// X元N件（所有）
                        case 5:// 调价
                        case 17:// 赠品加价购
                        case 18:// 加价购
                        case 12:// brand
                            // For group items these promotions are skipped so the group labels
                            // stay. Otherwise the first one found hides the name tag, shows its
                            // name in the time tag, and ends the loop.
                            if (!hasGroup) {
                                if (marketItem.getTaxPrice() != 0) {
                                    taxPrice = marketItem.getTaxPrice();
                                }
                                tvMarketName.setVisibility(View.GONE);
                                tvMarketTime.setVisibility(View.VISIBLE);
                                tvMarketTime.setText(marketItem.getMarketingName());
                                // 就取第一个就行
                                break marketLoop;
                            }
                            break;
                        default:
                            if (!hasGroup) {
                                tvMarketName.setVisibility(View.GONE);
                                tvMarketTime.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
            // A sale type of "0" shows the tax amount without strike-through in purple; any other
            // value shows the original market price struck through in red. setFlags(0) clears a
            // strike flag left from an earlier build.
            if (TextUtils.equals("0", mData.getMkItemBasic().getSaleType())) {
                tvOriginPrice.setText("需加税:￥" + NumberUtil.getFormatPrice(taxPrice));
                tvOriginPrice.getPaint().setFlags(0);
                tvOriginPrice.getPaint().setAntiAlias(true);//抗锯齿
                tvPriceRmb.setTextColor(getResources().getColor(R.color.theme_purple));
                tvPrice.setTextColor(getResources().getColor(R.color.theme_purple));
                tvOriginPrice.setTextColor(getResources().getColor(R.color.theme_purple));

                tvMarketName.setBackground(getResources().getDrawable(R.drawable.shape_border_purple));
                tvMarketName.setTextColor(getResources().getColor(R.color.theme_purple));
                tvMarketTime.setBackgroundColor(getResources().getColor(R.color.theme_purple));
            } else {
                // 原价
                tvOriginPrice.setText("￥" + NumberUtil.getFormatPrice(mData.getMkItemBasic().getMarket_price()));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPriceRmb.setTextColor(getResources().getColor(R.color.theme_red));
                tvPrice.setTextColor(getResources().getColor(R.color.theme_red));
                tvOriginPrice.setTextColor(getResources().getColor(R.color.default_gray_f9));

                tvMarketName.setBackground(getResources().getDrawable(R.drawable.shape_border_red));
                tvMarketName.setTextColor(getResources().getColor(R.color.theme_red));
                tvMarketTime.setBackgroundColor(getResources().getColor(R.color.theme_red));
            }

        }

    }

    /**
     * 分享到微信
     */
    private void shareToWx(boolean isFriend) {
        // Needs a built card and basic data. The image is always saved first, which also shows the
        // saved toast and triggers the media scan, even if WeChat turns out not to be installed.
        if (mContext == null || clMain == null || mData == null || mData.getMkItemBasic() == null) {
            return;
        }
        String imagePath = saveImage();
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        if (!weixin.isClientValid()) {
            UIUtil.toast(mContext, "未安装微信客户端");
        } else {
            // Share text is name and subtitle, plus the goods note when it is not empty, joined by
            // full-width commas.
            StringBuilder text = new StringBuilder().append(mData.getMkItemBasic().getItem_name())
                    .append("，").append(mData.getMkItemBasic().getItem_subtitle());
            if (!TextUtils.isEmpty(mData.getMkItemBasic().getGoods_note())) {
                text.append("，").append(mData.getMkItemBasic().getGoods_note());
            }
            // To friends: the text is copied to the clipboard and only the image is shared through
            // ShareSDK. To moments: ShareToWXUtil gets the text together with the image path.
            if (isFriend) {
                AndroidUtil.setPrimaryClip((Activity) mContext, text.toString());
                UIUtil.toast(mContext, "文案已复制");
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setImagePath(imagePath);
                shareParams.setShareType(Platform.SHARE_IMAGE);
                platform.share(shareParams);
            } else {
                List<String> result = new ArrayList<>();
                result.add(imagePath);
                ShareToWXUtil.send((Activity) mContext, text.toString(), result);
            }
        }
    }

    /**
     * 把分享弹框内容保存为本地图片，返回图片路径
     */
    private String saveImage() {
        // Returns an empty path if the card was never built.
        if (mContext == null || clMain == null) {
            return "";
        }
        if (QrCodeBitmap == null || needUpdateBitmap) {
            needUpdateBitmap = false;
            // Renders clMain at its current laid-out size; it must already have a non-zero width
            // and height, since Bitmap.createBitmap throws otherwise. RGB_565 keeps no alpha, so
            // transparent areas come out black.
            QrCodeBitmap = Bitmap.createBitmap(clMain.getWidth(), clMain.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(QrCodeBitmap);
            clMain.draw(canvas);
        }
        String SUB_PATH = FileUtil.getSavePath(Environment.DIRECTORY_DOWNLOADS);
        // Each save writes a new file named by the current time in milliseconds, even when the
        // cached bitmap is reused.
        String fileName = System.currentTimeMillis() + ".jpg";
        BitmapUtil.saveBitmap(QrCodeBitmap, SUB_PATH, fileName, 100);
        UIUtil.toast(mContext, "图片保存成功");
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(SUB_PATH + File.separator + fileName));
        intent.setData(uri);
        sendBroadcast(intent);

        return SUB_PATH + File.separator + fileName;
    }
}
