// Replacement for the youth banner library (1.4-style API), written from this project's callers.
package com.youth.banner.listener;

/** 点击某一页时回调，position 为图片列表中的下标 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
