/*
 * Runs the multi-shop shopping cart screen: it loads the cart from the server, files each shop's
 * items into campaign buckets, recomputes prices, discounts and tax whenever the selection
 * changes, and starts deletion or checkout. A load goes initData, then restoreData, then sortData,
 * then onUpdate, then an adapter refresh. sortData calls preSort to adjust campaign prices,
 * rebuilds each shop's item_list_sorted and group items, and may arm a Handler so updateData
 * re-sorts when the nearest campaign countdown runs out. onUpdate runs calculateMoney,
 * calculateMkt and displayMkt in that order. Checkout chains getAddressData, getSettlementCheck
 * and settlementCheck before opening the order confirmation screen. The adapter shares
 * mMkCartShopList, mGuessYouLikeList and uiUpdateListener with the fragment.
 */
package com.belmemex.eshop.fragment.cart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.trade.MKCartCenter;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.business.trade.settlement.MKSettlementCheckResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.multiple.cart.MKCartMultipleResponse;
import com.brilelia.lib.multiple.cart.MKShopCart;
import com.brilelia.lib.multiple.settlement.MKShopItem;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressEditActivity2;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.OrderConfirmActivity;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.custom.ShowRequestingDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.event.AddressEvent;
import com.belmemex.eshop.event.ShopCartNotifyEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jsoup.helper.StringUtil;

/**
 * @Intent 购物车
 */
