/*
 * A Consumer applied to a presenter: it hands the stored error to the presenter's
 * ErrorHandler.Callback.onError.
 */
package util;

import java.util.function.Consumer;

import ui.ErrorHandler;

/**
 * Hands an error to the screen's presenter.
 */
public final class ErrorForwarder implements Consumer<Object> {
    public final Throwable error;
    public final int kind;

    public ErrorForwarder(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    /**
     * The presenter must implement ErrorHandler.Callback, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object presenter) {
        ((ErrorHandler.Callback) presenter).onError(error);
    }
}
