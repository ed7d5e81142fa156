/*
 * Shows a payment confirmation screen with the amount and payment method passed in the intent,
 * then asks the user center whether the account has VIP status, repeating the request until it
 * gets an answer. start() packs the two extras that onCreate reads, and onCreate records
 * startTime, which both the polling loop and judgeJump measure against. A "0" result triggers
 * another request 500 ms later while the server-given duration has not run out; a "1", a timeout,
 * a failure or an error goes to judgeJump instead. judgeJump opens the main screen on the mine tab
 * no sooner than two seconds after creation. Every delayed task goes through one Handler, which
 * onDestroy clears.
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKCheckUserVipResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.MineFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.NumberUtil;

/**
 * @des 成就乐妈支付完成
 */

public class PaySuccessCYLMActivity extends BaseFragmentActivity{

	@BindView(R.id.pay_money)
	TextView payMoney;
	@BindView(R.id.pay_type)
	TextView payType;

	private Handler handler = new Handler();
	private long startTime;

	/**
	 * The extra keys must match the ones onCreate reads back; both values travel as strings.
	 */
	public static void start(Context context,String sum_money,String pay_type){
		Intent intent = new Intent(context,PaySuccessCYLMActivity.class);
		intent.putExtra("sum_money",sum_money);
		intent.putExtra("pay_type",pay_type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success_cylm);
		ButterKnife.bind(this);

		// Must be set before checkUserVip runs, since the poll timeout and the two-second minimum
		// in judgeJump are both measured from this moment.
		startTime = System.currentTimeMillis();

		String sumOfMoney = getIntent().getStringExtra("sum_money");
		payMoney.setText("金额：￥" + NumberUtil.getFormatPrice(sumOfMoney));
		payType.setText("支付方式：" + getIntent().getStringExtra("pay_type"));

		checkUserVip();
	}

	// Polls the VIP status until it is confirmed or the server-given duration runs out
	private void checkUserVip(){
		showLoading(false);
		MKUserCenter.checkUserVip(new BusinessListener(mContext){
			@Override
			public void onSuccess(MKBaseObject baseObject) {
				super.onSuccess(baseObject);
				// Responses that arrive once mContext is null are dropped.
				if (mContext == null) {
					return;
				}
				MKCheckUserVipResponse response = (MKCheckUserVipResponse) baseObject;
				long currentTime = System.currentTimeMillis();
				if(response.getData() != null){
					if(TextUtils.equals("1",response.getData().getCheckResult())){
						judgeJump();
					}else if(TextUtils.equals("0",response.getData().getCheckResult())){
						// Duration is in seconds: with a duration of 10, requests keep going until
						// 10000 ms after creation, roughly 20 rounds at 500 ms apart plus request
						// time.
						if(currentTime-startTime<response.getData().getDuration()*1000){
							// Waits half a second between polls without blocking the
							// thread that delivers the callback.
							PaySuccessCYLMActivity.this.handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									checkUserVip();
								}
							}, 500);
						}else{
							judgeJump();
						}
					}
				}

			}

			@Override
			public void onFail(MKBaseObject baseObject) {
				super.onFail(baseObject);
				judgeJump();
			}

			@Override
			public void onError() {
				super.onError();
				judgeJump();
			}
		});
	}

	// Opens the mine tab once at least two seconds have passed since the screen was shown
	private void judgeJump() {
		// With 800 ms elapsed, the jump is posted 1200 ms later; with 2300 ms elapsed, it starts
		// at once.
		long duration = System.currentTimeMillis() - startTime;
    	if (duration >= 2000) {
			MainActivity.start(mContext,MineFragment.TAG);
    	} else {
    		handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MainActivity.start(mContext,MineFragment.TAG);
				}
			}, 2000 - duration);
    	}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops any pending poll or delayed jump so none runs after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
