/*
 * Maps each key to one widget of a car form view, so the key itself can be passed wherever a
 * function from the view to a widget is wanted.
 */
package app.userinfo;

import java.util.function.Function;

import app.profile.CarFormView;

/**
 * Keys of the side menu's bindings: each reads one widget of the side menu.
 */
public enum UserField implements Function<CarFormView, Object> {
    MODEL, TRIM, PHOTO, VIN, NEXT, RETRY;

    @Override
    public Object apply(CarFormView view) {
        switch (this) {
            case MODEL: return view.modelField();
            case TRIM: return view.carTrimField();
            case PHOTO: return view.photoField();
            case VIN: return view.vinField();
            case NEXT: return view.nextField();
            // The default branch covers RETRY, the only constant not named above.
            default: return view.retryField();
        }
    }
}
