// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

/** Content of a message: EMTextMessageBody, EMImageMessageBody or EMCmdMessageBody. */
public abstract class EMMessageBody {

    EMMessageBody() {
    }
}
