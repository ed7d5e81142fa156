/*
 * Static helpers for capturing, picking, cropping, downsampling and re-encoding photos. Camera
 * capture and cropping both write to the same crop_temp.jpg in the Belmemex image folder from
 * getPhotoPath, and three request codes tell their results apart when they return to the calling
 * screen. Loading decodes a file twice, first for its size and then with a sample size that brings
 * it near a 720-pixel width. The compress methods build on that load and write JPEG files into the
 * same folder. The remaining helpers resize or save a bitmap and choose an image size bucket for
 * the screen.
 */
package com.belmemex.eshop.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jsoup.helper.StringUtil;

public class PhotoUtil extends FileUtil {
    /**
     * Request codes passed to startActivityForResult, so the caller's result handler can tell a
     * camera capture, a gallery pick and a crop apart.
     */
    public static final int CAMERA_WITH_DATA = 1;
    public static final int PHOTO_PICKED_WITH_DATA = 2;
    public static final int PHOTO_CROP_WITH_DATA = 3;
    public static final String IMAGE_PATH = "Belmemex";
    public static final String CROP_TEMP_FILE_NAME = "crop_temp.jpg";
    public static final String COMPRESS_TEMP_FILE_NAME = "compress_temp.jpg";
    public static String savePath;
    public static String packName;
    public static String getPackName() {
        return "Belmemex";
    }

    public static String getPhotoPath() {
        // Resolves to the "Belmemex/image/" folder inside the save path; the crop and compress temp
        // files are written there.
        return getSavePath(getPackName() + File.separator + "image" + File.separator);
    }



    public static File getSaveFile(Context context) {
        String photoPath = getPhotoPath();
        return new File(photoPath, CROP_TEMP_FILE_NAME);
    }

    /**
     * Uses a 720 target width; the 1280 height is replaced inside the four-argument overload by
     * one that matches the image's aspect ratio.
     */
    public static Bitmap loadPhoto(Uri uri, Activity activity) {
        return loadPhoto(uri, activity, 720, 1280);
    }

    public static Bitmap loadPhoto(Uri uri, Fragment fragment) {
        return loadPhoto(uri, fragment, 720, 1280);
    }

    public static Bitmap loadPhoto(Uri uri, Activity activity, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // bitmap.
        Bitmap bm = BitmapFactory.decodeFile(uri.getPath(), options);
        // target height follows the image's aspect ratio at the target width
        targetHeight = targetWidth * options.outHeight / options.outWidth;

        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        int inSampleSize = 1;

        options.inSampleSize = inSampleSize;

        int height = targetHeight;
        int width = targetWidth;
        int de = actualHeight / height;
        int de2 = actualWidth / width;
        // The larger of the two ratios becomes the sample size. Example: a 3000x4000 photo at
        // width 720 gives targetHeight 960 and ratios 4000/960=4 and 3000/720=4, so it decodes at
        // 750x1000. An image smaller than the target gives 0, which BitmapFactory treats as 1, and
        // the decoder may round the value down to a power of two.
        inSampleSize = de > de2 ? de : de2;

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(uri.getPath(), options);

        return bm;
    }

    /**
     * Same two-pass downsampling as the Activity overload.
     */
    public static Bitmap loadPhoto(Uri uri, Fragment fragment, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap bm = BitmapFactory.decodeFile(uri.getPath(), options);
        // target height follows the image's aspect ratio at the target width
        targetHeight = targetWidth * options.outHeight / options.outWidth;

        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;

        int inSampleSize = 1;

        options.inSampleSize = inSampleSize;

        int height = targetHeight;
        int width = targetWidth;
        int de = actualHeight / height;
        int de2 = actualWidth / width;
        inSampleSize = de > de2 ? de : de2;

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(uri.getPath(), options);

        return bm;
    }

