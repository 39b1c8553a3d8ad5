/*
 * A Throwable consumer that logs the error with its feature code. It fits as the onFailure of
 * Requester.request.
 */
package features;

import com.lanviren.core.log.Logger;

import io.reactivex.functions.Consumer;
import logging.LogFactory;

/**
 * Logs a failed feature request under its code.
 */
public final class FailureHandler implements Consumer<Throwable> {
    public static final Logger LOGGER = LogFactory.getLogger(FailureHandler.class);
    public final FeatureController controller;
    public final int code;

    public FailureHandler(FeatureController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void accept(Throwable error) {
        // Example: code 7 logs "Feature request 7 failed."
        LOGGER.error(error, "Feature request " + code + " failed.");
    }
}