public class ShopCartFragment extends BaseFragment {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they are null until
     * that call; onUpdate, showCartList and the click handlers all touch them and must only run
     * once the view exists.
     */
    @BindView(R.id.cart_title)
    TitleBar cart_title;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.shop_cart_sum_money)
    TextView shop_cart_sum_money;
    @BindView(R.id.shop_cart_go_pay)
    TextView shop_cart_go_pay;
    @BindView(R.id.total_tax_fee)
    TextView total_tax_fee;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;

    /**
     * Shows the allSelected flag. all_select_layout is the click target that toggles it in
     * onClick, and onUpdate recomputes the flag after every change.
     */
    @BindView(R.id.cart_all_select)
    CheckButton cart_all_select;
    @BindView(R.id.all_select_layout)
    LinearLayout all_select_layout;

    /**
     * Pull-up on this view loads further guess-you-like pages through onLoadmore. It stays
     * disabled until a guess-you-like request returns at least one item.
     */
    @BindView(R.id.springview)
    SpringView springView;
    /**
     * The adapter is built with references to both lists below, so the fragment changes them in
     * place (clear and addAll) and then notifies it; assigning new list objects would leave the
     * adapter showing the old ones.
     */
    private ShopCartAdapter shopCartAdapter;
    /**
     * One entry per shop. getItem_list holds the server order and is only read by preSort,
     * sortData, updateData and the count; getItem_list_sorted is rebuilt by sortData and is what
     * totals, selection, deletion and checkout iterate.
     */
    private List<MKShopCart> mMkCartShopList = new ArrayList<>();
    private List<MKItem> mGuessYouLikeList = new ArrayList<>();
    /**
     * Sum of every shop's total_price_final. calculateMoney only adds to it, so onUpdate sets it
     * back to zero before each recalculation.
     */
    private long total_price_all = 0l;
    /**
     * Next guess-you-like page to request, starting at 1. A first load resets it to 1, and each
     * page that returns items moves it up by one.
     */
    private int offset = 1; //猜你喜欢分页起始位置 1开始
    /**
     * Set when a guess-you-like page comes back empty; onLoadmore then only ends the pull-up
     * animation instead of requesting again.
     */
    private boolean isLastPage = false;
    /**
     * Built by getAddressData with one inner list per shop, in mMkCartShopList order, and handed
     * to OrderConfirmActivity after a successful settlement check.
     */
    ArrayList<ArrayList<MKCartItem>> selectItems;

    /**
     * Scratch buckets reused for every shop inside sortData and emptied per shop by cleanTempList;
     * the order in which sortData appends them sets the row order of item_list_sorted.
     */
    List<MKCartItem> list_null = new ArrayList<>();          //没有活动
    List<MKCartItem> list_baoyou = new ArrayList<>();        //包邮
    List<MKCartItem> list_manjian = new ArrayList<>();       //满减
    List<MKCartItem> list_manzhe = new ArrayList<>();        //满折
    List<MKCartItem> list_mansong = new ArrayList<>();       //满送
    List<MKCartItem> list_qianggou = new ArrayList<>();      //抢购
    List<MKCartItem> list_renxuan = new ArrayList<>();       //任选

    /**
     * Created once on the first delete request and reused; removeCartItem dismisses it whatever
     * the server answers.
     */
    private Dialog deleteDialog;
    /**
     * True while the title's right button reads 完成. onUpdate then keeps unavailable items
     * selectable so they can be chosen for deletion, and clearCheckedStatus copies the flag into
     * every item for the adapter.
     */
    public boolean editState;

    private View mView;
    /**
     * Created lazily by initTimerTask; it posts runnable once, after the nearest campaign
     * countdown found by sortData.
     */
    private Handler timer;
    /**
     * Delay of the pending timer run, in seconds; updateData subtracts it from every campaign's
     * begin and end countdown when the run fires.
     */
    private int taskRemainSeconds = 0; //时间单位秒

    /**
     * Fires when the scheduled countdown runs out and re-sorts the cart from the data already
     * held, with no new server request.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            updateData();
        }
    };
    /**
     * True only when the cart has items and every item in the sorted lists has showSelected set;
     * recomputed in onUpdate and flipped by the select-all click.
     */
    private boolean allSelected = false;
    private ShowRequestingDialog showRequestingDialog;
    /**
     * Taken from the cart response; a value of 1 makes displayMkt show the VIP shipping text on
     * items whose getOsStore is "1".
     */
    private int isVipPurchase;
    /**
     * The go-to-top button appears once the first visible row position is greater than this value.
     */
    private static final int SHOW_BACK_POSITION = 8;
    /**
     * Compared with MainActivity's navigation tag so that loading and timer work only happen while
     * the cart tab is current; it also tags the ShopCartNotifyEvent posts.
     */
    public static final String TAG = ShopCartFragment.class.getSimpleName();

    /**
     * Callbacks handed to the adapter: onUpdate after any selection change, clearCheckedStatus
     * when edit mode switches.
     */
    public interface UIUpdateListener {
        public void onUpdate();

        public void clearCheckedStatus();
    }

    /**
     * Recomputes everything that depends on the selection and then redraws. It reads
     * item_list_sorted, so sortData must have run at least once since the last load.
     */
    private UIUpdateListener uiUpdateListener = new UIUpdateListener() {
        @Override
        public void onUpdate() {
            // calculateMoney adds each shop's final price onto this field, so it must start at
            // zero or totals would pile up across calls.
            total_price_all = 0l;

            // Outside edit mode an item whose stock or getGoodsAdded is "0" is forced unselected,
            // so it adds nothing to totals or checkout. showSelected is left as it is, so the row
            // can still look checked.
            if (!editState) {
                for (MKShopCart one : mMkCartShopList) {
                    for (MKCartItem three : one.getItem_list_sorted()) {
                        if ((three.getStock() != null && "0".equals(three.getStock())) || (three.getGoodsAdded() != null && "0".equals(three.getGoodsAdded()))) {
                            three.selected = false;
                        }
                    }
                }
            }

            // calculateMoney reads the selected flags of group items. calculateMkt fills the
            // per-item campaign totals that displayMkt and getSettlementCheck read later, so it
            // has to run before displayMkt.
            calculateMoney();
            calculateMkt();

            // These counts use showSelected rather than selected. A shop counts as selected only
            // when it has items and all of them are shown selected; for example, 2 of 3 items
            // shown selected leaves the shop unselected, and an empty shop stays unselected.
            int total = 0;
            int total_selected = 0;
            for (MKShopCart one : mMkCartShopList) {
                int shop_selected = 0;
                for (MKCartItem three : one.getItem_list_sorted()) {
                    total_selected += three.showSelected ? 1 : 0;
                    shop_selected += three.showSelected ? 1 : 0;
                    total++;
                }
                one.selected = (shop_selected > 0 && shop_selected == one.getItem_list_sorted().size()) ? true : false;
            }

            // The total > 0 check keeps an empty cart from reading as all selected.
            if (total > 0 && total == total_selected) {
                allSelected = true;
            } else {
                allSelected = false;
            }
            displayMkt();

            // NumberUtil.getFormatPrice turns the accumulated long total into the displayed
            // amount.
            shop_cart_sum_money.setText("合计: ￥" + NumberUtil.getFormatPrice(total_price_all));
            cart_all_select.check(allSelected);
            shopCartAdapter.notifyDataSetChanged();
            // Ends the loading indicator started by initData or by the select-all click.
            hideLoading();
        }

        // Called on every edit-mode switch: clears shop and item selection and copies the
        // fragment's editState into each item so the adapter draws the right row mode.
        @Override
        public void clearCheckedStatus() {
            // The total text is set straight to zero instead of being recalculated, because
            // nothing is selected after this loop.
            for (MKShopCart one : mMkCartShopList) {
                one.selected = false;
                for (MKCartItem two : one.getItem_list_sorted()) {
                    two.selected = false;
                    two.showSelected = false;
                    two.editState = editState;
                }
            }
            shop_cart_sum_money.setText("合计: ￥0");
            // The assignment inside the call clears the field and the checkbox at the same time.
            cart_all_select.check(allSelected = false);
            shopCartAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Number of settlement-check retries made so far; passed to the requesting dialog and reset to
     * 0 when that dialog is dismissed.
     */
    private int requestCount = 0;

    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the cart layout and binds the views; the list and adapter are set up here,
        // while data loading waits for onStart or onHiddenChanged.
        mView = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, mView);
        // The edit toggle decides its state from the current label, not from editState. The pay
        // button's label set here is what onClick later reads to choose between deleting and
        // checking out.
        cart_title.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {

                if ("编辑".equals(cart_title.getRightText())) {
                    editState = true;
                    cart_title.setRightText("完成");
                    shop_cart_go_pay.setText("删除");

                } else {
                    editState = false;
                    cart_title.setRightText("编辑");
                    shop_cart_go_pay.setText("去结算");
                }
                // Selection is cleared on both transitions, so items picked for deletion are never
                // carried into checkout and the reverse.
                uiUpdateListener.clearCheckedStatus();
                shopCartAdapter.notifyDataSetChanged();
            }
        });
        initListView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the host is MainActivity. The cart loads only when it is the current tab,
        // because a hidden tab fragment can still receive onStart.
        if (TAG.equals(((MainActivity) getActivity()).getNavigationTag())){
            initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pending campaign timer while the cart tab is current, so updateData does not
        // fire while the screen is stopped.
        if (TAG.equals(((MainActivity) getActivity()).getNavigationTag())){
            cancelTask();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, labels left in edit mode go back to 编辑 and 去结算, and the cart is
        // reloaded if it is the current tab.
        if (!hidden) {
            if ("完成".equals(cart_title.getRightText())) {
                cart_title.setRightText("编辑");
                shop_cart_go_pay.setText("去结算");
            }
            if (TAG.equals(((MainActivity) getActivity()).getNavigationTag())){
                initData();
            }
        } else {
            // When hidden, the timer stops and the shop list is emptied so stale rows never show;
            // the next reveal fetches fresh data.
            cancelTask();
            if (mMkCartShopList.size() > 0) {
                mMkCartShopList.clear();
                shopCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets up the pull-up loader, the list, its adapter and the go-to-top button.
     */
    private void initListView() {
        // Only the bottom edge reacts (Give.BOTTOM), and onRefresh does nothing, so this view
        // serves purely as the guess-you-like pager.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
            }

            @Override
            public void onLoadmore() {
                //上拉加载更多
                if (!isLastPage) {
                    // isFirst is false, so the next page is appended to mGuessYouLikeList instead
                    // of replacing it.
                    getGuessYouLikeData(false);
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        //设置底部的头部
        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
        // Pull-up stays off until getGuessYouLikeData receives a non-empty page.
        springView.setEnable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        listView.setLayoutManager(layoutManager);
        // The adapter keeps references to both lists and to uiUpdateListener, which is how row
        // clicks reach onUpdate and clearCheckedStatus.
        shopCartAdapter = new ShopCartAdapter(getActivity(), mMkCartShopList, mGuessYouLikeList, uiUpdateListener);
        listView.setAdapter(shopCartAdapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // For example, a first visible position of 9 shows the button, and 8 or less hides
                // it.
                if (firstVisibleItem > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });
        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls smoothly back to the first row; the scroll listener above then hides the
                // button again.
                listView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Loads the cart from the server and then rebuilds the screen through restoreData, or shows
     * the empty state on failure.
     */
    private void initData() {
        // When the user is not logged in nothing is requested, and the list and bottom bar keep
        // whatever they showed before.
        if (MKUserCenter.isLogin()) {
            showLoading(false);
            MKCartCenter.getCartListMultiple(new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    // Records a cart view through CountlyUtil on every successful load.
                    CountlyUtil.recordTrackView(6, "cart");
                    MKCartMultipleResponse response = (MKCartMultipleResponse) baseObject;
                    // The shared list is cleared and refilled in place so the adapter keeps seeing
                    // the same object.
                    mMkCartShopList.clear();
                    if (response.getData().getShop_cart_list() != null) {
                        mMkCartShopList.addAll(response.getData().getShop_cart_list());
                        // isVipPurchase is read only when the shop list is present; otherwise it
                        // keeps its previous value.
                        isVipPurchase = response.getData().getIsVipPurchase();
                    }
                    restoreData();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    super.onFail(baseObject);
                    // A failed load or an error is shown like an empty cart: the bottom bar is
                    // hidden and a zero item count is posted.
                    showCartList(false);
                }

                @Override
                public void onError() {
                    super.onError();
                    showCartList(false);
                }
            });
        }
    }

    /**
     * Rebuilds the screen from mMkCartShopList; used after a load and after each timer run.
     */
    private void restoreData() {
        if (mMkCartShopList.size() > 0) {
            // sortData must come first because onUpdate and the adapter read the item_list_sorted
            // lists it fills.
            sortData();
            allSelected = false;
            // onUpdate recomputes allSelected from the items, so the reset just before it only
            // clears any old value.
            uiUpdateListener.onUpdate();
            showCartList(true);
        } else {
            showCartList(false);
        }
    }

    /**
     * Empties the seven buckets; called once per shop in sortData so one shop's items never leak
     * into the next shop's sorted list.
     */
    private void cleanTempList() {
        list_null.clear();
        list_baoyou.clear();
        list_manjian.clear();
        list_manzhe.clear();
        list_mansong.clear();
        list_qianggou.clear();
        list_renxuan.clear();
    }

    /**
     * Adjusts prices for running campaigns of types 11 and 16 before sorting. The begin and end
     * values are countdowns that updateData lowers and clamps at zero, so begin == 0 and end > 0
     * marks a campaign that has started and not yet ended.
     */
    private void preSort() {
        for (MKShopCart one : mMkCartShopList) {

            for (MKCartItem two : one.getItem_list()) {
                for (MKCartMarketings marketings : two.getLstMarketings()) {
                    // Only running campaigns are considered; once a campaign has ended, updateData
                    // has already restored the saved price.
                    if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                        switch (marketings.getCodexType()) {
                            case 11:
                                for (MKCartMarketings.LstProperty property : marketings.getLstProperty()) {
                                    if ("prefix".equals(property.getName()) && property.getValue() > 0 && property.getValue() < 100) {
                                        // Type 11 with a prefix value from 1 to 99 prices the item
                                        // at that percentage of the market price, truncated to a
                                        // long. For example, market price "10000" with value 80
                                        // gives 8000.
                                        long price = (long) ((Long.parseLong(two.getMarket_price())) * (property.getValue() / 100.00));
                                        if (price > 0) {
                                            // The original wireless price is saved only once, so
                                            // repeated passes never overwrite it with an already
                                            // reduced price; updateData restores it when a
                                            // campaign ends.
                                            if (two.wireless_price_org == null) {
                                                two.wireless_price_org = new String(two.getWireless_price());
                                            }
                                            two.setWireless_price(String.valueOf(price));
                                        }
                                    }
                                }
                                break;
                            // Type 16 with a positive prefix sets the wireless price to that value
                            // directly, keeping the previous price in wireless_price_org.
                            case 16:
                                for (MKCartMarketings.LstProperty property : marketings.getLstProperty()) {
                                    if ("prefix".equals(property.getName()) && property.getValue() > 0) {
                                        two.wireless_price_org = new String(two.getWireless_price());
                                        two.setWireless_price(String.valueOf(property.getValue()));
                                        // Retyping the campaign to 11 makes later code
                                        // (hasQianggou detection, the type 11 bucket, the timer
                                        // countdown and the calculateMkt exclusions) treat it as a
                                        // type 11 campaign.
                                        marketings.setCodexType(11);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Files each shop's items into buckets by campaign and rebuilds item_list_sorted from them. It
     * also totals the item quantity and finds the nearest type 11 countdown for the timer.
     */
    private void sortData() {
        preSort();
        // Ends up as the smallest positive begin or end countdown among the type 11 campaigns the
        // loop reaches. For example, ends of 1200 and 300 with begins of 0 give 300.
        int refresh_seconds = 0; //根据活动开始或者结束时间 用来更新活动中每件商品此刻的状态
        int cart_count = 0;
        for (MKShopCart one : mMkCartShopList) {

            // Campaign ids already seen in this shop: the first item of each campaign becomes the
            // group header (showActivity true) and later items join it as plain members.
            Map<Integer, String> keys = new HashMap<Integer, String>();

            // The buckets are reset per shop, while refresh_seconds and cart_count keep
            // accumulating across all shops.
            cleanTempList();
            // continue Label_item ends work on the current item as soon as it is filed, so an item
            // goes into at most one bucket.
            Label_item:
            for (MKCartItem two : one.getItem_list()) {
                // Reset on every sort so that a type 11 campaign that has ended no longer marks
                // the item.
                two.hasQianggou = false;
                // Adds up quantities from getItem_list, including items that end up in no bucket;
                // the total is posted and stored after the loop.
                cart_count += two.getNumber();

                if (two.getLstMarketings() != null && two.getLstMarketings().size() > 0) {
                    for (MKCartMarketings marketings : two.getLstMarketings()) {
                        // An item with a running type 11 campaign is kept out of the other
                        // campaign groups, so it gets filed under list_qianggou once the loop
                        // reaches that campaign.
                        if (marketings.getCodexType() == 11 && marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                            two.hasQianggou = true;
                            break;
                        }
                    }
                    // continue Label_for moves on to the item's next campaign, letting a later
                    // running campaign decide the bucket.
                    Label_for:
                    for (MKCartMarketings marketings : two.getLstMarketings()) {
                        switch (marketings.getCodexType()) {
                            case 5: //满减
                            case 14: //满件减件
                            {
                                // A running campaign, on an item without a running type 11
                                // campaign, joins list_manjian. An inactive one defers to any
                                // other running campaign on the item; if there is none, the item
                                // goes to list_null.
                                if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                                    if (!two.hasQianggou) {
                                        // The first item seen for a campaign id carries the
                                        // campaign shown in its header row; later items with the
                                        // same id are added without a header.
                                        if (keys.get(marketings.getMarketingId()) == null) {
                                            two.showActivity = true;
                                            two.setShowMarketings(marketings);
                                            list_manjian.add(two);
                                            keys.put(marketings.getMarketingId(), "1");
                                        } else {
                                            two.showActivity = false;
                                            list_manjian.add(two);
                                        }
                                        continue Label_item;
                                    }
                                } else {
                                    // The size check avoids a pointless scan when this inactive
                                    // campaign is the item's only one, which goes straight to
                                    // list_null.
                                    if (two.getLstMarketings().size() > 1) {
                                        for (MKCartMarketings mktings : two.getLstMarketings()) {
                                            if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0) {
                                                continue Label_for;
                                            }
                                        }
                                    }
                                    // No running campaign on the item, so it is filed with the
                                    // items that have no campaign.
                                    list_null.add(two);
                                    continue Label_item;
                                }
                            }
                            break;
                            // Same rules as types 5 and 14, filing into list_manzhe.
                            case 8: //满折
                            case 13: //满件折
                            {
                                if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                                    if (!two.hasQianggou) {
                                        if (keys.get(marketings.getMarketingId()) == null) {
                                            two.showActivity = true;
                                            two.setShowMarketings(marketings);
                                            list_manzhe.add(two);
                                            keys.put(marketings.getMarketingId(), "1");
                                        } else {
                                            two.showActivity = false;
                                            list_manzhe.add(two);
                                        }
                                        continue Label_item;
                                    }
                                } else {
                                    if (two.getLstMarketings().size() > 1) {
                                        for (MKCartMarketings mktings : two.getLstMarketings()) {
                                            if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0) {
                                                continue Label_for;
                                            }
                                        }
                                    }
                                    list_null.add(two);
                                    continue Label_item;
                                }
                            }
                            break;
                            // Same rules as types 5 and 14, filing into list_mansong.
                            case 7: //满送
                            case 17: //满件送
                            {
                                if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                                    if (!two.hasQianggou) {
                                        if (keys.get(marketings.getMarketingId()) == null) {
                                            two.showActivity = true;
                                            two.setShowMarketings(marketings);
                                            list_mansong.add(two);
                                            keys.put(marketings.getMarketingId(), "1");
                                        } else {
                                            two.showActivity = false;
                                            list_mansong.add(two);
                                        }
                                        continue Label_item;
                                    }
                                } else {
                                    if (two.getLstMarketings().size() > 1) {
                                        for (MKCartMarketings mktings : two.getLstMarketings()) {
                                            if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0) {
                                                continue Label_for;
                                            }
                                        }
                                    }
                                    list_null.add(two);
                                    continue Label_item;
                                }
                            }
                            break;
                            // Same rules as types 5 and 14, filing into list_renxuan.
                            case 18: //任选
                            {
                                if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                                    if (!two.hasQianggou) {
                                        if (keys.get(marketings.getMarketingId()) == null) {
                                            two.showActivity = true;
                                            two.setShowMarketings(marketings);
                                            list_renxuan.add(two);
                                            keys.put(marketings.getMarketingId(), "1");
                                        } else {
                                            two.showActivity = false;
                                            list_renxuan.add(two);
                                        }
                                        continue Label_item;
                                    }
                                } else {
                                    if (two.getLstMarketings().size() > 1) {
                                        for (MKCartMarketings mktings : two.getLstMarketings()) {
                                            if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0) {
                                                continue Label_for;
                                            }
                                        }
                                    }
                                    list_null.add(two);
                                    continue Label_item;
                                }
                            }
                            break;
                            // Type 11 always ends the item's scan here, either in list_qianggou or
                            // in list_null, unless another running campaign of a different type
                            // takes over.
                            case 11:  //抢购
                            {
                                // Countdown tracking, checked with a first case: refresh_seconds 0
                                // and begin 600, end 900 gives 600. A later campaign with end 200
                                // then lowers it to 200. Zero countdowns are never taken once a
                                // positive value exists.
                                if (refresh_seconds == 0) {
                                    if (marketings.getMarketingBegin() > 0) {
                                        refresh_seconds = marketings.getMarketingBegin();
                                    }
                                    if (refresh_seconds == 0) {
                                        refresh_seconds = marketings.getMarketingEnd();
                                    } else {
                                        if (marketings.getMarketingEnd() > 0 && marketings.getMarketingEnd() < refresh_seconds) {
                                            refresh_seconds = marketings.getMarketingEnd();
                                        }
                                    }
                                } else {
                                    if ((marketings.getMarketingBegin() > 0 && refresh_seconds > marketings.getMarketingBegin())) {
                                        refresh_seconds = marketings.getMarketingBegin();
                                    }
                                    if (marketings.getMarketingEnd() > 0 && refresh_seconds > marketings.getMarketingEnd()) {
                                        refresh_seconds = marketings.getMarketingEnd();
                                    }
                                }

                                // Unlike the other buckets, every type 11 item gets the campaign
                                // set as its shown campaign, not only the header, so each row can
                                // read its own flash-sale data.
                                if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                                    two.setShowMarketings(marketings);
                                    if (keys.get(marketings.getMarketingId()) == null) {
                                        two.showActivity = true;
                                        list_qianggou.add(two);
                                        keys.put(marketings.getMarketingId(), "1");
                                    } else {
                                        two.showActivity = false;
                                        list_qianggou.add(two);
                                    }
                                } else {
                                    // An ended or not yet started type 11 campaign defers only to
                                    // a running campaign of another type; otherwise the item goes
                                    // to list_null.
                                    for (MKCartMarketings mktings : two.getLstMarketings()) {
                                        if (mktings.getCodexType() != 11 && mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0) {
                                            continue Label_for;
                                        }
                                    }
                                    list_null.add(two);
                                }
                                continue Label_item;
                            }
                            // Type 12 files the item under list_baoyou unless the item has a
                            // running campaign of a type in MKCartMarketings.mktList other than 12
                            // and 10, which then decides instead. The type 12 campaign's own
                            // running state is not checked.
                            case 12:
                                if (two.getLstMarketings().size() > 1) {
                                    for (MKCartMarketings mktings : two.getLstMarketings()) {
                                        if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0 && mktings.getCodexType() != 12 && mktings.getCodexType() != 10 && MKCartMarketings.mktList.contains(mktings.getCodexType())) {
                                            continue Label_for;
                                        }
                                    }
                                }
                                // Items in list_baoyou never act as group headers, so
                                // putGroupItemsIntoItem builds no groups for that bucket.
                                two.showActivity = false;
                                list_baoyou.add(two);
                                continue Label_item;
                            // Any other campaign type defers to another running campaign on the
                            // item if there is one; otherwise the item goes to list_null.
                            default:
                                for (MKCartMarketings mktings : two.getLstMarketings()) {
                                    if (mktings.getMarketingBegin() == 0 && mktings.getMarketingEnd() > 0 && mktings != marketings) {
                                        continue Label_for;
                                    }
                                }
                                list_null.add(two);
                                continue Label_item;
                        }
                    }
                } else {
                    // Items with no campaigns at all go straight to list_null.
                    list_null.add(two);
                }
            }

            // Each bucket is ordered by CartHelper.sortMarketings before groups are collected, so
            // header and member order within a bucket come from that helper.
            CartHelper.sortMarketings(list_baoyou);
            CartHelper.sortMarketings(list_manjian);
            CartHelper.sortMarketings(list_manzhe);
            CartHelper.sortMarketings(list_mansong);
            CartHelper.sortMarketings(list_qianggou);
            CartHelper.sortMarketings(list_renxuan);

            // Group membership is built per bucket, so a header only collects items filed in the
            // same bucket as itself.
            putGroupItemsIntoItem(list_baoyou);
            putGroupItemsIntoItem(list_manjian);
            putGroupItemsIntoItem(list_manzhe);
            putGroupItemsIntoItem(list_mansong);
            putGroupItemsIntoItem(list_qianggou);
            putGroupItemsIntoItem(list_renxuan);

            // Rows appear in this order: no campaign, then list_baoyou, list_manjian, list_manzhe,
            // list_mansong, list_qianggou, list_renxuan. The list is refilled in place.
            List<MKCartItem> sorted_list = one.getItem_list_sorted();
            sorted_list.clear();
            sorted_list.addAll(list_null);
            sorted_list.addAll(list_baoyou);
            sorted_list.addAll(list_manjian);
            sorted_list.addAll(list_manzhe);
            sorted_list.addAll(list_mansong);
            sorted_list.addAll(list_qianggou);
            sorted_list.addAll(list_renxuan);
        }

        // Posts the total quantity across all shops with this fragment's TAG.
        EventBus.getDefault().post(new ShopCartNotifyEvent(TAG, cart_count));
        // The same total is also stored through DataUtil.setCartNum.
        DataUtil.setCartNum(cart_count);

        // Only countdowns under one hour arm the timer; a farther boundary causes no automatic
        // re-sort while the screen stays open.
        if (refresh_seconds > 0 && refresh_seconds < 3600) {
            initTimerTask(refresh_seconds);
        }
    }

    /**
     * Arms a single pending updateData run after the given number of seconds.
     */
    private void initTimerTask(int seconds) {
        // The Handler is bound to the looper of the thread that first calls this, so runnable
        // later runs on that thread.
        if (timer == null) {
            timer = new Handler();
        } else {
            cancelTask();
        }
        taskRemainSeconds = seconds;
        // The delay is in milliseconds; for example, 300 seconds posts after 300000 ms.
        timer.postDelayed(runnable, taskRemainSeconds * 1000);
    }

    /**
     * Removes any pending run of runnable; does nothing if the timer was never created.
     */
    private void cancelTask() {
        if (timer != null)
            timer.removeCallbacks(runnable);
    }

    /**
     * Moves every campaign countdown forward by the elapsed taskRemainSeconds and re-sorts. For
     * example, begin 300 and end 900 with 300 elapsed become 0 and 600, so the campaign is now
     * running.
     */
    private void updateData() {
        for (MKShopCart one : mMkCartShopList) {
            for (MKCartItem two : one.getItem_list()) {
                two.setShowMarketings(null);
                two.showActivity = false;
                two.getGroupItems().clear();
                for (MKCartMarketings mktings : two.getLstMarketings()) {
                    // Header, shown campaign and group data are cleared because restoreData
                    // rebuilds them all through sortData.
                    int timeBegin = mktings.getMarketingBegin() - taskRemainSeconds;
                    int timeEnd = mktings.getMarketingEnd() - taskRemainSeconds;

                    if (timeBegin < 0) {
                        timeBegin = 0;
                    }
                    // Countdowns are clamped at zero so that an ended campaign keeps begin 0 and
                    // end 0 and fails every begin == 0 && end > 0 test.
                    mktings.setMarketingBegin(timeBegin);

                    if (timeEnd < 0) {
                        timeEnd = 0;
                    }
                    mktings.setMarketingEnd(timeEnd);

                    // When any of the item's campaigns now has an end countdown of zero, the saved
                    // original price is restored; the following preSort applies a reduced price
                    // again for any campaign that is still running.
                    if (timeEnd <= 0 && two.wireless_price_org != null) {
                        two.setWireless_price(new String(two.wireless_price_org));
                        two.wireless_price_org = null;
                    }
                }
            }
        }

        // restoreData may arm the timer again for the next boundary.
        restoreData();
    }

    /**
     * Stops the timer and unregisters from the event bus in case an address edit was still
     * pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTask();
        destroyEventBus();
    }

    /***
     * 给活动的第一件商品放入所有与活动有关的商品
     *
     * @param list
     */
    private void putGroupItemsIntoItem(List<MKCartItem> list) {
        // Gives each header item the list of items in the same bucket whose campaigns include the
        // header's shown campaign id, the header itself included. For example, bucket [A header id
        // 7, B id 7, C header id 9] gives A the group [A, B] and C the group [C].
        for (MKCartItem one : list) {
            if (one.showActivity) {
                one.getGroupItems().clear();
                for (MKCartItem two : list) {
                    for (MKCartMarketings mktings : two.getLstMarketings()) {
                        // Every campaign of every item in the bucket is scanned, so a member is
                        // found no matter where the shared campaign sits in its list.
                        if (mktings.getMarketingId() == one.getShowMarketings().getMarketingId()) {
                            one.getGroupItems().add(two);
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the bottom bar and the edit button between the filled and empty states; both paths
     * rebuild the adapter and reload guess-you-like from page 1.
     */
    private void showCartList(boolean isShow) {
        if (isShow) {
            bottom_layout.setVisibility(View.VISIBLE);
            cart_title.showRight();
        } else {
            bottom_layout.setVisibility(View.GONE);
            cart_title.hideRight();
            // The empty state also posts and stores a cart count of zero so other listeners stop
            // showing the old count.
            EventBus.getDefault().post(new ShopCartNotifyEvent(TAG, 0));
            DataUtil.setCartNum(0);
        }
        // buildCartView is called again once the guess-you-like response arrives, so the list is
        // rebuilt twice per load.
        shopCartAdapter.buildCartView();
        springView.setEnable(false);
        getGuessYouLikeData(true);
    }

    /**
     * Requests one guess-you-like page. isFirst resets the page counter and clears the old list,
     * but only once the response arrives, so the old items stay visible until then.
     */
    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKItemListResponse response = (MKItemListResponse) baseObject;
                MKItem[] items = response.getData().getItem_list();
                // The list is cleared only on success; after a failed first load the previous
                // items remain.
                if (isFirst){
                    mGuessYouLikeList.clear();
                }
                // A page with items re-enables pull-up, moves offset forward and marks that more
                // pages may follow.
                if (items != null && items.length > 0) {
                    springView.setEnable(true);
                    offset++;
                    isLastPage = false;
                    springView.setFooter(new DefaultFooter());
                    mGuessYouLikeList.addAll(Arrays.asList(items));
                } else {
                    // An empty first page leaves pull-up disabled, as showCartList set it; an
                    // empty later page keeps it enabled so the finished animation can close.
                    if (!isFirst) {
                        springView.setEnable(true);
                    }
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                }

                // On success the pull-up animation always finishes and the adapter is rebuilt,
                // whether or not the page had items.
                springView.onFinishFreshAndLoad();
                shopCartAdapter.buildCartView();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // offset is not advanced on failure or error, so the next pull-up asks for the
                // same page again.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Handles the select-all row and the pay button; both do nothing when the cart has no shops.
     */
    @OnClick({R.id.all_select_layout, R.id.shop_cart_go_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_select_layout:
                if (mMkCartShopList.size() == 0) {
                    break;
                }
                // The loading indicator started here is hidden at the end of onUpdate.
                showLoading(true);
                // Select-all sets selected and showSelected on every sorted item; onUpdate then,
                // outside edit mode, clears selected on unavailable items, which removes them from
                // the totals.
                allSelected = allSelected ? false : true;
                for (MKShopCart one : mMkCartShopList) {
                    one.selected = allSelected;
                    for (MKCartItem two : one.getItem_list_sorted()) {
                        two.selected = allSelected;
                        two.showSelected = allSelected;
                    }
                }
                uiUpdateListener.onUpdate();
                break;
            case R.id.shop_cart_go_pay:
                if (mMkCartShopList.size() == 0) {
                    break;
                }
                // Counts items by selected, the flag that totals, deletion and checkout use, not
                // by showSelected.
                int count = 0;
                for (MKShopCart one : mMkCartShopList) {
                    for (MKCartItem two : one.getItem_list_sorted()) {
                        count += two.selected ? 1 : 0;
                    }
                }
                // The button's current label, set by the edit toggle, decides whether this click
                // deletes or checks out.
                if (shop_cart_go_pay.getText().equals("删除")) {
                    if (count > 0) {
                        showDeleteDialog();
                    } else {
                        UIUtil.toast(getActivity(), "您还没有选择需要删除的商品哦");
                    }
                } else {
                    // Checkout begins with the address lookup; the settlement check and order
                    // screen follow from its callback.
                    if (count > 0) {
                        getAddressData();
                    } else {
                        UIUtil.toast(getActivity(), "您还没有选择商品哦");
                    }
                }

                break;
        }
    }

    /**
     * Builds the delete confirmation on first use; the button listeners are attached only then and
     * reused for every later show.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new Dialog(getActivity(), R.style.DialogStyleShow);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose, null);
            TextView mTitle = (TextView) view.findViewById(R.id.pay_type_label);
            Button methodOne, methodTwo;
            mTitle.setText("确定删除吗？");
            deleteDialog.setContentView(view);
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            methodOne = (Button) deleteDialog.findViewById(R.id.method_one);
            methodTwo = (Button) deleteDialog.findViewById(R.id.method_two);
            methodOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // method_one only closes the dialog; method_two sends the delete request.
                    deleteDialog.dismiss();
                }
            });

            methodTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog stays open while the request runs; removeCartItem's callbacks
                    // close it.
                    removeCartItem();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Deletes every selected item in the sorted lists by cart item uid and reloads the cart on
     * success. onClick has already checked that at least one item is selected.
     */
    private void removeCartItem() {
        List<String> deleteItemUidList = new ArrayList<String>();
        for (MKShopCart one : mMkCartShopList) {
            for (MKCartItem three : one.getItem_list_sorted()) {
                if (three.selected) {
                    deleteItemUidList.add(three.getCart_item_uid());
                }
            }
        }
        showLoading(false);
        // The uid list is passed to the server as an array.
        MKCartCenter.removeCart(deleteItemUidList.toArray(new String[deleteItemUidList.size()]), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // On success the dialog is closed and the cart is fetched again, which re-sorts it
                // and posts the new item count.
                deleteDialog.dismiss();
                initData();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                deleteDialog.dismiss();
            }

            @Override
            public void onError() {
                super.onError();
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Computes the discount a group header gives, from the selected items in its group and the
     * tiers of its shown campaign. Tiers are properties named prefix (thresholds) and suffix
     * (rewards), paired by sortNo.
     */
    private long calculateDiscount(MKCartItem three) {
        long total_discount = 0l;
        int total_group_price = 0;
        int total_number = 0;
        for (MKCartItem four : three.getGroupItems()) {
            // Only selected members count: their wireless price times quantity goes into the group
            // total, and their quantity into the group count.
            long sku_price = four.selected ? NumberUtil.strToLong(four.getWireless_price()) * four.getNumber() : 0;
            total_group_price += sku_price;
            total_number += four.selected ? four.getNumber() : 0;
        }

        // With nothing selected in the group there is no discount, whatever the campaign type.
        if (total_group_price == 0) {
            total_discount = 0l;
        } else {
            // The highest sortNo whose prefix threshold is met picks the suffix reward. When no
            // threshold is met, sortNo stays 0, so only a suffix with sortNo 0 could match;
            // otherwise the discount stays 0. Types with no case here (7, 11, 12, 17) give 0.
            switch (three.getShowMarketings().getCodexType()) {
                // Type 5 tests the money total, and the suffix is the amount taken off. For
                // example, prefixes 10000 (sortNo 1) and 20000 (sortNo 2) with suffixes 1000 and
                // 3000, and a group total of 25000, pick sortNo 2 for a discount of 3000.
                case 5:
                    int sortNo1 = 0;
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("prefix".equals(property.getName()) && total_group_price >= property.getValue()) {
                            sortNo1 = property.getSortNo() > sortNo1 ? property.getSortNo() : sortNo1;
                        }
                    }
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("suffix".equals(property.getName()) && property.getSortNo() == sortNo1) {
                            total_discount = property.getValue();
                            break;
                        }
                    }
                    break;
                // Type 8 tests the money total, and the suffix is the percentage paid. For
                // example, a total of 25000 with suffix 90 gives round(25000 × 0.1) = 2500 off.
                case 8:
                    int sortNo2 = 0;
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("prefix".equals(property.getName()) && total_group_price >= property.getValue()) {
                            sortNo2 = property.getSortNo() > sortNo2 ? property.getSortNo() : sortNo2;
                        }
                    }
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("suffix".equals(property.getName()) && property.getSortNo() == sortNo2) {
                            total_discount = Math.round((total_group_price) * (1 - property.getValue() / 100.0));
                            break;
                        }
                    }
                    break;
                // Type 13 tests the selected quantity instead of money, then applies the
                // percentage the same way as type 8.
                case 13:
                    int sortNo3 = 0;
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("prefix".equals(property.getName()) && total_number >= property.getValue()) {
                            sortNo3 = property.getSortNo() > sortNo3 ? property.getSortNo() : sortNo3;
                        }
                    }
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("suffix".equals(property.getName()) && property.getSortNo() == sortNo3) {
                            total_discount = Math.round((total_group_price) * (1 - property.getValue() / 100.0));
                            break;
                        }
                    }
                    break;
                // Type 14 tests the selected quantity, and the suffix is a fixed amount off, as in
                // type 5.
                case 14:
                    int sortNo4 = 0;
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("prefix".equals(property.getName()) && total_number >= property.getValue()) {
                            sortNo4 = property.getSortNo() > sortNo4 ? property.getSortNo() : sortNo4;
                        }
                    }
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("suffix".equals(property.getName()) && property.getSortNo() == sortNo4) {
                            total_discount = property.getValue();
                            break;
                        }
                    }
                    break;
                // Type 18 uses a single prefix and suffix pair (the last ones listed win) and
                // leaves the discount to CartHelper.calRenxuanDiscount over the whole group.
                case 18:
                    int prefix = 0, suffix = 0;
                    for (MKCartMarketings.LstProperty property : three.getShowMarketings().getLstProperty()) {
                        if ("prefix".equals(property.getName())) {
                            prefix = property.getValue();
                        }
                        if ("suffix".equals(property.getName())) {
                            suffix = property.getValue();
                        }
                    }
                    total_discount = CartHelper.calRenxuanDiscount(three.getGroupItems(), prefix, suffix);
                    break;
            }
        }
        return total_discount;
    }

    /**
     * Fills each shop's price, discount, tax and final totals from the current selection, adds the
     * final totals into total_price_all and updates the tax label.
     */
    private void calculateMoney() {
        int tax_rate = 0;
        long total_tax_all = 0l;

        for (MKShopCart one : mMkCartShopList) {
            long total_price = 0l;
            long total_price_final = 0l;
            long total_discount = 0l;

            for (MKCartItem two : one.getItem_list_sorted()) {
                // tax_rate is overwritten on every item, so each shop is taxed at the
                // add_tax_price of its last sorted item.
                tax_rate = two.getAdd_tax_price();

                // Only selected items count toward the price, but every header item contributes
                // its group discount; calculateDiscount already returns 0 when no member is
                // selected.
                if (two.selected) {
                    total_price += NumberUtil.strToLong(two.getWireless_price()) * two.getNumber();
                }

                if (two.showActivity) {
                    total_discount += calculateDiscount(two);
                }
            }

            // The rate is in units of 1/10000. For example, price 20000, discount 2000 and rate
            // 1190 give round(18000 × 0.119) = 2142 tax and a final total of 20142.
            long total_tax = Math.round((total_price - total_discount) * (tax_rate / 10000.0));
            total_price_final = total_price + total_tax - total_discount;

            one.setTotal_discount(total_discount);
            one.setTotal_price(total_price);
            one.setTotal_price_final(total_price_final);
            one.setTotal_tax(total_tax);

            // The shop's final total is added onto the running total that onUpdate reset.
            total_price_all += total_price_final;
            total_tax_all += total_tax;

        }

        // The label mentions tax only when some shop owes a positive amount.
        if (total_tax_all > 0) {
            total_tax_fee.setText("(已含关税:" + NumberUtil.getFormatPrice(total_tax_all) + ",不包含邮费)");
        } else {
            total_tax_fee.setText("(不包含邮费)");
        }
    }

    /**
     * For each shop, adds up the selected items' amounts and quantities per running campaign id,
     * then stores on each selected item the totals of the campaigns it belongs to.
     * getSettlementCheck compares these stored totals with tier thresholds.
     */
    private void calculateMkt() {
        for (MKShopCart one : mMkCartShopList) {
            Map<Integer, Long> mkt_total_map = new HashMap<>();
            Map<Integer, Integer> mkt_total_num = new HashMap<>();
            //计算出活动以及相关总额
            for (MKCartItem two : one.getItem_list_sorted()) {
                // Unselected items are skipped here and also in the second pass, so they keep
                // whatever totals they had from an earlier call.
                if (two.selected) {
                    for (MKCartMarketings marketings : two.getLstMarketings()) {
                        if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                            switch (marketings.getCodexType()) {
                                case 5: //满减
                                case 7: //满送
                                case 8: //满折
                                case 13: //满件折
                                case 14: //满件减件
                                case 17: //满件送
                                case 18: //任选
                                    // Items with a running type 11 campaign are left out of these
                                    // campaign totals, matching how sortData keeps them out of
                                    // those groups.
                                    if (marketings.getCodexType() != 12 && two.hasQianggou)
                                        continue;
                                    if (mkt_total_map.get(marketings.getMarketingId()) == null) {
                                        mkt_total_map.put(marketings.getMarketingId(), NumberUtil.strToLong(two.getWireless_price()) * two.getNumber());
                                    } else {
                                        mkt_total_map.put(marketings.getMarketingId(), mkt_total_map.get(marketings.getMarketingId()) + NumberUtil.strToLong(two.getWireless_price()) * two.getNumber());
                                    }
                                    if (mkt_total_num.get(marketings.getMarketingId()) == null) {
                                        mkt_total_num.put(marketings.getMarketingId(), two.getNumber());
                                    } else {
                                        mkt_total_num.put(marketings.getMarketingId(), mkt_total_num.get(marketings.getMarketingId()) + two.getNumber());
                                    }
                                    break;
                                // Type 12 totals use the market price rather than the wireless
                                // price, and no quantity is tracked for them.
                                case 12:
                                    if (mkt_total_map.get(marketings.getMarketingId()) == null) {
                                        mkt_total_map.put(marketings.getMarketingId(), NumberUtil.strToLong(two.getMarket_price()) * two.getNumber());
                                    } else {
                                        mkt_total_map.put(marketings.getMarketingId(), mkt_total_map.get(marketings.getMarketingId()) + NumberUtil.strToLong(two.getMarket_price()) * two.getNumber());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            //计算出商品享受的总价
            for (MKCartItem two : one.getItem_list_sorted()) {
                // For example, if items A (2 × 5000) and B (1 × 3000) are both selected in
                // campaign 7, the total for 7 is 13000 and the count is 3, so each gets
                // total_manjian_manzhe 13000 and total_number 3.
                if (two.selected) {
                    two.total_manjian_manzhe = 0l;
                    two.total_baoyou = 0l;
                    two.total_number = 0;
                    for (MKCartMarketings marketings : two.getLstMarketings()) {
                        if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                            switch (marketings.getCodexType()) {
                                case 5: //满减
                                case 7: //满送
                                case 8: //满折
                                case 13:    //满件折
                                case 14: //满件减件
                                case 17:    //满件送
                                case 18: //任选
                                    two.total_manjian_manzhe += mkt_total_map.get(marketings.getMarketingId()) != null ? mkt_total_map.get(marketings.getMarketingId()) : 0;
                                    two.total_number += mkt_total_num.get(marketings.getMarketingId()) != null ? mkt_total_num.get(marketings.getMarketingId()) : 0;
                                    break;
                                case 12: //包邮
                                    two.total_baoyou += mkt_total_map.get(marketings.getMarketingId()) != null ? mkt_total_map.get(marketings.getMarketingId()) : 0;
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the text for each row: campaign text on group headers, short-row flags on group
     * members, and free-shipping text on every item.
     */
    private void displayMkt() {
        for (MKShopCart one : mMkCartShopList) {
            for (MKCartItem two : one.getItem_list_sorted()) {
                if (two.showActivity) {
                    two.activityContent = null;
                    two.activityMore = null;
                    switch (two.getShowMarketings().getCodexType()) {
                        case 5:
                        case 8:
                            two.activityContent = CartMarketingHelper.getManejian(two.getShowMarketings(), two);
                            break;
                        case 13:
                        case 14:
                            two.activityContent = CartMarketingHelper.getManjianjian(two.getShowMarketings(), two);
                            break;
                        case 7:
                            two.activityContent = CartMarketingHelper.getManesong(two.getShowMarketings(), two);
                            break;
                        case 17:
                            two.activityContent = CartMarketingHelper.getManjiansong(two.getShowMarketings(), two);
                            break;
                        case 18:
                            two.activityContent = CartMarketingHelper.getRenxuan(two.getShowMarketings(), two);
                            break;
                        default:
                            two.activityContent = two.getShowMarketings().getMarketingName();
                            two.activityMore = "查看更多>";
                            break;
                    }
                    // In a group of more than one, every member except the last is marked
                    // showShort; for a group of 3, indexes 0 and 1 are short and index 2 is not.
                    int size = two.getGroupItems().size();
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            two.getGroupItems().get(i).showShort = i == (size - 1) ? false : true;
                        }
                    }
                }
                // Shipping text is rebuilt for every item, whether or not it is a header.
                two.baoyouContent = null;
                if (TextUtils.equals("1", two.getOsStore())) {
                    if (isVipPurchase == 1) {
                        two.baoyouContent = "VIP包邮";
                    } else {
                        two.baoyouContent = "满" + NumberUtil.getFormatPrice(two.getShsFullbuy()) + "元包邮";
                    }
                }
                // Items whose getOsStore is "1" keep the text set above. For the others, each type
                // 12 campaign overwrites the text in turn, so the last one in the list wins; its
                // getByProTip is preferred over the helper's text.
                for (MKCartMarketings three : two.getLstMarketings()) {
                    if (TextUtils.equals("1", two.getOsStore())) {
                        continue;
                    }
                    if (three.getCodexType() == 12) {
                        if (!TextUtils.isEmpty(three.getByProTip())) {
                            two.baoyouContent = three.getByProTip();
                        } else {
                            two.baoyouContent = CartMarketingHelper.getBaoyou(three);
                        }
                    }
                }

            }
        }
    }

    /**
     * Registers for events only when needed (before opening the address editor), and never twice.
     */
    @Override
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only if registered, so it can be called from both onDestroy and the address
     * event without error.
     */
    @Override
    public void destroyEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //地址变化 回调通知从新获取地址
    public void onEventMainThread(AddressEvent addressEvent) {
        // Unregisters first so that one address change restarts checkout only once, then runs the
        // address lookup again.
        destroyEventBus();
        getAddressData();
    }

    /**
     * Finds a delivery address and either opens the address editor or builds the checkout
     * selection and runs the settlement check.
     */
    protected void getAddressData() {
        showLoading(true);
        MKConsigneeCenter.getConsigneeList(new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // super.onSuccess is called only in the branch with no address.
                MKConsigneeListResponse response = (MKConsigneeListResponse) baseObject;
                MKConsignee consignee = null;
                // Among several addresses marked default, the last one in the list is used.
                if (response.getData() != null && response.getData().getConsignee_list().length > 0) {
                    for (MKConsignee temp : response.getData().getConsignee_list()) {
                        if (temp.getIs_default() == true) {
                            consignee = temp;
                        }
                    }
                    //若无使用地址 则使用第一条地址
                    if (consignee == null) {
                        consignee = response.getData().getConsignee_list()[0];
                    }
                }
                // With no address the fragment listens for AddressEvent and opens the editor; the
                // event handler then calls this method again.
                if (consignee == null) {//无address数据
                    super.onSuccess(baseObject);
                    initEventBus();
                    startActivity(new Intent(getActivity(), AddressEditActivity2.class));
                } else {
                    // Only items that are selected, have a stock other than "0" and a
                    // getGoodsAdded other than "0" go into checkout, grouped per shop.
                    selectItems = new ArrayList<>();
                    for (int i = 0; i < mMkCartShopList.size(); i++) {
                        selectItems.add(new ArrayList<MKCartItem>());
                        for (MKCartItem mk : mMkCartShopList.get(i).getItem_list_sorted()) {
                            if (mk.selected && !(mk.getStock() != null && "0".equals(mk.getStock())) && !(mk.getGoodsAdded() != null && "0".equals(mk.getGoodsAdded()))) {
                                selectItems.get(i).add(mk);
                            }
                        }
                    }
                    // selectItems holds one inner list per shop, so this check passes whenever the
                    // cart has shops, even if every inner list is empty.
                    if (selectItems.size() > 0) {
                        getSettlementCheck(selectItems, consignee.getConsignee_uid());
                    }
                }

            }
        });
    }

    // 检测活动相关错误问题
    private void getSettlementCheck(ArrayList<ArrayList<MKCartItem>> cartsItems, final String consignee_uid) {
        // Rebuilds the selection as one MKShopItem per seller id, each holding order items with
        // the campaign ids whose thresholds the item meets, and sends it for checking.
        final List<MKShopItem> mkShopItems = new ArrayList<>();
        Map<String, MKShopItem> thirdIdRelShopItems = new HashMap<>();
        for (ArrayList<MKCartItem> itemArray : cartsItems) {
            for (MKCartItem item : itemArray) {
                // Items are grouped by seller id, not by cart shop, so items from two cart shops
                // with the same seller id end up in one MKShopItem.
                String third_id = item.getSeller_id();
                MKShopItem mkShopItem = thirdIdRelShopItems.get(third_id);
                if (mkShopItem == null) {
                    mkShopItem = new MKShopItem();
                    mkShopItem.setThird_id(third_id);
                }
                List<MKOrder.MultiOrderItem> orderItemList = mkShopItem.getOrder_item_list();
                if (orderItemList == null || orderItemList.size() == 0) {
                    orderItemList = new ArrayList<>();
                }
                // MultiOrderItem is an inner class of MKOrder, so an MKOrder instance is created
                // just to construct it.
                MKOrder.MultiOrderItem multOrderItem = Objects.requireNonNull(new MKOrder()).new MultiOrderItem();
                multOrderItem.setItem_type(item.getItem_type());
                multOrderItem.setNumber(item.getNumber());
                multOrderItem.setSku_uid(item.getSku_uid());
                // A Set is used so that a campaign id whose several tiers are all met is still
                // sent only once.
                Set<Integer> lstMarketingIds = new HashSet<Integer>();
                boolean has_qianggou = false;
                // Same rule as hasQianggou in sortData, recomputed here from the item's own
                // campaigns.
                for (MKCartMarketings mkt : item.getLstMarketings()) {
                    if (mkt.getCodexType() == 11 && mkt.getMarketingBegin() == 0 && mkt.getMarketingEnd() > 0) {
                        has_qianggou = true;
                    }
                }
                // Only non-suffix (threshold) properties of running campaigns are compared. A
                // campaign id is added as soon as any one of its thresholds is met; for example,
                // tiers 10000 and 20000 with a total of 13000 add it on the first tier.
                Label_for:
                for (MKCartMarketings marketings : item.getLstMarketings()) {
                    if (marketings.getMarketingBegin() == 0 && marketings.getMarketingEnd() > 0) {
                        for (MKCartMarketings.LstProperty property : marketings.getLstProperty()) {
                            // Suffix properties hold rewards, not thresholds, so they are skipped.
                            if ("suffix".equals(property.getName())) {
                                continue;
                            }
                            switch (marketings.getCodexType()) {
                                case 5:
                                case 7:
                                case 8: {
                                    if (!has_qianggou) {
                                        if (item.total_manjian_manzhe >= property.getValue()) {
                                            lstMarketingIds.add(marketings.getMarketingId());
                                        }
                                    }
                                }
                                break;
                                // Type 11 checks only this item's own price times quantity against
                                // the first threshold it finds, then moves straight on to the next
                                // campaign.
                                case 11:
                                    if (item.getNumber() * NumberUtil.strToLong(item.getWireless_price()) >= property.getValue()) {
                                        lstMarketingIds.add(marketings.getMarketingId());
                                    }
                                    continue Label_for;
                                // Type 12 compares the total_baoyou stored by calculateMkt with
                                // the first threshold it finds, then moves to the next campaign.
                                case 12:
                                    if (item.total_baoyou >= property.getValue()) {
                                        lstMarketingIds.add(marketings.getMarketingId());
                                    }
                                    continue Label_for;
                                case 13:
                                case 14:
                                case 17: {
                                    if (!has_qianggou) {
                                        if (item.total_number >= property.getValue()) {
                                            lstMarketingIds.add(marketings.getMarketingId());
                                        }
                                    }
                                }
                                break;
                                case 18: {
                                    if (!has_qianggou) {
                                        if (item.total_number >= property.getValue()) {
                                            lstMarketingIds.add(marketings.getMarketingId());
                                        }
                                    }
                                }
                                break;
                            }
                        }

                    }
                }
                multOrderItem.setLstMarketingIds(lstMarketingIds);

                orderItemList.add(multOrderItem);
                mkShopItem.setOrder_item_list(orderItemList);
                thirdIdRelShopItems.put(third_id, mkShopItem);
            }
        }
        // Flattens the map into the request list; the shop order follows HashMap key order, not
        // cart order.
        Set<String> thirdIdKeys = thirdIdRelShopItems.keySet();
        for (Iterator<String> iterator = thirdIdKeys.iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            mkShopItems.add(thirdIdRelShopItems.get(key));
        }

        // Passes the built list and consignee uid to the server check.
        settlementCheck(mkShopItems, consignee_uid);
    }

    /**
     * Sends the settlement check. Success opens the order confirmation screen with selectItems and
     * the returned order token; the server's failure codes each choose a dialog or a retry.
     */
    private void settlementCheck(final List<MKShopItem> mkShopItems, final String consignee_uid) {
        MKCartCenter.getSettlementCheck(mkShopItems, consignee_uid, String.valueOf(1), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                // The requesting dialog exists only after a failure has created it, hence the null
                // check.
                if (showRequestingDialog != null) {
                    showRequestingDialog.dismissDialog();
                }
                MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;

                // selectItems comes from the latest getAddressData call, which must run before
                // this request.
                OrderConfirmActivity.start(getActivity(), selectItems, 1, response.getData().getOrderToken());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;
                // When the response's refresh flag is "1", the cart is reloaded once the user
                // dismisses the message dialog.
                final boolean refresh = "1".equals(response.getData().getRefresh());
                DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (refresh) {
                            initData();
                        }
                    }
                };
                // Code 30531 shows the purchase limit of the item named by getError_goods_info_id.
                if ("30531".equals(baseObject.getCode())) {
                    getShowRequestingDialog().dismissDialog();
                    overLimitCheck(((MKSettlementCheckResponse) baseObject).getData().getError_goods_info_id(), onDismissListener);
                } else if ("31214".equals(baseObject.getCode())) {
                    // Code 31214 shows the server message with the named item's name filled in.
                    getShowRequestingDialog().dismissDialog();
                    selfLiftCheck(baseObject.getMsg(), ((MKSettlementCheckResponse) baseObject).getData().getError_goods_info_id(), onDismissListener);
                } else if ("30542".equals(baseObject.getCode())) {
                    getShowRequestingDialog().dismissDialog();
                    new ShowMessageDialog(mContext).setTitle("订单提交失败").setMsg(baseObject.getMsg()).setOnDismissListener(onDismissListener).show();
                } else if ("34001".equals(baseObject.getCode())) {
                    // Code 34001 shows the busy dialog and sends no retry.
                    getShowRequestingDialog().showBusyDialog();
                } else if ("34002".equals(baseObject.getCode())) {
                    // Code 34002 lets the requesting dialog resend the same request through the
                    // runnable; the count passed in rises by one per retry until the dialog is
                    // dismissed.
                    getShowRequestingDialog().showRequesting(response, new Runnable() {
                        @Override
                        public void run() {
                            settlementCheck(mkShopItems, consignee_uid);
                        }
                    }, ++requestCount);
                } else if ("30523".equals(baseObject.getCode())) {
                    // Code 30523 shows the failure message without closing the requesting dialog.
                    new ShowMessageDialog(mContext).setTitle("订单提交失败").setMsg(baseObject.getMsg()).setOnDismissListener(onDismissListener).show();
                } else {
                    getShowRequestingDialog().dismissDialog();
                    // Any other code shows the server message if it is not blank; otherwise it
                    // shows the generic error string as a toast.
                    if (!StringUtil.isBlank(baseObject.getMsg())){
                        new ShowMessageDialog(mContext).setTitle("提示").setMsg(baseObject.getMsg()).setOnDismissListener(onDismissListener).show();
                    }else {
                        UIUtil.toast(getActivity(),mContext.getResources().getString(R.string.http_error));
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                getShowRequestingDialog().dismissDialog();
            }
        });
    }

    /**
     * Created once; its dismiss listener resets requestCount, so a later checkout starts counting
     * retries from zero.
     */
    private ShowRequestingDialog getShowRequestingDialog() {
        if (showRequestingDialog == null) {
            showRequestingDialog = new ShowRequestingDialog(getActivity(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    requestCount = 0;
                }
            });
        }
        return showRequestingDialog;
    }

    /**
     * Shows the message for the first cart item whose item uid matches; if none matches, nothing
     * is shown and the refresh listener never runs.
     */
    private void selfLiftCheck(String errorMsg, String uid, DialogInterface.OnDismissListener onDismissListener) {
        Label_for:
        for (MKShopCart shopCart : mMkCartShopList) {
            for (MKCartItem item : shopCart.getItem_list_sorted()) {
                // Items are matched by item uid, not by cart item uid or sku.
                if (TextUtils.equals(uid, item.getItem_uid())) {
                    String message;
                    // When either the server pattern or the item name is empty, a fixed message is
                    // used.
                    if (TextUtils.isEmpty(errorMsg) || TextUtils.isEmpty(item.getItem_name())) {
                        message = "仅限自提商品不能与其他商品同时下单，请单独购买";
                    } else {
                        // The server message is used as a MessageFormat pattern, so a {0} in it is
                        // replaced by the item name.
                        message = MessageFormat.format(errorMsg, item.getItem_name());
                    }
                    new ShowMessageDialog(mContext).setTitle("提示").setMsg(message).setOnDismissListener(onDismissListener).show();
                    // The labelled break ends both loops at the first match, so only one dialog
                    // appears.
                    break Label_for;
                }
            }
        }
    }

    /**
     * For the matching item, shows the purchase limit of each running type 11 campaign that has a
     * positive limit the item's quantity has reached; several matches show several dialogs, and no
     * match shows none.
     */
    private void overLimitCheck(String uid, DialogInterface.OnDismissListener onDismissListener) {

        for (MKShopCart shopCart : mMkCartShopList) {
            for (MKCartItem item : shopCart.getItem_list_sorted()) {
                if (TextUtils.equals(uid, item.getItem_uid()) && item.getLstMarketings() != null) {
                    for (MKCartMarketings marketing : item.getLstMarketings()) {
                        if (marketing.getMarketingBegin() == 0 && marketing.getMarketingEnd() > 0) {
                            // The dialog appears only when the quantity is at or above the limit;
                            // for example, 3 of an item with limit 3 shows "限购 3 件".
                            if (marketing.getCodexType() == 11 && marketing.getLimitCount() > 0 && item.getNumber() >= marketing.getLimitCount()) {
                                new ShowMessageDialog(mContext).setTitle("提示").setMsg("【" + item.getItem_name() + "】限购 " + marketing.getLimitCount() + " 件").setOnDismissListener(onDismissListener).show();
                            }
                        }
                    }
                }
            }
        }

    }

}
