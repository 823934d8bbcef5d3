/*
 * Ties an EditText to an eye icon so tapping the icon switches the text between masked and plain
 * display. The constructor calls refresh before attaching the click listener, and because
 * passwordVisible starts false, the field starts masked. Each refresh sets the icon image and the
 * transformation method together, so the two stay in step.
 */
package com.welrolix.ui.password;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrolix.R;

/**
 * password toggle
 *
 */
public class PasswordToggle {
    private EditText editText;
    private ImageView toggleIcon;
    /**
     * Package-private so the click listener in this package can flip it before calling refresh.
     */
    boolean passwordVisible;

    public PasswordToggle(EditText editText, ImageView imageView) {
        this.editText = editText;
        this.toggleIcon = imageView;
        refresh();
        setListeners();
    }

    final void refresh() {
        if (passwordVisible) {
            toggleIcon.setImageResource(R.drawable.register_icon_eye2_nor);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            toggleIcon.setImageResource(R.drawable.register_icon_eye_nor);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setListeners() {
        toggleIcon.setOnClickListener(new PasswordToggleClickListener(this));
    }
}
