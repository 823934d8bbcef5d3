// Stand-in for the camera QR scanner screen of the zxing Android scanner module (not served by any
// registry): there is no camera here, so it closes at once; with no code in front of it (the
// normal case) it gives no result, see README.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    /** The text of the code held in front of the camera on the next scan, or null. */
    private static String nextCode;

    /** For a test: the next scan reads this text (once), as a camera would read a shown QR code. */
    public static void setNextCodeForTest(String text) {
        nextCode = text;
    }

    /**
     * No camera is opened: the screen closes at once with RESULT_CANCELED unless a test has set a
     * code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = nextCode;
        nextCode = null;
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", code));
        }
        finish();
    }
}
