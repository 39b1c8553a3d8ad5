/*
 * Declares the dialog's dismissal and a listener for its submit and skip buttons.
 */
package app.rating;

/**
 * The dialog where the driver rates the passenger.
 */
public interface RatingView {
    void dismiss();

    /** The dialog's buttons. */
    interface Listener {
        void onSubmit();

        void onSkip();
    }
}
