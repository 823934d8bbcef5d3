// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.exceptions;

/** Thrown by the blocking calls of the contact and group managers when the call is refused. */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
