package binder;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import binding.ColorStateBinding;

/**
 * Shows a text in a TextView, styled by its state through styleFor() (0: keep the style).
 */
public class TextColorBinder extends TextViewBinder<TextView> implements ColorStateBinding {
    public TextColorBinder(Activity activity, int id) {
        super(activity, id);
    }

    /** The text appearance for the state, or 0 for none. */
    public int styleFor(ColorState state) {
        return 0;
    }

    @Override
    public void setColorState(ColorState state) {
        int style = styleFor(state);
        if (style != 0) {
            TextViewCompat.setTextAppearance(view, style);
        }
    }
}
