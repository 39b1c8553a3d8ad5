/*
 * Not instantiable because of its private constructor; it only hosts the Callback interface that
 * ErrorForwarder invokes on presenters.
 */
package ui;

/**
 * Handles the errors of a screen.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    /** Told of an error. */
    public interface Callback {
        void onError(Throwable error);
    }
}
