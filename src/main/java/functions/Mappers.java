/*
 * Holds a reusable Rx mapper that wraps each emitted value in an Optional; Optional.of fits
 * because Rx never emits null.
 */
package functions;

import java.util.Optional;

import io.reactivex.functions.Function;

/**
 * Shared Rx mappers.
 */
public final class Mappers {
    public static final Function<Object, Optional<Object>> TO_OPTIONAL = Optional::of;

    private Mappers() {
    }
}
