/*
 * Drives the order confirmation screen: it reads either pre-built shop items or per-shop cart item
 * lists from the launching Intent, loads the user's addresses, then asks the settlement service
 * for prices and hands the response to OrderConfirmAdapter for display. Address and coupon choices
 * come back through onActivityResult and start a new settlement through initData, while a
 * pickup-store choice only updates the adapter. Tapping pay, or an ID-card upload event, runs
 * addOrder, which takes the adapter's checked request, submits the order, lowers the stored cart
 * count and then calls pay. pay fetches payment parameters and hands off to Alipay or WeChat Pay,
 * and opens the unpaid-orders screen when the Alipay parameters are missing or the payment request
 * fails.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.pay.MKPay;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.business.trade.cart.MKCartItem;
import com.brilelia.lib.business.trade.cart.MKCartMarketings;
import com.brilelia.lib.business.user.coupon.MKCoupon;
import com.brilelia.lib.foundation.alipay.PayResult;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.multiple.order.MKMultiOrderCenter;
import com.brilelia.lib.multiple.settlement.MKMultipleSettlementResponse;
import com.brilelia.lib.multiple.settlement.MKSettlementCenter;
import com.brilelia.lib.multiple.settlement.MKShopItem;
import com.brilelia.lib.multiple.settlement.MKShopSettlementInfo;
import com.brilelia.lib.utils.UIUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.orderconfirm.MultiAddOrderRequest;
import com.belmemex.eshop.adapter.orderconfirm.OrderConfirmAdapter;
import com.belmemex.eshop.adapter.orderconfirm.StoreData;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.custom.UploadIdcardDialog;
import com.belmemex.eshop.event.MessagePayOutEvent;
import com.belmemex.eshop.event.OrderConfirmEvent;
import com.belmemex.eshop.event.ShopCartNotifyEvent;
import com.belmemex.eshop.event.UploadIdcardEvent;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.CountlyUtil;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.MKModelTransfer;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UrlMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class OrderConfirmActivity extends BaseFragmentActivity {
    /**
     * Read from the Intent in initView. Values 2 and 3 select the shopItems path in
     * getShopItemList, and 3 also zeroes pre-marketing prices and sends the team id. Any value of
     * 0 or below is sent to the server as "0".
     */
    public int source_type;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_pay_btn)
    TextView tv_pay_btn;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    // for orderconfirm
    private static final String KEY_SHOP_ITEM_LIST = "shop_items";
    // for shopcart
    private static final String KEY_CART_ITEM_LIST = "cart_items";
    private static final String KEY_SOURCE_TYPE = "source_type";


    /**
     * Launches with pre-built shop items and a team id but no order token, so orderToken reads as
     * null in initView.
     */
    public static void start(Activity activity, List<MKShopItem> shopItems, int source_type, int teamId) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra(KEY_SHOP_ITEM_LIST, (Serializable) shopItems);
        intent.putExtra(KEY_SOURCE_TYPE, source_type);
        intent.putExtra(KEY_TEAMID, teamId);
        activity.startActivity(intent);
    }

    /**
     * Launches from the cart; each inner list holds one shop's items and becomes one settlement
     * request in cartItem2ShopItemByExpress.
     */
    public static void start(Activity activity, ArrayList<ArrayList<MKCartItem>> cartItems, int source_type, String orderToken) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra(KEY_CART_ITEM_LIST, cartItems);
        intent.putExtra(KEY_SOURCE_TYPE, source_type);
        intent.putExtra(KEY_ORDER_TOKEN, orderToken);
        activity.startActivity(intent);
    }

    /**
     * Same as the team-id variant but carries an order token, so teamId falls back to 0 in
     * initView.
     */
    public static void start(Activity activity, List<MKShopItem> shopItems, int source_type, String orderToken) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra(KEY_SHOP_ITEM_LIST, (Serializable) shopItems);
        intent.putExtra(KEY_SOURCE_TYPE, source_type);
        intent.putExtra(KEY_ORDER_TOKEN, orderToken);
        activity.startActivity(intent);
    }

    /**
     * Request codes matched in onActivityResult; address picking uses the literal request code 0
     * instead of a constant.
     */
    public static final int RESULT_COUPON = 12;
    public static final int RESULT_SELECT_SELF_LIFT_SHOP = 13;
    private OrderConfirmAdapter orderConfirmAdapter;
    private int teamId;
    private static final String KEY_TEAMID = "teamId";

    // 从购物车传过来的数据
    private ArrayList<ArrayList<MKCartItem>> cartItems;
    // 从订单确认传过来的数据
    private List<MKShopItem> shopItems;
    /**
     * Taken from the payment response and forwarded as sum_money to the success page or to
     * storage.
     */
    private long payAmount;
    private String scenceId;
    /**
     * Set when addOrder succeeds and read later in pay to fill the success intent, the result URL
     * or storage.
     */
    private String orderUid, order_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Views must be bound before initView, because it attaches the adapter to listView.
        ButterKnife.bind(this);

        initView();
    }

    private static final String KEY_SCENCEID = "scenceId";
    private static final String KEY_ORDER_TOKEN = "KEY_ORDER_TOKEN";
    private String orderToken;

    private void initView() {
        // Captured once; every order item built or submitted here is stamped with this scene id.
        scenceId = CountlyUtil.getSceneId();
        shopItems = (List<MKShopItem>) getIntent().getSerializableExtra(KEY_SHOP_ITEM_LIST);
        source_type = getIntent().getIntExtra(KEY_SOURCE_TYPE, 0);
        teamId = getIntent().getIntExtra(KEY_TEAMID, 0);
        orderToken = getIntent().getStringExtra(KEY_ORDER_TOKEN);
        cartItems = (ArrayList<ArrayList<MKCartItem>>) getIntent().getSerializableExtra(KEY_CART_ITEM_LIST);


        // The adapter must exist before getAddressData, because the address callback and
        // cartItem2ShopItemByExpress both read its order data.
        orderConfirmAdapter = new OrderConfirmAdapter(this);
        listView.setAdapter(orderConfirmAdapter);

        // Starts the chain: the address list first, then settlement; the list stays empty until
        // settlement succeeds.
        getAddressData();
    }

    /**
     * 如果是从订单确认进来的，则传的就是shopItems，因为数据已经获取
     * 如果是从购物车进来的，则传的是cartItems
     */
    private List<MKShopItem> getShopItemList() {
        List<MKShopItem> requestList = null;
        // For source types 2 and 3, fresh MKShopItem objects are built from four fields, so
        // initData can overwrite third id and coupon on them without changing shopItems. Any other
        // case builds one request per non-empty cart group; a null cartItems gives an empty list.
        if ((source_type == 2 || source_type == 3) && shopItems != null) {
            requestList = new ArrayList<>();
            for (MKShopItem mkShopItem : shopItems) {
                MKShopItem newNode = new MKShopItem();
                newNode.setCoupon_no(mkShopItem.getCoupon_no());
                newNode.setThird_id(mkShopItem.getThird_id());
                newNode.setDelivery_type(mkShopItem.getDelivery_type());
                newNode.setOrder_item_list(mkShopItem.getOrder_item_list());
                requestList.add(newNode);
            }
        } else {
            // Cleared before rebuilding so ids from an earlier settlement never linger; addOrder
            // copies this map onto submitted items whenever it is non-empty.
            lstMarketingIdsMap.clear();
            requestList = new ArrayList<>();
            if (cartItems != null) {
                for (ArrayList<MKCartItem> itemList : cartItems) {
                    if (itemList.size() > 0) {
                        requestList.add(cartItem2ShopItemByExpress(itemList));
                    }
                }
            }
        }
        return requestList;

    }

    /**
     * Sku uid to the marketing ids computed for that item; if the same sku appears in several
     * groups, the ids of the last one processed are kept.
     */
    Map<String, Set<Integer>> lstMarketingIdsMap = new HashMap<>();

    /**
     * 计算lstMarketingIds
     *
     * @param itemList 同一店铺的购物车商品
     * @return 该店铺的请求数据
     */
    private MKShopItem cartItem2ShopItemByExpress(ArrayList<MKCartItem> itemList) {
        MKShopItem item = new MKShopItem();

        List<MKOrder.MultiOrderItem> orderItemList = new ArrayList<>();
        String shopId = null;
        for (MKCartItem cartItem : itemList) {
            MKOrder.MultiOrderItem orderItem = MKModelTransfer.cartItem2MultiOrderItem(cartItem);

            orderItem.setScenceId(scenceId);

            // has_qianggou becomes true when any active marketing of the item has codex type 11;
            // it then stops types 5, 7, 8, 13, 14, 17 and 18 from being added below.
            Set<Integer> lstMarketingIds = new HashSet<>();
            boolean has_qianggou = false;
            for (MKCartMarketings mkCartMarketing : cartItem.getLstMarketings()) {
                if (mkCartMarketing.getCodexType() == 11 && mkCartMarketing.getMarketingBegin() == 0 && mkCartMarketing.getMarketingEnd() > 0) {
                    has_qianggou = true;
                }
            }

            // 每个活动只按第一个匹配类型的属性判断
            marketingLoop:
            for (MKCartMarketings mkCartMarketing : cartItem.getLstMarketings()) {
                // A marketing counts only when its begin value is 0 and its end value is above 0.
                if (mkCartMarketing.getMarketingBegin() == 0 && mkCartMarketing.getMarketingEnd() > 0) {
                    for (MKCartMarketings.LstProperty property : mkCartMarketing.getLstProperty()) {
                        // Properties named suffix are skipped, and the first other property
                        // decides the marketing before continue marketingLoop moves on. A codex
                        // type missing from the switch falls out of it, so the remaining
                        // properties are scanned with no effect.
                        if ("suffix".equals(property.getName())) {
                            continue;
                        }
                        switch (mkCartMarketing.getCodexType()) {
                            case 5: // 满减
                            case 7: // 满折
                            case 8:
                                if (!has_qianggou && cartItem.total_manjian_manzhe >= property.getValue())
                                    lstMarketingIds.add(mkCartMarketing.getMarketingId());
                                continue marketingLoop;
                            case 11: // 抢购
                                // Example: quantity 3 with wireless price "2500" gives 7500, which
                                // meets a property value of 5000, so the id is added.
                                if (cartItem.getNumber() * NumberUtil.strToLong(cartItem.getWireless_price()) >= property.getValue())
                                    lstMarketingIds.add(mkCartMarketing.getMarketingId());
                                continue marketingLoop;
                            case 12: // 包邮
                                // The test is inclusive: total_baoyou 9900 against a property
                                // value of 9900 qualifies.
                                if (cartItem.total_baoyou >= property.getValue())
                                    lstMarketingIds.add(mkCartMarketing.getMarketingId());
                                continue marketingLoop;
                            case 18:
                                if (!has_qianggou && cartItem.total_number >= property.getValue())
                                    lstMarketingIds.add(mkCartMarketing.getMarketingId());
                                continue marketingLoop;
                            case 13:
                            case 14:
                            case 17:
                                if (!has_qianggou && cartItem.total_number >= property.getValue())
                                    lstMarketingIds.add(mkCartMarketing.getMarketingId());
                                continue marketingLoop;
                        }
                    }
                }
            }
            orderItem.setLstMarketingIds(lstMarketingIds);
            orderItemList.add(orderItem);
            lstMarketingIdsMap.put(orderItem.getSku_uid(), lstMarketingIds);
            // The shop id comes from the first item of the group, so all items are expected to
            // share one seller.
            if (shopId == null) {
                shopId = cartItem.getSeller_id();
            }
        }
        item.setThird_id(shopId);
        // Reuses the coupon already chosen for this shop in the adapter's order data, so a new
        // settlement keeps it unless initData overrides it.
        item.setCoupon_no(orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().gainCouponNoByShopId(shopId));
        item.setOrder_item_list(orderItemList);
        return item;
    }


    protected void getAddressData() {
        showLoading(true);

        MKConsigneeCenter.getConsigneeList(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                MKConsigneeListResponse response = (MKConsigneeListResponse) mkBaseObject;

                MKConsignee consignee = null;
                // Picks the last consignee flagged default, or the first one when none is flagged.
                // Null data or an empty list leaves consignee null, and settlement then runs with
                // an empty address id.
                if (response.getData() != null && response.getData().getConsignee_list().length > 0) {
                    for (MKConsignee consignee1 : response.getData().getConsignee_list()) {
                        if (consignee1.getIs_default()) {
                            consignee = consignee1;
                        }
                    }
                    if (consignee == null) { //有地址，但没有默认地址
                        consignee = response.getData().getConsignee_list()[0];
                    }
                }
                orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().setConsignee(consignee);

                initData(null, null);
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                super.onFail(mkBaseObject);

                // Failure and error still run settlement, without choosing a new address.
                initData(null, null);
            }

            @Override
            public void onError() {
                super.onError();
                initData(null, null);
            }
        });
    }

    private void initData(String tool_code, String third_id) {
        showLoading(true);
        // The request is rebuilt on every call, so coupon changes always start from the data the
        // screen was opened with.
        List<MKShopItem> requestList = getShopItemList();
        // 使用优惠券时，把对应店铺的请求数据改变
        if (!TextUtils.isEmpty(third_id)) {
            for (MKShopItem requestObject : requestList) {
                if (third_id.contains("-")) {
                    third_id = third_id.split("-")[0];
                }

                if (TextUtils.equals(third_id, requestObject.getThird_id())) {
                    requestObject.setCoupon_no(tool_code);
                    break;
                }
            }
        } else {
            for (MKShopItem requestObject : requestList) {
                requestObject.setThird_id(null);
                requestObject.setCoupon_no(null);
            }
        }

        String addressId = "";
        MKConsignee consignee = orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().getConsignee();
        if (consignee != null) {
            addressId = consignee.getConsignee_uid();
        }
        // Example: source_type 3 is sent as "3", while 0 or -1 are both sent as "0".
        MKSettlementCenter.settlement(orderToken, (source_type) > 0 ? String.valueOf(source_type) : "0", requestList, addressId, new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                final MKMultipleSettlementResponse response = (MKMultipleSettlementResponse) mkBaseObject;
                // 订单过期时间
                MKStorage.setLongValue("ORDER_TIME_OUT", response.getData().getOrderTimeOut());
                // source_type 为 3 时，把预售金额设置0
                if (source_type == 3) {
                    for (MKShopSettlementInfo item : response.getData().getSettlement_info_list()) {
                        item.getSettlement_info().setPreMarketingPrice(0L);
                    }
                }
                orderConfirmAdapter.notifyDataReceived(response);
            }
        });
    }


    /**
     * 处理实付款事件
     */
    public void onEventMainThread(OrderConfirmEvent event) {
        // Rebuilds the pay label from the adapter's current total fee each time the event arrives.
        tv_pay_price.setText("实付款(含运费)：￥" + NumberUtil.getFormatPrice(orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().getTotalOrderFee()));
    }

    public void onEventMainThread(MessagePayOutEvent event) {
        // Falls back to 7200 when nothing is stored. Integer division turns it into whole hours,
        // so 7200 shows "2" and 5400 shows "1".
        long orderTimeOut = MKStorage.getLongValue("ORDER_TIME_OUT", 2 * 60 * 60);
        String time = orderTimeOut / 60 / 60 + "";
        // 超时
        new ShowMessageDialog(mContext).setTitle("支付失败").setMsg("请在" + time + "小时内完成支付，超时订单将自动取消").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only after the dialog is dismissed: open the unpaid-orders screen and close this
                // one.
                MyOrderActivity.unPayOrder(OrderConfirmActivity.this);
                finish();
            }
        }).show();
    }

    public void onEventMainThread(UploadIdcardEvent event) {
        // Resubmits the whole order once an ID-card upload event arrives.
        addOrder();
    }

    @OnClick(R.id.tv_pay_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_btn:
                addOrder();
        }
    }

    private void addOrder() {
        showLoading(true);
        MultiAddOrderRequest request;
        try {
            // Any exception from performOrderCheck has its message shown as a toast and stops the
            // submission.
            request = orderConfirmAdapter.performOrderCheck();
        } catch (Exception e) {
            hideLoading();
            UIUtil.toast(this, e.getMessage());
            e.printStackTrace();
            return;
        }
        // A null or empty order list stops submission with a network-error toast.
        if (request.getOrderList() == null || request.getOrderList().size() == 0) {
            hideLoading();
            UIUtil.toast(this, "网络异常，请稍后重试");
            return;
        }
        // Sums item quantities across all orders; the total is subtracted from the stored cart
        // count after success.
        int finalCart_num = 0;
        List<MKOrder> orderList = request.getOrderList();
        for (MKOrder order : orderList) {
            if (order.getDelivery_id() == 3) { // 自提
                // Pickup orders need a pick time and a store id of 0 or more before anything is
                // sent.
                if (TextUtils.isEmpty(order.getPickTime())) {
                    hideLoading();
                    UIUtil.toast(this, "请选择自提时间");
                    return;
                }
                if (order.getPickStoreId() < 0) {
                    hideLoading();
                    UIUtil.toast(this, "请选择自提门店");
                    return;
                }
            }

            for (MKOrder.OrderItem item : order.getOrder_item_list()) {
                finalCart_num += item.getNumber();
            }
        }
        // For cart-built orders, each submitted item gets the ids computed for its sku, or null if
        // the sku is absent, plus the scene id.
        if (lstMarketingIdsMap.size() > 0) {
            for (MKOrder order : orderList) {
                for (MKOrder.OrderItem item : order.getOrder_item_list()) {
                    item.setLstMarketingIds(lstMarketingIdsMap.get(item.getSku_uid()));
                    item.setScenceId(scenceId);
                }
            }
        }
        // With shopItems, every submitted item gets the marketing ids of the first item of the
        // first shop, cast to MultiOrderItem; this runs after the map step, so it wins if both
        // apply.
        if (shopItems != null) {
            for (MKOrder order : orderList) {
                for (MKOrder.OrderItem item : order.getOrder_item_list()) {
                    item.setLstMarketingIds(((MKOrder.MultiOrderItem) shopItems.get(0).getOrder_item_list().get(0)).getLstMarketingIds());
                    item.setScenceId(scenceId);
                }
            }
        }

        // The team id stays -1 unless source_type is 3, in which case the launching value is sent.
        int teamId = -1;
        if (source_type == 3) {
            teamId = this.teamId;
        }
        // Final copy so the anonymous listener can read the count.
        final int finalCart_num1 = finalCart_num;
        MKMultiOrderCenter.addMultiOrder(teamId, (source_type) > 0 ? String.valueOf(source_type) : "0", orderList, request.getPaymentId(), 0, 0, new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKAddOrderResponse response = (MKAddOrderResponse) baseObject;
                CountlyUtil.recordTrackView(8, "subOrder");
                orderUid = response.getData().getOrder_uid();
                order_sn = response.getData().getOrder_sn();
                String order_old_code = response.getData().getOrder_old_code();
                int productId = response.getData().getProductId();
                int teamId = response.getData().getTeamId();
                // Example: a stored count of 5 and submitted quantities of 2 and 1 leave 2, and
                // the new count is broadcast to the cart fragment.
                DataUtil.setCartNum(DataUtil.getCartNum() - finalCart_num1);
                EventBus.getDefault().post(new ShopCartNotifyEvent(ShopCartFragment.TAG, DataUtil.getCartNum()));
                // Payment starts only once the order exists, using the returned old code and the
                // request's pay type.
                pay(order_old_code, request.getPayType(), productId, teamId);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                MKAddOrderResponse response = (MKAddOrderResponse) baseObject;
                ShowMessageDialog.BtnListener btnListener = new ShowMessageDialog.BtnListener() {
                    @Override
                    public void onBtnClick(String btnType, String url) {
                        // Button types: "1" opens the URL when it is non-blank and matches
                        // UrlMatcher, then closes; "2" runs settlement again; "3" does nothing;
                        // "4" closes. Null or unknown types are ignored.
                        if (btnType == null) {
                            return;
                        }
                        switch (btnType) {
                            case "1":
                                if (StringUtil.isBlank(url) || !UrlMatcher.isUrl(url)) {
                                    break;
                                }
                                Nav.from(mContext).toUri(url);
                                finish();
                                break;
                            case "2":
                                initData(null, null);
                                break;
                            case "3":

                                break;
                            case "4":
                                finish();
                                break;
                        }
                    }
                };
                String code = baseObject.getCode();
                // A blank code skips the code switch and shows a plain dialog with the server's
                // buttons.
                if (StringUtil.isBlank(code)) {
                    new ShowMessageDialog(mContext).setMsg(baseObject.getMsg()).setBtnList(response.getData().getBtnList()).setBtnListener(btnListener).show();
                    return;
                }
                switch (code) {
                    // 未认证，跳转认证页面
                    case "30535":
                        // Opens IdentifyActivity with the IKEY_SETTLEMENT_FLAG extra; the order is
                        // not resubmitted from here.
                        Intent otWithNotifyIntent = new Intent(OrderConfirmActivity.this, IdentifyActivity.class);
                        otWithNotifyIntent.putExtra("IKEY_SETTLEMENT_FLAG", "IKEY_SETTLEMENT_FLAG");
                        startActivity(otWithNotifyIntent);
                        break;
                    case "30502":// 上传身份证
                        // After a successful upload in the dialog, the order is submitted again.
                        new UploadIdcardDialog(OrderConfirmActivity.this, new UploadIdcardDialog.UIDialogListener() {

                            @Override
                            public void onSuccess() {
                                addOrder();
                            }
                        }).show();
                        break;
                    case "30533":
                    case "1001": // 以下商品已经抢光
                        new ShowMessageDialog(mContext).setTitle("订单提交失败").setDesc("您的订单中以下商品已抢光:").setMsg(baseObject.getMsg())
                                .setBtnList(response.getData().getBtnList())
                                .setBtnListener(btnListener).show();
                        break;
                    case "30602": //以下商品库存不足
                        new ShowMessageDialog(mContext).setTitle("订单提交失败").setDesc("您的订单中以下商品库存不足:").setMsg(baseObject.getMsg())
                                .setBtnList(response.getData().getBtnList())
                                .setBtnListener(btnListener).show();
                        BrileliaLib.needRefreshDetailActivity = true;
                        break;
                    case "30542":
                        new ShowMessageDialog(mContext).setTitle("订单提交失败").setMsg(baseObject.getMsg())
                                .setBtnList(response.getData().getBtnList())
                                .setBtnListener(btnListener).show();
                        break;
                    default:
                        new ShowMessageDialog(mContext).setMsg(baseObject.getMsg()).setBtnListener(btnListener).setBtnList(response.getData().getBtnList()).show();
                }
            }
        });
    }


    /**
     * 用onSuccess返回的结果，调所有支付接口
     */
    private void pay(final String order_old_code, final int payType, final int productId, final int teamId) {
        // Requests payment data by old order code, with the pay type sent as a string.
        MKOrderCenter.getPayment(null, order_old_code, String.valueOf(payType), new BusinessListener(this) {

            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // 成功
                MKPaymentResponse paymentResponse = ((MKPaymentResponse) baseObject);
                payAmount = paymentResponse.getData().getPay_amount();
                // Only pay types 1 and 2 are handled; any other type just hides the loading view.
                switch (payType) {
                    case 1: // 1-支付宝
                        // Without Alipay parameters, the unpaid-orders screen opens and Alipay is
                        // never started.
                        if (paymentResponse.getData().getParams() == null || paymentResponse.getData().getParams().getParam() == null) {
                            MyOrderActivity.unPayOrder(OrderConfirmActivity.this);
                            return;
                        }
                        MKPay.aliPay(OrderConfirmActivity.this, paymentResponse.getData().getParams().getParam(), new MKPay.PayServiceListener() {
                            @Override
                            public void onSuccess(PayResult payResultInfo) {
                                // With a view URL, navigation goes to it with orderOldCode when an
                                // old code exists, otherwise with orderId. Without one,
                                // PaySuccessActivity receives all order ids and the amount.
                                if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pay_type", "支付宝");
                                    bundle.putString("sum_money", String.valueOf(paymentResponse.getData().getPay_amount()));
                                    if (!StringUtil.isBlank(order_old_code)) {
                                        Nav.from(OrderConfirmActivity.this).withExtras(bundle).toUri(paymentResponse.getData().getView_url() + "?orderOldCode=" + order_old_code);
                                    } else {
                                        Nav.from(OrderConfirmActivity.this).withExtras(bundle).toUri(paymentResponse.getData().getView_url() + "?orderId=" + orderUid);
                                    }
                                } else {
                                    Intent intent = new Intent(OrderConfirmActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("team_id", teamId);
                                    intent.putExtra("product_id", productId);
                                    intent.putExtra("order_uid", orderUid);
                                    intent.putExtra("order_sn", order_sn);
                                    intent.putExtra("order_old_code", order_old_code);
                                    intent.putExtra("fragmentTag", 2);
                                    intent.putExtra("pay_type", "支付宝");
                                    intent.putExtra("sum_money", String.valueOf(payAmount));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(PayResult payResultInfo) {
                                //支付失败
                                EventBus.getDefault().post(new MessagePayOutEvent());
                            }
                        });
                        break;
                    case 2: // 2-微信支付
                        // weixinPay gets no callback here, so the ids, amount and result URL are
                        // written to MKStorage to stay available after this call; this class never
                        // reads them back.
                        MKStorage.setStringValue("order_uid", OrderConfirmActivity.this.orderUid);
                        MKStorage.setStringValue("order_sn", order_sn);
                        MKStorage.setStringValue("sum_money", String.valueOf(OrderConfirmActivity.this.payAmount));
                        MKStorage.setIntValue("productId", productId);
                        MKStorage.setIntValue("teamId", teamId);
                        MKStorage.setStringValue("order_old_code", order_old_code);
                        MKStorage.setIntValue("come_pay_from", 1);
                        //微信支付
                        if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                            if (!StringUtil.isBlank(order_old_code)) {
                                MKStorage.setStringValue("PKEY_VIEW_URL", paymentResponse.getData().getView_url() + "?orderOldCode=" + order_old_code);
                            } else {
                                MKStorage.setStringValue("PKEY_VIEW_URL", paymentResponse.getData().getView_url() + "?orderId=" + orderUid);
                            }
                        } else {
                            // Null clears any URL left by an earlier payment.
                            MKStorage.setStringValue("PKEY_VIEW_URL", null);
                        }
                        MKPay.weixinPay(OrderConfirmActivity.this, paymentResponse.getData().getParams(), getString(R.string.wx_app_id));
                        break;
                }
                hideLoading();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // Payment request failure or a network error leaves the order unpaid, so the
                // unpaid-orders screen opens.
                MyOrderActivity.unPayOrder(OrderConfirmActivity.this);
            }

            @Override
            public void onError() {
                super.onError();
                //网络出错
                MyOrderActivity.unPayOrder(OrderConfirmActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                //收货地址
                MKConsignee consignee = (MKConsignee) data.getSerializableExtra("consignee");
                MKConsignee consignee_old = orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().getConsignee();
                // 新旧地址不相同时才更新
                if (consignee != null && (consignee_old == null || !consignee.getConsignee_uid().equals(consignee_old.getConsignee_uid()))) {
                    orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().setConsignee(consignee);
                    initData(null, null);
                }
            }
            if (requestCode == RESULT_COUPON) {
                //优惠券
                int position = data.getIntExtra("position", 0);
                ArrayList<MKCoupon> coups = (ArrayList<MKCoupon>) data.getSerializableExtra("coupon_list");
                // position indexes the returned coupon list. A valid index applies that coupon to
                // seller_id; NO_USE_COUPON passes a null code so initData clears that shop's
                // coupon.
                if (coups.size() > 0 && position >= 0) {
                    String tool_code = coups.get(position).getTool_code();
                    initData(tool_code, data.getStringExtra("seller_id"));
                } else if (position == CouponActivity.NO_USE_COUPON) { // 放弃使用优惠券
                    initData(null, data.getStringExtra("seller_id"));
                }
            }
            if (requestCode == RESULT_SELECT_SELF_LIFT_SHOP) {
                // 自提门店选择
                int listPosition = data.getIntExtra("listPosition", -1);
                String strPickStoreId = data.getStringExtra("pickStoreId");
                String pickStoreName = data.getStringExtra("pickStoreName");
                if (listPosition >= 0 && orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().getStoreDataList().size() > listPosition) {
                    StoreData storeData = (StoreData) orderConfirmAdapter.getOrderConfirmAdapterData().getOrderData().getStoreDataList().get(listPosition);
                    int pickStoreId = -1;
                    try {
                        pickStoreId = Integer.valueOf(strPickStoreId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (pickStoreId < 0) {
                        return;
                    }
                    storeData.setPickStoreId(pickStoreId);
                    storeData.setPickStoreName(pickStoreName);
                    orderConfirmAdapter.notifyDataSetChanged();
                }
            }
        }
        // The superclass gets every result, including cancelled ones, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
