/*
 * Limits the price field's length while the user types, and copies the text into activity.amount
 * when a custom price is in use.
 */
package com.welrolix.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

class PgsPriceTextWatcher implements TextWatcher {
    final PgsProcessDetailActivity activity;

    PgsPriceTextWatcher(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String editable = charSequence.toString();
        // split drops trailing empty strings, so "12." gives ["12"] and a lone "." gives an empty
        // array.
        if(editable.contains(".")){
            String[] price = editable.split("\\.");
            if(price.length > 0 && editable.substring(editable.length()-1).equals(".")){
                // Allows two digits after the point: for "12." the limit becomes 2 + 3 = 5, so
                // "12.34" is the longest entry; text such as "12.3" matches neither branch and
                // keeps the current filter.
                if(price[0].length() < 5){
                    activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(price[0].length() + 3)});
                }
            }else if(price.length == 0) {
                activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }
        } else {
            // Without a point the text is capped at 5 characters.
            activity.inputPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a custom price is copied here; otherwise amount keeps whatever value was set
        // elsewhere.
        if(activity.isCustomPrice){
            activity.amount = editable.toString();
        }
    }
}
