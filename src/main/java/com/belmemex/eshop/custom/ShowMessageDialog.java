/*
 * Builds and shows a one- or two-button message dialog from values set through chained setters,
 * each of which returns this. show() fills in defaults, then doShow() inflates a new Dialog on
 * every call. It binds the HTML message, the optional title and description, and wires up the
 * buttons. A click on either button reports that button's action and url to the BtnListener, if
 * one is set, and then dismisses the dialog. Settings are read only at show time, so setters
 * called after show() affect only a later show().
 */
package com.belmemex.eshop.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelia.lib.business.order.add.ButtonAction;
import com.belmemex.eshop.R;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class ShowMessageDialog {

	private String title, desc, msg;
	private ButtonAction leftButton, rightButton;
	private Context context;
	private Dialog mDialog;
	private BtnListener btnListener;
	private List<ButtonAction> btnList;
	private int gravity;
	private DialogInterface.OnDismissListener onDismissListener;

	public ShowMessageDialog(Context context) {
		this.context = context;
	}

	public ShowMessageDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
		return this;
	}

	public ShowMessageDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public ShowMessageDialog setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	public ShowMessageDialog setMsg(String msg) {
		this.msg = msg;
		return this;
	}

	public ShowMessageDialog setLeftBtn(ButtonAction leftBtn) {
		this.leftButton = leftBtn;
		return this;
	}

	public ShowMessageDialog setRightBtn(ButtonAction rightBtn) {
		this.rightButton = rightBtn;
		return this;
	}

	/**
	 * A list of one entry fills only the left button and a list of two fills both. Null or any
	 * other size keeps whatever setLeftBtn and setRightBtn stored.
	 */
	public ShowMessageDialog setBtnList(List<ButtonAction> btnList) {
		this.btnList = btnList;
		if (btnList != null && btnList.size() == 1) {
			leftButton = btnList.get(0);
		} else if (btnList != null && btnList.size() == 2) {
			leftButton = btnList.get(0);
			rightButton = btnList.get(1);
		}
		return this;
	}

	public ShowMessageDialog setBtnListener(BtnListener btnListener) {
		this.btnListener = btnListener;
		return this;
	}

	/**
	 * Zero means no custom gravity; in that case doShow start-aligns only messages that wrap onto
	 * more than one line.
	 */
	public ShowMessageDialog setCustomGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	public void show() {
		if (StringUtil.isBlank(msg))
			msg = "";
		// The default button applies only when no list was given and no left button was set, so an
		// explicit setLeftBtn keeps its own label.
		if (btnList == null || btnList.size() == 0) {
			if (leftButton == null) {
				leftButton = new ButtonAction();
				leftButton.setName("确定");
				leftButton.setAction("");
			}
		}
		doShow();
	}

	private void doShow() {
		// Built anew on each call rather than reused, so every show() inflates a fresh layout.
		mDialog = new Dialog(context, R.style.DialogConfirm);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_message, null);
		View ll_title = view.findViewById(R.id.ll_title);
		View view_separate_line = view.findViewById(R.id.view_separate_line);

		final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		final TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		TextView btn_left = (TextView) view.findViewById(R.id.btn_left);
		TextView btn_right = (TextView) view.findViewById(R.id.btn_right);
		if (!StringUtil.isBlank(msg)) {
			// The message is parsed as HTML, and LinkMovementMethod makes any links in it
			// clickable.
			Spanned result = Html.fromHtml(msg);
			tv_msg.setText(result);
			tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
			// 设置gravity
			tv_msg.post(new Runnable() {
				@Override
				public void run() {
					// This runs from the posted Runnable, after layout, because getLineCount
					// returns 0 until the text has been laid out. A wrapped message would
					// otherwise keep the layout's gravity.
					if (gravity != 0) {
						tv_msg.setGravity(gravity);
					} else if (tv_msg.getLineCount() > 1) {
						tv_msg.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					}
				}
			});
		}
		if (!StringUtil.isBlank(title)) {
			tv_title.setText(title);
			ll_title.setVisibility(View.VISIBLE);
		} else {
			ll_title.setVisibility(View.GONE);
		}
		if (!StringUtil.isBlank(desc)) {
			tv_desc.setVisibility(View.VISIBLE);
			tv_desc.setText(desc);
		} else {
			tv_desc.setVisibility(View.GONE);
		}

		if (onDismissListener != null) {
			mDialog.setOnDismissListener(onDismissListener);
		}

		if (leftButton != null) {
			btn_left.setText(leftButton.getName());
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (btnListener != null) {
						btnListener.onBtnClick(leftButton.getAction(), leftButton.getUrl());
					}
					mDialog.dismiss();
				}
			});
		}

		if (rightButton != null) {
			btn_right.setText(rightButton.getName());
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (btnListener != null) {
						btnListener.onBtnClick(rightButton.getAction(), rightButton.getUrl());
					}
					mDialog.dismiss();
				}
			});
		} else {
			// Without a right button, both the right button and its separator are hidden, leaving
			// only the left one.
			btn_right.setVisibility(View.GONE);
			view_separate_line.setVisibility(View.GONE);
		}

		mDialog.setContentView(view);
		// Back presses and outside touches close the dialog without calling the BtnListener.
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();
	}

	public interface BtnListener {
		public void onBtnClick(String action, String url);
	}

}
