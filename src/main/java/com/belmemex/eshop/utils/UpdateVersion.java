/*
 * Checks whether a newer build of the app is available, shows the update prompt, downloads the new
 * installer and passes it to the system package installer. One shared instance is used through
 * getInstance, which binds it to the calling activity each time. update() asks the server for
 * version data, while update(Version, listener) works on data already fetched. Both compare the
 * installed versionName with compareVersionName and choose a dialog mode. download(url) runs the
 * DownloadAPK task, which calls downloadAPK on a worker thread; that method writes the file, moves
 * the notification and the round progress bar, and opens the installer only after the package name
 * and signatures check passes.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.uikit.component.progressBar.RoundProgressBarWidthNumber;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.custom.UpdateDialog;
import com.belmemex.eshop.model.Version;
import com.belmemex.eshop.service.UpdateService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.jsoup.helper.StringUtil;

public class UpdateVersion {

    /**
     * The shared instance; the static notificationMgr is taken from whichever activity first
     * created it.
     */
    private static UpdateVersion updateVersion;
    private Activity activity;
    private Dialog progDialog = null;
    private RoundProgressBarWidthNumber progBar = null;
    protected View loadingView;
    protected FrameLayout root;
    private static NotificationManager notificationMgr;
    private DownloadAPK taskApk;
    private boolean isDownloading = false;

    /**
     * 软件升级
     */
    public static int MOUDLE_MIN_NEED_UPDATE = 1;
    public static int ALL_MIN_NEED_UPDATE = 2;
    public static int CHECK_MIN_NEED_UPDATE = 3;
    private long length;
    private Notification notification;
    private static final int NOTIFY_UPGRADE_ID = 1234;
    private static String NEW_APK_FILE;
    MainActivity.UICouponListener listener;
    private AnimationDrawable animationDrawable;

    /**
     * Locks on the class so two callers cannot both create an instance. The activity is replaced
     * on every call, so later dialogs, toasts and package lookups use the most recent caller.
     */
    public static UpdateVersion getInstance(Activity activity) {
        synchronized (UpdateVersion.class) {
            if (updateVersion == null) {
                updateVersion = new UpdateVersion();
                notificationMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            updateVersion.activity = activity;
            return updateVersion;
        }
    }

    /**
     * Refused while a download runs. showLoading(false) adds the overlay with its cover hidden,
     * and every exit path calls hideLoading so the overlay is removed again. The listener passed
     * to the non-forced dialog is the field set by update(Version, listener), so it is null until
     * that overload has run.
     */
    public void update() {
        if (isDownloading) {
            UIUtil.toast(activity, "正在下载中……");
        } else {
            try {
                showLoading(false);
                Log.e("version", getVersionName());
                UpdateService.updateVersion(getVersionName(), new UpdateService.VersionListener() {
                    @Override
                    public void getVersion(Version version) {
                        if (version.getIs_update().equals("1") && compareVersionName(getVersionName(), version.getVersion())) {
                            // A forced update uses mode 0 with no listener; an optional update
                            // uses CHECK_MIN_NEED_UPDATE and passes the listener on.
                            if (version.getIs_force_update().equals("1")) {
                                UpdateDialog.getInstance(activity).showUpdateDialog(version, null, 0);
                            } else {
                                UpdateDialog.getInstance(activity).showUpdateDialog(version, null, CHECK_MIN_NEED_UPDATE, listener);
                            }
                        } else {
                            UIUtil.toast(activity, "已经是最新版了");
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                        UIUtil.toast(activity, activity.getResources().getString(R.string.http_error));
                    }
                });
            } catch (Exception e) {
                hideLoading();
                UIUtil.toast(activity, activity.getResources().getString(R.string.http_error));
                e.printStackTrace();
            }
        }
    }

    /**
     * The min_ver check runs first, so a build below the minimum always gets the
     * ALL_MIN_NEED_UPDATE dialog with a replaced description, even when is_update is not "1". When
     * no dialog is shown, listener.onShow() lets the caller carry on.
     */
    public void update(Version version, MainActivity.UICouponListener listener) {
        this.listener = listener;
        // Example: installed "1.0.5" and min_ver "1.1" give 1 = 1, then 1 > 0, so the call returns
        // true and the minimum-version dialog opens.
        if (compareVersionName(getVersionName(), version.getMin_ver())) {
            version.setDesc("您好，当前版本过低，请升级至最新版本");
            UpdateDialog.getInstance(activity).showUpdateDialog(version, null, ALL_MIN_NEED_UPDATE);
        } else if (version.getIs_update().equals("1") && compareVersionName(getVersionName(), version.getVersion())) {
            if (version.getIs_force_update().equals("1")) {
                UpdateDialog.getInstance(activity).showUpdateDialog(version, null, 0);
            } else {
                UpdateDialog.getInstance(activity).showUpdateDialog(version, null, CHECK_MIN_NEED_UPDATE, listener);
            }
        } else {
            if(listener != null) {
                listener.onShow();
            }
        }
    }

    public void download(String url) {
        if (isDownloading) {
            UIUtil.toast(BrileliaLib.CONTEXT, "正在下载中……");
        } else {
            // A fresh task is created on each call because an AsyncTask instance can be executed
            // only once.
            taskApk = new DownloadAPK();
            taskApk.execute(url);
        }
    }

    /**
     * Returns null if the lookup throws; compareVersionName treats null as empty and returns
     * false, so no update is offered.
     */
    public String getVersionName() {
        String result = null;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            result = info.versionName;
        } catch (Exception e) {
        }
        return result;
    }

    // 判断软件是否需要更新，更新策略，可自定义
    private boolean compareVersionName(String oldVerName, String newVerName) {
        // Stays false when either name is empty, when the names are equal, or when a part is not a
        // plain integer, because the NumberFormatException is caught. Example: old "2.0" and new
        // "2.0.1" match at i = 0 and i = 1; at i = 2 the values are 1 and 0, so the result is
        // true.
        boolean result = false;
        if (!TextUtils.isEmpty(oldVerName) && !TextUtils.isEmpty(newVerName)) {
            try {
                // Each dot-separated part is compared as an integer in turn, so "1.3.0" beats
                // "1.2.10". A missing part counts as zero.
                String[] newParts = newVerName.split("[.]");
                String[] oldParts = oldVerName.split("[.]");
                for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
                    int newNum = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
                    int oldNum = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
                    if (newNum != oldNum) {
                        result = newNum > oldNum;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String msg) {
        // The dialog is built once and reused until dismissProgressDialog clears it. It cannot be
        // cancelled, so the user cannot close it while the download runs. progBar keeps the bar
        // from this layout so that updateNotify can move it.
        if (progDialog == null) {
            progDialog = new Dialog(activity, R.style.DialogScaleShow);
            View view = LayoutInflater.from(activity).inflate(R.layout.round_progress_bar, null);
            progBar = view.findViewById(R.id.id_progress02);
            ImageView imageView = view.findViewById(R.id.loading_image);
            imageView.setImageResource(R.drawable.down_loading);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            progDialog.setContentView(view);
            progDialog.setCancelable(false);
            progDialog.setCanceledOnTouchOutside(false);
            progDialog.setTitle(msg);
        }
        progDialog.show();
    }

    /**
     * 关闭进度条
     */
    public void dismissProgressDialog() {
        if (progDialog != null) {
            // Setting the field to null makes the next showProgressDialog build a new dialog and
            // start a new animation.
            animationDrawable.stop();
            progDialog.dismiss();
            progDialog = null;
        }
    }

    //下载更新软件
    protected class DownloadAPK extends AsyncTask<String, Void, Void> {

        /**
         * Runs on a worker thread and uses only the first argument. For this reason downloadAPK
         * posts all dialog work through runOnUiThread.
         */
        @Override
        protected Void doInBackground(String... params) {
            downloadAPK(params[0]);
            return null;
        }
    }

    //下载更新软件
    protected void downloadAPK(String filePath) {
        // The notification must exist before the loop, because updateNotify, errorNotify and
        // finishNotify all change the notification field that this call sets.
        showNotify();
        InputStream is = null;
        FileOutputStream fos = null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("正在下载中……");
            }
        });
        // The flag is set here on the worker thread and cleared in finally, whatever the outcome.
        isDownloading = true;
        try {
            // The path is static and chosen only once per process from a timestamp, so every later
            // download in the same process writes over the same file.
            if (StringUtil.isBlank(NEW_APK_FILE)) {
                NEW_APK_FILE = FileUtil.getApkPath(FileUtil.APK_PATH) + File.separator + System.currentTimeMillis() + ".apk";
            }
            File file = new File(NEW_APK_FILE);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The file is opened, and so emptied, before the response code is known.
            fos = new FileOutputStream(file);
            URL url = new URL(filePath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                // The length is kept in a field so that updateNotify can work out percentages from
                // it.
                long total = length = conn.getContentLength();
                is = conn.getInputStream();
                // 缓存大小
                final int BUF_SIZE = 1024;
                byte[] buf = new byte[BUF_SIZE];
                long _byte = 0;
                int currentProgress = 0, value = 0;
                while ((value = is.read(buf)) != -1) {
                    fos.write(buf, 0, value);
                    _byte += value;
                    // currentProgress rises by one per notify call, and a call needs progress >=
                    // currentProgress, where progress is at most 100. So at most 101 updates
                    // happen whatever the file size. Example: total 10,000, first read 1,024 gives
                    // 10 >= 0, so there is an update and currentProgress becomes 1.
                    int progress = (int) (_byte * 100 / total);
                    if (progress >= currentProgress) {
                        currentProgress++;
                        updateNotify(_byte);
                    }
                }
                fos.flush();
                // The dialog is dismissed again in finally; the second call does nothing because
                // progDialog is already null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                // A file whose package name or signing set differs from the installed app is never
                // opened and gets the same message as a network failure.
                if (isSignedLikeInstalledApp(file)) {
                    finishNotify();
                    openFile(file);
                } else {
                    errorNotify();
                }
            } else {
                errorNotify();
            }
        } catch (MalformedURLException e) {
            errorNotify();
            e.printStackTrace();
        } catch (IOException e) {
            errorNotify();
            e.printStackTrace();
        } finally {
            // Clearing these flags lets a new check or download start; the streams are closed
            // separately so that a failure on the first still tries the second.
            isDownloading = false;
            UpdateDialog.getInstance(activity).updateDialogIsShowing = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 校验安装包与当前应用的包名及签名一致
    private boolean isSignedLikeInstalledApp(File file) {
        // Returns false for an archive that cannot be parsed, has no signatures or has another
        // package name. The two signature arrays are compared as sets, so their order does not
        // matter, only their members.
        PackageManager manager = activity.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the same ID as the progress notification, so it replaces it.
     */
    private void errorNotify() {
        notification.contentView.setTextViewText(R.id.update_logo_label, "连接服务器失败");
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
    }

    protected void showNotify() {
        // Posted on the "update" channel with a custom layout. The contentIntent wraps an empty
        // Intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "update");
        notification = builder.setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.logo_small).setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher)).build();
        notification.contentView = new RemoteViews(activity.getPackageName(), R.layout.custom_update);
        Intent intent = new Intent();
        notification.contentIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
    }

    protected void updateNotify(long finished) {
        // Both the bar maximum and its value are divided by ten, which keeps the ratio. Example:
        // length 25,000,000 and finished 5,000,000 give 2,500,000 and 500,000, and the label reads
        // 20%.
        int ms = (int) length;
        int done = (int) finished;
        notification.contentView.setProgressBar(R.id.update_progressBar, ms / 10, done / 10, false);
        notification.contentView.setTextViewText(R.id.update_logo_label, finished * 100 / length + "%");
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
        // progBar is null until the progress dialog has been built.
        if (progBar != null) {
            progBar.setProgress((int) (finished * 100 / length));
        }
    }

    protected void finishNotify() {
        // The bar is hidden and the label changed under the same ID, so the finished notification
        // replaces the progress one.
        notification.contentView.setViewVisibility(R.id.update_progressBar, View.INVISIBLE);
        notification.contentView.setTextViewText(R.id.update_logo_label, "下载完成");
        notificationMgr.notify(NOTIFY_UPGRADE_ID, notification);
    }

    //安装apk文件
    private void openFile(File file) {
        Intent openFile = new Intent();
        // NEW_TASK is needed because the intent may start outside the current task's flow. From
        // Android 7.0 a content URI from FileProvider replaces the file URI, and the read grant
        // lets the installer open it.
        openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFile.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0起需通过FileProvider共享文件
            apkUri = FileProvider.getUriForFile(activity,
                    "com.belmemex.eshop.fileprovider", file);
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        openFile.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(openFile);
    }

    /**
     * 显示loadding窗口
     */
    public void showLoading(boolean coverScreen) {
        // root is the activity's content FrameLayout, cached on first use. Removing before adding
        // lets repeated calls succeed, since addView throws if the view already has a parent.
        if (root == null) {
            root = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.loading, null);
        }
        loadingView.findViewById(R.id.cover).setVisibility(coverScreen ? View.VISIBLE : View.GONE);
        root.removeView(loadingView);
        root.addView(loadingView);
    }

    /**
     * 隐藏loadding窗口
     */
    public void hideLoading() {
        // Does nothing if showLoading has never run.
        if (root != null) {
            root.removeView(loadingView);
        }
    }
}
