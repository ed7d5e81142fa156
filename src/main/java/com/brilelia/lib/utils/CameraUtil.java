package com.brilelia.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraUtil {

    public static final int REQUEST_CODE_CAPTURE_IMAGE = 100;
    public static final int REQUEST_CODE_PHOTO_IMAGE = 101;

    /**
     * This stores the target Uri in the static fileUri before starting the camera. The caller
     * reads it back in onActivityResult, because the capture result does not return the path.
     */
    public static void captureImage(Activity context) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // If the storage directory cannot be created, this is null and the camera is not started.
        fileUri = getOutputImageFileUri();
        if (fileUri == null) {
            return;
        }

        // set the image file name
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        context.startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
    }

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /** Create a file Uri for saving an image */
    public static Uri getOutputImageFileUri(){
        return getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
    }

    /** Create a file Uri for saving an image or video */
    public static Uri getOutputMediaFileUri(int type){
        // Returns null when getOutputMediaFile gives no File, or for an unknown type.
        File mediaFile = getOutputMediaFile(type);
        if (mediaFile == null) {
            return null;
        }
        return Uri.fromFile(mediaFile);
    }


    /**
     * Create a File for saving an image
     */
    public static File getOutputImageFile(){
        return getOutputMediaFile(MEDIA_TYPE_IMAGE);
    }

    /** Create a File for saving an image or video */
    public static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                  Environment.DIRECTORY_PICTURES), "OrderComment");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            // mkdirs returning false is treated as a failure and yields null for the file.
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        File mediaFile = null;
        // The file names are fixed, so each capture overwrites the previous image or video. Any
        // type other than the two constants returns null.
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "MOCMA_USER_HEAD_IMG" + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID" + ".mp4");
        }

        return mediaFile;
    }
    // file Uri
    public static Uri fileUri;

    public static void saveBitmap(Bitmap bitmap) {
        File capturedImageFile = getOutputImageFile();
        if (capturedImageFile == null) {
            return;
        }
        // The old file is deleted first, so the fixed name always ends up holding only this
        // bitmap.
        if (capturedImageFile.exists()) {
            capturedImageFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(capturedImageFile);
            // Quality 100 means the largest JPEG. A failure here is swallowed, which can leave a
            // partial or empty file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
        } catch (Exception e) {
            // ignored; the stream is closed below
        }

        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
