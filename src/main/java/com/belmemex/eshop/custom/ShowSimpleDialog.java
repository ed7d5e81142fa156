/*
 * Shows a single-button message dialog that is built on the first show() and reused afterwards.
 * Closing it with the button or by cancelling opens CouponManageActivity when the message is the
 * coupon-success text. An optional dismiss listener is attached when the dialog is built.
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;

/**
 * One-button notice titled "提示"; falls back to BrileliaLib.CONTEXT when no context is given.
 */
public class ShowSimpleDialog {
	private Dialog mDialog;
	private Context context;
	private DialogInterface.OnDismissListener onDismissListener;

	public ShowSimpleDialog() {
		context = BrileliaLib.CONTEXT;
	}

	public ShowSimpleDialog(Context context) {
		this.context = context;
		if (this.context == null) this.context = BrileliaLib.CONTEXT;
	}

	public ShowSimpleDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
		this.context = context;
		this.onDismissListener = onDismissListener;
		if (this.context == null) this.context = BrileliaLib.CONTEXT;
	}

	/**
	 * msg is bound only when the dialog is built, so later calls show the first message again and
	 * compare against it.
	 */
	public void show(final String msg) {
		if (mDialog == null) {
			mDialog = new Dialog(context, R.style.DialogConfirmNew);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_order_msg, null);
			final TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
			final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_title.setText("提示");
			tv_msg.setText(msg);
			view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click acts only while the dialog is still visible.
					if (mDialog.isShowing()) {
						if(msg.equals("恭喜你，优惠券兑换成功！快去使用吧！")){
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
							// an Activity, as can happen with the BrileliaLib.CONTEXT fallback.
							context.startActivity(new Intent(context, CouponManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
						mDialog.dismiss();
					}
				}
			});
			// Back presses and outside touches cancel the dialog, so this repeats the button's
			// coupon navigation for those exits.
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mDialog.dismiss();
					if(msg.equals("恭喜你，优惠券兑换成功！快去使用吧！")){
						context.startActivity(new Intent(context, CouponManageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}
			});

			if (onDismissListener != null) {
				mDialog.setOnDismissListener(onDismissListener);
			}

			mDialog.setContentView(view);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(true);
		}
		mDialog.show();
	}

}
