/*
 * Shows the ClearableEditText's clear icon only while the field is focused and holds text; the
 * other callbacks do nothing.
 */
package app.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanviren.taxi.driver.widget.ClearableEditText;

public class ClearIconTextWatcher implements TextWatcher {

    public final ClearableEditText editText;

    public ClearIconTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text changes made while unfocused leave the icon as it was.
        if (editText.isFocused()) {
            String text = charSequence.toString();
            editText.setClearIconVisible(text != null && text.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
