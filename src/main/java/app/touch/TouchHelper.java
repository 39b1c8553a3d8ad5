/*
 * Holds two independent flags for a presenter's touch handling. Started is set by start and
 * cleared by stop, active is set directly, and neither changes the other.
 */
package app.touch;

import app.userinfo.ScreenPresenter;

/**
 * Follows the driver's touches on a screen while it is started.
 */
public class TouchHelper {
    public final ScreenPresenter presenter;
    public boolean started;
    public boolean active;

    public TouchHelper(ScreenPresenter presenter) {
        this.presenter = presenter;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
