/*
 * Binds a RatingBar as a Float property: the presenter sets the rating, and the listener hears
 * only changes the user made.
 */
package binder;

import android.app.Activity;
import android.widget.RatingBar;

import java.util.function.Consumer;

import binding.Property;
import widget.ViewBinder;

/**
 * A rating shown in a RatingBar; only the user's changes reach the listener.
 */
public class RatingBarBinder<V extends RatingBar> extends ViewBinder<V> implements Property<Float> {
    public RatingBarBinder(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Float value) {
        // A null value shows as an empty bar (0) and is never unboxed.
        view.setRating(value == null ? 0f : value);
    }

    @Override
    public void setListener(Consumer<Float> listener) {
        // A null listener removes the bar's change listener. Otherwise the wrapper filters on
        // fromUser, so a rating set through setValue never echoes back to the presenter.
        view.setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> {
            if (fromUser) {
                listener.accept(rating);
            }
        });
    }
}
