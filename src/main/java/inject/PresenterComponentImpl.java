package inject;

import java.util.function.Supplier;

import features.FeatureController;

/**
 * The presenters' component: it gives them the location feature.
 */
public class PresenterComponentImpl implements PresenterComponent {
    public Supplier<FeatureController> locationFeatureProvider;
}
