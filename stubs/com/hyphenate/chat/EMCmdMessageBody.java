// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

/** Command content: an action name, not shown to the user. */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
