/*
 * Stores the session given to bind; binding null clears the stored session.
 */
package app.core;

/**
 * Binds the current session to the processor; binding null unbinds it.
 */
public class SessionBinding {
    public Object session;

    public void bind(Object session) {
        this.session = session;
    }
}
