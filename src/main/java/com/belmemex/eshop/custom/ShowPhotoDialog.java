/*
 * Builds, in the constructor, a dialog with a dismiss view and a view that opens
 * CouponManageActivity. A single click listener serves both views and picks the action by view id.
 * show() displays the dialog only when it is not already showing.
 */
package com.belmemex.eshop.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;

public class ShowPhotoDialog {
	private Context context;
	private Dialog uploadIdDialog;

	public ShowPhotoDialog(Context context) {
		this.context = context;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		uploadIdDialog = new Dialog(context, R.style.DialogConfirm);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_photo, null);
		View view_btn_dismiss = view.findViewById(R.id.view_btn_dismiss);
		View view_btn_show = view.findViewById(R.id.view_btn_show);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.view_btn_dismiss:
						uploadIdDialog.dismiss();
						break;
					// The activity is started from the dialog's own context before the dialog is
					// dismissed.
					case R.id.view_btn_show:
						context.startActivity(new Intent(context, CouponManageActivity.class));
						uploadIdDialog.dismiss();
						break;
				}
			}

		};
		view_btn_dismiss.setOnClickListener(onClickListener);
		view_btn_show.setOnClickListener(onClickListener);
		uploadIdDialog.setContentView(view);
		// Back closes the dialog, while outside touches do not.
		uploadIdDialog.setCancelable(true);
		uploadIdDialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		// Repeated calls do nothing while the dialog is visible.
		if (uploadIdDialog != null && !uploadIdDialog.isShowing()) {
			uploadIdDialog.show();
		}
	}
}
