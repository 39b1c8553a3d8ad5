/*
 * Lets an Rx error callback log to a given logger. accept passes every throwable to
 * Logger.error(Throwable) the same way, whatever kind holds.
 */
package logsupport;

import com.lanviren.core.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs an error to the logger it was made with; the kind tells where it is used.
 */
public final class LogFunction implements Consumer<Throwable> {
    public final Logger logger;
    public final int kind;

    public LogFunction(Logger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        logger.error(error);
    }
}
