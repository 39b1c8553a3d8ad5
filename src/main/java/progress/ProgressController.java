/*
 * Keeps two separate flags for a screen's progress indicator, visibility and running, each written
 * only by its own methods; start and stop never touch visibility.
 */
package progress;

import app.userinfo.ScreenPresenter;

/**
 * The progress indicator of a screen: shown or hidden, and running only between start and stop.
 */
public class ProgressController {
    public final ScreenPresenter presenter;
    public boolean visible;
    public boolean started;

    public ProgressController(ScreenPresenter presenter) {
        this.presenter = presenter;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
