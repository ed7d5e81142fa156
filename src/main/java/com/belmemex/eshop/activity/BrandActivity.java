/*
 * Shows a brand page with header images, a collapsible description, a horizontal row of featured
 * products, and a paged grid of the brand's items with sort buttons and attribute filters. The
 * static start method first fetches the brand's top data. It opens this screen only when that data
 * carries a brand block, and otherwise opens the generic goods list. onCreate reads the intent
 * extras, binds views, builds the filter bar, then fills the header and sends the first item
 * request. Sorting, filter changes and load-more all go through initData(order_by, asc, isFirst),
 * which shares offset, requestSeq, mulitySearch and mkItemList with its response callback.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.brand.MKBrand;
import com.brilelia.lib.business.brand.MKBrandCenter;
import com.brilelia.lib.business.brand.MKBrandtopResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.item.get.MKItemListSelector;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.HeaderGridView;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemAdapter;
import com.belmemex.eshop.adapter.HorizontalListViewAdapter;
import com.belmemex.eshop.adapter.search.SearchSubAdapter;
import com.belmemex.eshop.adapter.search.SearchSubGridAdapter;
import com.belmemex.eshop.adapter.search.SearchSubOnClickListener;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * Screen state lives in the fields below, and every item request reads the current sort, filter
 * and paging fields at the moment it is sent.
 */
