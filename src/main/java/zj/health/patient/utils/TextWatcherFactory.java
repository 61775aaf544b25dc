/*
 * Enables the bound button only while none of the watched fields is empty. watch registers this
 * object as each field's listener. bind stores the button and checks at once, so the button starts
 * in the right state. Every later edit rechecks all the fields.
 */
package zj.health.patient.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import zj.health.patient.ui.TextWatcherAdapter;

/**
 * Enables the bound button only while every watched field holds text.
 */
public class TextWatcherFactory extends TextWatcherAdapter {
    private final ArrayList<EditText> fields = new ArrayList<EditText>();
    private View button;

    public TextWatcherFactory watch(EditText field) {
        fields.add(field);
        field.addTextChangedListener(this);
        return this;
    }

    public TextWatcherFactory bind(View button) {
        this.button = button;
        check();
        return this;
    }

    public void check() {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= !TextUtils.isEmpty(field.getText());
        }
        // Edits made before bind only compute the state.
        if (button != null) {
            button.setEnabled(filled);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }
}
