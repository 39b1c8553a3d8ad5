/*
 * Static helpers for Rx chains. ITEM_COMPLETABLE lets a completable flatMap run items that are
 * themselves completable sources and complete at once for all other items.
 */
package mappers;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * Shared stream functions.
 */
public final class StreamFunctions {
    /** Runs an item that is a CompletableSource; any other item completes at once. */
    public static final Function<Object, CompletableSource> ITEM_COMPLETABLE =
            item -> item instanceof CompletableSource ? (CompletableSource) item : Completable.complete();

    /**
     * Private, so the class holds only static members.
     */
    private StreamFunctions() {
    }
}
