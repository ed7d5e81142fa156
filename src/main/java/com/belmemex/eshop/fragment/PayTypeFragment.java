/*
 * Lets the user pick Alipay, WeChat Pay or UnionPay for an order and then starts that payment.
 * Order data arrives through the fragment arguments set by one of the two getInstance factories.
 * initView copies the arguments into fields, shows the channels the server lists and preselects
 * the default one, and the three selection methods keep payType (sent to the order API) and payId
 * (used when the order is first created) in step. Tapping pay either creates the order through
 * joinXcyUnion when flag is 1 or updates the payment type of the existing order, and both paths
 * then call getPayment. getPayment hands the server's parameters to the matching MKPay call, or
 * falls back to the order detail screen when none come back.
 */
package com.belmemex.eshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.list.MKOrderPayment;
import com.brilelia.lib.business.order.list.MKOrderPaymentListResponse;
import com.brilelia.lib.business.order.pay.MKPay;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.foundation.alipay.PayResult;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.multiple.order.MKMultiOrderCenter;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.belmemex.eshop.activity.PaySuccessActivity;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;

import org.jsoup.helper.StringUtil;

public class PayTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Values of payType, which differ from the 25/37/49 payId codes; aliPay, weixinPay and
     * unionPay always set both fields together.
     */
    private static final int ALIPAY = 1;
    private static final int WEIXIN = 2;
    private static final int UNIONPAY = 3;

    private int payType = 1;//1,支付宝;2,微信;3银联
    private int payId = 25;//25,支付宝;37,微信;49,银联
    private String productId;//商品id
    private int teamId = 0;//拼团id
    private String order_sn;//订单编号
    private String orderUid;//订单uid
    private String order_old_code;//支付code
    private long sumOfMoney;//整体金额
    private int flag = 0;//为1时先调用joinXcyUnion下单
    private TextView sumTextView;//支付金额
    private IconFontTextView alipaySelect;
    private LinearLayout ll_pay_tip;//支付提示语
    private TextView tv_pay_tip;//支付提示语
    private String payTip;//支付提示语
    private IconFontTextView weixinSelect;
    private IconFontTextView unionSelect;

    /**
     * Used for an order that already exists. teamId arrives as a string and is parsed in initView,
     * and flag is not stored, so it reads as 0 and the pay button updates the payment of orderUid.
     */
    public static PayTypeFragment getInstance(String productId, String teamId, String order_sn, String
            orderUid, String order_old_code, long sumOfMoney, MKOrderPaymentListResponse.MKOrderPaymentData
                                                      mKlstpayment, String payTip) {
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("order_sn", order_sn);
        bundle.putString("order_uid", orderUid);
        bundle.putString("order_old_code", order_old_code);
        bundle.putString("teamId", teamId);
        bundle.putString("payTip", payTip);
        bundle.putLong("sum_money", sumOfMoney);
        bundle.putSerializable("mKlstpayment", mKlstpayment);
        payTypeFragment.setArguments(bundle);
        return payTypeFragment;
    }

    /**
     * Used when the order does not exist yet: flag 1 makes the pay button create it first, and the
     * total is taken from the payment data's order fee, so mKlstpayment must not be null.
     * productId is set to "0" so that it parses as an int later, and no teamId is stored, so
     * teamId stays 0.
     */
    public static PayTypeFragment getInstance(int flag, MKOrderPaymentListResponse.MKOrderPaymentData
            mKlstpayment) {
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mKlstpayment", mKlstpayment);
        bundle.putLong("sum_money", mKlstpayment.getOrderFee());
        bundle.putInt("flag", flag);
        bundle.putString("productId", "0");
        payTypeFragment.setArguments(bundle);
        return payTypeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_type, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before any click arrives, because it fills the fields that onClick and
        // getPayment read. Both methods look views up through the activity, so they run only once
        // the activity exists.
        initView();
        initListener();
    }


    //初始化视图
    private void initView() {
        // getInt gives 0 when the key is absent, as it is with the first factory.
        flag = getArguments().getInt("flag");
        order_old_code = getArguments().getString("order_old_code");
        productId = getArguments().getString("productId");
        order_sn = getArguments().getString("order_sn");
        orderUid = getArguments().getString("order_uid");
        payTip = getArguments().getString("payTip");
        // Both factories store sum_money, so this is the total they were given.
        sumOfMoney = getArguments().getLong("sum_money");
        // Example: "12" becomes 12, while a missing, blank or non-numeric value such as "abc"
        // leaves teamId at 0.
        if (!StringUtil.isBlank(getArguments().getString("teamId"))) {
            try {
                teamId = Integer.parseInt(getArguments().getString("teamId"));
            } catch (Exception e) {
                teamId = 0;
            }
        }

        // These icon views are fetched before the payment loop below because choosePayType writes
        // to them.
        alipaySelect = (IconFontTextView) getActivity().findViewById(R.id.alipay_select);
        weixinSelect = (IconFontTextView) getActivity().findViewById(R.id.weixin_select);
        unionSelect = (IconFontTextView) getActivity().findViewById(R.id.union_select);

        sumTextView = (TextView) getActivity().findViewById(R.id.pay_type_price);
        ll_pay_tip = (LinearLayout) getActivity().findViewById(R.id.ll_pay_tip);
        tv_pay_tip = (TextView) getActivity().findViewById(R.id.tv_pay_tip);


        // Shows the total that was passed in; the amount handed on after payment comes from the
        // server response instead.
        sumTextView.setText(NumberUtil.getFormatPrice(sumOfMoney));
        if (!StringUtil.isBlank(payTip)) {
            ll_pay_tip.setVisibility(View.VISIBLE);
            // The tip may contain HTML markup, which is rendered as styled text.
            tv_pay_tip.setText(Html.fromHtml(payTip));
        } else {
            ll_pay_tip.setVisibility(View.GONE);
        }
        MKOrderPaymentListResponse.MKOrderPaymentData mKlstpayment = (MKOrderPaymentListResponse.MKOrderPaymentData) getArguments().getSerializable("mKlstpayment");
        // Layouts are only made visible here, never hidden, so a channel the server leaves out
        // keeps whatever visibility the layout file gives it.
        for (MKOrderPayment payment : mKlstpayment.getLstPayment()) {
            switch (payment.getPayId()) {
                case 25:
                    getActivity().findViewById(R.id.alipay_layout).setVisibility(View.VISIBLE);
                    break;
                case 37:
                    getActivity().findViewById(R.id.weixin_layout).setVisibility(View.VISIBLE);
                    break;
                case 49:
                    getActivity().findViewById(R.id.union_pay_layout).setVisibility(View.VISIBLE);
                    break;
            }
            // Each entry whose payDefault is "1" is selected in turn, so with several the last one
            // wins. With none, payType and payId keep their initial Alipay values.
            if ("1".equals(payment.getPayDefault())) {
                choosePayType(payment.getPayId());
            }
        }

    }

    private void initListener() {
        getActivity().findViewById(R.id.alipay_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.weixin_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.union_pay_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.go_to_pay).setOnClickListener(this);
    }

    /**
     * Maps a server payId (25, 37 or 49) to its selection method; any other id changes nothing.
     */
    private void choosePayType(int paymentId) {
        switch (paymentId) {
            case 25:
                aliPay();
                break;
            case 37:
                weixinPay();
                break;
            case 49:
                unionPay();
                break;
        }
    }

    /**
     * Each selection method marks its own icon checked in theme gold and the other two unchecked
     * in theme black, so exactly one channel looks chosen.
     */
    private void unionPay() {
        payType = UNIONPAY;
        payId = 49;
        weixinSelect.setText(getStringUnchecked());
        alipaySelect.setText(getStringUnchecked());
        unionSelect.setText(getStringChecked());
        alipaySelect.setTextColor(uncheckedColor());
        weixinSelect.setTextColor(uncheckedColor());
        unionSelect.setTextColor(checkedColor());
    }

    private void weixinPay() {
        payType = WEIXIN;
        payId = 37;
        alipaySelect.setText(getStringUnchecked());
        weixinSelect.setText(getStringChecked());
        unionSelect.setText(getStringUnchecked());
        alipaySelect.setTextColor(uncheckedColor());
        weixinSelect.setTextColor(checkedColor());
        unionSelect.setTextColor(uncheckedColor());
    }

    private void aliPay() {
        payType = ALIPAY;
        payId = 25;
        alipaySelect.setText(getStringChecked());
        weixinSelect.setText(getStringUnchecked());
        unionSelect.setText(getStringUnchecked());
        alipaySelect.setTextColor(checkedColor());
        weixinSelect.setTextColor(uncheckedColor());
        unionSelect.setTextColor(uncheckedColor());
    }

    private String getStringChecked() {
        return getString(R.string.iconFontChecked);
    }

    private String getStringUnchecked() {
        return getString(R.string.iconFontUnchecked);
    }

    private int checkedColor() {
        return getResources().getColor(R.color.theme_gold);
    }

    private int uncheckedColor() {
        return getResources().getColor(R.color.theme_black);
    }

    @Override
    public void onClick(View v) {
        // Tapping a channel row only changes the selection; nothing is sent to the server until
        // go_to_pay is tapped.
        switch (v.getId()) {
            case R.id.alipay_layout:
                aliPay();
                break;
            case R.id.weixin_layout:
                weixinPay();
                break;
            case R.id.union_pay_layout:
                unionPay();
                break;
            case R.id.go_to_pay:
                // The pay button stays disabled until a request of this screen fails (PayListener)
                // or the payment does not go through, so that the user can try again.
                showLoading(true);
                getActivity().findViewById(R.id.go_to_pay).setEnabled(false);
                if (flag == 1) {
                    // joinXcyUnion receives payId, the 25/37/49 code, whereas updatePayment and
                    // getPayment receive payType.
                    MKMultiOrderCenter.joinXcyUnion(payId, new PayListener() {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            super.onSuccess(baseObject);
                            MKAddOrderResponse response = (MKAddOrderResponse) baseObject;
                            // The new order's identifiers replace the argument values, so
                            // getPayment and the later screens use them.
                            order_old_code = response.getData().getOrder_old_code();
                            order_sn = response.getData().getOrder_sn();
                            orderUid = response.getData().getOrder_uid();
                            // Clearing flag means a later tap, after a failed payment request,
                            // updates this order's payment type instead of creating another order.
                            flag = 0;
                            getPayment();
                        }
                    });
                } else {
                    // The server is told the chosen type first, so that getPayment returns
                    // parameters for that channel.
                    MKOrderCenter.updatePayment(orderUid, String.valueOf(payType), new PayListener() {
                        @Override
                        public void onSuccess(MKBaseObject baseObject) {
                            super.onSuccess(baseObject);
                            showLoading(true);
                            getPayment();
                        }
                    });

                }
                break;
        }
    }

    /**
     * Asks the server for payment parameters for the current order and channel. Results that
     * arrive after the fragment is detached are dropped. The UnionPay result comes back to the
     * activity's onActivityResult as "pay_result".
     */
    private void getPayment() {
        MKOrderCenter.getPayment(orderUid, order_old_code, String.valueOf(payType), new PayListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // The answer can arrive after the user has left. With no activity or context the
                // response is ignored, and super.onSuccess is skipped as well.
                if (getActivity() != null && PayTypeFragment.this.mContext != null) {
                    super.onSuccess(baseObject);
                    final MKPaymentResponse paymentResponse = (MKPaymentResponse) baseObject;
                    // This server amount, not sumOfMoney, is what the success screen and the
                    // WeChat storage receive, as a string.
                    long payAmount = paymentResponse.getData().getPay_amount();
                    // payType is read when the response arrives, and the channel rows stay
                    // clickable while the request runs, so the branch taken follows the selection
                    // at that moment.
                    switch (payType) {
                        case ALIPAY:
                            // Without params or their param string there is nothing to pay with,
                            // so the order detail screen opens and this activity closes.
                            if (paymentResponse.getData().getParams() != null && paymentResponse.getData().getParams().getParam() != null) {
                                MKPay.aliPay(getActivity(), paymentResponse.getData().getParams().getParam(), new MKPay.PayServiceListener() {
                                    @Override
                                    public void onSuccess(PayResult payResult) {
                                        if (getActivity() != null && PayTypeFragment.this.mContext != null) {
                                            // With a view URL, a URI built from it is opened,
                                            // carrying orderOldCode when that code is set and
                                            // orderId otherwise. For example, a view_url "X" with
                                            // code "A1" becomes "X?orderOldCode=A1". Without a
                                            // view URL, PaySuccessActivity receives the order
                                            // data.
                                            if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                                                if (!StringUtil.isBlank(order_old_code)) {
                                                    Nav.from(PayTypeFragment.this.mContext).toUri(paymentResponse.getData().getView_url() + "?orderOldCode=" + order_old_code);
                                                } else {
                                                    Nav.from(PayTypeFragment.this.mContext).toUri(paymentResponse.getData().getView_url() + "?orderId=" + orderUid);
                                                }

                                            } else {
                                                Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
                                                intent.putExtra("team_id", teamId);
                                                // productId must be a numeric string here, since it
                                                // is parsed as an int.
                                                intent.putExtra("product_id", Integer.parseInt(productId));
                                                intent.putExtra("order_sn", order_sn);
                                                intent.putExtra("order_uid", orderUid);
                                                intent.putExtra("order_old_code", order_old_code);
                                                intent.putExtra("sum_money", String.valueOf(payAmount));
                                                intent.putExtra("pay_type", "支付宝支付");
                                                startActivity(intent);
                                            }
                                            // The pay screen closes after either success route.
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onFail(PayResult payResult) {
                                        if (getActivity() != null && PayTypeFragment.this.mContext != null) {
                                            // A failed Alipay payment re-enables the button and
                                            // leaves this activity open beneath the screen it
                                            // starts.
                                            getActivity().findViewById(R.id.go_to_pay).setEnabled(true);
                                            // A result status of "6001" opens the unpaid orders
                                            // list; any other failure opens the detail screen of
                                            // this order.
                                            if ("6001".equals(payResult.getResultStatus())) {
                                                MyOrderActivity.unPayOrder(getActivity());
                                            } else {
                                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                                intent.putExtra("order_uid", orderUid);
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                });
                            } else {
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("order_uid", orderUid);
                                startActivity(intent);
                                getActivity().finish();
                            }
                            break;
                        case WEIXIN:
                            // The WeChat branch has no fallback: without the WeChat client
                            // installed it only shows a toast and re-enables the pay button.
                            if (!AndroidUtil.checkApkExist(getActivity(), "com.tencent.mm")) {
                                UIUtil.toast(getActivity(), "请先安装微信客户端");
                                getActivity().findViewById(R.id.go_to_pay).setEnabled(true);
                            } else {
                                // Null params lead to the order detail screen, as in the other
                                // channels.
                                if (paymentResponse.getData().getParams() == null) {
                                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                    intent.putExtra("order_uid", orderUid);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    // The order data and the view URL are written to storage
                                    // before weixinPay because no result callback is passed to it
                                    // here, so the values stay available outside this fragment.
                                    // come_pay_from is stored as 2 together with them.
                                    MKStorage.setStringValue("order_uid", orderUid);
                                    MKStorage.setStringValue("order_sn", order_sn);
                                    MKStorage.setStringValue("order_old_code", order_old_code);
                                    MKStorage.setStringValue("sum_money", String.valueOf(payAmount));
                                    MKStorage.setIntValue("productId", Integer.parseInt(productId));
                                    MKStorage.setIntValue("teamId", teamId);
                                    MKStorage.setIntValue("come_pay_from", 2);
                                    // Same URL rule as the Alipay branch. With no view URL the key
                                    // is set to null rather than left unwritten.
                                    if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                                        if (!StringUtil.isBlank(order_old_code))
                                            MKStorage.setStringValue("PKEY_VIEW_URL", paymentResponse.getData().getView_url() + "?orderOldCode=" + order_old_code);
                                        else
                                            MKStorage.setStringValue("PKEY_VIEW_URL", paymentResponse.getData().getView_url() + "?orderId=" + orderUid);
                                    } else
                                        MKStorage.setStringValue("PKEY_VIEW_URL", null);
                                    // The WeChat app id comes from a string resource.
                                    MKPay.weixinPay(getActivity(), paymentResponse.getData().getParams(), getString(R.string.wx_app_id));
                                }
                            }
                            break;
                        case UNIONPAY:
                            // Same fallback as the Alipay branch when params or param is missing.
                            if (paymentResponse.getData().getParams() != null && paymentResponse.getData().getParams().getParam() != null) {
                                MKPay.unionPay(getActivity(), paymentResponse.getData().getParams().getParam(), "00");
                            } else {
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("order_uid", orderUid);
                                startActivity(intent);
                                getActivity().finish();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * A request of the pay button: a failure or no answer enables the button again.
     */
    private class PayListener extends BusinessListener {
        /**
         * Each listener is created at click time and is bound to the fragment's mContext at that
         * moment.
         */
        PayListener() {
            super(mContext);
        }

        @Override
        public void onFail(MKBaseObject baseObject) {
            super.onFail(baseObject);
            // Both kinds of failure re-enable the pay button, while success does not.
            enablePay();
        }

        @Override
        public void onError() {
            super.onError();
            enablePay();
        }

        /**
         * Skipped while the fragment is detached, since there is then no activity in which to find
         * the button.
         */
        private void enablePay() {
            if (getActivity() != null) {
                getActivity().findViewById(R.id.go_to_pay).setEnabled(true);
            }
        }
    }
}
