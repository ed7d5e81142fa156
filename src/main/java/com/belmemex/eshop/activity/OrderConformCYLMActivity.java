/*
 * Shows the order confirmation screen for a single goods item, then places the order and starts
 * payment. The launching Intent carries the goods id, a quantity and a consignee, and the order
 * detail fetched for the first two fills the screen. The user can pick another address, which
 * returns through onActivityResult, and can switch the payment method, which is kept in payId.
 * Paying chains two requests: submit the order, then fetch payment parameters for it. A third step
 * then runs the Alipay or weixin SDK call chosen by payId.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKAddOrderResponse;
import com.brilelia.lib.business.order.add.MKOrderDetailCYLMResponse;
import com.brilelia.lib.business.order.pay.MKPay;
import com.brilelia.lib.business.order.pay.MKPaymentResponse;
import com.brilelia.lib.foundation.alipay.PayResult;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKImage;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.multiple.order.MKMultiOrderCenter;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.MessagePayOutEvent;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.NumberUtil;

import org.jsoup.helper.StringUtil;

/**
 * 确认订单页面
 */
public class OrderConformCYLMActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_consignee_name)
    TextView tv_consignee_name;
    @BindView(R.id.tv_consignee_phone)
    TextView tv_consignee_phone;
    @BindView(R.id.tv_address_area)
    TextView tv_address_area;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.iv_item_img)
    ImageView iv_item_img;
    @BindView(R.id.tv_item_name)
    TextView tv_item_name;
    @BindView(R.id.tv_sku_desc)
    TextView tv_sku_desc;
    @BindView(R.id.tv_item_price)
    TextView tv_item_price;
    @BindView(R.id.tv_item_num)
    TextView tv_item_num;
    @BindView(R.id.tv_express_fee)
    TextView tv_express_fee;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rl_ali_pay;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rl_weixin_pay;
    @BindView(R.id.iftv_select_ali)
    IconFontTextView iftv_select_ali;
    @BindView(R.id.iftv_select_weixin)
    IconFontTextView iftv_select_weixin;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_pay_btn)
    TextView tv_pay_btn;
    /**
     * Set from the Intent in onCreate and replaced when an address is picked; setConsigneeInfo
     * renders it and goPay sends its uid when submitting.
     */
    private MKConsignee consignee;          //收货人信息实体类
    /**
     * Only 25 and 37 are ever assigned: 25 takes the Alipay branch in goPay and payment type "1",
     * 37 takes the weixin branch and payment type "2".
     */
    private int payId = 25;                 //25只是用来在提交的时候区分是哪个支付方式

    /**
     * Launch helper; the extras written here are read back by initData, goPay and onCreate under
     * the same keys.
     */
    public static void start(Activity activity, String goods_info_id, String number, MKConsignee consignee) {
        Intent intent = new Intent(activity, OrderConformCYLMActivity.class);
        intent.putExtra("goods_info_id", goods_info_id);
        //存储商品数量参数，可以不传(如果不传)，取默认值1
        intent.putExtra("number", StringUtil.isBlank(number) ? "1" : number);
        intent.putExtra("consignee", consignee);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_cylm);
        initView();
        // Must be read before the detail request returns, because setData calls setConsigneeInfo,
        // which reads this field.
        consignee = (MKConsignee) getIntent().getSerializableExtra("consignee");
        initData();
    }

    private void initView() {
        // Binding has to run first, since every @BindView field and click listener is set here
        // through the matching binding class.
        ButterKnife.bind(this);
    }

    private void initData() {
        showLoading(true);
        // Uses the same goods id and quantity extras written by start; on success the result is
        // cast to the detail response and rendered.
        MKMultiOrderCenter.toCreateOrderDetailCYLM(getIntent().getStringExtra("goods_info_id"), getIntent().getStringExtra("number"), new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                setData((MKOrderDetailCYLMResponse) mkBaseObject);
            }
        });
    }

    private void setData(MKOrderDetailCYLMResponse response) {
        // When the data or its goods info is null nothing is rendered at all, so the address block
        // also stays empty.
        if (response.getData() != null && response.getData().getGoodsInfo() != null) {
            setConsigneeInfo();
            MKImage.getInstance().getImage(response.getData().getGoodsInfo().getImageUrl(), MKImage.ImageSize.SIZE_560, iv_item_img);
            tv_item_name.setText(response.getData().getGoodsInfo().getGoodsTitle());
            tv_sku_desc.setText(response.getData().getGoodsInfo().getSkustr());
            tv_item_price.setText("￥" + NumberUtil.getFormatPrice(response.getData().getGoodsInfo().getSellMoney()));
            tv_item_num.setText("x" + response.getData().getGoodsInfo().getNumber());
            // Both this line and the next show getAllMoney, the total that includes shipping, not
            // a separate goods subtotal.
            tv_pay_price.setText("实付款(含运费): ￥" + NumberUtil.getFormatPrice(response.getData().getAllMoney()));
            tv_goods_price.setText("+￥" + NumberUtil.getFormatPrice(response.getData().getAllMoney()));
        }
    }

    private void setConsigneeInfo() {
        tv_consignee_name.setText(consignee.getConsignee());
        tv_consignee_phone.setText(consignee.getMobile());
        tv_address_detail.setText(consignee.getAddress());
        String province = consignee.getProvince();
        String city = consignee.getCity();
        // Only a null area is turned into an empty string, so province "A", city "B", null area
        // and no town render as "A-B-".
        String area = consignee.getArea() == null ? "" : consignee.getArea();
        String street = consignee.getTown();
        // The town is appended only when it is neither null nor empty, e.g. "A-B-C" plus town "D"
        // gives "A-B-C-D".
        if (TextUtils.isEmpty(street)) {
            tv_address_area.setText(province + "-" + city + "-" + area);
        } else {
            tv_address_area.setText(province + "-" + city + "-" + area + "-" + street);
        }
    }

    /**
     * One handler serves four views; the binding class routes each of their clicks here.
     */
    @OnClick({R.id.tv_pay_btn, R.id.rl_address, R.id.rl_ali_pay, R.id.rl_weixin_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_btn:
                goPay();
                break;
            case R.id.rl_address:
                // Opens the address list with the current consignee and type 0; request code 0 is
                // what onActivityResult checks to accept the chosen address.
                Intent intent = new Intent(mContext, AddressManageActivity.class);
                intent.putExtra("consignee", consignee);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_ali_pay:
                // Selecting a method updates payId and swaps the two icon glyphs, so only the
                // chosen row shows the checked icon.
                payId = 25;
                iftv_select_ali.setText(mContext.getResources().getString(R.string.iconFontChecked));
                iftv_select_weixin.setText(mContext.getResources().getString(R.string.iconFontUnchecked));
                break;
            case R.id.rl_weixin_pay:
                payId = 37;
                iftv_select_weixin.setText(mContext.getResources().getString(R.string.iconFontChecked));
                iftv_select_ali.setText(mContext.getResources().getString(R.string.iconFontUnchecked));
                break;
            default:
                break;
        }
    }

    /**
     * 去付款
     */
    private void goPay() {
        showLoading(true);
        // First request: submit the order with the consignee uid, goods id and payId; its response
        // supplies the order uid and code for the payment request.
        MKMultiOrderCenter.submitOrderDetailCYLM(consignee.getConsignee_uid(), getIntent().getStringExtra("goods_info_id"), payId, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                MKAddOrderResponse orderResponse = (MKAddOrderResponse) mkBaseObject;
                // Second request: fetch payment parameters for the new order, passing "1" when
                // payId is 25 and "2" for any other value.
                MKOrderCenter.getPayment(orderResponse.getData().getOrder_uid(), orderResponse.getData().getOrder_old_code(), payId == 25 ? String.valueOf(1) : String.valueOf(2), new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject mkBaseObject) {
                        super.onSuccess(mkBaseObject);
                        final MKPaymentResponse paymentResponse = (MKPaymentResponse) mkBaseObject;
                        // Branches on the field's value when this callback runs; values other than
                        // 25 and 37 do nothing.
                        switch (payId) {
                            case 25:
                                MKPay.aliPay(OrderConformCYLMActivity.this, paymentResponse.getData().getParams().getParam(), new MKPay.PayServiceListener() {
                                    @Override
                                    public void onSuccess(PayResult result) {
                                        // With a non-blank view_url the result page is that URI,
                                        // opened through Nav with the pay type and amount as
                                        // extras; otherwise PaySuccessCYLMActivity is started with
                                        // the same amount.
                                        if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("pay_type", "支付宝");
                                            bundle.putString("sum_money", String.valueOf(paymentResponse.getData().getPay_amount()));

                                            Nav nav = Nav.from(mContext);
                                            nav.withExtras(bundle).toUri(paymentResponse.getData().getView_url());
                                        } else {
                                            PaySuccessCYLMActivity.start(OrderConformCYLMActivity.this, String.valueOf(paymentResponse.getData().getPay_amount()), "支付宝");
                                        }
                                    }

                                    @Override
                                    public void onFail(PayResult result) {
                                        // A failed or cancelled payment is only broadcast as
                                        // MessagePayOutEvent; this screen stays open.
                                        EventBus.getDefault().post(new MessagePayOutEvent());
                                    }
                                });
                                break;
                            case 37:
                                // The weixin result is not delivered to this activity, so the
                                // origin flag 1, the amount and the page to show afterwards are
                                // saved to MKStorage before the SDK is called.
                                MKStorage.setIntValue("come_pay_from", 1);
                                MKStorage.setStringValue("sum_money", String.valueOf(paymentResponse.getData().getPay_amount()));
                                if (!StringUtil.isBlank(paymentResponse.getData().getView_url())) {
                                    MKStorage.setStringValue("PKEY_VIEW_URL", paymentResponse.getData().getView_url());
                                } else {
                                    // Without a view_url, the fallback page is built from the
                                    // configured host plus the url_vip string resource.
                                    String url2 = "http://" + CompanyConfiguration.getInstance().getHost() + mContext.getResources().getString(R.string.url_vip);
                                    MKStorage.setStringValue("PKEY_VIEW_URL", url2);
                                }
                                MKPay.weixinPay(OrderConformCYLMActivity.this, paymentResponse.getData().getParams(), OrderConformCYLMActivity.this.getString(R.string.wx_app_id));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0 replaces the consignee and redraws the address; a
        // cancelled pick keeps the previous one.
        if (resultCode == RESULT_OK && requestCode == 0) {
            consignee = (MKConsignee) data.getSerializableExtra("consignee");
            setConsigneeInfo();
        }
    }
}
