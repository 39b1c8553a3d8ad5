/*
 * Binds one form view to a value and a listener. For a TextView, a text watcher reports each text
 * change to the listener. setValue shows a value without that report: it removes the listener for
 * the duration of the change. ImageViews show decoded bytes or a fetched picture, and the Runnable
 * listener handles clicks.
 */
package binder;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.Consumer;

import app.image.ImageReference;
import app.ui.EditBinding;
import app.ui.PickerBinding;
import app.ui.SpinnerBinding;
import images.ImageFetcher;
import images.ImageSource;
import binding.ButtonBinding;
import binding.ImageBinding;
import binding.Property;
import widget.ViewBinder;

/**
 * Binds one view of a form: a text input, whose text the driver types reaches the listener; a
 * text; an image view showing an image held in memory; or a button and its clicks.
 */
public class FieldBinder extends ViewBinder<View> implements EditBinding, PickerBinding, SpinnerBinding, ButtonBinding, ImageBinding, Property<Object> {
    public Consumer<Object> listener;

    public FieldBinder(Activity activity, int id) {
        // findViewById may give null; the other constructor then stores null and skips the
        // watcher.
        this(activity.findViewById(id));
    }

    public FieldBinder(View view) {
        super(view);
        if (view instanceof TextView) {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reports the whole text after each change; no report is made while setValue
                    // holds the listener null.
                    if (listener != null) {
                        listener.accept(s.toString());
                    }
                }
            });
        }
    }

    /** Shows the value (a button keeps its label for none); the listener is not told of it. */
    @Override
    public void setValue(Object value) {
        // The listener is put aside so the text watcher sees null and stays silent during the
        // change, then it is restored.
        Consumer<Object> told = listener;
        listener = null;
        if (view instanceof ImageView) {
            // Only an ImageReference with data shows a bitmap; any other value, or null data,
            // clears the image.
            byte[] data = value instanceof ImageReference ? ((ImageReference) value).data : null;
            ((ImageView) view).setImageBitmap(data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null);
        } else if (!(view instanceof Button && value == null) && !String.valueOf(value != null ? value : "").equals(text())) {
            ((TextView) view).setText(value != null ? value.toString() : null);
        }
        listener = told;
    }

    @Override
    public void setValue(String value) {
        setValue((Object) value);
    }

    /** A picture fetched from its source. */
    @Override
    public void setValue(ImageSource image) {
        // ImageFetcher loads the source into the view; it does not go through the listener.
        ImageFetcher.into(image, (ImageView) view);
    }

    @Override
    public void setListener(Consumer<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(Runnable listener) {
        // A null Runnable removes the click handler.
        view.setOnClickListener(listener == null ? null : v -> listener.run());
    }

    public String text() {
        // The view must be a TextView here.
        return ((TextView) view).getText().toString();
    }

    public void setError(String error) {
        ((TextView) view).setError(error);
    }
}
