/*
 * Wraps one server notice, with its payload left untyped.
 */
package app.model;

/**
 * A notice from the server with its payload.
 */
public class Notice {
    public final Object payload;

    public Notice(Object payload) {
        this.payload = payload;
    }
}
