/*
 * Switches between two lazily built dialogs for a pending request: a non-cancelable requesting one
 * and a cancelable busy one with a close button. Each show method dismisses the other dialog, so
 * at most one stays up. Both dialogs share the dismiss listener given to the constructor.
 * showRequesting() reads retry settings from a settlement check response and either schedules
 * another try or shows the busy dialog.
 */
package com.belmemex.eshop.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.business.trade.settlement.MKSettlementCheckResponse;
import com.belmemex.eshop.R;

import java.util.Random;

public class ShowRequestingDialog {
	private Context context;
	private Dialog requestingDialog;
	private Dialog busyDialog;
	private DialogInterface.OnDismissListener onDismissListener;

	public ShowRequestingDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
		this.context = context;
		this.onDismissListener = onDismissListener;
	}

	public void showRequestingDialog() {
		if (requestingDialog == null) {
			View mView = LayoutInflater.from(context).inflate(R.layout.dialog_show_requesting, null);
			// The AlertDialog is shown before setContentView so that the inflated view replaces
			// the content the AlertDialog installs when first shown.
			requestingDialog = new AlertDialog.Builder(context).create();
			requestingDialog.show();
			requestingDialog.setContentView(mView);
			requestingDialog.setCancelable(false);
			requestingDialog.setCanceledOnTouchOutside(false);
			requestingDialog.setOnDismissListener(onDismissListener);
		} else if (!requestingDialog.isShowing()) {
			requestingDialog.show();
		}
		// If the busy dialog was visible, dismissing it here also fires the shared dismiss
		// listener.
		if (busyDialog != null) busyDialog.dismiss();

	}

	public void showBusyDialog() {
		if (busyDialog == null) {
			View mView = LayoutInflater.from(context).inflate(R.layout.dialog_show_request_busy, null);
			TextView tv_btn = (TextView) mView.findViewById(R.id.tv_btn);
			tv_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					busyDialog.dismiss();
				}
			});
			busyDialog = new AlertDialog.Builder(context).create();
			busyDialog.show();
			busyDialog.setContentView(mView);
			busyDialog.setCancelable(true);
			busyDialog.setCanceledOnTouchOutside(false);
			busyDialog.setOnDismissListener(onDismissListener);
		} else if (!busyDialog.isShowing()) {
			busyDialog.show();
		}
		if (requestingDialog != null) requestingDialog.dismiss();
	}


	public void dismissDialog() {
		if (busyDialog != null) busyDialog.dismiss();
		if (requestingDialog != null) requestingDialog.dismiss();
	}

	/**
	 * Retries while the server allows it and count is below the limit, waiting a random 1000 to
	 * orderReAjaxtime*1000 ms. With a time of 3 the wait falls in 1000–2999 ms. A time of 1 waits
	 * 1000 ms.
	 */
	public void showRequesting(MKSettlementCheckResponse response, Runnable runnable, int count) {
		if (response.getData().getOrderGoAjax() > 0) {
			// When retrying is allowed but the wait time is zero or negative and count is still
			// under the limit, both branches are skipped and nothing is shown or scheduled.
			if (response.getData().getOrderReAjaxtime() > 0 && count < response.getData().getOrderReAjaxNumber()) {
				showRequestingDialog();
				int randomTime = new Random().nextInt(Math.max((response.getData().getOrderReAjaxtime() - 1) * 1000, 1)) + 1000;
				Log.e("randomTime->", "" + randomTime);
				// The Handler binds to the calling thread's looper, so this method must run on a
				// thread that has one, normally the main thread.
				new Handler().postDelayed(runnable, randomTime);
			} else if (count >= response.getData().getOrderReAjaxNumber()) {
				showBusyDialog();
			}
		} else {
			showBusyDialog();
		}
	}
}
