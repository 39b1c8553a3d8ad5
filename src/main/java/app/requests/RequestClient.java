/*
 * Holds only the endpoint, fixed at construction; it sends nothing itself.
 */
package app.requests;

/**
 * Sends the app's requests to a server endpoint.
 */
public class RequestClient {
    public final String endpoint;

    public RequestClient(String endpoint) {
        this.endpoint = endpoint;
    }
}
