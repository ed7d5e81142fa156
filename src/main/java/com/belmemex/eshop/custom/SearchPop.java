/*
 * A full-width popup that reads a coupon code from a text field and passes it on. init sets up the
 * window: focusable so the field can take keyboard input, transparent background, and outside
 * touches allowed. It then wires the button: a blank entry after trimming shows a toast, otherwise
 * the trimmed code goes to the listener if one is set. The popup stays open after a code is sent.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.belmemex.eshop.R;

/**
 * 优惠码兑换弹窗
 */

public class SearchPop extends PopupWindow {
    private OnExchangeClickListener listener;
    private Context context;

    public SearchPop(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        View searchPopView = View.inflate(context, R.layout.dialog_exchange_coupon, null);
        this.setContentView(searchPopView);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A set background drawable, here fully transparent, lets a PopupWindow close on outside
        // touches and back presses.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.SearchPopAnim);
        this.setOutsideTouchable(true);
        final EditText input = (EditText) searchPopView.findViewById(R.id.searchPopInput);
        Button search = (Button) searchPopView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so " AB12 " is sent as "AB12" and spaces alone count as
                // empty.
                String exchangeNum = input.getText().toString().trim();
                if (TextUtils.isEmpty(exchangeNum)) {
                    Toast.makeText(context, "请输入优惠码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.OnExchangeClick(exchangeNum);
                }
            }
        });

    }

    public OnExchangeClickListener getListener() {
        return listener;
    }

    public void setListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }

    public interface OnExchangeClickListener {
        void OnExchangeClick(String exchangeNum);
    }

}
