/*
 * Holds the shared error values streams compare by identity.
 */
package app.errors;

/**
 * Errors the streams pass on by identity.
 */
public final class Errors {
    /** Stands for "nothing to do"; compared by identity. */
    public static final Throwable SENTINEL = new Exception("sentinel");

    private Errors() {
    }
}
