/*
 * Applies a text appearance by ColorState: setColorState asks styleFor for a style resource and
 * applies it only when it is nonzero. The base styleFor returns 0 for every state, so without an
 * override a state change leaves the text as it is.
 */
package binder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import binding.ColorStateBinding;

/**
 * A text whose style follows its state; subclasses give the style of each state (0 for none).
 */
public class TextColorBinder<V extends TextView> extends TextViewBinder<V> implements ColorStateBinding {
    public TextColorBinder(Activity activity, int id) {
        super(activity, id);
    }

    public TextColorBinder(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setColorState(ColorState state) {
        int style = styleFor(state);
        // 0 means no style, and the current appearance is kept.
        if (style != 0) {
            TextViewCompat.setTextAppearance(view, style);
        }
    }

    public int styleFor(ColorState state) {
        return 0;
    }
}
