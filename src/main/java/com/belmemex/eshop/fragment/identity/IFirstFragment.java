/*
 * Runs the SMS step of identity verification for the bound mobile number. It shows the number
 * partly masked. sendMsg requests a code and starts a 60-second countdown on the send button.
 * checkCode verifies the typed code and hands it to ISecondFragment. The countdown's Timer thread
 * changes the button only through handler posts.
 */
package com.belmemex.eshop.fragment.identity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.UIUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

public class IFirstFragment extends BaseFragment implements View.OnClickListener{
	private View mView;
	@ViewInject(click = true ,value = R.id.next)
	private TextView next;
	@ViewInject(click = true ,value = R.id.send_msg)
	private TextView send_msg;
	@ViewInject(R.id.sms_text)
	private EditText sms_text;
	@ViewInject(R.id.text_phone)
	private TextView text_phone;
	
	private IdentifyActivity activity;
	
	private Timer timer;
	private int timerIndex = 60;
	/**
	 * This handler is created with the fragment, so posted work runs on that thread's looper
	 * instead of the Timer thread.
	 */
	private Handler handler = new Handler();
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_ifirst, null);

		InjectUtils.injectViews(this, mView);

		activity = (IdentifyActivity)getActivity();
		StringBuffer sb = new StringBuffer(BrileliaLib.getInstance().getGlobalUser().getMobile());
		// Masks characters 3 to 6, so 12345678901 becomes 123****8901.
		sb.replace(3, 4, "*");
		sb.replace(4, 5, "*");
		sb.replace(5, 6, "*");
		sb.replace(6, 7, "*");
		text_phone.setText(sb.toString());
		return mView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_msg:
			sendMsg();
			break;
		case R.id.next:
			checkCode();
			break;
		default:
			break;
		}
	}

	public void checkCode(){
		final String code = sms_text.getText().toString().trim(); 
		// A blank code stops here with a toast, before any loading display or request.
		if(StringUtil.isBlank(code)){
			UIUtil.toast(getActivity(), "请输入验证码");
			return;
		}
		showLoading(false);
		// The code is final so the listener can pass it to ISecondFragment once the check
		// succeeds.
		MKUserCenter.checkMsg(BrileliaLib.getInstance().getGlobalUser().getMobile(),code, new BusinessListener(mContext){
			@Override
			public void onSuccess(MKBaseObject bao) {
				super.onSuccess(bao);
				ISecondFragment fragment = new ISecondFragment();
				fragment.setCode(code);
				activity.changeFgt(fragment, null);
			}			
		});
	}
	
	public void sendMsg(){
		// The button is disabled before the request so repeated taps cannot send several codes.
		// Only failure or error turn it back on; success leaves it off for the countdown.
		send_msg.setClickable(false);
		MKUserCenter.sendMsg(BrileliaLib.getInstance().getGlobalUser().getMobile(), "2",new BusinessListener(mContext){
			@Override
			public void onSuccess(MKBaseObject bao) {
				initTimer();
			}
			
			@Override
			public void onFail(MKBaseObject bao) {
				send_msg.setClickable(true);
			}
			
			@Override
			public void onError() {
				send_msg.setClickable(true);
				super.onError();
			}
		});
	}
	
	public void initTimer(){
		// The null check keeps another tap from starting a second countdown while one is running.
		if(timer == null){
			timer = new Timer();
			// The task runs at once and then every second, so the first run shows 59. The run that
			// drops timerIndex to -1 restores the button, resets the counter to 60, and cancels
			// and clears the timer.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {					
					timerIndex--;
					if(timerIndex >= 0){
						handler.post(new Runnable() {							
							@Override
							public void run() {
								send_msg.setBackgroundResource(R.drawable.shape_full_gray);
								send_msg.setTextColor(activity.getResources().getColor(R.color.default_gray_9));
								send_msg.setText("剩余"+String.valueOf(timerIndex)+"s");
							}
						});
					}else{						
						handler.post(new Runnable() {
							@Override
							public void run() {
								send_msg.setBackgroundResource(R.drawable.shape_border_theme_gold_color);
								send_msg.setTextColor(activity.getResources().getColor(R.color.themeColor));
								send_msg.setClickable(true);
								send_msg.setText("短信验证");
							}
						});						
						timerIndex = 60;
						timer.cancel();
						timer = null;
					}
				}
			}, 0, 1000);
		}
	}
}
