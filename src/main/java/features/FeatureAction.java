/*
 * An Action that, when run, emits its int code on the controller's requests subject.
 */
package features;

import io.reactivex.functions.Action;

/**
 * Starts the feature flow with the given code.
 */
public final class FeatureAction implements Action {
    public final FeatureController controller;
    public final int code;

    public FeatureAction(FeatureController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public void run() {
        // The code is boxed to an Integer, the key type of ActionBarTitleBinder.SCREENS, so a code
        // such as 9 matches a key there.
        controller.requests.onNext(code);
    }
}
