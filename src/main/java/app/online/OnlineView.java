/*
 * The switch publishes the driver's flips and can also be set from code.
 */
package app.online;

import io.reactivex.Observable;

/**
 * The driver's online switch.
 */
public interface OnlineView {
    Observable<Boolean> onlineChanges();

    void setOnline(boolean online);

    /** Told when the driver flips the switch. */
    interface Listener {
        void onOnlineToggle();
    }
}
