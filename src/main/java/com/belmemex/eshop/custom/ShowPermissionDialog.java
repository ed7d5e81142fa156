/*
 * Shows a non-cancelable hint telling the user which denied runtime permissions to enable in
 * system settings. The dialog is built on the first show() and reused, while getTip() rebuilds its
 * text from the given permissions on every call. One button just closes the dialog; the other
 * closes it and opens a settings screen.
 */
package com.belmemex.eshop.custom;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmemex.eshop.R;

public class ShowPermissionDialog {

	private Context mContext;
	private Dialog  hintDialog;

	public ShowPermissionDialog(Context context) {
		this.mContext = context;
	}

	//动态权限被拒绝后的信息框
	private static String getTip(String[] permission) {
		// Joins one label per permission with "、". The contains checks merge the two location
		// permissions and the two storage permissions into one label each, and "相关" is appended
		// for every unknown permission. For CAMERA, ACCESS_FINE_LOCATION and
		// ACCESS_COARSE_LOCATION the builder holds "相机、定位、".
		StringBuilder builder = new StringBuilder();
		for (String s : permission) {
			switch (s) {
				case Manifest.permission.CAMERA:
					builder.append("相机");
					builder.append("、");
					break;
				case Manifest.permission.ACCESS_FINE_LOCATION:
					if (!builder.toString().contains("定位")) {
						builder.append("定位");
						builder.append("、");
					}
					break;
				case Manifest.permission.ACCESS_COARSE_LOCATION:
					if (!builder.toString().contains("定位")) {
						builder.append("定位");
						builder.append("、");
					}
					break;
				case Manifest.permission.READ_EXTERNAL_STORAGE:
					if (!builder.toString().contains("读写存储")) {
						builder.append("读写存储");
						builder.append("、");
					}
					break;
				case Manifest.permission.WRITE_EXTERNAL_STORAGE:
					if (!builder.toString().contains("读写存储")) {
						builder.append("读写存储");
						builder.append("、");
					}
					break;
				default:
					builder.append("相关");
					builder.append("、");
					break;
			}
		}
		// Cutting the last character removes the trailing "、". The array must therefore hold at
		// least one permission, or substring gets an end index of -1 and throws.
		return "心聚心需要开启您的" + builder.substring(0, builder.length() - 1) + "权限，请到您的手机设置中进行开启。";
	}

	public void show(String[] permission) {
		if (hintDialog == null) {
			hintDialog = new Dialog(mContext, R.style.dialog_loaing);
			View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint, null);
			hintDialog.setContentView(view);
			// Neither back nor an outside touch closes the dialog; only the two buttons do.
			hintDialog.setCancelable(false);
			hintDialog.setCanceledOnTouchOutside(false);
			Button buttonOne = (Button) hintDialog.findViewById(R.id.method_one);
			Button buttonTwo = (Button) hintDialog.findViewById(R.id.method_two);
			buttonOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hintDialog.dismiss();
				}
			});
			buttonTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hintDialog.dismiss();
					// LOLLIPOP_MR1 is API 22, so API 23 and above, where runtime permissions
					// exist, get the application settings list, and older versions get the main
					// settings screen.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
						Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
						mContext.startActivity(intent);
					}
				}
			});
		}
		// This runs on every call, so a reused dialog shows the tip for the latest permissions.
		TextView tv_type_label = (TextView) hintDialog.findViewById(R.id.tv_type_label);
		tv_type_label.setText(getTip(permission));
		hintDialog.show();
	}

}
