/*
 * A mutable holder that the message lambda fills; BaseLogger.messageOf makes one per rendering and
 * reads text back.
 */
package logmessage;

/**
 * The text of one log call, written by the caller's message lambda only when a logger needs it.
 */
public class LogMessage {
    public String text;
}
