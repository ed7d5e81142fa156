/*
 * Base callback for business requests that hides the hosting activity's loading indicator on
 * success, failure and error alike. It also shows a toast for an invalid access token or for a
 * request error, choosing the error text by network state.
 */
package com.belmemex.eshop.listeners;

import android.content.Context;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.constant.ErrorCode;
import com.belmemex.eshop.utils.UIUtil;

public abstract class BusinessListener implements MKBusinessListener {

    private Context context;

    public BusinessListener(Context mContext) {
        this.context = mContext;
    }
    @Override
    public void onSuccess(MKBaseObject response) {
        hideLoading();
    }

    @Override
    public void onFail(MKBaseObject response) {
        hideLoading();
        // The re-login toast appears only for a non-null response whose code equals
        // ACCESS_TOKEN_INVALID ignoring case, and other failures just hide the loading indicator.
        if(response != null && ErrorCode.ACCESS_TOKEN_INVALID.equalsIgnoreCase(response.getCode())){
            UIUtil.toast(context,"登录已失效,请重新登录");
        }
    }


    private void hideLoading(){
        // Only a BaseFragmentActivity context has a loading indicator to hide, so any other
        // context, or null, is ignored.
        if(context!= null && BaseFragmentActivity.class.isInstance(context)){
            ((BaseFragmentActivity)context).hideLoading();
        }
    }

    @Override
    public void onError() {
        hideLoading();
        // Picks the HTTP error text when BrileliaLib.networkAviliable is true and the no-network
        // text otherwise. Both toasts use the library's context rather than the stored one.
        if(BrileliaLib.networkAviliable){
            UIUtil.toast(BrileliaLib.CONTEXT, BrileliaLib.CONTEXT.getString(R.string.http_error));
        }else{
            UIUtil.toast(BrileliaLib.CONTEXT, BrileliaLib.CONTEXT.getString(R.string.no_network_error));
        }
    }
}
