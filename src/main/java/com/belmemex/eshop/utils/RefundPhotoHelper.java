/*
 * Manages the local photo file for one refund slot, identified by sku uid and position: it
 * launches the camera to write into a file, names the file deterministically, and hands
 * compression and JPEG writing to CommentPhotoHelper. Because the path is fixed per sku and
 * position, a retaken photo overwrites the previous one.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.brilelia.lib.utils.CameraUtil;

import java.io.File;

/**
 * 退款凭证照片：每个商品的每个位置对应一个固定文件（压缩与保存同 CommentPhotoHelper）
 */
public class RefundPhotoHelper {
    private final String skuUid;
    private final int position;

    public RefundPhotoHelper(String skuUid, int position) {
        this.skuUid = skuUid;
        this.position = position;
    }

    /**
     * 拍照，结果 requestCode 为 100
     */
    public static void captureImage(Activity activity, File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            uri = FileProvider.getUriForFile(activity, "com.belmemex.eshop.fileprovider", out);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(out);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result comes back through the activity's onActivityResult under
        // CameraUtil.REQUEST_CODE_CAPTURE_IMAGE.
        activity.startActivityForResult(intent, CameraUtil.REQUEST_CODE_CAPTURE_IMAGE);
    }

    public static Bitmap compressPhoto(String path, int targetWidth) {
        return CommentPhotoHelper.compressPhoto(path, targetWidth);
    }

    public String getRefundPhotoPath() {
        // For example sku "A1" at position 2 maps to refund_A1_2.jpg inside the PhotoUtil photo
        // directory.
        return PhotoUtil.getPhotoPath() + File.separator + "refund_" + skuUid + "_" + position + ".jpg";
    }

    public File getRefundPhotoFile() {
        return new File(getRefundPhotoPath());
    }

    public Bitmap compressPhoto() {
        return compressPhoto(getRefundPhotoPath(), CommentPhotoHelper.MAX_WIDTH);
    }

    /**
     * The write runs on a new thread and done receives message 0 only when writeJpeg reports
     * success, so a failed write sends nothing.
     */
    public void saveBitmap(final Bitmap bitmap, final Handler done) {
        final String path = getRefundPhotoPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CommentPhotoHelper.writeJpeg(bitmap, path)) {
                    done.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
