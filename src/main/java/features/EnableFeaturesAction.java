/*
 * An Action that, when run, emits its set of features on the controller's requests subject.
 */
package features;

import java.util.Set;

import io.reactivex.functions.Action;
import permissions.Feature;

/**
 * Starts the flow that turns on the given device features; user tells whether the driver asked.
 */
public final class EnableFeaturesAction implements Action {
    public final FeatureController controller;
    public final Set<Feature> features;
    public final boolean user;

    public EnableFeaturesAction(FeatureController controller, Set<Feature> features, boolean user) {
        this.controller = controller;
        this.features = features;
        this.user = user;
    }

    @Override
    public void run() {
        // A PublishSubject keeps no past items, so only current subscribers receive the set.
        controller.requests.onNext(features);
    }
}
