/*
 * Callback reporting a value change with both the changed and current values.
 */
package com.welrolix.ui.view;

public interface ValueChangeListener {
    void onValueChanged(int changedValue,int currentValue);
}
