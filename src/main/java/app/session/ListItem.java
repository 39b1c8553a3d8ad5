/*
 * Exposes the keys a sorted list orders its entries by, plus an id and a stream of change signals.
 */
package app.session;

import common.Signal;
import io.reactivex.Observable;
import model.OrderId;

/**
 * An entry of a sorted live list: its sort keys, its id and the signals of its changes.
 */
public interface ListItem {
    long getPriority();

    long getCreatedAt();

    /**
     * A boxed Long, so callers must check for null before unboxing.
     */
    Long getDueDate();

    boolean isSelected();

    OrderId getId();

    boolean isPinned();

    /** Signals each change of the item's sort keys; null when it never changes. */
    Observable<Signal> getUpdates();
}
