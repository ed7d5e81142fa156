/*
 * Drives the bottom action bar of an item detail screen, with chat, a cart shortcut, add-to-cart
 * and buy, shown as either a normal or a group-buy layout. Item data from onBindView and SKU stock
 * from onSkuCompleted together choose the layout and whether the buttons are enabled. A purchase
 * passes its state through the shared fields skuUid, goodNum and source_type. SKU selection or a
 * group button sets them, login is requested if needed and later resumed by LoginEvent, and then
 * come address lookup, marketing-id collection and a limit or settlement check that opens order
 * confirmation with the returned order token. When the server asks the client to wait, a
 * requesting dialog retries the same call and counts the attempts in requestCount until the dialog
 * is dismissed.
 */
package com.belmemex.eshop.controller.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemBasic;
import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemMarket;
import com.brilelia.lib.business.item.get.MKItemSku;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.trade.MKCartCenter;
import com.brilelia.lib.business.trade.settlement.MKSettlementCheckResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.multiple.settlement.MKShopItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.AddressEditActivity2;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.LoginActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.OrderConfirmActivity;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ShowCouponListDialog;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.custom.ShowPhotoDialog;
import com.belmemex.eshop.custom.ShowRequestingDialog;
import com.belmemex.eshop.event.AddressEvent;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.event.MessageNumEvent;
import com.belmemex.eshop.event.ShopCartNotifyEvent;
import com.belmemex.eshop.fragment.SkuFragment;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.L;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;
import com.belmemex.eshop.utils.easeuihelper.bean.GoodsMsg;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Controller bound to MKItemBean data; it also acts as the SKU picker's listener, so the picker
 * reports the chosen item and action (0 add to cart, 1 buy) back here through onSkuSelected.
 */
public class DetailBottomController extends DetailBaseController<MKItemBean> implements SkuFragment.SkuListener {
    @BindView(R.id.fl_kefu)
    FrameLayout fl_kefu;
    @BindView(R.id.fl_goto_cart)
    FrameLayout fl_goto_cart;
    @BindView(R.id.btn_add_cart)
    Button btn_add_cart;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    @BindView(R.id.tv_msg_num)
    TextView tv_msg_num;
    @BindView(R.id.tv_sellout)
    TextView tv_sellout;
    @BindView(R.id.ll_group_buying)
    LinearLayout ll_group_buying;
    @BindView(R.id.ll_normal_buying)
    LinearLayout ll_normal_buying;
    @BindView(R.id.tv_group_buy_price)
    TextView tv_group_buy_price;
    @BindView(R.id.tv_self_buy_price)
    TextView tv_self_buy_price;
    @BindView(R.id.tv_group_buy)
    TextView tv_group_buy;
    @BindView(R.id.ll_btn_self_buy)
    LinearLayout ll_btn_self_buy;
    @BindView(R.id.ll_btn_group_buy)
    LinearLayout ll_btn_group_buy;
    /**
     * Cached badge counts; a value of zero or less hides the matching badge view.
     */
    private int mCartNum, mMsgNum;
    /**
     * Created lazily by getShowRequestingDialog and reused, so that retries from limitCheck and
     * settlementCheck update one dialog instead of stacking several.
     */
    private ShowRequestingDialog showRequestingDialog;

    /**
     * Current purchase selection, kept across the asynchronous login, address and settlement
     * steps; login resumption reads these same values back.
     */
    private String skuUid;
    private int goodNum;

    /**
     * Cached from the last onBindView; the click handlers and settlement building read these
     * rather than the bean. onSkuCompleted does not update them.
     */
    private MKItemBasic mkItemBasic;
    private MKItemMarket mkItemMarket;

    /**
     * Retry counter passed to the requesting dialog; each server "34002" reply increments it
     * before the retry, and dismissing the dialog resets it to 0.
     */
    private int requestCount = 0;
    /**
     * 2 for the normal and self-buy paths, 3 for group buy; it decides between limitCheck and
     * settlementCheck and is passed on to the order confirmation screen.
     */
    private int source_type = 2;   // 默认为自购

    public DetailBottomController(DetailActivity context) {
        super(context);
        initEventBus();
    }

