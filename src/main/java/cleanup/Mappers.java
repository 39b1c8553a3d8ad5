/*
 * Holds static Rx functions; TICK_MAPPER ignores the tick number and always gives true, and the
 * private constructor prevents instances.
 */
package cleanup;

import io.reactivex.functions.Function;

/**
 * Shared Rx mappers.
 */
public final class Mappers {
    /** Each polling tick asks for a poll. */
    public static final Function<Long, Boolean> TICK_MAPPER = tick -> Boolean.TRUE;

    private Mappers() {
    }
}
