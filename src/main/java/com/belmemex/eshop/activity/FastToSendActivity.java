/*
 * Shows the goods of the fast-delivery area for one delivery address, picking that address and the
 * store that serves it before listing goods. onCreate wires the grid and refresh listeners, then
 * initData calls getAddressData, which takes a saved address (when logged in) or asks for location
 * permission so initLocClient can fill an empty consignee from the first location fix. Either path
 * ends in getFastSendShopUsable, which loads categories and looks up the usable store in parallel.
 * A background thread waits for both on a CountDownLatch, then on the UI thread shows an error, a
 * no-store view, or the first goods page through getGoodsData. Category tabs, pull-to-refresh,
 * load-more and a changed address from AddressManageActivity all feed back into getGoodsData or
 * getFastSendShopUsable, sharing consignee, shopId, categoryId, errorFlag, offset and isLastPage.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.classify.CategorySimp;
import com.brilelia.lib.business.classify.MKCategoryListResponse;
import com.brilelia.lib.business.classify.MKClassifyCenter;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.consignee.MKFastSendShopResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.fragment.home.model.ItemCategoryListAdapter;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *  快送区
 */

public class FastToSendActivity extends BaseFragmentActivity {
    /**
     * Back-to-top button; the grid scroll listener shows it only while the first visible item is
     * past SHOW_BACK_POSITION.
     */
    @BindView(R.id.goods_grid_go_top)
    ImageView goTop_grid;
    //分类分割viewpager
    @BindView(R.id.goods_indicator)
    ScrollIndicatorView indicatorView;

