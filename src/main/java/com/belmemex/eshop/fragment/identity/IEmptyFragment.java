/*
 * Shows the first screen of identity verification and decides where its next button leads. The
 * host must be an IdentifyActivity, and its isWithDrawIdentify flag chooses the button colour and
 * the title. It also chooses the route: straight to ISecondFragment, through IFirstFragment, or to
 * BindActivity when no mobile number is bound.
 */
package com.belmemex.eshop.fragment.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BindActivity;
import com.belmemex.eshop.activity.IdentifyActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.utils.InjectUtils;

public class IEmptyFragment extends BaseFragment implements View.OnClickListener{
	
	private View mView;
	@ViewInject(click = true ,value = R.id.next)
	private TextView next;
	private IdentifyActivity activity;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_iempty, null);

		// The next field is used just below, so this call must come first.
		InjectUtils.injectViews(this, mView);

		activity = (IdentifyActivity)getActivity();
		if(activity.isWithDrawIdentify){
			next.setBackgroundColor(getResources().getColor(R.color.default_black_1a));
		}else{
			next.setBackgroundColor(getResources().getColor(R.color.theme_gold));
		}
		return mView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {		
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(activity.isWithDrawIdentify){
				activity.title_bar.setTitle("我的提现实名");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next: //开始实名
			if(activity.isWithDrawIdentify){
				activity.title_bar.setTitle("实名认证");
				ISecondFragment fragment = new ISecondFragment();
				activity.changeFgt(fragment, null);
			}else{
				// An empty mobile number sends the user to bind one first, since the following SMS
				// step sends its code to that number.
				if(TextUtils.isEmpty(BrileliaLib.getInstance().getGlobalUser().getMobile())){
					activity.startActivity(new Intent(activity, BindActivity.class));
				}else{
					activity.changeFgt(new IFirstFragment(), null);
				}
			}
			break;
		default:
			break;
		}
	}
}