    /**
     * Set once SKU data has been applied; after that, onBindView stops rewriting the layout and
     * buy state, so a later rebind cannot re-enable buttons for a sold-out item.
     */
    private boolean hasSkuLoaded = false;

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_bottom;
    }

    @Override
    protected void onCreatedView(View view) {
        // ButterKnife fills the @BindView fields and wires the @OnClick handler from the inflated
        // view, so no view field may be used before this runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(MKItemBean data) {
        // A bean without basic info is ignored entirely, which leaves the cached item fields and
        // the badges as they were.
        if (data == null || data.getMkItemBasic() == null) {
            return;
        }
        mkItemBasic = data.getMkItemBasic();
        mkItemMarket = data.getMkItemMarket();
        setNum();
        // Store type "4" hides add-to-cart; the click handler checks the same condition, so the
        // button does nothing even if it becomes visible.
        if (mkItemBasic != null && "4".equals(mkItemBasic.getStoreType())) {
            btn_add_cart.setVisibility(View.GONE);
        } else {
            btn_add_cart.setVisibility(View.VISIBLE);
        }
        if (!hasSkuLoaded) {
            // Item type "1" switches to the group-buy layout, showing the self-buy price, the
            // group price and the team size; any other value shows the normal buttons, enabled
            // until SKU stock says otherwise.
            if (mkItemMarket != null && "1".equals(mkItemMarket.getItem_type())) {
                ll_group_buying.setVisibility(View.VISIBLE);
                ll_normal_buying.setVisibility(View.GONE);
                tv_self_buy_price.setText("￥" + NumberUtil.getFormatPrice(mkItemMarket.getTeamProductInfo().getPreferPrice()));
                tv_group_buy_price.setText("￥" + NumberUtil.getFormatPrice(mkItemMarket.getTeamProductInfo().getTeamBuyPrice()));
                tv_group_buy.setText(mkItemMarket.getTeamProductInfo().getTeamNumber() + "人团");
            } else {
                ll_group_buying.setVisibility(View.GONE);
                ll_normal_buying.setVisibility(View.VISIBLE);
                showCanBuy();
            }
        }
    }


    /**
     * Decides sold-out state from SKU stock. Only a SKU whose item_uid matches the base item's uid
     * counts, so for base uid "A" with SKUs [A stock 0, B stock 5], isHave stays false and the
     * buttons are disabled.
     */
    public void onSkuCompleted(final MKItemBean data) {
        if (data != null && data.getMkItemSkuBean() != null) {
            // Work is posted to the UI thread because it touches views, so the caller may report
            // completion from any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set before the views change, so any onBindView that runs afterwards leaves
                    // this result in place.
                    hasSkuLoaded = true;
                    boolean isHave = false;
                    if (data.getMkItemBasic() != null) {
                        for (MKItemSku itemSku : data.getMkItemSkuBean().getItem_sku_list()) {
                            if (data.getMkItemBasic().getItem_uid().equals(itemSku.getItem_uid()) && itemSku.getStock_num() > 0) {
                                isHave = true;
                                break;
                            }
                        }
                    }
                    MKItemMarket mkItemMarket = null;
                    if (data.getMkItemMarket() != null) {
                        mkItemMarket = data.getMkItemMarket();
                    }
                    if (mkItemMarket != null && "1".equals(mkItemMarket.getItem_type())) {
                        ll_group_buying.setVisibility(View.VISIBLE);
                        ll_normal_buying.setVisibility(View.GONE);
                        tv_self_buy_price.setText("￥" + NumberUtil.getFormatPrice(mkItemMarket.getTeamProductInfo().getPreferPrice()));
                        tv_group_buy_price.setText("￥" + NumberUtil.getFormatPrice(mkItemMarket.getTeamProductInfo().getTeamBuyPrice()));
                        tv_group_buy.setText(mkItemMarket.getTeamProductInfo().getTeamNumber() + "人团");
                    } else {
                        ll_group_buying.setVisibility(View.GONE);
                        ll_normal_buying.setVisibility(View.VISIBLE);
                    }
                    // An empty SKU list is treated like having no stock.
                    if (data.getMkItemSkuBean().getItem_sku_list().length > 0 && isHave) {
                        showCanBuy();
                    } else {
                        showCannotBuy();
                    }
                }
            });
        }
    }

    /**
     * Badge counts are read from stored values on every bind rather than kept only in memory, so
     * they pick up changes made elsewhere in the app.
     */
    private void setNum() {
        mCartNum = DataUtil.getCartNum();
        mMsgNum = DataUtil.getMsgNum();
        setCartNum();
        setMsgNum();
    }

    private void setCartNum() {
        if (mCartNum > 0) {
            tv_cart_num.setText(String.valueOf(mCartNum));
            tv_cart_num.setVisibility(View.VISIBLE);
        } else {
            tv_cart_num.setVisibility(View.GONE);
        }
    }

    private void setMsgNum() {
        if (mMsgNum > 0) {
            tv_msg_num.setText(String.valueOf(mMsgNum));
            tv_msg_num.setVisibility(View.VISIBLE);
        } else {
            tv_msg_num.setVisibility(View.GONE);
        }
    }

    /**
     * Disables both normal buttons and both group buttons with greyed colors, and shows the
     * sold-out label.
     */
    private void showCannotBuy() {
        btn_add_cart.setText("加入购物车");
        btn_buy.setText("立即购买");
        btn_add_cart.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_btn_disabled_add));
        btn_add_cart.setClickable(false);
        btn_buy.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_btn_disabled_buy));
        btn_buy.setClickable(false);
        ll_btn_self_buy.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_btn_disabled_add));
        ll_btn_self_buy.setClickable(false);
        ll_btn_group_buy.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_btn_disabled_buy));
        ll_btn_group_buy.setClickable(false);
        tv_sellout.setVisibility(View.VISIBLE);
    }

    /**
     * Only re-enables the normal add-to-cart and buy buttons; the group-buy buttons keep whatever
     * state they were given before.
     */
    private void showCanBuy() {
        btn_add_cart.setText("加入购物车");
        btn_buy.setText("立即购买");
        btn_add_cart.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_black));
        btn_add_cart.setClickable(true);
        btn_buy.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_gold));
        btn_buy.setClickable(true);
        tv_sellout.setVisibility(View.GONE);
    }

    /**
     * A null item means the SKU picker could not supply data, so only a toast is shown. Otherwise
     * the choice is stored first so that a login detour can replay it, and a logged-out user is
     * sent to login with a context string that onEventMainThread(LoginEvent) matches later.
     */
    @Override
    public void onSkuSelected(MKItem item, int action) {
        if (item == null) {
            UIUtil.toast(getActivity(), "网络异常,请重新请求");
        } else {
            skuUid = item.getItem_uid();
            goodNum = item.getSelectedSkuNum();
            switch (action) {
                case 0:
                    if (!MKUserCenter.isLogin()) {
                        LoginActivity.start(getActivity(), "detail-addcart");
                    } else {
                        // Action 0 adds to cart; action 1 goes on to address lookup, with
                        // source_type left at the value the buy click set.
                        addCart(skuUid, goodNum);
                    }
                    break;
                case 1:
                    if (!MKUserCenter.isLogin()) {
                        LoginActivity.start(getActivity(), "detail-buy");
                    } else {
                        getAddressData();
                    }
                    break;
            }
        }
    }

    /**
     * True only when market data exists and its rush-out flag equals 1; with no market data the
     * item is never treated as rushed out.
     */
    private boolean isRushOut() {
        if (mkItemMarket != null && mkItemMarket.getIsRushOut() == 1) {
            return true;
        }
        return false;
    }

    /**
     * One handler for all six bar controls, dispatched by view id.
     */
    @OnClick({R.id.fl_kefu, R.id.fl_goto_cart, R.id.btn_add_cart, R.id.btn_buy, R.id.ll_btn_self_buy, R.id.ll_btn_group_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_kefu:
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), null);
                } else {
                    // Chat needs the item's basic info for its goods card, so nothing happens
                    // before a bind has supplied it.
                    if (mkItemBasic != null) {
                        String priceStr;
                        // The displayed price is preferred, read from the activity's window by
                        // view id, because it may differ from the base wireless price; the
                        // formatted base price is used only when that view is missing.
                        TextView priceView = (TextView) getActivity().getWindow().getDecorView().findViewById(R.id.tv_current_price);
                        if (priceView != null) {
                            priceStr = priceView.getText().toString();
                        } else {
                            priceStr = NumberUtil.getFormatPrice(mkItemBasic.getWireless_price());
                        }
                        String url = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/item/" + mkItemBasic.getItem_uid() + ".html";
                        ChatHelper.build(getActivity())
                                .setGoodsMsg(new GoodsMsg()
                                        .setTitle(mkItemBasic.getItem_name())
                                        .setDesc(mkItemBasic.getItem_subtitle())
                                        .setImageUrl(mkItemBasic.getIcon_url())
                                        .setItemUrl(url)
                                        .setPrice("￥" + priceStr)).toChat();
                    }
                }
                break;
            case R.id.fl_goto_cart:
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), "shopcart");
                } else {
                    MainActivity.start(getActivity(), ShopCartFragment.TAG);
                }
                break;
            case R.id.btn_add_cart:
                // Store type "4" has no add-to-cart action; this matches the button being hidden
                // in onBindView.
                if (mkItemBasic != null && "4".equals(mkItemBasic.getStoreType())) {
                } else {
                    if (isRushOut()) {
                        new ShowMessageDialog(getActivity())
                                .setTitle("提示")
                                .setMsg("抱歉,该商品已抢光!")
                                .show();
                    } else {
                        // Opens the SKU picker in add-to-cart mode; the picker answers through
                        // onSkuSelected with action 0.
                        getActivity().showSkuFragment(0);
                    }
                }
                break;
            case R.id.btn_buy:
                if (isRushOut()) {
                    new ShowMessageDialog(getActivity())
                            .setTitle("提示")
                            .setMsg("抱歉,该商品已抢光!")
                            .show();
                } else {
                    // Resets to the normal buy type, because an earlier group-buy click may have
                    // left it at 3.
                    source_type = 2;
                    getActivity().showSkuFragment(1);
                }
                break;
            // Self-buy skips the SKU picker: it buys one unit of the base item uid. The login
            // context "detail-buy" makes resumeBuy continue with source_type 2 after login.
            case R.id.ll_btn_self_buy:
                source_type = 2;
                skuUid = mkItemBasic.getItem_uid();
                goodNum = 1;
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), "detail-buy");
                } else {
                    getAddressData();
                }
                break;
            case R.id.ll_btn_group_buy:
                // Group buy also skips the picker, with one unit of the base item. source_type 3
                // is set before the login detour so that resumeBuy takes the group check path.
                source_type = 3;
                skuUid = mkItemBasic.getItem_uid();
                goodNum = 1;
                if (!MKUserCenter.isLogin()) {
                    LoginActivity.start(getActivity(), "detail-buy");
                } else {
                    // 购买前规则校验
                    checkBeforePay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cart count is updated only locally after success: the stored count plus num is saved,
     * broadcast through ShopCartNotifyEvent and shown on the badge. For example, a stored 2 plus
     * num 3 gives 5.
     */
    public void addCart(String skuUid, final int num) {
        CountlyUtil.recordAddCart(skuUid, num);
        getActivity().showLoading(false);
        MKItemCenter.addCart(CountlyUtil.getSceneId(), skuUid, num, new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                com.brilelia.lib.utils.UIUtil.toast(getActivity(), "加入购物车成功");

                int cartNum = DataUtil.getCartNum();
                cartNum += num;
                DataUtil.setCartNum(cartNum);
                EventBus.getDefault().post(new ShopCartNotifyEvent(ShopCartFragment.TAG, cartNum));
                mCartNum = cartNum;
                setCartNum();
            }
        });
    }


    /**
     * Runs the server's group-buy rule check with the team product's marketing id and "0" before
     * any address lookup; only on success does the purchase continue to getAddressData.
     */
    private void checkBeforePay() {
        getActivity().showLoading(true);
        MKItemCenter.groupBuyingCheck(skuUid, String.valueOf(mkItemMarket.getTeamProductInfo().getMarketingId()), "0", new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                getAddressData();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                switch (baseObject.getCode()) {
                    case "71002":
                    case "71003":
                    case "71004":
                    case "71005":
                    case "71006":
                    case "71007":
                    case "71008":
                        // For these codes the detail data is reloaded for the same item through
                        // the activity, so the screen shows the current group-buy state.
                        getActivity().fetchData(mkItemBasic.getItem_uid(), true);
                        break;
                    case "30553":
                    case "30554":
                        // For these two codes the server's own message is shown in a dialog; any
                        // other failure code gets nothing beyond the base listener's handling.
                        new ShowMessageDialog(getActivity())
                                .setTitle("提示")
                                .setMsg(baseObject.getMsg())
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Chooses a delivery address: the last consignee flagged as default wins, and if none is
     * flagged, the first in the list is used. With no addresses at all, the user is sent to add
     * one.
     */
    protected void getAddressData() {
        getActivity().showLoading(true);
        MKConsigneeCenter.getConsigneeList(new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKConsigneeListResponse response = (MKConsigneeListResponse) baseObject;
                MKConsignee consignee = null;

                if (response.getData() != null && response.getData().getConsignee_list().length > 0) {
                    for (MKConsignee mkConsignee : response.getData().getConsignee_list()) {
                        if (mkConsignee.getIs_default()) {
                            consignee = mkConsignee;
                        }
                    }
                    if (consignee == null) {
                        consignee = response.getData().getConsignee_list()[0];
                    }
                }

                if (consignee == null) {
                    // Setting flag makes the next AddressEvent rerun this lookup, so the purchase
                    // continues once the user has saved a new address.
                    flag = true;
                    // The base success handling runs only on this no-address path; the address
                    // path goes straight on to the settlement request.
                    super.onSuccess(baseObject);
                    getActivity().startActivity(new Intent(getActivity(), AddressEditActivity2.class));
                } else if (consignee != null) {
                    getSettlementCheck(consignee.getConsignee_uid());
                }
            }
        });
    }

    /**
     * Builds a one-shop, one-line order from the shop id, the scene id, goodNum and skuUid,
     * attaches the marketing ids that apply, and then sends it to limitCheck for group buy or to
     * settlementCheck otherwise.
     */
    private void getSettlementCheck(final String consignee_uid) {
        final List<MKShopItem> mkShopItems;
        String third_id = "" + mkItemBasic.getShop_id();
        MKShopItem mkShopItem = new MKShopItem();
        mkShopItem.setThird_id(third_id);
        List<MKOrder.MultiOrderItem> orderItemList = new ArrayList<>();
        MKOrder.MultiOrderItem multOrderItem = new MKOrder().new MultiOrderItem();
        multOrderItem.setScenceId(mkItemBasic.getScenceId());
        multOrderItem.setNumber(goodNum);
        multOrderItem.setSku_uid(skuUid);

        // 遍历所有营销活动
        if (mkItemMarket != null && mkItemMarket.getMarketing_list() != null) {
            // A set, so an id that qualifies more than once is sent once.
            Set<Integer> lstMarketingIds = new HashSet<>();
            // First pass: any running campaign of codex type 11 or 16 (begin 0 and end greater
            // than 0) sets has_qianggou, which blocks most other campaign types in the second
            // pass.
            boolean has_qianggou = false;
            for (MKMarketingItem mkt : mkItemMarket.getMarketing_list()) {
                if (String.valueOf(11).equals(mkt.getCodexType()) || String.valueOf(16).equals(mkt.getCodexType())) { // 抢购活动
                    if (mkt.getMarketingBegin() == 0 && mkt.getMarketingEnd() > 0) {
                        has_qianggou = true;
                        break;
                    }
                }
            }
            // Labeled so that a handled case can jump straight to the next campaign.
            marketingLoop:
            for (MKMarketingItem mkMarketings : mkItemMarket.getMarketing_list()) {
                // Only campaigns with begin 0 and a positive end count, the same test as in the
                // first pass.
                if (mkMarketings.getMarketingBegin() != 0 || mkMarketings.getMarketingEnd() <= 0) { // 未开始或已结束
                    continue;
                }
                // 每个营销活动只按第一个有效属性判断
                for (MKMarketingItem.LstPropertyItem property : mkMarketings.getLstProperty()) {
                    if ("suffix".equals(property.getName())) { // 略过 suffix 属性
                        continue;
                    }
                    // Integer.parseInt throws NumberFormatException for a codex type that is not
                    // numeric, and that would abort building the order.
                    switch (Integer.parseInt(mkMarketings.getCodexType())) {
                        case 10:
                            // 团购时加入
                            if (!has_qianggou && source_type == 3) {
                                lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            }
                            continue marketingLoop;
                        case 5:
                        case 7:
                        case 8:
                            // 金额条件
                            if (!has_qianggou && (goodNum * mkItemBasic.getWireless_price() >= Long.parseLong(property.getValue()))) {
                                lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            }
                            continue marketingLoop;
                        case 11:
                        case 16:
                            // 直接加入
                            lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            continue marketingLoop;
                        case 13:
                        case 14:
                        case 17:
                            // 数量条件
                            if (!has_qianggou && goodNum >= Integer.parseInt(property.getValue())) {
                                lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            }
                            continue marketingLoop;
                        case 18:
                            // 数量条件  如果有抢购,不加入
                            if (!has_qianggou && goodNum >= Integer.parseInt(property.getValue())) {
                                lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            }
                            continue marketingLoop;
                        case 12:
                            // Type 12 uses the market price instead of the wireless price and
                            // ignores has_qianggou.
                            if (goodNum * mkItemBasic.getMarket_price() >= Long.parseLong(property.getValue())) {
                                lstMarketingIds.add((int) mkMarketings.getMarketingId());
                            }
                            continue marketingLoop;
                        default:
                            break;
                    }
                }
            }
            // Ids are attached only when market data and a campaign list exist; otherwise the
            // order line carries no marketing ids.
            multOrderItem.setLstMarketingIds(lstMarketingIds);
        }
        orderItemList.add(multOrderItem);
        mkShopItem.setOrder_item_list(orderItemList);
        mkShopItems = new ArrayList<>();
        mkShopItems.add(mkShopItem);
        if (source_type == 3) {
            limitCheck(mkShopItems);
        } else {
            settlementCheck(mkShopItems, consignee_uid);
        }
    }

    /**
     * Group-buy limit check. Success closes any requesting dialog and opens order confirmation
     * with this shop list, source_type and the returned order token.
     */
    private void limitCheck(final List<MKShopItem> mkShopItems) {
        MKCartCenter.limitCheck(new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                if (showRequestingDialog != null) {
                    showRequestingDialog.dismissDialog();
                }
                MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;
                OrderConfirmActivity.start(getActivity(), mkShopItems, source_type, response.getData().getOrderToken());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                if ("34001".equals(baseObject.getCode())) {
                    // "34001" shows the busy state in the shared requesting dialog and does not
                    // retry.
                    getShowRequestingDialog().showBusyDialog();
                } else if ("34002".equals(baseObject.getCode())) {
                    MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;
                    // "34002" passes the response to the dialog with a runnable that repeats this
                    // same check; the counter is incremented first, so the first retry is numbered
                    // 1.
                    getShowRequestingDialog().showRequesting(response, new Runnable() {
                        @Override
                        public void run() {
                            limitCheck(mkShopItems);
                        }
                    }, ++requestCount);
                } else {
                    // Any other failure, or a network error below, closes the dialog; requestCount
                    // returns to 0 through its dismiss listener.
                    getShowRequestingDialog().dismissDialog();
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
     * Settlement check for normal buys, sent with the chosen consignee and source_type as a
     * string; success leads to order confirmation just as in limitCheck.
     */
    private void settlementCheck(final List<MKShopItem> mkShopItems, final String consignee_uid) {
        MKCartCenter.getSettlementCheck(mkShopItems, consignee_uid, String.valueOf(source_type), new BusinessListener(getActivity()) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                if (showRequestingDialog != null) {
                    showRequestingDialog.dismissDialog();
                }
                MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;
                OrderConfirmActivity.start(getActivity(), mkShopItems, source_type, response.getData().getOrderToken());
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // "30531" is reported with a fixed over-limit toast, while "30523" shows the
                // server's message as a long toast.
                if ("30531".equals(baseObject.getCode())) {
                    getShowRequestingDialog().dismissDialog();
                    com.brilelia.lib.utils.UIUtil.toast(getActivity(), "超过限购");
                } else if ("30523".equals(baseObject.getCode())) {
                    getShowRequestingDialog().dismissDialog();
                    Toast.makeText(getActivity(), baseObject.getMsg(), Toast.LENGTH_LONG).show();
                } else if ("34001".equals(baseObject.getCode())) {
                    // The same wait and retry handling as limitCheck; the retry reuses the same
                    // shop list and consignee.
                    getShowRequestingDialog().showBusyDialog();
                } else if ("34002".equals(baseObject.getCode())) {
                    MKSettlementCheckResponse response = (MKSettlementCheckResponse) baseObject;
                    getShowRequestingDialog().showRequesting(response, new Runnable() {
                        @Override
                        public void run() {
                            settlementCheck(mkShopItems, consignee_uid);
                        }
                    }, ++requestCount);
                } else if ("30542".equals(baseObject.getCode())) {
                    // "30542" shows the server message titled as an order submission failure; any
                    // other code shows it under a generic title.
                    getShowRequestingDialog().dismissDialog();
                    new ShowMessageDialog(getActivity())
                            .setTitle("订单提交失败")
                            .setMsg(baseObject.getMsg())
                            .show();
                } else {
                    getShowRequestingDialog().dismissDialog();
                    new ShowMessageDialog(getActivity())
                            .setTitle("提示")
                            .setMsg(baseObject.getMsg())
                            .show();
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
     * Lazy creation ties the dismiss listener to requestCount, so that each new run of retries
     * starts counting from zero.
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

    // 收到登录成功的通知
    public void onEventMainThread(LoginEvent event) {
        // Replays the add-to-cart that was stopped for login, using the skuUid and goodNum saved
        // in onSkuSelected.
        if ("detail-addcart".equals(event.loginCotext)) {
            addCart(skuUid, goodNum);
        } else if ("detail-buy".equals(event.loginCotext)) {
            // After login for a purchase, any coupon popup is shown first. If it is shown, the
            // purchase stops there. Otherwise, also on a failure or error, the purchase resumes:
            // the group-buy check first for a group buy, else address selection.
            MKUserCenter.getUserCouponPop(new BusinessListener(getActivity()) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    // The login-coupon flag is cleared as soon as the popup request succeeds,
                    // whether or not a popup is then shown.
                    BrileliaLib.needShowLoginCoupon = false;
                    MKCheckOrderDetailMarketingResponse response = (MKCheckOrderDetailMarketingResponse) baseObject;
                    if (response != null && response.getData() != null) {
                        List<MKCheckOrderDetailMarketingResponse.CouponDes> sendCouponNames = response.getData().getSendCouponNames();
                        if (sendCouponNames != null && sendCouponNames.size() > 0) {
                            String style = response.getData().getStyle();
                            try {
                                // Style "2" lists the coupon names and "1" shows a picture dialog.
                                // With any other style nothing is shown, yet the return below
                                // still stops the purchase.
                                if ("2".equals(style)) {
                                    new ShowCouponListDialog(getActivity()).show(sendCouponNames);
                                } else if ("1".equals(style)) {
                                    new ShowPhotoDialog(getActivity()).show();
                                }
                            } catch (Exception e) {
                                L.e("getUserCouponPop failed:" + e.getMessage());
                            }
                            return;
                        }
                    }
                    resumeBuy();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    super.onFail(baseObject);
                    resumeBuy();
                }

                @Override
                public void onError() {
                    super.onError();
                    resumeBuy();
                }
            });
        } else if (TextUtils.equals("shopcart", event.loginCotext)) {
            MainActivity.start(getActivity(), ShopCartFragment.TAG);
        }
    }

    /**
     * source_type still holds the value set before login, so a group buy repeats the rule check
     * while other buys go straight to address lookup.
     */
    private void resumeBuy() {
        if (source_type == 3) {
            checkBeforePay();
        } else {
            getAddressData();
        }
    }

    // 新增地址后跳转订单确认页面
    private boolean flag = false;

    /**
     * After an address has been added, the purchase resumes with a new address lookup and then
     * settlement, using the selection stored before.
     */
    public void onEventMainThread(AddressEvent addressEvent) {
        if (flag) {
            getAddressData();
            flag = false;
        }
    }

    /**
     * Message badge updates come from events, while the cart badge is refreshed on bind and after
     * each add to cart.
     */
    public void onEventMainThread(MessageNumEvent event) {
        mMsgNum = event.msgNum;
        setMsgNum();
    }

}
