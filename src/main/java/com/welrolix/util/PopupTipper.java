/*
 * Shows short messages in one shared, centered popup window. init must store a context before the
 * first getInstance, because the constructor inflates the layout and reads the popup size from
 * that context. showText leaves the popup up until a touch outside closes it. showTextTimed also
 * schedules DismissPopupTask to close it after 2 seconds. Any exception while showing is
 * swallowed.
 */
package com.welrolix.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.R;

public class PopupTipper {

    private static Context appContext;
    private static PopupTipper instance;
    private LayoutInflater inflater;
    private View contentView;
    PopupWindow popupWindow;
    private final TextView textView;

    public static void init(Context context) {
        appContext = context;
    }

    public static PopupTipper getInstance() {
        // Lazy creation without locking, so first use is expected on a single thread.
        if (instance == null)
            instance = new PopupTipper();

        return instance;
    }

    private PopupTipper() {
        inflater = (LayoutInflater) LayoutInflater.from(appContext);
        contentView = inflater.inflate(R.layout.popup_textview, null);
        textView = (TextView) contentView.findViewById(R.id.text);
        popupWindow = new PopupWindow(
                contentView,
                appContext.getResources().getDimensionPixelSize((R.dimen.popup_window_width)),
                appContext.getResources().getDimensionPixelSize((R.dimen.popup_window_height)),
                true);

        // Setting a background drawable together with outside-touchable lets a touch outside the
        // focusable popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    public void showText(View parent, String text) {
        // The one window is reused, so a new message replaces the text of any popup already shown.
        textView.setText(text);
        try {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    public void showTextTimed(View parent, String text) {
        textView.setText(text);
        try {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            // The Handler binds to the calling thread's Looper; the dismissal fires 2000 ms later
            // even if a newer message was shown meanwhile, closing that one too.
            new Handler().postDelayed(new DismissPopupTask(this), 2000);
        } catch (Exception e) {
        }
    }
}
