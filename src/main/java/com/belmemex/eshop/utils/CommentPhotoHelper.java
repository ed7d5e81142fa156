/*
 * Maps an order comment and a slot index to a fixed JPEG path under the photo directory, so the
 * camera output and the later upload use the same file. compressPhoto decodes with power-of-two
 * subsampling and then scales to an exact target width. writeJpeg saves at quality 80. saveBitmap
 * writes on a new thread, records the path on the comment and signals a Handler. UpLoadPhotoTask
 * reuses the static compress and write methods.
 */
package com.belmemex.eshop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.brilelia.lib.business.order.comment.MKOrderComment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 评价晒图：每条评价的每个位置对应一个固定文件
 */
public class CommentPhotoHelper implements Serializable {
    /**
     * 上传前照片的最大宽度
     */
    static final int MAX_WIDTH = 1080;

    private final MKOrderComment comment;
    private final int index;

    public CommentPhotoHelper(MKOrderComment comment, int index) {
        this.comment = comment;
        this.index = index;
    }

    public static String getCommentPhotoPath(MKOrderComment comment, int index) {
        // The same item uid and index always give the same path, so retaking a photo for that slot
        // overwrites the earlier file.
        return PhotoUtil.getPhotoPath() + File.separator + "comment_" + comment.getItem_uid() + "_" + index + ".jpg";
    }

    public String getCommentPhotoPath() {
        return getCommentPhotoPath(comment, index);
    }

    /**
     * 相机输出文件
     */
    public File getCommentPhotoFile() {
        return new File(getCommentPhotoPath());
    }

    public Bitmap compressPhoto() {
        return compressPhoto(getCommentPhotoPath(), MAX_WIDTH);
    }

    /**
     * 按目标宽度缩小读取，读不到返回 null
     */
    public static Bitmap compressPhoto(String path, int targetWidth) {
        if (path == null || targetWidth <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the dimensions without allocating pixels; outWidth stays at
        // or below 0 when the file is missing or not an image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while half the current decode width still reaches the target.
        // For example, with width 4000 and target 1080: 4000/2 = 2000 ≥ 1080 gives 2, and 4000/4 =
        // 1000 < 1080 stops. The image decodes about 2000 wide and is then scaled down below.
        while (options.outWidth / (options.inSampleSize * 2) >= targetWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && bitmap.getWidth() > targetWidth) {
            // Height is kept proportional, so 2000×1500 becomes 1080×810. Math.max keeps a very
            // wide, thin image from getting height 0.
            int height = bitmap.getHeight() * targetWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, Math.max(height, 1), true);
        }
        return bitmap;
    }

    /**
     * 后台保存到本位置的文件并记到评价里，完成后通知 done
     */
    public void saveBitmap(final Bitmap bitmap, final Handler done) {
        final String path = getCommentPhotoPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (writeJpeg(bitmap, path)) {
                    comment.addPhoto(path);
                    // The photo is added and done is signalled only after a successful write. A
                    // failed write sends no message and adds no photo.
                    done.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    public static boolean writeJpeg(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // Creates the photo directory before opening the stream, so the first save into it can
            // succeed.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return true;
        } catch (IOException e) {
            L.e("PhotoHelper", "save " + e);
            return false;
        } finally {
            FileUtil.close(out);
        }
    }
}
