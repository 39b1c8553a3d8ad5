/*
 * Gives its users the current session, which it takes from the app's shared texts.
 */
package app.dispatch;

import app.host.DriverApplication;
import app.session.Session;

/**
 * Holds the current session.
 */
public class SessionHolder {
    /**
     * Read from the static field when the holder is built, so it is null if made before onCreate
     * sets it.
     */
    public Session session = DriverApplication.texts;

    public Session getSession() {
        return session;
    }
}
