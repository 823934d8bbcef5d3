// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

/**
 * Result of an asynchronous call (login, sending a message). The in-memory client calls it
 * on the caller's thread before the call returns.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
