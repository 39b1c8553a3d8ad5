/*
 * Gives screens one shared PublishSubject, on which feature actions emit codes or feature sets,
 * and a Requester that wraps an action in a Completable.
 */
package features;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Starts the app's feature flows (car photo, documents, location settings, ...) for a screen.
 * Each started flow is emitted on requests for the screen that runs it.
 */
public class FeatureController {
    public final PublishSubject<Object> requests = PublishSubject.create();
    public final Requester requester = new Requester();

    /** Runs a request for its owner; a failure goes to the failure handler. */
    public static class Requester {
        public Completable request(Object owner, Action action, Consumer<Throwable> onFailure) {
            // The action runs only when the Completable is subscribed, and again on each
            // subscription. An error reaches onFailure before it goes on to the subscriber.
            return Completable.fromAction(action).doOnError(onFailure);
        }
    }
}
