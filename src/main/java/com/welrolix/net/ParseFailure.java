/*
 * NetworkError for a response that could not be parsed into a result.
 */
package com.welrolix.net;

public class ParseFailure extends NetworkError {
    public ParseFailure() { }

    public ParseFailure(NetworkResponse response) { super(response); }

    public ParseFailure(Throwable cause) {
        super(cause);
    }
}
