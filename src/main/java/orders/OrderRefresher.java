/*
 * Each refresh stamps a request with the current time in milliseconds.
 */
package orders;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for fresh orders; each refresh is emitted on requests.
 */
public class OrderRefresher {
    public final PublishSubject<Long> requests = PublishSubject.create();

    public Completable refresh() {
        // Nothing is emitted until the Completable is subscribed, and only subscribers present at
        // that moment receive the time.
        return Completable.fromAction(() -> requests.onNext(System.currentTimeMillis()));
    }
}