    @BindView(R.id.gridView)
    HeaderGridView gridView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.btn_back)
    IconFontTextView btn_back;
    @BindView(R.id.btn_search)
    IconFontTextView btn_search;
    private LayoutInflater inflater;
    @BindView(R.id.ll_empty_view)
    View ll_empty_view;
    @BindView(R.id.fl_goods)
    FrameLayout fl_goods;
    @BindView(R.id.null_shop_layout)
    RelativeLayout null_shop_layout;
    @BindView(R.id.null_fast_shop_layout)
    RelativeLayout null_fast_shop_layout;
    @BindView(R.id.tv_address_chose)
    TextView fastSendAddress;
    @BindView(R.id.iv_address_chose)
    ImageView iv_address_chose;
    @BindView(R.id.tv_arrow_down)
    IconFontTextView tv_arrow_down;
    @BindView(R.id.fast_send_explain) TextView fast_send_explain;
    /**
     * Built in initView from a consignee passed as an intent extra, and only when it is still
     * null.
     */
    private ReverseGeoCodeResult.AddressComponent address;
    private PoiInfo poiInfo;
    /**
     * Longitude and latitude sent as strings to the store lookup; copied from consignee at the
     * start of each lookup and left unchanged when consignee is null.
     */
    private String lng;
    private String lat;

    /**
     * Addresses loaded from the server, plus any address returned by the address screen; at most
     * one is left marked as default by this class.
     */
    private List<MKConsignee> consigneeList = new ArrayList<MKConsignee>();
    LocationClient mLocClient;
    /**
     * Only the first location fix is used; the client keeps reporting every second, but later
     * fixes skip the block once this is false.
     */
    boolean isFirstLoc = true;
    /**
     * Recomputed after every successful page; load-more checks it before asking for another page.
     */
    private boolean isLastPage=false;
    private static final int SHOW_BACK_POSITION = 8;
    /**
     * Current delivery address; a blank instance is created before the location path so the
     * location listener can write coordinates and text into it.
     */
    private MKConsignee consignee = null;
    private GridItemAdapter gridItemAdapter;
    ItemCategoryListAdapter itemCategoryListAdapter;
    List<CategorySimp> category_list;
    /**
     * Page index rather than an item offset: reset to 0 on a first load and incremented after each
     * successful response, e.g. first load asks for page 0 and leaves 1, so the next load-more
     * asks for page 1 with count 20.
     */
    private long offset = 0;
    private int count=20;
    private String order_by="0";
    private String asc="0";
    private List<MKItem> mkItemList = new ArrayList<MKItem>();
    /**
     * Selected category id as a string; set to the first category when categories load and to the
     * tapped tab afterwards.
     */
    private String categoryId=null;
    /**
     * Single-element filter list sent with every goods request.
     */
    List<String> categorys = new ArrayList<String>();
    /**
     * Store chosen by the last lookup; reset to null at the start of each lookup, so an empty
     * value after the wait means no usable store.
     */
    String shopId;
    /**
     * Set true at the start of each store lookup and false by either request's onError; read once
     * both requests finish or the wait times out.
     */
    boolean errorFlag;
    private static final int REQUEST_CODE_LL = 1;
    int indicatorViewSelectColorId = R.color.theme_gold;
    int indicatorViewUnSelectColorId = R.color.default_gray_6;
    /**
     * Screen width in pixels, read once in onCreate and used to size the explanation dialog.
     */
    private int windowWidth;
    private Dialog dialog;
    int selectColorId = R.color.theme_gold;
    int unSelectColorId = R.color.home_tab_top_unselect;
    /**
     * Views must be bound before initView and initGridView touch them, and the grid adapter must
     * exist before initData starts requests whose callbacks notify it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_fast_to_send);
        ButterKnife.bind(this);
        WindowManager wm = this.getWindowManager();
        windowWidth = wm.getDefaultDisplay().getWidth();
        initView();
        initGridView();
        initData();

    }
    /**
     * One handler for every clickable header and grid control; the three address controls share
     * the same branch.
     */
    @OnClick({R.id.btn_back,R.id.tv_address_chose,R.id.iv_address_chose,R.id.tv_arrow_down,R.id.btn_search,R.id.goods_grid_go_top,R.id.fast_send_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
               finish();
                break;
            //更改收货地址
            case R.id.iv_address_chose:
            case R.id.tv_address_chose:
            case R.id.tv_arrow_down:
                // The extra tells the address screen which screen opened it; the chosen address
                // comes back in onActivityResult under REQUEST_CODE_LL.
                Intent intent=new Intent(mContext,AddressManageActivity.class).putExtra("come_from","FastToSendActivity");
                startActivityForResult(intent,REQUEST_CODE_LL);
                break;
            case R.id.btn_search:
                // Search is scoped to the current store, which is null while no usable store has
                // been found.
                SearchActivity.start(mContext, shopId);
                break;
            case R.id.goods_grid_go_top:
                gridView.smoothScrollToPosition(0);
                break;
            case R.id.fast_send_explain:
                // The explanation page is served from the configured host over HTTPS.
                showFastSendDialogExplain("https://"+CompanyConfiguration.getInstance().getHost()+"/h5/sssm/index.html");
                break;
            default:
                break;
        }
    }
    /**
     * Shows a web page in a custom dialog sized to 4/5 of the screen width, e.g. 1080 px wide
     * gives 864 px; the dialog is kept in a field so the OK button's listener can dismiss it.
     */
    private void showFastSendDialogExplain(String url ) {
        inflater = LayoutInflater.from(this);
        LinearLayout dialogFastlayoutExplain = (LinearLayout) inflater.inflate(R.layout.dialog_fast_send_explain, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(dialogFastlayoutExplain);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (windowWidth * 4 / 5);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialogFastlayoutExplain.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView myWebView = (WebView) dialogFastlayoutExplain.findViewById(R.id.web_View_Container);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.loadUrl(url);
    }

    /**
     * Pull-down reloads the first page of goods; pull-up either fetches the next page or, when the
     * last page is already loaded, shows a toast and ends the footer animation itself because no
     * request will.
     */
    private void initGridView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getGoodsData(true);
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    UIUtil.toast(mContext,"\u6682\u65f6\u6ca1\u6709\u66f4\u591a\u5546\u54c1\u4e86");
                    onRefreshComplete();
                } else {
                    getGoodsData(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // For example, with firstVisibleItem 9 the button appears; at 8 or below it is
                // hidden.
                if (firstVisibleItem > SHOW_BACK_POSITION) {
                    goTop_grid.setVisibility(View.VISIBLE);
                } else {
                    goTop_grid.setVisibility(View.GONE);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Only non-negative ids are used, and the id is taken directly as an index into
                // mkItemList.
                if (id >= 0) {
                    MKItem item = mkItemList.get((int) id);
                    String item_uid = item.getItem_uid();
                    String title = item.getItem_name();
                    String image = item.getIcon_url();
                    // The detail page gets a fixed page type and no page id, along with the item's
                    // uid, name and icon.
                    String pageType = String.valueOf(18);
                    String pageId=null;
                    DetailActivity.start((Activity) mContext, new PageExtras().setItemUid(item_uid).setImage(image).setTitle(title).setPageType(pageType).setPageId(pageId));
                }
            }
        });
        gridItemAdapter = new GridItemAdapter(mContext, mkItemList);
        gridView.setAdapter(gridItemAdapter);
    }
    /**
     * Requests one page of goods for the current store and category. With isFirst true it shows
     * loading, restarts at page 0, and on success clears the old items and scrolls to the top;
     * otherwise the page is appended. Clearing happens in the callback, so old items stay visible
     * until new ones arrive.
     */
    void getGoodsData(final boolean isFirst) {
        if (isFirst ){
            showLoading(false);
            offset = 0;
        }
        // Keeps exactly one category in the filter: if categorys holds "3" and "5" is now
        // selected, the list becomes just "5".
        if (!categorys.contains(categoryId)){
            categorys.clear();
            categorys.add(categoryId);
        }
        MKItemCenter.getItemList(null,null, 0, categorys, null, null, null, shopId,null, null, null, order_by, asc, offset, count, null, 0, null,null, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKItemListResponse response = (MKItemListResponse) baseObject;
                final MKItem[] items = response.getData().getItem_list();
                if (isFirst ) {
                    mkItemList.clear();
                    gridView.smoothScrollToPosition(0);
                }
                if (items != null && items.length > 0) {
                    for (MKItem item:items){
                        mkItemList.add(item);
                    }
                }
                gridItemAdapter.notifyDataSetChanged();
                // Advances even when the page came back empty.
                offset++;
                onRefreshComplete();
                // The last page is reached when the local count meets the server total: with a
                // total of 45, pages of 20, 20 and 5 give 45 and stop further requests.
                if (mkItemList!=null&&mkItemList.size() >= response.getData().getTotal_count()) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }
                // An empty result keeps the category tabs visible so another category can be
                // picked.
                if (mkItemList.size() == 0) {
                    showView(2);
                }else{
                    showView(1);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // A failed page leaves the current view as it is and only stops the refresh
                // animation.
                onRefreshComplete();
                UIUtil.toast(mContext,"\u6682\u65f6\u6ca1\u6709\u5546\u54c1\u54e6");
            }

            @Override
            public void onError() {
                onRefreshComplete();
                super.onError();
            }
        });

    }
    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }
    /**
     * Registers the tab listener and, when a consignee arrives as an intent extra, builds address
     * and poiInfo from it; getAddressData runs after this and may replace consignee.
     */
    private void initView(){
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // The tab index maps into category_list, which getCategotyList sets before
                // attaching the adapter, so tabs and list stay in step.
                categoryId=category_list.get(select).getId()+"";
                getGoodsData(true);
            }
        });
        consignee = (MKConsignee) getIntent().getSerializableExtra("consignee");
        if (consignee != null) {
            if (address == null) {
                address = new ReverseGeoCodeResult.AddressComponent();
                address.province = consignee.getProvince();
                address.city = consignee.getCity();
                address.district = consignee.getArea();
                address.street = consignee.getTown();
            }
            if (poiInfo == null) {
                poiInfo = new PoiInfo();
                poiInfo.location = new LatLng(
                        consignee.getLatitude(),
                        consignee.getLongitude());
            }
        }
    }
    /**
     * A chosen address becomes the only default, is appended to consigneeList, and triggers a new
     * store lookup, which in turn reloads goods.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (REQUEST_CODE_LL == requestCode) {
            if (RESULT_OK == resultCode) {
                consignee = (MKConsignee) data.getSerializableExtra("consignee");
                fastSendAddress.setText(consignee.getAddress());
                for (int i = 0; i < consigneeList.size(); i++) {
                    consigneeList.get(i).setIs_default(false);
                }
                consignee.setIs_default(true);
                consigneeList.add(consignee);
                getFastSendShopUsable();
            }
        }

    }
    /**
     * Shows loading before address resolution; every later step starts from getAddressData.
     */
    private void initData() {
        showLoading(true);
        getAddressData();
    }
    /**
     * 更新显示类型
     * @param type
     */
    void showView(int type){
        switch (type) {
            case 1://显示商品列表
                fl_goods.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                ll_empty_view.setVisibility(View.GONE);
                null_shop_layout.setVisibility(View.GONE);
                null_fast_shop_layout.setVisibility(View.GONE);
                break;
            case 2://显示空
                fl_goods.setVisibility(View.GONE);
                indicatorView.setVisibility(View.VISIBLE);
                ll_empty_view.setVisibility(View.VISIBLE);
                null_shop_layout.setVisibility(View.GONE);
                null_fast_shop_layout.setVisibility(View.GONE);
                break;
            case 3://服务器请求错误
                fl_goods.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.GONE);
                null_shop_layout.setVisibility(View.VISIBLE);
                null_fast_shop_layout.setVisibility(View.GONE);
                break;
            case 4://显示无可用门店
                fl_goods.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.GONE);
                null_shop_layout.setVisibility(View.GONE);
                null_fast_shop_layout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取快送区可用门店
     */
    private void getFastSendShopUsable(){
        errorFlag=true;
        shopId=null;
        if(consignee!=null) {
            lng = consignee.getLongitude() + "";
            lat = consignee.getLatitude() + "";
        }
        // One count for categories and one for the store lookup; every callback branch of both
        // requests counts down once.
        final CountDownLatch countDownLatch=new CountDownLatch(2);
        // Categories already loaded count down at once, so only the store lookup is awaited.
        if(category_list!=null&&category_list.size()>0){
            countDownLatch.countDown();
        }else {
            getCategotyList(countDownLatch);
        }
         MKConsigneeCenter.getFastSendShopUsable(lat, lng, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKFastSendShopResponse response = (MKFastSendShopResponse) baseObject;
                if (response != null && response.getData().getShopMiniList() != null && response.getData().getShopMiniList().size()>0) {
                    // The first store in the returned list is used.
                    shopId = response.getData().getShopMiniList().get(0).getShop_id();
                }
                countDownLatch.countDown();
            }
            @Override
            public void onFail(MKBaseObject baseObject) {
                // A failed lookup leaves errorFlag true and shopId null, which leads to the
                // no-store view.
                countDownLatch.countDown();
                super.onFail(baseObject);
            }
            @Override
            public void onError() {
                countDownLatch.countDown();
                errorFlag=false;
                super.onError();
            }

        });
        // The wait runs off the UI thread because await blocks; it gives up after 3 seconds and
        // then decides on whatever state the callbacks have set by then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    countDownLatch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any onError shows the error view; otherwise an empty shopId shows
                            // the no-store view and a found store loads the first goods page.
                            if (!errorFlag) {
                                showView(3);
                            } else {
                                if(TextUtils.isEmpty(shopId)){
                                    showView(4);
                                }else {
                                    getGoodsData(true);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * On a non-empty category list, stores it, selects the first category, styles the tabs and
     * attaches the adapter; every branch counts the latch down once, and onError also marks the
     * lookup as failed.
     */
    private void getCategotyList(final CountDownLatch countDownLatch){
        MKClassifyCenter.getCategoryList(new BusinessListener(mContext) {
                                             @Override
                                             public void onSuccess(MKBaseObject baseObject) {
                                                 MKCategoryListResponse response = (MKCategoryListResponse) baseObject;
                                                 if (response != null && response.getData() != null && response.getData().getCategory_list() != null && response.getData().getCategory_list().size() > 0) {
                                                     category_list = response.getData().getCategory_list();
                                                     categoryId=category_list.get(0).getId()+"";
                                                     itemCategoryListAdapter=new ItemCategoryListAdapter(mContext);
                                                     itemCategoryListAdapter.setData(category_list);

                                                     //默认 选中第一个
                                                     float unSelectSize = 14;
                                                     // Selected and unselected text share size 14, so
                                                     // selecting a tab changes only its color.
                                                     float selectSize = unSelectSize;
                                                     indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(mContext.getResources().getColor(indicatorViewSelectColorId), mContext.getResources().getColor(indicatorViewUnSelectColorId))
                                                             .setSize(selectSize, unSelectSize));
                                                     // Tab underline in the theme color with a height of
                                                     // 3.
                                                     indicatorView.setScrollBar(new ColorBar(mContext, mContext.getResources().getColor(selectColorId), 3));
                                                     indicatorView.setAdapter(itemCategoryListAdapter);

                                                 }
                                                 countDownLatch.countDown();
                                             }

                                             @Override
                                             public void onFail(MKBaseObject baseObject) {
                                                 countDownLatch.countDown();
                                             }

                                             @Override
                                             public void onError() {
                                                 errorFlag = false;
                                                 countDownLatch.countDown();
                                             }
                                         }
                );
    }
    /**
     * 获取地址信息，如果收货地址存在使用收货地址否者使用定位地址
     */
     protected void getAddressData() {

        // Logged-in users get their saved addresses; guests and users with no saved address get a
        // blank consignee and a location permission request instead.
        if(MKUserCenter.isLogin()){
        consigneeList.clear();
        MKConsigneeCenter.getConsigneeList(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKConsigneeListResponse response = (MKConsigneeListResponse) baseObject;
                if (response.getData() == null
                        || response.getData().getConsignee_list().length <= 0) {
                    consignee = new MKConsignee();
                    requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                            , PERMISSION_LOCATION_CODE);
                } else {
                    // A single saved address is treated as the default even when the server did
                    // not mark it.
                    if(response.getData().getConsignee_list().length==1){
                        MKConsignee[] consignee_list = response.getData().getConsignee_list();
                        consignee_list[0].setIs_default(true);
                    }
                    // Every address is collected; if several are marked default, the last one wins
                    // because consignee is overwritten on each match.
                    for (MKConsignee mkConsignee : response.getData().getConsignee_list()) {
                        if (mkConsignee.getIs_default()) {
                            consignee = mkConsignee;
                            fastSendAddress.setText(consignee.getAddress());
                        }
                        consigneeList.add(mkConsignee);
                    }
                    // When none is marked default, the first address becomes the default.
                    if(consigneeList.size()>0&&consignee==null){
                        consignee = consigneeList.get(0);
                        consignee.setIs_default(true);
                        fastSendAddress.setText(consignee.getAddress());
                    }
                    getFastSendShopUsable();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // A failed address request shows the error view and no store lookup is made.
                showView(3);
            }
            @Override
            public void onError() {
                super.onError();
                showView(3);
            }

        });
    }else{
        // Guests have no saved addresses, so the location path supplies the delivery address.
        consignee = new MKConsignee();
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                , PERMISSION_LOCATION_CODE);
    }
}

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the location request starts the location client.
        if(requestCode==PERMISSION_LOCATION_CODE) {
            initLocClient();
        }
    }

    /**
     * Starts periodic location fixes with address and place description enabled; only the first
     * non-null fix fills consignee and starts the store lookup.
     */
    private void initLocClient() {
        mLocClient = new LocationClient(getApplicationContext());
        BDLocationListener bdLocationListener=new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        // consignee is never null here: both paths that request permission create
                        // a blank one first.
                        consignee.setLatitude(location.getLatitude());
                        consignee.setLongitude(location.getLongitude());
                        String addressLocation = location.getLocationDescribe();
                        if(addressLocation!=null){
                            //去掉首个字符和末尾两个字符
                             String addressLoc=addressLocation.substring(1,addressLocation.length()-2);
                            consignee.setAddress(addressLoc);
                            fastSendAddress.setText(addressLoc);
                        }
                        getFastSendShopUsable();
                    }
                }
            }
        };
        mLocClient.registerLocationListener(bdLocationListener); // 注册监听
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start(); // 开始定位
    }
    @Override
    protected void onDestroy() {
        // The client is created only after permission is granted, so it may be null; stopping it
        // ends the one-second polling.
        if(mLocClient!=null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
