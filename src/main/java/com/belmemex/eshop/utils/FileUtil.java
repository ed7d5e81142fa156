/*
 * Builds directories under the external storage root, downloads a URL into one of them, and closes
 * streams quietly. getSavePath creates the subdirectory on demand. saveNetwordFile streams an HTTP
 * 200 response into dir/fileName and deletes a partly written file when an I/O error occurs. close
 * swallows close errors so BitmapUtil and CommentPhotoHelper can call it from finally blocks.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 外部存储上的目录与文件下载
 */
public class FileUtil {
    /**
     * 安装包下载目录（相对外部存储根目录）
     */
    public static String APK_PATH = "Belmemex" + File.separator + "apk";

    /**
     * 外部存储根目录下的子目录，不存在时创建
     */
    public static String getSavePath(String subDir) {
        File dir = new File(Environment.getExternalStorageDirectory(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        // Any trailing separator is removed, so callers can append their own.
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }

    public static String getApkPath(String subDir) {
        return getSavePath(subDir);
    }

    /**
     * 下载到外部存储的 dir/fileName，失败返回 null
     */
    public static File saveNetwordFile(URL url, String dir, String fileName, Context context) {
        if (url == null) {
            return null;
        }
        // The target directory is created before connecting, so it exists even if the download
        // fails.
        File file = new File(getSavePath(dir), fileName);
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200 returns null before the file is opened; the finally block
            // still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            // Deleting here means an interrupted download leaves no truncated file behind.
            file.delete();
            return null;
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteDirectory(String path) {
        if (path != null) {
            DataCleanManager.deleteDir(new File(path));
        }
    }

    static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
