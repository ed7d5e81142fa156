/*
 * Receives zero-padded countdown parts, plus one call when the count reaches zero.
 */
package com.belmemex.eshop.controller.detail.tools;

public interface SnatchHandlerListener {
    void setTime(String day, String hour, String minute, String second);

    void complete();
}
