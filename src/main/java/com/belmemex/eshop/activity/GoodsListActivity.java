/*
 * Shows a grid of goods that loads page by page and can be sorted and filtered, fetched through
 * MKItemCenter.getItemList and set up from the launching intent, either from extras or from the
 * query parameters of a VIEW uri. onCreate and onNewIntent both run the same sequence: initView
 * sets the tip header, initData fills the query fields and the search bar, and getGoods(true)
 * loads the first page. Pull-to-refresh, load-more, the sort buttons and the filter choices all go
 * back through getGoods, which reads the shared query fields and the offset counter. Each response
 * adds to mkItemList, which the grid adapter displays, and rebuilds the horizontal filter bar.
 * Tapping an item opens its detail page; the SKU picker adds to the cart either at once or after a
 * login, which is signalled by a LoginEvent.
 */
package com.belmemex.eshop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKCartGoodsInfo;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.item.get.MKItemListSelector;
import com.brilelia.lib.business.item.get.MKItemSku;
import com.brilelia.lib.business.item.get.MKItemSkuBean;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.utils.UIUtil;
import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.SpringViewDataListener;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemAdapter;
import com.belmemex.eshop.adapter.search.SearchSubAdapter;
import com.belmemex.eshop.adapter.search.SearchSubGridAdapter;
import com.belmemex.eshop.adapter.search.SearchSubOnClickListener;
import com.belmemex.eshop.custom.StickyNavLayout;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.fragment.SkuFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.RootViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseFragmentActivity {

    @BindView(R.id.gridView)
    HeaderGridView gridView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.rl_price)
    LinearLayout rl_price;
    @BindView(R.id.goods_grid_go_top)
    ImageView goTop_grid;
    @BindView(R.id.tv_sales)
    TextView salesText;
    @BindView(R.id.tv_price)
    TextView priceText;
    @BindView(R.id.tv_popularity)
    TextView popularityText;
    @BindView(R.id.tv_new)
    TextView newText;
    @BindView(R.id.ll_default_display)
    LinearLayout ll_default_display;
    @BindView(R.id.ll_search_display)
    LinearLayout ll_search_display;
    @BindView(R.id.ll_empty_view)
    View ll_empty_view;
    @BindView(R.id.good_list_search)
    TextView good_list_search;
    @BindView(R.id.good_list_back)
    View good_list_back;
    @BindView(R.id.good_list_search_title)
    RelativeLayout searchTitle;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    @BindView(R.id.ll_grid_blank)
    LinearLayout ll_grid_blank;
    @BindView(R.id.ll_grid_content)
    LinearLayout ll_grid_content;

    @BindView(R.id.ll_grid)
    LinearLayout ll_grid;

    @BindView(R.id.sticky_stick)
    RecyclerView view_item_hor;
    @BindView(R.id.view_item_sub_grid)
    RecyclerView view_item_sub_grid;

    @BindView(R.id.sticky_layout)
    StickyNavLayout sticky_layout;


    /**
     * Created in setHeaderView the first time the header is inflated and null before then, which
     * is why initView checks it before clearing it.
     */
    private TextView tv_header;
    private String coupon_content, market_content;
    private String coupon_id, shopId;
    /**
     * Sent with every query, handed to SkuFragment and SearchActivity, and used when no coupon id
     * is present to choose the page type for the detail screen.
     */
    private String marketId;
    /**
     * Passed to GridItemAdapter when it is built, and only ever cleared and refilled, never
     * reassigned. The grid's click handler uses the row id as an index into this list.
     */
    private List<MKItem> mkItemList = new ArrayList<>();
    /**
     * True only while price is the active sort. It decides whether another tap on price flips the
     * direction or starts again at ascending.
     */
    private boolean isSortPrice = false;
    /**
     * Recomputed from every successful response by comparing the number of loaded items with
     * total_count. While it is true, load-more only stops the spinner.
     */
    private boolean isLastPage = false;
    private GridItemAdapter gridItemAdapter;
    /**
     * Read from the "item_number" extra and sent with every query.
     */
    public List<MKCartGoodsInfo> cartGoodsInfos;

    /**
     * The SKU picker that is currently added. The back key and a tap on the dimmed background use
     * this field to remove it.
     */
    private SkuFragment skuFragment;
    /**
     * Rebuilt as a one-element list on each getGoods call when categoryId is non-null. Otherwise
     * the previous list stays, and onNewIntent has emptied it.
     */
    private List<String> categorys;
    private List<String> item_uids;
    private List<String> brands;
    private String keyword;
    private String categoryName;
    private String brand;
    private String brandId;
    /**
     * Sent as the single entry of categorys. It comes from "cateIds", which is an extra or a uri
     * parameter.
     */
    private String categoryId = null;
    /**
     * Read from the "is_oversea" extra, 0 when the extra is absent, and reset to 0 by onNewIntent.
     */
    private int oversea = 0;
    /**
     * Counts successful responses since the last first-page load rather than items. It is set to 0
     * when isFirst is true and increased by one after each page arrives, so after the first page
     * of 20 it is 1.
     */
    private long offset = 0;
    /**
     * Page size sent with each request.
     */
    private int count = 20;
    /**
     * Sort codes sent with the query. The onClick sort cases set order_by ("0" popularity, "1"
     * sales, "4" new, "2" price) and asc.
     */
    private String order_by = "0";
    private String asc = "0";
    /**
     * The two asc values that the price button alternates between.
     */
    private static final String PRICE_DESC = "0";
    private static final String PRICE_ASC = "1";

    /**
     * Data for SearchSubAdapter. It is filled by the first response that carries selectors and
     * merged by eName on later responses.
     */
    private List<MKItemListSelector> selectorItems = new ArrayList<>();
    private SearchSubAdapter searchSubAdapter;
    private SearchSubOnClickListener searchSubOnClickListener;
    /**
     * Chosen filter values keyed by selector eName and sent with every query. A put replaces the
     * earlier value, so each eName holds at most one choice.
     */
    private Map<String, String> mulitySearch = new HashMap<>();

    private View headerView;
    private boolean editableHeaderView = true;// 当通过营销搜索的结果显示提示时，搜索时应当去掉提示
    /**
     * The item whose SKU picker was opened, or the item the picker returned. addCart reads its
     * scene id, so it has to be set before addCart runs.
     */
    private MKItem mMKItem;
    /**
     * Starts from the "skuNeedFlag" extra and is then overwritten by each successful response's
     * showCart, 1 for "1" and 0 otherwise. It goes into the next request both as a string and as
     * an int.
     */
    public int skuNeedFlag;
    private int goodNum;
    /**
     * skuUid and goodNum keep the pending cart addition so the LoginEvent handler can replay it
     * once login finishes.
     */
    private String skuUid;
    private SearchSubGridAdapter searchSubGridAdapter;
    public static final int ADD_CART_ACTION = 0;
    /**
     * 滑动至多少个条目的时候显示"返回顶部"
     */
    private static final int SHOW_BACK_POSITION = 8;
    /**
     * 商品数不超过此值时将吸顶布局滚回顶部
     */
    public static final int VIEW_COUNT_LIMIT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run before the init methods because all of them use bound views.
        // initHorRecycleView has to precede getGoods because a response calls into
        // searchSubAdapter.
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);

        initView(getIntent());
        initGridView();

        initHorRecycleView();

        initData(getIntent());
        getGoods(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Resets each query field to its default before the new intent is read, so filters,
        // keyword, store and coupon from the previous search are not sent again.
        skuNeedFlag = 0;
        mulitySearch.clear();
        oversea = 0;
        if (categorys != null) {
            categorys.clear();
        }
        if (item_uids != null) {
            item_uids.clear();
        }
        if (brands != null) {
            brands.clear();
        }

        keyword = "";
        shopId = "";
        coupon_id = "";
        order_by = "0";
        asc = "0";
        offset = 0;
        marketId = "";
        if (cartGoodsInfos != null) {
            cartGoodsInfos.clear();
        }
        brandId = "";
        good_list_search.setText("");
        ll_search_display.setVisibility(View.GONE);

        // initView runs before the lists are emptied. It clears the header text and unlocks it so
        // the new intent's tip can be shown.
        initView(intent);
        mkItemList.clear();
        gridItemAdapter.notifyDataSetChanged();

        selectorItems.clear();
        searchSubAdapter.notifyDataSetChanged();
        // Empties the option grid of the filter panel.
        searchSubGridAdapter.update(null,0);

        initData(intent);
        getGoods(true);
    }

    private void initView(Intent intent) {
        if (intent != null) {
            // Unlocking and clearing the header here lets the "write only when blank" check in
            // setHeaderView accept the new text.
            editableHeaderView = true;
            if (tv_header != null) {
                tv_header.setText("");
            }
            coupon_content = intent.getStringExtra("coupon_content");
            // Coupon text takes priority over market text. Either one locks the header, so the
            // tips that later responses bring cannot overwrite it. With neither, the header is
            // hidden and left editable.
            if (!TextUtils.isEmpty(coupon_content)) {
                setHeaderView("以下商品可以使用" + coupon_content + "的优惠券");
                editableHeaderView = false;
            } else {
                market_content = intent.getStringExtra("market_content");
                if (!TextUtils.isEmpty(market_content)) {
                    // Texts with a trailing call-to-action are cut at their last space, so
                    // "满100减10 去凑单" keeps "满100减10". A text without a space is kept whole.
                    if ((market_content.contains("去凑单") || market_content.contains("点击查看更多"))
                            && market_content.lastIndexOf(" ") >= 0) {
                        market_content = market_content.substring(0, market_content.lastIndexOf(" "));
                    }
                    setHeaderView(market_content);
                    editableHeaderView = false;
                } else {
                    setHeaderView(null);
                    editableHeaderView = true;
                }
            }
        }
    }

    /**
     * Once the header exists and is locked (editableHeaderView false), this does nothing.
     * Otherwise it inflates and attaches the header the first time it is called.
     */
    private void setHeaderView(String content) {
        if (headerView == null || editableHeaderView) {
            if (headerView == null) {
                headerView = View.inflate(GoodsListActivity.this, R.layout.lyt_goods_list_header, null);
                tv_header = (TextView) headerView.findViewById(R.id.tv_header);
                gridView.addHeaderView(headerView);
            }
            // Blank content hides the tip. Non-blank content is written only while the current
            // text is blank, so the first tip stays until initView clears it.
            if (StringUtil.isBlank(content)) {
                tv_header.setVisibility(View.GONE);
            } else if (StringUtil.isBlank(tv_header.getText().toString())) {
                tv_header.setText(content);
                tv_header.setVisibility(View.VISIBLE);
                // The line count is only known after the text has been laid out, so the gravity
                // choice is posted. Multi-line tips are left-aligned and single-line tips are
                // centred.
                tv_header.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_header.getLineCount() > 1) {
                            tv_header.setGravity(Gravity.LEFT);
                        } else {
                            tv_header.setGravity(Gravity.CENTER);
                        }
                    }
                });
            }
        }
    }

    /**
     * 登陆后加入购物车触发事件接受
     */
    public void onEventMainThread(LoginEvent event) {
        // Replays the cart addition saved in skuUid and goodNum, but only for a login started with
        // the "GoodsList-addcart" context, which onSkuSelected passes to LoginActivity.
        if ("GoodsList-addcart".equals(event.loginCotext)) {
            addCart(skuUid, goodNum);
        }
    }

    //展示sku选择界面
    public void showSkuFragment(int action, final int position) {
        // Builds the bean for the picker from the item at position and copies the item's name,
        // icon and wireless price onto each of its SKUs so the picker can show them.
        mMKItem = mkItemList.get(position);
        MKItemBean mkItemBean = new MKItemBean();
        MKItemSkuBean mkItemSkuBean = new MKItemSkuBean();
        mkItemSkuBean.setGoodsId(mMKItem.getGoodsId());
        mkItemSkuBean.setItem_uid(mMKItem.getItem_uid());
        mkItemSkuBean.setItem_sku_list(mMKItem.getItem_sku_list());
        mkItemSkuBean.setSku_property_list(mMKItem.getSku_property_list());

        if (mkItemSkuBean.getItem_sku_list() != null) {
            for (MKItemSku mkItemSku : mkItemSkuBean.getItem_sku_list()) {
                mkItemSku.setGoodsInfoName(mMKItem.getItem_name());
                mkItemSku.setImage_url(mMKItem.getIcon_url());
                mkItemSku.setWireless_price(mMKItem.getWireless_price());
            }
        }

        mkItemBean.setMkItemSkuBean(mkItemSkuBean);
        // Shows a dimmed background behind the picker. Tapping it hides the picker.
        findViewById(R.id.detail_background).setVisibility(View.VISIBLE);

        findViewById(R.id.detail_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSkuFragment();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        skuFragment = SkuFragment.getInstance(action, mkItemBean, null);
        skuFragment.marketId = marketId;
        skuFragment.setSkuListener(new SkuFragment.SkuListener() {

            @Override
            public void onSkuSelected(MKItem item, int action) {
                hideSkuFragment();

                // The picker reports -1 when there is no cart action. Any other value stores the
                // item, uid and quantity, then adds to the cart at once if the user is logged in,
                // and otherwise opens login with a context tag that onEventMainThread matches.
                if (action != -1) {
                    mMKItem = item;
                    skuUid = item.getItem_uid();

                    goodNum = item.getSelectedSkuNum();
                    if (!MKUserCenter.isLogin()) {
                        LoginActivity.start(GoodsListActivity.this, "GoodsList-addcart");
                    } else {
                        addCart(skuUid, goodNum);
                    }
                }

            }
        });

        // commitAllowingStateLoss lets the commit go ahead even after the activity state is saved;
        // the transaction is then lost if the state is restored.
        fragmentTransaction.add(R.id.detail_sku_fragment, skuFragment, "sku").addToBackStack(null).commitAllowingStateLoss();

    }

    /**
     * 加入购物车
     */
    public void addCart(String skuUid, final int num) {
        // Uses mMKItem's scene id. On success the locally stored cart count goes up by num without
        // being fetched again, for example 3 + 2 = 5.
        showLoading(false);
        MKItemCenter.addCart(mMKItem.getScenceId(), skuUid, num, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                UIUtil.toast(mContext, "加入购物车成功");
                int cartNum = DataUtil.getCartNum();
                DataUtil.setCartNum(cartNum + num);
            }
        });
    }

    /**
     * Acts only while the picker is visible. It hides the background and removes the fragment in a
     * new transaction.
     */
    private void hideSkuFragment() {
        if (skuFragment != null && skuFragment.isVisible()) {
            findViewById(R.id.detail_background).setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);

            fragmentTransaction.remove(skuFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Pull-to-refresh reloads page one. Load-more asks for the next page unless isLastPage is set.
     */
    private void initGridView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getGoods(true);
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    onRefreshComplete();
                } else {
                    getGoods(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        // Gives the spring view the sticky layout's current scroll and the height of its top view.
        springView.setSpringViewDataListener(new SpringViewDataListener() {
            @Override
            public int getTopScrollY() {
                return sticky_layout.getTopScrollY();
            }

            @Override
            public int getTopViewHeight() {
                return sticky_layout.getTopViewHeight();
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The go-top button shows once the first visible position is above 8, for example
                // at 9, and hides again at 8 or below.
                if (firstVisibleItem > SHOW_BACK_POSITION) {
                    goTop_grid.setVisibility(View.VISIBLE);
                } else {
                    goTop_grid.setVisibility(View.GONE);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with a non-negative id open a detail page, and the id, not the adapter
                // position, is the index into mkItemList.
                if (id >= 0) {
                    MKItem item = mkItemList.get((int) id);
                    String item_uid = item.getItem_uid();
                    String title = item.getItem_name();
                    String image = item.getIcon_url();
                    String pageType;
                    String pageId;
                    // Page type and id depend on the source of the list: a coupon id wins over a
                    // market id, and with neither the page id is null.
                    if (!StringUtil.isBlank(coupon_id)) {
                        pageType = String.valueOf(12);
                        pageId = coupon_id;
                    } else if (!StringUtil.isBlank(marketId)) {
                        pageType = String.valueOf(13);
                        pageId = marketId;
                    } else {
                        pageType = String.valueOf(18);
                        pageId = null;
                    }

                    DetailActivity.start(GoodsListActivity.this, new PageExtras().setItemUid(item_uid).setImage(image).setTitle(title).setPageType(pageType).setPageId(pageId));
                }
            }
        });
        gridItemAdapter = new GridItemAdapter(this, mkItemList);
        gridView.setAdapter(gridItemAdapter);
    }

    /**
     * The listener below serves the filter bar adapter. The option grid adapter gets the bar
     * adapter, and the blank area and the back key also call onSubViewDismissed.
     */
    private void initHorRecycleView() {
        searchSubOnClickListener = new SearchSubOnClickListener() {

            @Override
            public void onSubItemClick(int position, boolean show) {
                // offp is the number of rows in the two-column option grid, rounded up. For 5
                // options that is (5+1)/2 = 3 rows, so 3*35+45 = 150dp. For 9 options it is 5
                // rows, which gives 220, so the height is capped at 210dp. A single row uses 60dp,
                // and a null list gives 45dp.
                if (show) {
                    int offp = 0;
                    if (selectorItems.get(position).getItemList() != null) {
                        offp = (selectorItems.get(position).getItemList().size() + 1) / 2;
                    }
                    //内部高度45和扩展高度35
                    int height = 0;
                    if (offp * 35 + 45 > 210) {
                        height = AndroidUtil.dpToPx(210, GoodsListActivity.this);
                    } else {
                        if (offp == 1) {
                            height = AndroidUtil.dpToPx(60, GoodsListActivity.this);
                        } else {
                            height = AndroidUtil.dpToPx(offp * 35 + 45, GoodsListActivity.this);
                        }
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            AndroidUtil.getScreenWidth(GoodsListActivity.this), height);
                    ll_grid_content.setLayoutParams(params);

                    ll_grid.setVisibility(View.VISIBLE);
                    searchSubGridAdapter.update(selectorItems.get(position).getItemList(), position);

                    // Scrolling of the sticky layout stays disabled while the option panel is open
                    // and is enabled again when it closes.
                    sticky_layout.disableScroll();
                } else {
                    sticky_layout.enableScroll();

                    ll_grid.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubItemSelected(String eName, String cName) {
                // Stores one value per selector name, replacing any earlier choice, then reloads
                // from page one.
                mulitySearch.put(eName, cName);
                getGoods(true);
            }

            @Override
            public void onSubItemDismissed(String eName) {
                // Reloads only when a value was stored for this name, so dismissing a filter that
                // was never chosen sends no request.
                if (mulitySearch.get(eName) != null) {
                    mulitySearch.remove(eName);
                    getGoods(true);
                }
            }

            @Override
            public void onSubViewDismissed() {
                // Clears the selection flag of each selector and refreshes the bar.
                for (MKItemListSelector selector : selectorItems) {
                    selector.setSelected(false);
                }
                searchSubAdapter.update();
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view_item_hor.setLayoutManager(linearLayoutManager);
        searchSubAdapter = new SearchSubAdapter(this, selectorItems, searchSubOnClickListener);
        view_item_hor.setAdapter(searchSubAdapter);

        // Two columns, matching the two-per-row height calculation in onSubItemClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        view_item_sub_grid.setLayoutManager(gridLayoutManager);
        searchSubGridAdapter = new SearchSubGridAdapter(this, null, searchSubAdapter);
        view_item_sub_grid.setAdapter(searchSubGridAdapter);
    }

    /**
     * VIEW intents read the query fields from the uri's query parameters. Other intents read
     * string extras under the same keys and also cateName. Absent keys give null.
     */
    private void initData(Intent intent) {
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    brandId = uri.getQueryParameter("brandId");
                    brand = uri.getQueryParameter("brand");
                    categoryId = uri.getQueryParameter("cateIds");
                    keyword = uri.getQueryParameter("keyWords");
                    shopId = uri.getQueryParameter("storeId");
                    coupon_id = uri.getQueryParameter("couponId");
                    marketId = uri.getQueryParameter("marketId");
                }
            } else {
                brandId = intent.getStringExtra("brandId");
                brand = intent.getStringExtra("brand");
                categoryId = intent.getStringExtra("cateIds");
                categoryName = intent.getStringExtra("cateName");

                keyword = intent.getStringExtra("keyWords");
                shopId = intent.getStringExtra("storeId");
                coupon_id = intent.getStringExtra("couponId");
                marketId = intent.getStringExtra("marketId");
            }
            oversea = intent.getIntExtra("is_oversea", 0);
            skuNeedFlag = intent.getIntExtra("skuNeedFlag", 0);
            // Unchecked casts of serializable extras. They are null when the extra is absent.
            cartGoodsInfos = (List<MKCartGoodsInfo>) intent.getSerializableExtra("item_number");
            item_uids = (List<String>) intent.getSerializableExtra("item_uids");

        }
        // The default sort bar shows only when category name, keyword, store and coupon are all
        // empty; marketId alone does not switch to the search bar.
        if (TextUtils.isEmpty(categoryName) && TextUtils.isEmpty(keyword) && TextUtils.isEmpty(shopId) && TextUtils.isEmpty(coupon_id)) {
            ll_default_display.setVisibility(View.VISIBLE);
            ll_search_display.setVisibility(View.GONE);
        } else {
            ll_default_display.setVisibility(View.GONE);
            ll_search_display.setVisibility(View.VISIBLE);
            // Later checks override earlier ones: the store hint replaces the coupon hint, a
            // category name replaces any hint with text, and a keyword wins over the category
            // name.
            if (!TextUtils.isEmpty(coupon_id)) {
                good_list_search.setHint("输入搜索内容");
            }
            if (!TextUtils.isEmpty(shopId)) {
                good_list_search.setHint("搜索本店铺宝贝");
            }
            if (!TextUtils.isEmpty(categoryName)) {
                good_list_search.setHint("");
                good_list_search.setText(categoryName);
            }
            if (!TextUtils.isEmpty(keyword)) {
                good_list_search.setHint("");
                good_list_search.setText(keyword);
            }
        }
    }

    /**
     * Each sort case resets all labels to the default colour, highlights its own label, sets the
     * sort codes, scrolls to the top and reloads page one.
     */
    @OnClick({R.id.good_list_back, R.id.good_list_search_title, R.id.tv_cancle, R.id.tv_sales, R.id.tv_new, R.id.tv_popularity, R.id.rl_price, R.id.ll_grid_blank, R.id.goods_grid_go_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_grid_go_top:
                gridView.smoothScrollToPosition(0);
                sticky_layout.scrollTo(0, 0);
                break;
            case R.id.ll_grid_blank:
                searchSubOnClickListener.onSubViewDismissed();
                break;
            case R.id.good_list_search_title:
                // Reopens search with the current text and the store, coupon, market and
                // skuNeedFlag context of this list.
                SearchActivity.start(this, shopId, good_list_search.getText().toString(), coupon_id, marketId, String.valueOf(skuNeedFlag));
                break;
            case R.id.good_list_back:
                finish();
                break;
            case R.id.tv_cancle:
                SearchActivity.start(this);
                break;

            //人气
            case R.id.tv_popularity:
                setSortTextColorGrey();
                popularityText.setTextColor(getResources().getColor(R.color.themeColor));
                order_by = "0";
                asc = "0";
                isSortPrice = false;
                setPriceSortDefault();
                offset = 0;
                gridView.smoothScrollToPosition(0, 0);
                getGoods(true);
                break;
            //销量
            case R.id.tv_sales:
                setSortTextColorGrey();
                salesText.setTextColor(getResources().getColor(R.color.themeColor));
                order_by = "1";
                asc = "0";
                isSortPrice = false;
                setPriceSortDefault();
                offset = 0;
                gridView.smoothScrollToPosition(0, 0);
                getGoods(true);
                break;
            //新品
            case R.id.tv_new:
                setSortTextColorGrey();
                newText.setTextColor(getResources().getColor(R.color.themeColor));
                order_by = "4";
                asc = "0";
                isSortPrice = false;
                setPriceSortDefault();
                offset = 0;
                gridView.smoothScrollToPosition(0, 0);
                getGoods(true);
                break;
            //价格
            case R.id.rl_price:
                // The first price tap after another sort picks ascending ("1"). After that each
                // tap flips it: "1" is not PRICE_DESC, so it becomes "0", and the next tap turns
                // it back into "1". The label arrow follows asc.
                setSortTextColorGrey();
                priceText.setTextColor(getResources().getColor(R.color.themeColor));
                if (isSortPrice) {
                    asc = TextUtils.equals(PRICE_DESC, asc) ? PRICE_ASC : PRICE_DESC;
                } else {
                    asc = PRICE_ASC;
                }
                if (TextUtils.equals(PRICE_ASC, asc)) {
                    priceText.setText("价格 " + getString(R.string.iconFontUp));
                } else {
                    priceText.setText("价格 " + getString(R.string.iconFontDown));
                }
                isSortPrice = true;
                order_by = "2";
                offset = 0;
                gridView.smoothScrollToPosition(0, 0);
                getGoods(true);
                break;
        }
    }


    /**
     * Takes the direction arrow off the price label when another sort becomes active.
     */
    private void setPriceSortDefault() {
        priceText.setText("价格");
    }

    /**
     * Puts all four sort labels back to the default colour before one of them is highlighted.
     */
    private void setSortTextColorGrey() {
        salesText.setTextColor(getResources().getColor(R.color.default_black));
        priceText.setTextColor(getResources().getColor(R.color.default_black));
        popularityText.setTextColor(getResources().getColor(R.color.default_black));
        newText.setTextColor(getResources().getColor(R.color.default_black));
    }

    /**
     * A first load shows loading and resets offset. Category, brand and brand id are each sent as
     * a one-element list when set. The callback merges the results and updates paging, header,
     * filters and empty state.
     */
    private void getGoods(final boolean isFirst) {
        if (isFirst) {
            showLoading(false);
            offset = 0;
        }

        if (categoryId != null) {
            categorys = new ArrayList<>();
            categorys.add(categoryId);
        }

        if (brand != null) {
            brands = new ArrayList<>();
            brands.add(brand);
        }

        List<String> brandIds = null;
        if (brandId != null) {
            brandIds = new ArrayList<String>();
            brandIds.add(brandId);
        }

        MKItemCenter.getItemList(String.valueOf(skuNeedFlag), mulitySearch, oversea, categorys, item_uids, brands,
                keyword, shopId, null, null, coupon_id, order_by, asc, offset, count, marketId, skuNeedFlag, cartGoodsInfos, brandIds,
                new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        // Every successful response appends to mkItemList; a first load clears it
                        // first.
                        MKItemListResponse response = (MKItemListResponse) baseObject;
                        MKItem[] items = response.getData().getItem_list();
                        if (isFirst) {
                            mkItemList.clear();
                        }
                        if (items != null && items.length > 0) {
                            for (MKItem item : items) {
                                mkItemList.add(item);
                            }
                        }

                        // offset is increased only further down, so it is 0 here only on a
                        // first-page load. A load-more call with offset 1 leaves the header
                        // unchanged.
                        if (offset == 0) {//刷新时
                            setHeaderView(response.getData().getTip());
                        }

                        showSelectorItems(response);

                        // When there are 4 or fewer items, the sticky layout is scrolled back to
                        // the top.
                        if (mkItemList.size() <= VIEW_COUNT_LIMIT) {
                            sticky_layout.scrollTo(0, 0);
                        }

                        gridItemAdapter.notifyDataSetChanged();

                        offset++;
                        onRefreshComplete();
                        // With a total_count of 45 and pages of 20, the third page brings the list
                        // to 45, which is at least 45, so it is the last page and the footer is
                        // swapped.
                        if (mkItemList.size() >= response.getData().getTotal_count()) {
                            isLastPage = true;
                            springView.setFooter(new UpdateFooter(GoodsListActivity.this, UiUtils.loadingAnimSrcs));
                        } else {
                            isLastPage = false;
                            springView.setFooter(new DefaultFooter());
                        }

                        if (mkItemList.size() == 0) {
                            ll_empty_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty_view.setVisibility(View.GONE);
                        }
                        // The response's showCart sets skuNeedFlag, which the next request then
                        // sends.
                        skuNeedFlag = TextUtils.equals("1", response.getData().getShowCart()) ? 1 : 0;
                    }


                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        // Stops the spinner and shows a toast. The list, offset and paging state
                        // stay as they were.
                        super.onFail(baseObject);
                        onRefreshComplete();
                        com.belmemex.eshop.utils.UIUtil.toast(GoodsListActivity.this, "暂时没有商品哦");
                    }

                    @Override
                    public void onError() {
                        // Ends the refresh or load-more animation before the superclass handles
                        // the error.
                        onRefreshComplete();
                        super.onError();
                    }
                });
    }

    /**
     * Does nothing when the response has no selectors. The first non-null list is copied as it is,
     * and each entry gets its position as both orgIndex and showIndex.
     */
    private void showSelectorItems(MKItemListResponse response) {
        if (response.getData().getSelectorItems() != null) {
            if (selectorItems.size() == 0) {
                selectorItems.addAll(response.getData().getSelectorItems());
                for (int i = 0; i < selectorItems.size(); i++) {
                    MKItemListSelector s = selectorItems.get(i);
                    s.setOrgIndex(i);
                    s.setShowIndex(i);
                }
                searchSubAdapter.notifyDataSetChanged();
            } else {
                // Later non-empty lists replace the bar. Each new selector that matches an old one
                // by eName keeps its checked flag, checked name and show index. A later empty list
                // keeps the old bar.
                if (response.getData().getSelectorItems() != null && response.getData().getSelectorItems().size() > 0) {
                    Map<String, MKItemListSelector> map = new HashMap<>();
                    for (MKItemListSelector selector : selectorItems) {
                        map.put(selector.geteName(), selector);
                    }

                    selectorItems.clear();

                    for (int i = 0; i < response.getData().getSelectorItems().size(); i++) {
                        MKItemListSelector selector = response.getData().getSelectorItems().get(i);
                        MKItemListSelector selectorOld = map.get(selector.geteName());
                        if (selectorOld != null) {
                            selector.setChecked(selectorOld.isChecked());
                            selector.setCheckedName(selectorOld.getCheckedName());
                            selector.setShowIndex(selectorOld.getShowIndex());
                        }
                        // A show index of 0 is replaced by the position, even when it came from
                        // the old selector; an old first-slot selector now at position 2 gets
                        // showIndex 2.
                        if (selector.getShowIndex() == 0) {
                            selector.setShowIndex(i);
                        }
                        selector.setOrgIndex(i);
                        selectorItems.add(selector);
                    }
                    searchSubAdapter.update();
                }
            }
            // The bar is made visible here once it has entries and is never hidden by this method.
            if (selectorItems.size() > 0) {
                view_item_hor.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more animation.
     */
    private void onRefreshComplete() {
        springView.onFinishFreshAndLoad();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the option panel, then the SKU picker. Otherwise it finishes the
        // activity and still hands the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ll_grid.getVisibility() == View.VISIBLE) {
                searchSubOnClickListener.onSubViewDismissed();
                return true;
            }
            if (skuFragment != null && skuFragment.isVisible()) {
                hideSkuFragment();
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the first page, hides the no-network view and reports the retry as handled.
     */
    @Override
    public boolean retryBusiness() {
        getGoods(true);
        RootViewUtil.hideNetworklessView(this);
        return true;
    }

}
