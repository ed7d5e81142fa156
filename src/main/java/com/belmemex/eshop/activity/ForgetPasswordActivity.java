/*
 * Lets a user reset a password by phone number. The user asks for a verification code by SMS (type
 * "2") or by phone call (type "4"), types the code and a new password, and saves. A code request
 * first checks the number on the server, then asks for the code; a Timer-driven 60 second
 * countdown on the send button follows. The btnEnable flag blocks repeat requests while a request
 * or countdown is running. The save button is active only while phone, code and password are all
 * non-empty, and a successful reset registers the device with a push service. Back opens the login
 * screen.
 */
package com.belmemex.eshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.cloud.pushsdk.PushManager;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.jpush.MKJPushCenter;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKUserResponse;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.SystemJudgeUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.belmemex.eshop.R;
import com.belmemex.eshop.jpush.PushService;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView save, sendMsg, callPhone;
	private EditText phoneView;
	private EditText passwordView;
	private EditText smsView;
	private int timerIndex = 60; // 短信验证码发送过去一分钟后重置
	private Timer timer;
	/**
	 * Created on the main thread together with the activity, so runnables posted from the Timer
	 * thread update views on the UI thread.
	 */
	private Handler handler = new Handler();
	private ImageView password_view;
	/**
	 * Becomes false when a code request starts. It stays false until the request ends without
	 * sending a code or the countdown finishes; while false, the send and call buttons only show a
	 * too-frequent toast.
	 */
	private boolean btnEnable = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initView();
		initListener();
	}

	private void initView() {
		save=(TextView)findViewById(R.id.save);
		phoneView = (EditText) findViewById(R.id.phone);
		passwordView = (EditText) findViewById(R.id.password);
		smsView = (EditText) findViewById(R.id.sms_text);
		sendMsg = (TextView) findViewById(R.id.send_msg);
		callPhone = (TextView) findViewById(R.id.call_phone);
		UIUtil.setFlags(callPhone);
		password_view = (ImageView) findViewById(R.id.password_view);
		password_view.setTag("hide_password");
		// Caps the new password at 16 characters and accepts only ASCII digits and letters,
		// matching the 6 to 16 length checked on save.
		passwordView.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(16),
				DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzQWERTYUIOPASDFGHJKLZXCVBNM")
		});
	}
	
	private void initListener(){
		sendMsg.setOnClickListener(this);
		callPhone.setOnClickListener(this);
		password_view.setOnClickListener(this);
		phoneView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// All three watchers apply the same rule, so editing any field re-evaluates the save
			// button. With any field empty the listener is removed and the button is grayed.
			// Otherwise this activity is set as the listener, which makes the button clickable
			// again.
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(phoneView.getText())|| TextUtils.isEmpty(passwordView.getText())|| TextUtils.isEmpty(smsView.getText())){
					save.setClickable(false);
					save.setOnClickListener(null);
					save.setBackgroundResource(R.drawable.shape_full_gray);
				}else {
					save.setOnClickListener(ForgetPasswordActivity.this);
					save.setBackgroundResource(R.drawable.shape_ring_full_red);
				}
			}
		});
		
		passwordView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(phoneView.getText())|| TextUtils.isEmpty(passwordView.getText())|| TextUtils.isEmpty(smsView.getText())){
					save.setClickable(false);
					save.setOnClickListener(null);
					save.setBackgroundResource(R.drawable.shape_full_gray);
				}else {
					save.setOnClickListener(ForgetPasswordActivity.this);
					save.setBackgroundResource(R.drawable.shape_ring_full_red);
				}
			}
		});
		smsView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(phoneView.getText())|| TextUtils.isEmpty(passwordView.getText())|| TextUtils.isEmpty(smsView.getText())){
					save.setClickable(false);
					save.setOnClickListener(null);
					save.setBackgroundResource(R.drawable.shape_full_gray);
				}else {
					save.setOnClickListener(ForgetPasswordActivity.this);
					save.setBackgroundResource(R.drawable.shape_ring_full_red);
				}
			}
		});
	}
	
	private void forgetPassword(){
		showLoading(true);
		// Phone, code and new password are sent as typed, without trimming.
		MKUserCenter.forgetPassword(phoneView.getText().toString(),
				smsView.getText().toString(), passwordView.getText().toString(),
				new BusinessListener(mContext) {
					
					@Override
					public void onSuccess(MKBaseObject baseObject) {
						// The base handling runs first. The response is then cast to
						// MKUserResponse, so this callback relies on forgetPassword returning that
						// type.
						super.onSuccess(baseObject);
						UIUtil.toast(ForgetPasswordActivity.this, "重置成功");
						MKUserResponse userResponse =(MKUserResponse) baseObject;
						// finish() only schedules the activity to close, so the push registration
						// below still runs with this activity as context.
						finish();
						String alias=userResponse.getData().getAlias();
						String token="";
						// getSystem() picks the token source. Value 1 reads the stored
						// huawei_token. Value 2 reads mi_regId and sets the MiPush alias and
						// account. Value 3 reads meizu_pushId and subscribes the alias. Any other
						// value sets alias and tags through PushService and uses its registration
						// id.
						if (SystemJudgeUtil.getSystem()==1) {
							token= MKStorage.getStringValue("huawei_token","");
						}else if (SystemJudgeUtil.getSystem()==2) {
							token= MKStorage.getStringValue("mi_regId","");
							MiPushClient.setAlias(getApplicationContext(), alias, null);
							MiPushClient.setUserAccount(getApplicationContext(), alias, null);
						}else if (SystemJudgeUtil.getSystem()==3) {
							token= MKStorage.getStringValue("meizu_pushId", "");
							PushManager.subScribeAlias(getApplicationContext(), getString(R.string.mz_app_id), getString(R.string.mz_app_key),token, alias);
						}else {
							Set<String> tags=userResponse.getData().getTags();
							PushService.setPushAliasAndTags(alias, tags);
							token=PushService.getRegId();
						}
						// Reports the chosen token to the server; if no token was stored, the
						// empty default is sent.
						MKJPushCenter.deviceHeartbeat("2", token, null);
					}
		});
		
	}

	public void sendMsgOrCall(final String type) {
		// Blocks further send and call taps until this request resolves. On success they stay
		// blocked through the whole countdown.
		setBtnEnable(false);
		MKUserCenter.sendMsg(phoneView.getText().toString(), type, new BusinessListener(mContext) {

			@Override
			public void onSuccess(MKBaseObject baseObject) {
				initTimer();
				if("4".equals(type)){
					UIUtil.toast(ForgetPasswordActivity.this, "请注意接听电话");
				}else{
					UIUtil.toast(ForgetPasswordActivity.this, "验证码发送成功");
				}
			}
			@Override
			public void onFail(MKBaseObject baseObject) {
				// Code 30101 gets a too-frequent toast, and the countdown still starts, so the
				// button stays locked for the next 60 seconds.
				if(baseObject.getCode().equals("30101")){
					UIUtil.toast(ForgetPasswordActivity.this, "操作过于频繁，请稍后重试。");
					initTimer();
				}else{
					UIUtil.toast(ForgetPasswordActivity.this, baseObject.getMsg());
					setBtnEnable(true);
				}
			}

			@Override
			public void onError() {
				super.onError();
				setBtnEnable(true);
			}
		});
	}
	
	private void setBtnEnable(boolean b){
		this.btnEnable=b;
	}
	
	// 初始化短信验证计数器
	public void initTimer() {
		// The null check stops a second call from starting another countdown while one runs. Ticks
		// come every 1000 ms, starting at once. The first tick lowers 60 to 59, so the button
		// shows 59 down to 0; the tick that reaches -1 restores the button, resets timerIndex to
		// 60 and cancels the timer.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timerIndex--;
					if (timerIndex >= 0)
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								sendMsg.setBackgroundResource(R.drawable.shape_full_gray);
								sendMsg.setTextColor(getResources().getColor(R.color.default_gray_9));
								sendMsg.setText("剩余"+(String.valueOf(timerIndex)+"秒"));
							}
						});
					else {
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								sendMsg.setBackgroundResource(R.drawable.shape_border_theme_gold_color);
								sendMsg.setTextColor(getResources().getColor(R.color.themeColor));
								setBtnEnable(true);
								sendMsg.setText("短信验证");
							}
						});
						// Resetting before timer = null lets the next initTimer call start a full
						// 60 second countdown.
						timerIndex = 60;
						timer.cancel();
						timer = null;
					}
				}
			}, 0, 1000);
		}
	}
	
	/**
	 * Success from checkMobile is treated as an unregistered number, so no code is sent. Only
	 * failure code 30104 goes on to request a code: value 1 asks for an SMS code (type "2") and
	 * value 2 for a call (type "4").
	 */
	private void checkMobile(final int value) {
		setBtnEnable(false);
		MKUserCenter.checkMobile(phoneView.getText().toString(), new BusinessListener(mContext) {
			@Override
			public void onSuccess(MKBaseObject baseObject) {
				setBtnEnable(true);
				UIUtil.toast(ForgetPasswordActivity.this, "该帐号不存在，请先注册。");
			}
			@Override
			public void onFail(MKBaseObject baseObject) {
				// For any other failure code the buttons are enabled again.
				if(baseObject.getCode().equals("30104")){//手机号已存在
					if(value ==1){
						sendMsgOrCall("2");
					}else if(value == 2){
						sendMsgOrCall("4");
					}
				}else{
					setBtnEnable(true);
				}
			}
			@Override
			public void onError() {
				super.onError();
				setBtnEnable(true);
			}
		});
	}
	/**
	 * Only a number accepted by AndroidUtil.checkPhone reaches the server check; otherwise no
	 * request is made.
	 */
	private void checkNumber(int value) {
		if (AndroidUtil.checkPhone(mContext, phoneView.getText().toString()))
			checkMobile(value);
	}
	/**
	 * One handler serves every button. Each is matched by view identity, except the eye icon,
	 * which is matched by id.
	 */
	@Override
	public void onClick(View v) {
		if(v == save){
			if(AndroidUtil.checkPhone(mContext, phoneView.getText().toString())){
				if (!smsView.getText().toString().equals("") && !passwordView.getText().toString().equals("")) {
					// Length is checked here because the input filter only caps it. For example, a
					// 5 character password is rejected with a toast, while lengths 6 through 16
					// proceed to forgetPassword.
					if(passwordView.getText().toString().length() >= 6 && passwordView.getText().toString().length() <= 16){
						forgetPassword();
					}else {
						UIUtil.toast(this, "请输入6至16位的字母与数字的密码");
					}

				} else {
					UIUtil.toast(this, "请正确输入信息");
				}
			}
		}else if(v == sendMsg){
			if(btnEnable)
				checkNumber(1);
			else
				UIUtil.toast(mContext, "操作过于频繁，请稍后重试。");
		}else if(v.getId() == R.id.password_view){
			// The tag records the current mode. After the input type changes, setSelection places
			// the cursor at the end of the text.
			if("hide_password".equals(v.getTag())){
				passwordView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordView.setSelection(passwordView.getText().length());
				password_view.setImageResource(R.drawable.password_visible);
				password_view.setTag("show_password");
			}else if("show_password".equals(v.getTag())){
				passwordView.setInputType(InputType.TYPE_CLASS_TEXT |
						InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordView.setSelection(passwordView.getText().length());
				password_view.setImageResource(R.drawable.password_invisible);
				password_view.setTag("hide_password");
			}
		}else if(v == callPhone){
			if(btnEnable){
				checkNumber(2);
			}else{
				UIUtil.toast(mContext, "操作过于频繁，请稍后重试。");
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling, so back opens the login screen and
		// closes this one.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			LoginActivity.start(this, null);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
