/*
 * Stores the clock offset and announces each new value on a stream.
 */
package app.sync;

import io.reactivex.subjects.PublishSubject;

/**
 * The device clock's offset from the server clock, in milliseconds.
 */
public class TimeSync {
    public final PublishSubject<Boolean> changes = PublishSubject.create();
    public long offset;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        // Stored before emitting, so a subscriber reading getOffset sees the new value. An
        // unchanged offset still emits.
        this.offset = offset;
        changes.onNext(Boolean.TRUE);
    }
}
