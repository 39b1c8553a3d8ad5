/*
 * Publishes the provider's on/off state through a BehaviorSubject that starts at false. Each new
 * statusUpdates subscriber first gets the latest value and then every change.
 */
package locating;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The device's location provider: whether it is on, as it changes.
 */
public class LocationProvider {
    public final BehaviorSubject<Boolean> status = BehaviorSubject.createDefault(Boolean.FALSE);

    public Observable<Boolean> statusUpdates() {
        return status;
    }
}