public class BrandActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.horizontalListView)
    RecyclerView horizontalListView;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.view_item_sub_grid)
    RecyclerView view_item_sub_grid;
    @BindView(R.id.tv_brand_intro)
    TextView tv_brand_intro;

    @BindView(R.id.gridView)
    HeaderGridView gridView;

    @BindView(R.id.btn_arrow_down)
    IconFontTextView btn_arrow_down;

    @BindView(R.id.sticky_recycle_view)
    RecyclerView sticky_recycle_view;
    @BindView(R.id.btn_default)
    TextView btn_default;
    @BindView(R.id.btn_sales)
    TextView btn_sales;
    @BindView(R.id.btn_pop)
    TextView btn_pop;
    @BindView(R.id.btn_price)
    TextView btn_price;
    @BindView(R.id.iv_sub_bg)
    ImageView iv_sub_bg;
    @BindView(R.id.ll_grid)
    LinearLayout ll_grid;
    @BindView(R.id.ll_grid_content)
    LinearLayout ll_grid_content;
    @BindView(R.id.ll_grid_blank)
    LinearLayout ll_grid_blank;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;

    @BindView(R.id.price_arrow_up)
    IconFontTextView price_arrow_up;

    @BindView(R.id.price_arrow_down)
    IconFontTextView price_arrow_down;

    @BindView(R.id.tv_entrance)
    TextView tv_entrance;

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;


    @BindView(R.id.springView)
    SpringView springView;

    /**
     * Brand block taken from the intent data in onCreate; the header, the product-row decoration,
     * setAvdVisibility and the entrance link all read it.
     */
    private MKBrand mkBrand;

    private GridItemAdapter gridItemAdapter;
    /**
     * Backing list handed to gridItemAdapter; it is cleared on first-page requests and appended on
     * each reply, and grid clicks index into it by position.
     */
    private List<MKItem> mkItemList = new ArrayList<>();

    private SearchSubAdapter searchSubAdapter;
    private SearchSubGridAdapter searchSubGridAdapter;
    private SearchSubOnClickListener searchSubOnClickListener;
    /**
     * Filter groups shown by searchSubAdapter; this instance is given to the adapter and is then
     * changed in place with clear and addAll, never reassigned.
     */
    private List<MKItemListSelector> selectorItems = new ArrayList<MKItemListSelector>();

    /**
     * Time of the last accepted load-more request, used by the 500 ms throttle in initData.
     */
    private long timestamp;
    /**
     * Raised on every first-page request; each callback captures the value it was sent with and
     * ignores its reply once this has moved on.
     */
    private int requestSeq = 0;
    /**
     * Chosen filter values, keyed by a selector's eName with the chosen cName as value; the map is
     * sent with every item request.
     */
    private Map<String, String> mulitySearch = new HashMap<>();

    /**
     * Counts pages rather than items: it is reset to 0 for a first page and raised by one per
     * successful reply, then sent alongside count.
     */
    private int offset = 0;
    private int count = 20;
    /**
     * Set from each reply's total_count; load-more only closes the footer while this is true.
     */
    private boolean isLastPage = false;

    /**
     * Sort code set by the buttons: "0" default, "1" sales, "2" price, "4" popularity. Only the
     * price toggle ever sets asc to "1".
     */
    private String order_by = "0";
    private String asc = "0";

    private String brand;
    private String brandId;
    //2行
    private static final int maxLine = 2;
    /**
     * Back-to-top shows when the first visible grid position is above this, e.g. position 9 shows
     * it and position 8 hides it.
     */
    private static final int SHOW_BACK_POSITION = 8;
    private MKBrandtopResponse.Data data;

    /**
     * Puts up the loading indicator on the calling activity, which must be a BaseFragmentActivity
     * for the cast to succeed.
     */
    public static void start(final Activity activity, final String brand, final String brandId) {
        ((BaseFragmentActivity) activity).showLoading(false);
        MKBrandCenter.getBrandTop(brandId, new BusinessListener(activity) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKBrandtopResponse mkBDetailListResponse = (MKBrandtopResponse) baseObject;
                // With no data or no brand block, the generic goods list opens with the caller's
                // brand name instead.
                if (mkBDetailListResponse.getData() == null || mkBDetailListResponse.getData().getBtp() == null) {
                    Intent intent = new Intent(activity, GoodsListActivity.class);
                    intent.putExtra("brand", brand);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, BrandActivity.class);
                    // This brand name comes from the response, not the caller's brand argument,
                    // and the whole data object travels as a serializable extra for onCreate.
                    intent.putExtra("brand", mkBDetailListResponse.getData().getBtp().getBrandName());
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("mkBrandData", mkBDetailListResponse.getData());
                    activity.startActivity(intent);
                }
            }

            // A failed or errored lookup also falls back to the goods list, after hiding the
            // loading indicator.
            @Override
            public void onFail(MKBaseObject baseObject) {
                ((BaseFragmentActivity) activity).hideLoading();
                Intent intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("brand", brand);
                activity.startActivity(intent);
            }

            @Override
            public void onError() {
                ((BaseFragmentActivity) activity).hideLoading();
                Intent intent = new Intent(activity, GoodsListActivity.class);
                intent.putExtra("brand", brand);
                activity.startActivity(intent);
            }
        });

    }


    /**
     * The order matters: initView binds the views that initData writes, and initHorRecycleView
     * builds searchSubAdapter before any item reply reaches showSelectorItems.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        if (getIntent() != null) {
            brand = getIntent().getStringExtra("brand");
            brandId = getIntent().getStringExtra("brandId");
            data = (MKBrandtopResponse.Data) getIntent()
                    .getSerializableExtra("mkBrandData");
            // start puts this extra only when the brand block is present, so mkBrand is expected
            // to be set whenever the screen comes through start.
            mkBrand = data.getBtp();
            // The same 2 is sent as the page type in the detail extras built in the grid click
            // handler.
            CountlyUtil.recordTrackView(2, brandId);
        }
        initView();
        initHorRecycleView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Binding must come first, since every @BindView field below is null until it runs.
        ButterKnife.bind(this);
        gridItemAdapter = new GridItemAdapter(BrandActivity.this, mkItemList);
        gridView.setAdapter(gridItemAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MKItem mkItem = mkItemList.get(position);
                String item_uid = mkItem.getItem_uid();
                String title = mkItem.getItem_name();
                String image = mkItem.getIcon_url();
                DetailActivity.start(BrandActivity.this, new PageExtras().
                        setItemUid(item_uid).setImage(image).setTitle(title).setPageType(String.valueOf(2)).setPageId(brandId));
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, so the button's visibility follows the list
                // position continuously.
                if (firstVisibleItem > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        horizontalListView.setLayoutManager(layoutManager);
        // Item spacing in pixels, shared by every edge set in the decoration below.
        int j = (int) mContext.getResources().getDimension(
                R.dimen.item_horizontalListView_interval8);
        horizontalListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each product gets top, left and bottom spacing, and only the last one also gets
                // right spacing. For 3 products, position 2 is padded on all four sides.
                if (parent.getChildAdapterPosition(view) == mkBrand.getProductList().length - 1) {
                    outRect.set(j, j, j, j);
                } else if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(j, j, 0, j);
                } else {
                    outRect.set(j, j, 0, j);
                }
            }
        });

        // The pull follows the finger and is given only at the bottom, so only load-more is driven
        // by the spring view.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // On the last page the footer just closes without a request; otherwise the next
                // page is fetched with the current sort.
                if (isLastPage) refreshComplete();
                else initData(order_by, asc, false);
            }
        });

        initShare();

    }

    /**
     * The share button appears only when URL, title, content and image are all non-blank. Users
     * with getIsSaler() equal to 1 get the saler share with the stored tip. Others get the coupon
     * dialog when a coupon description exists, or else the plain share.
     */
    private void initShare() {
        if (StringUtil.isBlank(data.getShare_url()) || StringUtil.isBlank(data.getShare_title()) || StringUtil.isBlank(data.getShare_content()) || StringUtil.isBlank(data.getShare_image()))
            return;
        title_bar.showShareActivity()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() == 1)
                            showShareSaler(data.getShare_title(), data.getShare_content(), data.getShare_url(), data.getShare_image(), MKStorage.getStringValue("salerPopTip", ""));
                        else if (BrileliaLib.getInstance().getGlobalUser().getIsSaler() != 1 && !TextUtils.isEmpty(data.getCoupon_desc())) {
                            showMoreDialogWithShare(data.getShare_title(), data.getShare_content(), data.getShare_url(), data.getShare_image(), data.getCoupon_desc());
                        } else
                            showShare(data.getShare_title(), data
                                    .getShare_content(), data.getShare_url(), data.getShare_image());
                    }
                });
    }

    /**
     * Builds the filter bar listener and its two adapters. The option grid starts with no list and
     * gets the bar adapter so both can work on the same selectors.
     */
    private void initHorRecycleView() {
        searchSubOnClickListener = new SearchSubOnClickListener() {
            @Override
            public void onSubItemClick(int index, boolean isShow) {
                if (isShow) {
                    int height;
                    int rw = 0;
                    //每行显示2个，计算行数
                    if (selectorItems.get(index).getItemList() != null) {
                        // Two options per row, rounded up: 5 options give (5+1)/2 = 3 rows, and a
                        // null option list leaves 0 rows.
                        rw = (selectorItems.get(index).getItemList().size() + 1) / 2;
                    }
                    // Panel height in dp is rows×35+45, capped at 210, with a single row shown at
                    // 60 instead of 80. For example, 3 rows give 150 dp, 5 rows would give 220 and
                    // are capped to 210, and 0 rows give 45.
                    if (rw * 35 + 45 > 210) {
                        height = AndroidUtil.dpToPx(210, BrandActivity.this);
                    } else if(rw==1){
                        height = AndroidUtil.dpToPx(60, BrandActivity.this);
                    }else {
                        height = AndroidUtil.dpToPx(rw * 35 + 45, BrandActivity.this);
                    }

                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(AndroidUtil.getScreenWidth(BrandActivity.this), height);
                    ll_grid_content.setLayoutParams(linearParams);


                    ll_grid.setVisibility(View.VISIBLE);
                    // Fills the grid with the options of the tapped group and tells the adapter
                    // which group index they belong to.
                    searchSubGridAdapter.update(selectorItems.get(index).getItemList(), index);
                } else {
                    ll_grid.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubItemSelected(final String eName, final String cName) {
                // Choosing a value replaces any earlier value for the same group, then reloads
                // from page one.
                mulitySearch.put(eName, cName);
                initData(order_by, asc, true);
            }

            @Override
            public void onSubItemDismissed(final String eName) {
                // A new request is sent only when the group actually had a value, so dismissing an
                // unset group costs nothing.
                if (mulitySearch.get(eName) != null) {
                    mulitySearch.remove(eName);
                    initData(order_by, asc, true);
                }
            }

            @Override
            public void onSubViewDismissed() {
                // Clears the selected flag on every group and redraws the bar; the blank area
                // under the panel triggers this.
                for (MKItemListSelector s : selectorItems)
                    s.setSelected(false);
                searchSubAdapter.update();
            }
        };
        //初始化 筛选Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sticky_recycle_view.setLayoutManager(linearLayoutManager);
        searchSubAdapter = new SearchSubAdapter(BrandActivity.this, selectorItems, searchSubOnClickListener);
        sticky_recycle_view.setAdapter(searchSubAdapter);

        //初始化 (筛选)图片 adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        view_item_sub_grid.setLayoutManager(gridLayoutManager);
        searchSubGridAdapter = new SearchSubGridAdapter(BrandActivity.this, null, searchSubAdapter);
        view_item_sub_grid.setAdapter(searchSubGridAdapter);
    }

    /**
     * Fills the header from mkBrand, schedules the description collapse, sets up the product row,
     * and sends the first item request.
     */
    private void initData() {
        if (StringUtil.isBlank(mkBrand.getBrandLink())) {
            // INVISIBLE rather than GONE keeps the entrance link's layout space when no brand link
            // exists.
            tv_entrance.setVisibility(View.INVISIBLE);
        } else {
            tv_entrance.setVisibility(View.VISIBLE);
        }
        title_bar.setTitle(mkBrand.getBrandName());
        // The two tabs indent the first line of the description.
        tv_brand_intro.setText("\t\t" + mkBrand.getBrandDesc());
        tv_brand_name.setText(mkBrand.getBrandName());
        Glide.with(this).load(mkBrand.getPageHeaderBgImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_bg);
        Glide.with(this).load(mkBrand.getBrandIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_brand);
        Glide.with(this).load(mkBrand.getPageBlockImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_sub_bg);

        //延迟执行，待控件初始化完成后再取其高度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showTurnTextview needs the full laid-out height before it clamps the text to two
                // lines.
                showTurnTextview();
            }
        }, 200);
        setAvdVisibility();
        initData(order_by, asc, true);
    }

    /**
     * Each sort button resets to page one with its own order code and recolours the buttons.
     */
    @OnClick({R.id.ll_grid_blank, R.id.iv_goto_top, R.id.btn_default, R.id.btn_sales, R.id.btn_price, R.id.btn_pop, R.id.tv_entrance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_grid_blank:
                searchSubOnClickListener.onSubViewDismissed();
                break;
            case R.id.iv_goto_top:
                gridView.smoothScrollToPosition(0);
                break;
            case R.id.btn_default:
                order_by = "0";
                asc = "0";
                initData(order_by, asc, true);
                // Passing true also greys both price arrows, so leaving price sorting forgets its
                // direction.
                clearViewsColor(true);
                setViewColor(btn_default, R.color.themeColor);
                break;
            case R.id.btn_sales:
                order_by = "1";
                asc = "0";
                initData(order_by, asc, true);
                clearViewsColor(true);
                setViewColor(btn_sales, R.color.themeColor);
                break;
            case R.id.btn_pop:
                clearViewsColor(true);
                setViewColor(btn_pop, R.color.themeColor);
                order_by = "4";
                asc = "0";
                initData(order_by, asc, true);
                break;
            case R.id.btn_price:
                // Passing false keeps the arrows' colours, because the colour of the up arrow is
                // what records the current price direction.
                clearViewsColor(false);
                setViewColor(btn_price, R.color.themeColor);
                //根据当前箭头状态决定传0还是传1，并且改变箭头样式
                if (price_arrow_up.getCurrentTextColor() == getResources().getColor(R.color.themeColor)) {
                    order_by = "2";
                    asc = "0";
                    initData(order_by, asc, true);
                    setViewColor(price_arrow_up, R.color.default_gray_9);
                    setViewColor(price_arrow_down, R.color.themeColor);
                } else {
                    order_by = "2";
                    asc = "1";
                    initData(order_by, asc, true);
                    setViewColor(price_arrow_up, R.color.themeColor);
                    setViewColor(price_arrow_down, R.color.default_gray_9);
                }
                break;
            case R.id.tv_entrance:
                // Only links beginning with "http" are opened; a blank or other link shows a toast
                // instead.
                if (mkBrand != null && !StringUtil.isBlank(mkBrand.getBrandLink()) && mkBrand.getBrandLink().startsWith("http")) {
                    Nav.from(this).toUri(mkBrand.getBrandLink(), false);
                } else {
                    UIUtil.toast(this, "暂无该店铺信息");
                }
                break;
        }
    }

    private void setViewColor(TextView textView, int colorId) {
        textView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * The flag decides whether the two price arrows are greyed along with the four buttons.
     */
    private void clearViewsColor(boolean boo) {
        setViewColor(btn_default, R.color.default_gray_9);
        setViewColor(btn_sales, R.color.default_gray_9);
        setViewColor(btn_price, R.color.default_gray_9);
        setViewColor(btn_pop, R.color.default_gray_9);
        if (boo) {
            setViewColor(price_arrow_up, R.color.default_gray_9);
            setViewColor(price_arrow_down, R.color.default_gray_9);
        }
    }

    /**
     * The parameters shadow the fields of the same names; every caller passes the current fields.
     */
    private void initData(String order_by, String asc, boolean isFirst) {
        //防止用户快速重复上拉加载 导致同一页重复加载
        if (!isFirst && System.currentTimeMillis() - timestamp < 500) {
            refreshComplete();
            return;
        } else if (!isFirst) {
            timestamp = System.currentTimeMillis();
        }
        List<String> brands = new ArrayList<>();
        // The brand name list is empty when brand is null, while brandIds below stays null in that
        // case.
        if (brand != null) brands.add(brand);
        // A first page invalidates replies still in flight by raising requestSeq, then empties the
        // list and restarts paging. The grid is only notified when the reply arrives.
        if (isFirst) {
            requestSeq++;
            showLoading(false);
            mkItemList.clear();
            offset = 0;
        }
        List<String> brandIds = null;
        if (brandId != null) {
            brandIds = new ArrayList<>();
            brandIds.add(brandId);
        }
        final int seq = requestSeq;

        // Sends the filters, sort, page offset and page size of 20, with the brand given both by
        // name and by id.
        MKItemCenter.getItemList(null, mulitySearch, 0, null, null, brands, null, null, null, null, null, order_by, asc, offset, count, null, 0, null, brandIds, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // A reply from an older first-page sequence is discarded before it can touch the
                // list or paging.
                if (seq != requestSeq) return;
                MKItemListResponse mkItemListResponse = (MKItemListResponse) baseObject;
                MKItem[] items = mkItemListResponse.getData().getItem_list();
                if (items != null && 0 < items.length) {
                    for (MKItem mkItem : items) {
                        mkItemList.add(mkItem);
                    }
                }
                // Selectors are refreshed from every reply, so filter groups can change as filters
                // narrow the results.
                showSelectorItems(mkItemListResponse);
                gridItemAdapter.notifyDataSetChanged();


                refreshComplete();
                // After the first reply offset is 1, so the next load-more asks for page 1.
                offset++;

                // With a total of 45 and pages of 20, the third reply brings the list to 45, which
                // marks the last page and swaps in the animated footer.
                if (mkItemList.size() >= mkItemListResponse.getData().getTotal_count()) {
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(BrandActivity.this, UiUtils.loadingAnimSrcs));
                } else {
                    isLastPage = false;
                    springView.setFooter(new DefaultFooter());
                }
            }

            // Failures only close the footer; offset is unchanged, so the next load-more asks for
            // the same page again.
            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                refreshComplete();
            }

            @Override
            public void onError() {
                super.onError();
                refreshComplete();
            }
        });
    }

    private void refreshComplete() {
        // Closes the spring view's refresh and load indicators.
        springView.onFinishFreshAndLoad();
    }

    private void showTurnTextview() {
        // The full text height is measured before the view is clamped to two lines, and both
        // heights are kept for the toggle.
        final int view_height_org = AndroidUtil.getTargetHeight(tv_brand_intro);
        final int default_height = tv_brand_intro.getLineHeight() * 2;
        tv_brand_intro.setHeight(default_height);

        tv_brand_intro.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the arrow's visibility is set after the clamped layout, and it shows
                // only when the full text is taller than two lines.
                btn_arrow_down.setVisibility(view_height_org > default_height ? View.VISIBLE : View.GONE);
            }
        });

        btn_arrow_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A height equal to two lines means collapsed, so the tap expands and turns the
                // arrow 180 degrees; any other height collapses it again.
                if (tv_brand_intro.getHeight() == default_height) {
                    tv_brand_intro.setHeight(view_height_org);
                    btn_arrow_down.setRotation(180);
                } else {
                    tv_brand_intro.setHeight(default_height);
                    btn_arrow_down.setRotation(0);
                }
            }
        });
    }

    /**
     * Hides the hot-products block when the brand has no products, otherwise attaches the adapter
     * that draws them.
     */
    private void setAvdVisibility() {
        if (mkBrand.getProductList() == null || mkBrand.getProductList().length == 0) {
            ll_hot.setVisibility(View.GONE);
            return;
        }
        if (mkBrand.getProductList() != null && 0 < mkBrand.getProductList().length) {
            horizontalListView
                    .setAdapter(new HorizontalListViewAdapter(mkBrand, this));
            ll_hot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores replies without selectors. The first reply that has selectors fills the list and
     * numbers each group's original and shown index by position.
     */
    private void showSelectorItems(MKItemListResponse response) {
        if (response.getData().getSelectorItems() != null) {
            //第一次查询 赋值 selectorItems
            if (selectorItems.size() == 0) {
                selectorItems.addAll(response.getData().getSelectorItems());
                for (int i = 0; i < selectorItems.size(); i++) {
                    MKItemListSelector s = selectorItems.get(i);
                    s.setOrgIndex(i);
                    s.setShowIndex(i);
                }
                searchSubAdapter.notifyDataSetChanged();
            } else {
                if (response.getData().getSelectorItems() != null
                        && 0 < response.getData().getSelectorItems().size()) {
                    // Old groups are keyed by eName, so a duplicate eName keeps only the last one.
                    Map<String, MKItemListSelector> map = new HashMap<>();
                    for (MKItemListSelector selector : selectorItems) {
                        map.put(selector.geteName(), selector);
                    }
                    // The list is rebuilt in the new reply's order. Groups the reply no longer
                    // returns disappear, and matching groups keep their checked state, checked
                    // name and shown index.
                    selectorItems.clear();
                    for (int i = 0; i < response.getData().getSelectorItems().size(); i++) {
                        MKItemListSelector selector = response.getData().getSelectorItems().get(i);
                        MKItemListSelector selectorOld = map.get(selector.geteName());
                        if (selectorOld != null) {
                            selector.setChecked(selectorOld.isChecked());
                            selector.setCheckedName(selectorOld.getCheckedName());
                            selector.setShowIndex(selectorOld.getShowIndex());
                        }
                        // A shown index of 0 is treated as unset and replaced by the current
                        // position: a group carried over with index 0 that now sits at position 3
                        // gets 3.
                        if (selector.getShowIndex() == 0) {
                            selector.setShowIndex(i);
                        }
                        selector.setOrgIndex(i);
                        selectorItems.add(selector);
                    }
                    searchSubAdapter.update();
                }
            }
            // The filter bar is shown once any group exists, and nothing here hides it again.
            if (selectorItems.size() > 0) {
                sticky_recycle_view.setVisibility(View.VISIBLE);
            }
        }
    }
}
