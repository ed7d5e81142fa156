/*
 * Receives the payment result that the WeChat SDK hands back and routes the user according to it.
 * onCreate and onNewIntent both pass the incoming intent to IWXAPI.handleIntent, which calls
 * onResp on this activity. onResp reads state that the checkout flow left in MKStorage: the
 * auction flag, order ids, amounts, a target URL and where payment started. From these it picks
 * the next screen, and it finishes the activity on every path except the auction one.
 */
package com.belmemex.eshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.PaySuccessActivity;
import com.belmemex.eshop.event.MessagePayOutEvent;
import com.belmemex.eshop.nav.Nav;

import org.jsoup.helper.StringUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        api = WXAPIFactory.createWXAPI(this, this.getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // A successful auction payment is handled first. The flag is cleared so a later payment is
        // not treated as an auction. The item page opens single-top, and the method returns before
        // finish(), leaving this activity open.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Boolean isAuction = MKStorage.getBooleanValue("isAuction", false);
            if (isAuction) {
                MKStorage.setBooleanValue("isAuction", false);

                String item_uid = MKStorage.getStringValue("ITEM_UID", "");
                Intent i = new Intent(this, DetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("item_uid", item_uid);
                this.startActivity(i);
                return;
            }
        }

        // Missing keys fall back to "0" or 0. order_old_code defaults to null, so
        // PaySuccessActivity can receive a null extra.
        String order_uid = MKStorage.getStringValue("order_uid", "0");
        String order_sn = MKStorage.getStringValue("order_sn", "0");
        String order_old_code = MKStorage.getStringValue("order_old_code", null);
        String sumMoney = MKStorage.getStringValue("sum_money", "0");
        int teamId = MKStorage.getIntValue("teamId", 0);
        int productId = MKStorage.getIntValue("productId", 0);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String view_url = MKStorage.getStringValue("PKEY_VIEW_URL", null);
            // With no stored view URL, the fixed success screen opens with the full order extras
            // and fragmentTag 2. Otherwise Nav opens that URL carrying only pay_type and
            // sum_money.
            if (StringUtil.isBlank(view_url)) {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("team_id", teamId);
                intent.putExtra("product_id", productId);
                intent.putExtra("order_uid", order_uid);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("order_old_code", order_old_code);
                intent.putExtra("fragmentTag", 2);
                intent.putExtra("pay_type", "微信支付");
                intent.putExtra("sum_money", sumMoney);
                this.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("pay_type", "微信支付");
                bundle.putString("sum_money", sumMoney);
                Nav.from(this).withExtras(bundle).toUri(view_url);
            }
        } else {
            // Any code other than ERR_OK lands here, including cancel. A come_pay_from value of 1
            // posts MessagePayOutEvent; any other value sends the user to unpaid orders through
            // MyOrderActivity.unPayOrder.
            int come_pay_from = MKStorage.getIntValue("come_pay_from", 0);
            if (come_pay_from == 1) {
                EventBus.getDefault().post(new MessagePayOutEvent());
            } else {
                MyOrderActivity.unPayOrder(this);
            }
        }
        this.finish();
    }
}
