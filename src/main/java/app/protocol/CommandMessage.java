/*
 * Carries only the command's type, fixed when the message is built.
 */
package app.protocol;

/**
 * A command sent to the server.
 */
public class CommandMessage {
    public final CommandType type;

    public CommandMessage(CommandType type) {
        this.type = type;
    }
}
