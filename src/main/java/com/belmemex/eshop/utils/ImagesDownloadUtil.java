/*
 * An AsyncTask that downloads each given image URL on a background thread through
 * FileUtil.saveNetwordFile into the "Download" save directory. It then hands the list of local
 * paths to CompleteListener on the main thread.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImagesDownloadUtil extends AsyncTask<String, Void, List<String>> {

    /**
     * Resolved once, when the class loads.
     */
    public static String SUB_PATH = FileUtil.getSavePath("Download");

    private CompleteListener completeListener;
    private Context mContext;

    public ImagesDownloadUtil(CompleteListener completeListener, Context context) {
        this.completeListener = completeListener;
        mContext = context;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        List<String> result = new ArrayList<>();
        for (String url : params) {
            try {
                // Everything from the first "!" onward becomes "!640"; for example ".../a.jpg!200"
                // turns into ".../a.jpg!640".
                if(url.contains("!")){
                    url = url.substring(0,url.indexOf("!"))+"!640";
                }


                // The file name is the last path segment without its "!" suffix, so "a.jpg!640" is
                // saved as "a.jpg". URLs that share a last segment write to the same file.
                String fileName = url.substring(url.lastIndexOf("/") + 1);

                if (fileName.contains("!")){
                    fileName = fileName.substring(0,fileName.indexOf("!"));
                }
                // Only MalformedURLException is caught; such a URL is skipped and its path is left
                // out of the result.
                FileUtil.saveNetwordFile(new URL(url),
                        "Download",
                        fileName,mContext);
                result.add(SUB_PATH + File.separator + fileName);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<String> strings) {
        // The listener may be null, in which case the result is dropped.
        if (completeListener != null) {
            completeListener.onCompleted(strings);
        }
    }

    public interface CompleteListener {
        void onCompleted(List<String> paths);
    }
}
