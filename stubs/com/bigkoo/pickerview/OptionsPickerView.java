// Stand-in for the bigkoo Android-PickerView library (not served by any registry): a small working
// one-column options picker shown as a list dialog, see README.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<String> items = new ArrayList<String>();

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<String> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    /**
     * Shows the options as a list; a tap hands its index to the listener as options1.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new CharSequence[items.size()]), new ItemClick())
                .show();
    }

    class ItemClick implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (listener != null) {
                // Here options2 and options3 are always 0, v is the dialog's list rather than a
                // view given to show as in bigkoo's picker, and a tap selects at once with no
                // confirm button.
                listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
            }
        }
    }
}
