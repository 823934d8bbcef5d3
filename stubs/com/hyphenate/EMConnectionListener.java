// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

/** Told when this device's IM session starts or ends. */
public interface EMConnectionListener {

    /** The session is up. */
    void onConnected();

    /** The session ended; errorCode is an EMError code (USER_LOGIN_ANOTHER_DEVICE: the same user logged in elsewhere). */
    void onDisconnected(int errorCode);
}
