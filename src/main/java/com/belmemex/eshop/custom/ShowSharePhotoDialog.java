/*
 * Builds, in the constructor, a dialog with a cancel view and a view that opens
 * CouponManageActivity. One listener handles both views by switching on view id. show(desc) writes
 * the text into tv_coupond_desc and displays the dialog.
 */
package com.belmemex.eshop.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;

public class ShowSharePhotoDialog {
	private Context context;
	private Dialog uploadIdDialog;
	private TextView tv_coupond_desc;

	public ShowSharePhotoDialog(Context context) {
		this.context = context;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		uploadIdDialog = new Dialog(context, R.style.DialogConfirm);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_share_photo, null);
		// Kept as a field because show() sets its text after init() has returned.
		tv_coupond_desc = view.findViewById(R.id.tv_coupond_desc);
		View view_btn_show = view.findViewById(R.id.view_btn_show);
		View tv_cancle = view.findViewById(R.id.tv_cancle);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_cancle:
						uploadIdDialog.dismiss();
						break;
					case R.id.view_btn_show:
						context.startActivity(new Intent(context, CouponManageActivity.class));
						uploadIdDialog.dismiss();
						break;
				}
			}

		};
		view_btn_show.setOnClickListener(onClickListener);
		tv_cancle.setOnClickListener(onClickListener);
		uploadIdDialog.setContentView(view);
		uploadIdDialog.setCancelable(true);
		// Back closes the dialog; touches outside it do not.
		uploadIdDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * While the dialog is already showing, the call does nothing, so the new desc is dropped
	 * rather than replacing the visible text.
	 */
	public void show(String desc) {
		if (uploadIdDialog != null && !uploadIdDialog.isShowing()) {
			tv_coupond_desc.setText(desc);
			uploadIdDialog.show();
		}
	}
}
