/*
 * Wraps a server list answer; items may be null when nothing came back.
 */
package app.driver;

import java.util.List;

/**
 * A server answer that carries a list, or null when it carries none.
 */
public class ListEnvelope {
    public List items;

    public ListEnvelope(List items) {
        this.items = items;
    }
}
