/*
 * Turns the driver's typed duration into a Maybe. Subscribing records the request as pending and
 * opens the input screen, and the Maybe ends with the first duration pushed into the service.
 */
package app.timing;

import app.userinfo.ScreenPresenter;
import io.reactivex.Maybe;
import io.reactivex.subjects.PublishSubject;

/**
 * Gets a custom duration from the driver: a request opens the time input and waits for the next
 * duration entered.
 */
public class TimeRepository {
    public final Service service = new Service();

    /** Hands out the durations the driver enters for the pending request. */
    public static class Service {
        public final PublishSubject<Long> durations = PublishSubject.create();
        public TimeRequest pending;

        public Maybe<Long> getSimulationStatus(Object owner, TimeRequest request, TimeAction action) {
            // Only durations pushed after subscribing count, since a PublishSubject keeps none. A
            // new request replaces pending, and the owner must be a ScreenPresenter. The action
            // runs on success, completion or disposal.
            return durations.firstElement().doOnSubscribe(d -> {
                pending = request;
                request.open((ScreenPresenter<?>) owner);
            }).doFinally(action);
        }
    }
}
