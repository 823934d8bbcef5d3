// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told about messages that reach the logged-in user. */
public interface EMMessageListener {

    /** Messages received from other users or groups. */
    void onMessageReceived(List<EMMessage> messages);

    /** Received command messages (body EMCmdMessageBody). */
    void onCmdMessageReceived(List<EMMessage> messages);

    /** The receiver has acknowledged reading these sent messages. */
    void onMessageRead(List<EMMessage> messages);

    /** These sent messages reached the receiver's device. */
    void onMessageDelivered(List<EMMessage> messages);

    /** A message changed after it was stored. */
    void onMessageChanged(EMMessage message, Object change);
}
