// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

/** Error codes the IM client reports to its listeners. */
public class EMError {

    /** The logged-in user logged in on another device, which ended this device's session. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
