/*
 * A process-wide helper that reuses one Toast for every message, so a new message replaces the
 * text of the current toast instead of queuing another one. init must provide a context before the
 * first message, because the toast is created lazily from it. The duration is fixed when the toast
 * is first created, since later calls change only the text. So showShort after showLong still uses
 * the long duration. Gravity set by the centered variants also stays on the shared toast for later
 * plain calls.
 */
package com.welrolix.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Context appContext;
    /**
     * Created eagerly at class load; getInstance just returns it.
     */
    public static ToastUtil INSTANCE = new ToastUtil();

    private Toast toast;

    public static void init(Context context) {
        appContext = context;
    }

    private ToastUtil() {

    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }


    /**
     * Creates the shared toast on first use; after that only its text changes, keeping the
     * duration and gravity it already has.
     */
    private Toast makeShortToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(appContext, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        return toast;
    }

    private Toast makeShortToast(String txt) {
        if (toast == null) {
            toast = Toast.makeText(appContext, txt, Toast.LENGTH_SHORT);
        } else {
            toast.setText(txt);
        }
        return toast;
    }

    private Toast makeLongToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(appContext, resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        return toast;
    }

    private Toast makeLongToast(String txt) {
        if (toast == null) {
            toast = Toast.makeText(appContext, txt, Toast.LENGTH_LONG);
        } else {
            toast.setText(txt);
        }
        return toast;
    }

    /**
     * Same steps as makeLongToast(String); showLong(String) goes through this path.
     */
    private Toast makeLongToastFallback(String txt) {
        if (toast == null) {
            toast = Toast.makeText(appContext, txt, Toast.LENGTH_LONG);
        } else {
            toast.setText(txt);
        }
        return toast;
    }

    public void showShort(int resId) {
        this.makeShortToast(resId).show();
    }

    public void showShort(String txt) {
        this.makeShortToast(txt).show();
    }

    public void showCenteredShort(int resId) {
        Toast toast = this.makeShortToast(resId);
        // Gravity changes the shared toast, so later non-centered calls also appear centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showCenteredShort(String txt) {
        Toast toast = this.makeShortToast(txt);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showCenteredLong(String txt) {
        Toast toast = this.makeLongToast(txt);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLong(int resId) {
        this.makeLongToast(resId).show();
    }

    public void showLong(String txt) {
        this.makeLongToastFallback(txt).show();
    }
}
