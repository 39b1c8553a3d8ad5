/*
 * Gives presenters their dependencies. The time repository goes to ServiceModel, and the location
 * feature is kept as a Supplier, so the FeatureController is not fetched during construction.
 */
package inject;

import java.util.function.Supplier;

import app.screen.ServiceModel;
import app.timing.TimeRepository;
import features.FeatureController;

/**
 * The presenters' component: it gives them the time repository and the location feature.
 */
public class PresenterComponentImpl extends ServiceModel {
    public Supplier<FeatureController> locationFeatureProvider;

    public PresenterComponentImpl(Supplier<TimeRepository> timeRepository, Supplier<FeatureController> locationFeatureProvider) {
        super(timeRepository);
        this.locationFeatureProvider = locationFeatureProvider;
    }
}
