/*
 * Sets the contract every log backend implements. messageOf lets a backend turn the lazily
 * supplied message into text only when it needs it, by running the consumer against a fresh
 * LogMessage.
 */
package loggers;

import java.util.function.Consumer;

import loglevel.LogLevel;

import logmessage.LogMessage;

/**
 * Base of a log backend: it is handed each log call with its level, tag and lazily written message.
 */
public abstract class BaseLogger {
    public abstract void log(LogLevel level, String tag, String caption, Consumer<LogMessage> message, Throwable throwable);

    /** Runs the message lambda and returns its text, or null when there is no message. */
    public String messageOf(Consumer<LogMessage> message) {
        // A null consumer stands for a call with only a throwable, such as LogFactory's
        // warn(Throwable).
        if (message == null) {
            return null;
        }
        LogMessage logMessage = new LogMessage();
        // Each call runs the lambda again on a new holder, so the text is null if the lambda never
        // sets it.
        message.accept(logMessage);
        return logMessage.text;
    }
}
