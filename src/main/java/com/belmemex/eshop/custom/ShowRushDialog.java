/*
 * Shows a list of names in a RecyclerView inside a dialog with an OK button and an optional
 * description. The dialog and list are built on the first show() and reused. Every show() gives
 * the list a new GoodsNameAdapter over the names passed in.
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GoodsNameAdapter;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class ShowRushDialog {
	private Context context;
	private Dialog mDialog;
	private String desc;
	private RecyclerView rvGoodsNames;

	public ShowRushDialog(Context context) {
		this.context = context;
	}


	/**
	 * desc is read only while the dialog is being built, so after the first show a new desc is
	 * stored but not displayed.
	 */
	public void show(List<String> names, String desc) {
		this.desc = desc;
		show(names);
	}

	public void show(List<String> names) {
		if (mDialog == null) {
			mDialog = new Dialog(context, R.style.DialogConfirm);
			View mView = LayoutInflater.from(context).inflate(R.layout.dialog_show_list_msg, null);
			rvGoodsNames = mView.findViewById(R.id.rv_goods_names);
			rvGoodsNames.setLayoutManager(new LinearLayoutManager(context));
			rvGoodsNames.addItemDecoration(new DividerItemDecoration(context, 1));
			TextView btn_ok = (TextView) mView.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			// A blank desc leaves the layout's own text in tv_desc.
			if (!StringUtil.isBlank(desc)) {
				TextView tv_desc = mView.findViewById(R.id.tv_desc);
				tv_desc.setText(desc);
			}
			mDialog.setContentView(mView);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(true);
		}
		// This sits outside the build block so that each call replaces the previous names.
		setContent(names);
		mDialog.show();
	}

	private void setContent(List<String> names) {
		GoodsNameAdapter goodsNameAdapter = new GoodsNameAdapter(names);
		rvGoodsNames.setAdapter(goodsNameAdapter);
	}
}
