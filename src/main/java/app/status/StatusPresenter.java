/*
 * Exposes the driver's status as a stream that replays the latest value to each new subscriber,
 * plus the status view's progress and content bindings.
 */
package app.status;

import app.binding.Value;
import binding.VisibilityBinding;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Follows the driver's status.
 */
public class StatusPresenter {
    public final BehaviorSubject<Object> status = BehaviorSubject.create();
    public final View view = new View();
    public boolean loading;

    /**
     * Returns the subject itself, typed as an Observable.
     */
    public Observable<Object> statusChanges() {
        return status;
    }

    /** The status screen's progress and content. */
    public static class View {
        /**
         * Progress starts false until set.
         */
        public final Value<Boolean> progress = new Value<>(false);
        public VisibilityBinding content;
    }
}
