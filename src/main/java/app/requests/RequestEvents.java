/*
 * A holder that cannot be instantiated, with a marker object and a builder for an event's ordered
 * key-value pairs.
 */
package app.requests;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The events logged for the app's requests.
 */
public final class RequestEvents {
    /** Marks a request that was attempted. */
    public static final Object ATTEMPT_MARKER = new Object();

    private RequestEvents() {
    }

    /** Builds one request event's values. */
    public static class Builder {
        public final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Returns itself for chaining. A repeated key replaces its value but keeps the place of
         * its first put.
         */
        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
