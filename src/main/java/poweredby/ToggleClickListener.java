/*
 * A Runnable that reaches the screen's presenter.
 */
package poweredby;

import com.lanviren.taxi.newdriver.view.DriverGetInTouchActivity;

/**
 * A click on the get-in-touch screen's "powered by" footer: tells the screen's presenter.
 */
public class ToggleClickListener implements Runnable {
    public final DriverGetInTouchActivity activity;

    public ToggleClickListener(DriverGetInTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // presenter() returns an Optional, so with no presenter present the click is dropped
        // silently.
        activity.presenter().ifPresent(presenter -> presenter.onPoweredByClick());
    }
}
