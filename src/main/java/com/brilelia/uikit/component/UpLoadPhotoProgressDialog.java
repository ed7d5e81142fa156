/*
 * A centered upload-progress dialog whose single TextView is found once in the constructor and
 * updated later through setText. It closes itself if it is detached from the window while still
 * showing.
 */
package com.brilelia.uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilelia.uikit.R;

public class UpLoadPhotoProgressDialog extends Dialog {

    private TextView      taskNum;

    /**
     * 对话框布局
     */
    private View mShareLayout;

    public UpLoadPhotoProgressDialog(Context context) {
        super(context, R.style.DialogUpLoadProgress);
        mShareLayout = LayoutInflater.from(context).inflate(R.layout.dialog_upload_progress, null);
        taskNum = (TextView) mShareLayout.findViewById(R.id.taskNum);
        initPop();
    }

    /**
     * 设置显示文字
     */
    public void setText(String text) {
        // Guards against the view not being found in the inflated layout.
        if (taskNum != null) {
            taskNum.setText(text);
        }
    }

    private void initPop() {
        setContentView(mShareLayout);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses only while showing, and does so before the superclass handles the detach.
        if (isShowing()) {
            dismiss();
        }
        super.onDetachedFromWindow();
    }
}
