/*
 * A form component bound to its host screen and its field model; formView is set from outside to
 * the form view built last.
 */
package app.components;

import java.util.List;

/**
 * A form component of a hosted screen; it keeps the form view built last.
 */
public class FormComponent {
    public final ScreenHost host;
    public final Model model;
    /**
     * Null until a form view has been built.
     */
    public FormView formView;

    public FormComponent(ScreenHost host, Model model) {
        this.host = host;
        this.model = model;
    }

    /** The form's fields. */
    public static class Model {
        public final List<Object> fields;

        public Model(List<Object> fields) {
            this.fields = fields;
        }
    }
}
