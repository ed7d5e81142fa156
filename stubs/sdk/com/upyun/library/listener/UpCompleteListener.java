// Replacement for the UpYun Android upload library, written from this project's callers.
package com.upyun.library.listener;

/** 上传结束时回调（主线程）；result 为服务器返回的 JSON 文本，其中 "url" 为图片路径 */
public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
