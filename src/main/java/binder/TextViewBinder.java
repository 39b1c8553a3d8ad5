/*
 * Binds a TextView as a TextBinding. The three constructors find the view directly, by id in an
 * activity, or by id under a parent; setValue writes the text.
 */
package binder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import binding.TextBinding;
import widget.ViewBinder;

/**
 * Shows a presenter's text in a TextView.
 */
public class TextViewBinder<V extends TextView> extends ViewBinder<V> implements TextBinding {
    public TextViewBinder(V view) {
        super(view);
    }

    public TextViewBinder(Activity activity, int id) {
        super(activity, id);
    }

    public TextViewBinder(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setValue(String value) {
        // A null value is handed straight to setText, which shows it as empty text.
        view.setText(value);
    }
}
