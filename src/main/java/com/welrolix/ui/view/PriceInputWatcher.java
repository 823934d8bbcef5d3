/*
 * Limits what the custom reward field accepts and mirrors it into the holder. With no dot the
 * limit is five characters. Once the text ends in a dot and the integer part is under five digits,
 * the limit becomes that length plus three, for the dot and two decimals. For example, "12."
 * allows up to "12.34". A lone "." splits to an empty array and gets a limit of three. Typed text
 * reaches selectedMoney only in custom mode.
 */
package com.welrolix.ui.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

class PriceInputWatcher implements TextWatcher {
    final PgsListViewHolder holder;

    PriceInputWatcher(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        if (input.contains(".")) {
            String[] values = input.split("\\.");
            if (values.length > 0 && input.substring(input.length() - 1).equals(".") && values[0].length() < 5) {
                holder.priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(values[0].length() + 3)});
            } else if (values.length == 0) {
                holder.priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }
        } else {
            holder.priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.customPrice) {
            holder.selectedMoney = s.toString();
        }

    }
}
