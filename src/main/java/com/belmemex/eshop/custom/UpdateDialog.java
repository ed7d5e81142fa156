/*
 * Keeps one shared instance whose activity field is rebound on every getInstance call, then builds
 * a non-cancelable AlertDialog from a Version. "Update now" hands the URL to
 * UpdateVersion.download. The "later" button exists only in optional mode; it clears
 * updateDialogIsShowing before notifying the listener. Callers must fetch the instance with the
 * current Activity before showing.
 */
package com.belmemex.eshop.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.model.Version;
import com.belmemex.eshop.utils.UpdateVersion;

/**
 * 版本更新对话框（单例，每次取用时换成最新的 Activity）。显示更新说明，“立即更新”交给
 * UpdateVersion 下载安装包；只有可选更新（CHECK_MIN_NEED_UPDATE）能“以后再说”，
 * 此时通知 listener 继续后面的弹窗。对话框显示期间 updateDialogIsShowing 为 true，
 * 开始下载后由 UpdateVersion 在下载结束时置回 false。
 */
public class UpdateDialog {

    private static UpdateDialog updateDialog;

    public boolean updateDialogIsShowing;
    private Activity activity;

    public static UpdateDialog getInstance(Activity activity) {
        // Locking on the class makes concurrent callers share one instance; it also orders their
        // activity reassignments.
        synchronized (UpdateDialog.class) {
            if (updateDialog == null) {
                updateDialog = new UpdateDialog();
            }
            updateDialog.activity = activity;
            return updateDialog;
        }
    }

    public void showUpdateDialog(Version version, Object unused, int mode) {
        showUpdateDialog(version, unused, mode, null);
    }

    public void showUpdateDialog(final Version version, Object unused, int mode, final MainActivity.UICouponListener listener) {
        // When there is no activity or it is finishing, no dialog appears and
        // updateDialogIsShowing is left unchanged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // In any other mode only the update button is added, so the non-cancelable dialog can be
        // left only by updating.
        boolean optional = mode == UpdateVersion.CHECK_MIN_NEED_UPDATE;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.getVersion() == null ? "" : version.getVersion()))
                .setMessage(version.getDesc())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // activity is read from the field at click time, so it is whichever
                        // Activity was bound most recently.
                        UpdateVersion.getInstance(activity).download(version.getUrl());
                    }
                });
        if (optional) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateDialogIsShowing = false;
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
        }
        // Set before show, for both optional and mandatory dialogs.
        updateDialogIsShowing = true;
        builder.show();
    }
}
