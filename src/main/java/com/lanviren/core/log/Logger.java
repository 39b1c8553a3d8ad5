/*
 * The logging contract: level checks let callers skip building debug or info messages, and
 * warnings and errors take a message, a throwable, or (for errors) both.
 */
package com.lanviren.core.log;

/**
 * The app's logger, handed out by {@link logging.LogFactory}.
 */
public interface Logger {
    boolean isDebugEnabled();

    boolean isInfoEnabled();

    void debug(String message);

    void info(String message);

    void warn(Throwable throwable);

    void warn(String message);

    void error(String message);

    void error(Throwable throwable);

    void error(Throwable throwable, String message);
}
