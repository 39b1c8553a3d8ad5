/*
 * Holds a busy flag, a pending action and a view whose progress value can be bound.
 */
package app.ride;

import app.binding.Value;

/**
 * The ride screen's presenter: busy while an action runs, with the progress shown on its view.
 */
public class RidePresenter {
    public final View view = new View();
    public boolean busy;
    public Object pendingAction;

    /** The ride screen's progress. */
    public static class View {
        /**
         * Starts false, so no progress shows until something sets it.
         */
        public final Value<Boolean> progress = new Value<>(false);
    }
}
