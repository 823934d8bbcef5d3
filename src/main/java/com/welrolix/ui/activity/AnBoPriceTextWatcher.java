/*
 * Watches the price input on the detail activity: each edit recomputes the field's maximum length,
 * and after each edit the text is copied into the activity's amount when a custom price is chosen.
 */
package com.welrolix.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

class AnBoPriceTextWatcher implements TextWatcher {
    final AnBoDetailActivity activity;

    AnBoPriceTextWatcher(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the integer part at five digits and leaves room for two decimals after the point
        String temp = s.toString();
        if (temp.contains(".")) {
            String[] array = temp.split("\\.");
            // Runs only when the text ends with a point; for "123." the split gives ["123"], so
            // the limit becomes 3+3=6, allowing "123.45".
            if (array.length > 0 && temp.substring(temp.length() - 1).equals(".")) {
                if (array[0].length() < 5) {
                    activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(array[0].length() + 3)});
                }
            } else if (array.length == 0) {
                activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            }
        } else {
            // With no point at all, such as "12345", five characters is the ceiling; text like
            // "12.3" matches no branch and keeps the earlier filter.
            activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // amount follows the typed text only in custom mode, so preset values are not overwritten
        // by edits here.
        if (activity.customPriceSelected) {
            activity.amount = s.toString();
        }
    }
};
