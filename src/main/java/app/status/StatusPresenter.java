package app.status;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Follows the driver's status.
 */
public class StatusPresenter {
    public final BehaviorSubject<Object> status = BehaviorSubject.create();

    public Observable<Object> statusChanges() {
        return status;
    }
}
