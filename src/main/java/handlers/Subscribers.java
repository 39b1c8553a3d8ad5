/*
 * Holds an Rx Action that does nothing, for completions whose result is ignored.
 */
package handlers;

import io.reactivex.functions.Action;

/**
 * Shared subscribers for results nobody waits for.
 */
public final class Subscribers {
    public static final Action NO_OP = () -> { };

    private Subscribers() {
    }
}
