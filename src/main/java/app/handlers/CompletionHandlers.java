/*
 * Shared Rx handlers for failed requests and close steps. Each error handler logs the error with
 * its own message and returns true, so any error counts as handled. LIST_ITEMS turns each listed
 * item into a close step.
 */
package app.handlers;

import com.lanviren.core.log.Logger;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import logging.LogFactory;

/**
 * Shared Rx handlers: the error handlers log a failed request or close step and let it complete.
 */
public final class CompletionHandlers {
    /**
     * Shared by every handler made by reporting.
     */
    public static final Logger LOGGER = LogFactory.getLogger(CompletionHandlers.class);

    /**
     * Each constant differs only in the message logged, so the log tells which step failed.
     */
    public static final Predicate<Throwable> REPORT = reporting("Request failed");
    public static final Predicate<Throwable> CHANNEL_AUTH_CLOSE = reporting("Channel close on auth close failed");
    public static final Predicate<Throwable> AUTH_CLOSE = reporting("Auth close failed");
    public static final Predicate<Throwable> CHANNEL_SESSION_CLOSE = reporting("Channel close on session close failed");
    public static final Predicate<Throwable> SESSION_CLOSE = reporting("Session close failed");

    /** Each listed item is a close step of its own. */
    public static final Function<Object, CompletableSource> LIST_ITEMS = item -> (CompletableSource) item;

    private CompletionHandlers() {
    }

    /**
     * Builds a predicate that logs the error and accepts it; it never rethrows and never returns
     * false, whatever the error.
     */
    private static Predicate<Throwable> reporting(String message) {
        return error -> {
            LOGGER.error(error, message);
            return true;
        };
    }
}
