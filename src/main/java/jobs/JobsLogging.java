/*
 * Holds one shared logger for the jobs package, created from this class through LogFactory.
 */
package jobs;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

/**
 * The jobs' logger.
 */
public final class JobsLogging {
    public static final Logger LOGGER = LogFactory.getLogger(JobsLogging.class);

    private JobsLogging() {
    }
}