    /**
     * Decodes at a caller-chosen sample size without reading the bounds first; e.g. 2 halves each
     * dimension.
     */
    public static Bitmap loadPhoto(String path, int inSamplesize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSamplesize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Resolves an image URI to a file path and returns null when no path can be found.
     */
    public static String getPhotoImage(Uri uri, Context context) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String path = null;
        if (cursor == null) {
            String uriString = uri.toString();
            if (uriString.contains("file:///")) {
                path = uriString.substring(7);
            }
        } else {
            cursor.moveToFirst();
            int file = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (file >= 0) {
                path = cursor.getString(file);
            } else {
                // Without a DATA column, the display name is looked up in the external image store
                // and the first match's DATA path is used.
                String name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                if (!StringUtil.isBlank(name)) {
                    Cursor c=context.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                            MediaStore.Images.Media.DISPLAY_NAME + "=?",
                            new String[]{name}, null);
                    if (c.moveToFirst()) {
                        int column = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (column >= 0) {

                            path = c.getString(column);

                        }
                    }
                    c.close();
                }
            }
            cursor.close();
        }
        return path;
    }
    public static void takePhotoByCamera(Activity activity) {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Removes a leftover temp file from an earlier capture or crop before the camera
            // writes a new one.
            if (getSaveFile(activity).exists()) {
                getSaveFile(activity).delete();
            }
            //适配7.0不能用原方法
            Uri mUri;
            if (Build.VERSION.SDK_INT >= 24) {
                mUri = FileProvider.getUriForFile(activity, "com.belmemex.eshop.fileprovider", getSaveFile(activity));
            } else {
                mUri = Uri.fromFile(getSaveFile(activity));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mUri);
            activity.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the Activity overload, this does not delete an existing temp file first, and the
     * result is delivered to the fragment.
     */
    public static void takePhotoByCamera(Fragment fragment) {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri mUri;
            if (Build.VERSION.SDK_INT >= 24) {
                mUri = FileProvider.getUriForFile(fragment.getActivity(), "com.belmemex.eshop.fileprovider", getSaveFile(fragment.getActivity()));
            } else {
                mUri = Uri.fromFile(getSaveFile(fragment.getActivity()));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mUri);
            fragment.startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void cropPhoto(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The cropped image overwrites the same crop_temp.jpg that camera capture uses and comes
        // back under PHOTO_CROP_WITH_DATA.
        intent.putExtra("output", Uri.fromFile(getSaveFile(activity)));
        activity.startActivityForResult(intent, PHOTO_CROP_WITH_DATA);
    }


    /**
     * Downsamples the photo, encodes it as JPEG at the given quality (0-100) into
     * compress_temp.jpg, then decodes that file so the returned bitmap carries the quality loss.
     * Any exception is printed and gives null.
     */
    public static Bitmap compressPhoto(Uri uri, int quality, Activity context) {
        Bitmap file_image = null;
        File compressFile = new File(getPhotoPath(), COMPRESS_TEMP_FILE_NAME);
        BufferedOutputStream compressBos = null;
        try {
            compressBos = new BufferedOutputStream(new FileOutputStream(compressFile));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap compressbm = loadPhoto(uri, context);
            // 注意：quality是要生成的图片的质量
            compressbm.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            // 将图片的质量写入文件流中
            compressBos.write(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            file_image = loadPhoto(Uri.fromFile(compressFile), context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (compressBos != null) {
                try {
                    compressBos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file_image;
    }

    /**
     * Writes a JPEG of roughly 100 KB or less to a new file named after the current time in
     * milliseconds and returns its path, or null on any exception.
     */
    public static String compressPhotoForPath(Uri uri, Activity context) {
        int quality = 100;
        long photoData = new File(uri.getPath()).length();
        long dataSize = photoData / 1024;
        //大于100k的压缩
        if (dataSize > 100) {
            quality = 90;
        }
        File compressFile = new File(getPhotoPath(), System.currentTimeMillis() + ".jpg");
        BufferedOutputStream compressBos = null;
        try {
            compressBos = new BufferedOutputStream(new FileOutputStream(compressFile));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap compressbm = loadPhoto(uri, context);
            // 注意：quality是要生成的图片的质量
            compressbm.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            // Each pass re-encodes 10 points lower until the output is small enough; e.g. a 250 KB
            // result at 90 retries at 80, then 70, and so on. Integer division lets anything under
            // 101 KB pass.
            while (byteArrayOutputStream.size() / 1024 > 100) {
                byteArrayOutputStream.reset();
                compressbm.compress(Bitmap.CompressFormat.JPEG, quality -= 10, byteArrayOutputStream);
            }
            // 将图片的质量写入文件流中
            compressBos.write(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            return compressFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (compressBos != null) {
                try {
                    compressBos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes the bitmap straight to savePath at the given JPEG quality. If the file cannot be
     * opened, the exception is printed and nothing is written.
     */
    public static void compressPhoto(String savePath, Bitmap bitmap, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Activity callers get ACTION_PICK on the external image store and fragment callers get
     * ACTION_GET_CONTENT; both return under PHOTO_PICKED_WITH_DATA.
     */
    public static void choesePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    public static void choesePhoto(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }


    /**
     * Scales each axis on its own to exactly destWidth by destHeigth, so the aspect ratio is not
     * kept; e.g. 1000x500 to 200x200 scales by 0.2 and 0.4. Filtering is on for smoother output.
     */
    public static Bitmap lessenBitmap(Bitmap bitmap, int destWidth, int destHeigth) {
        if (bitmap == null) {
            return null;
        }

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int lessenWidthRatio = destWidth;
        int lessenHeigthRatio = destHeigth;
        Bitmap lessenBitmap = null;
        float scaleWidth = (float) lessenWidthRatio / bmpWidth;
        float scaleHeigth = (float) lessenHeigthRatio / bmpHeight;
        Matrix mx = new Matrix();
        mx.postScale(scaleWidth, scaleHeigth);
        lessenBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, mx,
                true);
        return lessenBitmap;
    }

    /**
     * PNG is lossless, so the quality value of 20 has no effect. The bitmap is recycled after
     * writing and must not be used again by the caller.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, out);
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", e.getMessage());
        }
    }

    /**
     * Returns the name of the preset whose pixel count is closest to the screen's. Example: a
     * 1080x1920 screen has 2,073,600 pixels, giving differences of 1,459,200, 1,346,560, 1,073,100
     * and 668,736, so "size1242x2208" wins.
     */
    public static String getBastImageUrl(Context context) {
        int sizeScreen = AndroidUtil.getScreenWidth(context) * AndroidUtil.getScreenHeight(context);
        int size640x960 = 640 * 960;//614400
        int size640x1136 = 640 * 1136;//727040
        int size750x1334 = 750 * 1334;//1000500
        int size1242x2208 = 1242 * 2208;//2742336
        String[] sizeUrl = new String[]{"size640x960", "size640x1136", "size750x1334", "size1242x2208"};

        int[] differ = new int[4];
        differ[0] = Math.abs(size640x960 - sizeScreen);
        differ[1] = Math.abs(size640x1136 - sizeScreen);
        differ[2] = Math.abs(size750x1334 - sizeScreen);
        differ[3] = Math.abs(size1242x2208 - sizeScreen);
        int index = 0;
        int dif = Integer.MAX_VALUE;
        // Strict less-than keeps the earlier bucket on a tie.
        for (int i = 0; i < differ.length; i++) {
            if (differ[i] < dif) {
                dif = differ[i];
                index = i;
            }
        }
        return sizeUrl[index];
    }
}
