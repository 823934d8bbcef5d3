// Stand-in for the camera QR scanner screen of the zxing Android scanner module (not served by any
// registry): there is no camera here, so it closes at once with no result, see README.
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
