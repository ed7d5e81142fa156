// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
