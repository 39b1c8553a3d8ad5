package app.dispatch;

import app.session.Session;

/**
 * Holds the current session.
 */
public class SessionHolder {
    public Session session;

    public Session getSession() {
        return session;
    }
}
