/*
 * A centered confirm dialog with a title, a message and OK and cancel buttons. The constructor
 * inflates the layout and then runs three steps in order: initView finds the views and fills in
 * the text, initPop sets the content and window size, and initListener wires the buttons. Only OK
 * reaches the optional listener.
 */
package com.brilelia.uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilelia.uikit.R;

public class ConfirmDialog extends Dialog {
    private TextView                ok;
    private TextView                cancel;
    /**
     * Read at click time, so it may be set after construction; it may also be null.
     */
    private OnConfirmListener       listener;
    /**
     * 对话框布局
     */
    private View mShareLayout;
    /**
     * 上下文
     */
    private Context                 context;

    /**
     * The order of these steps matters: initView must run before initListener, since initListener
     * uses the ok and cancel views that initView looks up.
     */
    public ConfirmDialog(Context context, String title, String msg) {
        super(context, R.style.DialogConfirm);
        this.context=context;
        mShareLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        initView(title, msg);
        initPop();
        initListener();
    }

    private void initView(String title, String msg) {
        ok = (TextView) mShareLayout.findViewById(R.id.ok);
        cancel = (TextView) mShareLayout.findViewById(R.id.cancel);
        TextView textView_title = (TextView) mShareLayout.findViewById(R.id.title);
        // An empty or null title leaves the layout's own default text in place; the same applies
        // to the message below.
        if (!TextUtils.isEmpty(title)) {
            textView_title.setText(title);
        }

        TextView textView_msg = (TextView) mShareLayout.findViewById(R.id.msg);
        if (!TextUtils.isEmpty(msg)) {
            textView_msg.setText(msg);
        }
    }

    private void initPop() {
        setContentView(mShareLayout);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes are given in dp and turned into pixels, so 300 by 150 dp at density 2.0 gives 600
        // by 300 px.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
        getWindow().setAttributes(lp);
        // A touch outside closes the dialog without calling the listener, the same as cancel.
        setCanceledOnTouchOutside(true);
    }


    private void initListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if(listener!=null){
                    listener.onConfirmOk();
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirmOk();
    }

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
