/*
 * Gives the whole app one logger, so callers don't create their own.
 */
package app.logging;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

/**
 * The app's shared logger.
 */
public final class Logs {
    /**
     * Created once, when the class is loaded, through LogFactory.
     */
    public static final Logger LOGGER = LogFactory.getLogger(Logs.class);

    private Logs() {
    }
}
