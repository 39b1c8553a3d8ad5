/*
 * Pairs a car form with its vehicle host and a single option that says whether the form may be
 * edited.
 */
package app.vehicle;

/**
 * The car form component of the vehicle screens, with its options.
 */
public class CarFormComponent {
    public final VehicleHost host;
    public final Options options;

    public CarFormComponent(VehicleHost host, Options options) {
        this.host = host;
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    /** Whether the car form may be edited. */
    public static class Options {
        /**
         * Read by the caller that builds the presenter for this form.
         */
        public final boolean editable;

        public Options(boolean editable) {
            this.editable = editable;
        }
    }
}
