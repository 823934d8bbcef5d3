// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate;

/** Told about contact changes and friend requests that concern the logged-in user. */
public interface EMContactListener {

    /** userName became a contact. */
    void onContactAdded(String userName);

    /** userName removed the logged-in user from their contacts. */
    void onContactDeleted(String userName);

    /** userName asks to become a contact. */
    void onContactInvited(String userName, String reason);

    /** userName accepted the logged-in user's request. */
    void onContactAgreed(String userName);

    /** userName declined the logged-in user's request. */
    void onContactRefused(String userName);
}
