package app.model;

/**
 * A request the app sends to the server.
 */
public class Request {
}
