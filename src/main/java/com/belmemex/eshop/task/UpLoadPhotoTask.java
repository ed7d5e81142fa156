/*
 * Compresses a local image off the main thread and hands the file to the upload engine.
 * doInBackground scales the image to at most MAX_WIDTH pixels wide into a new cache file, starts
 * formUpload with completeListener, and returns code 10000 with the local path. If the image
 * cannot be read or written, it returns code 0 with a message and cancels itself. The listeners
 * must be set before execute, because the background step passes completeListener on directly.
 */
package com.belmemex.eshop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.belmemex.eshop.utils.CommentPhotoHelper;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 上传图片：后台压缩后交给上传引擎。压缩结果回调 onUploadListener，上传结果回调 UpCompleteListener
 */
public class UpLoadPhotoTask extends AsyncTask<String, Void, JSONObject> {
    private static final int MAX_WIDTH = 1080;

    private final Context mContext;
    private onUploadListener uploadListener;
    private UpCompleteListener completeListener;
    private String path;

    public interface onUploadListener {
        void onPostExecute(JSONObject result, UpLoadPhotoTask task);

        void onCancelled(JSONObject result, UpLoadPhotoTask task);
    }

    public UpLoadPhotoTask(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnCompleteListener(onUploadListener uploadListener, UpCompleteListener completeListener) {
        this.uploadListener = uploadListener;
        this.completeListener = completeListener;
    }

    /**
     * 本地图片路径
     */
    public String getPath() {
        return path;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // Stored so listener callbacks can ask the task which source image it handled.
        path = params[0];
        JSONObject result = new JSONObject();
        try {
            File file = compress(path);
            if (file == null) {
                result.put("code", 0);
                result.put("msg", "图片读取失败");
                // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
                // failure reaches both listeners there.
                cancel(false);
                return result;
            }
            UploadEngine.getInstance().formUpload(file, completeListener);
            // The reported url is the local compressed file's path. The remote upload result
            // arrives separately, through completeListener.
            result.put("code", 10000);
            result.put("data", new JSONObject().put("url", file.getAbsolutePath()));
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * 压缩到缓存目录，读不到图片返回 null
     */
    private File compress(String source) {
        Bitmap bitmap = CommentPhotoHelper.compressPhoto(source, MAX_WIDTH);
        if (bitmap == null) {
            return null;
        }
        // System.nanoTime in the name gives each call its own cache file.
        File file = new File(mContext.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        return CommentPhotoHelper.writeJpeg(bitmap, file.getAbsolutePath()) ? file : null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (uploadListener != null) {
            uploadListener.onPostExecute(result, this);
        }
    }

    @Override
    protected void onCancelled(JSONObject result) {
        if (uploadListener != null) {
            uploadListener.onCancelled(result, this);
        }
        if (completeListener != null) {
            // completeListener is told the upload failed, with the result's msg; a null result
            // gives a null message.
            completeListener.onComplete(false, result == null ? null : result.optString("msg"));
        }
    }
}
