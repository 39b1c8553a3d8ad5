/*
 * Lists the three command kinds that a command message can carry.
 */
package app.protocol;

/**
 * The commands the app sends to the server.
 */
public enum CommandType {
    EXIT,
    CLOSE_AUTH,
    CLOSE_SESSION
}
