// Stand-in for the Tencent QQ open SDK (not served by any registry): an error report, see README.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
