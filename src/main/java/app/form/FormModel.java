/*
 * A form binder whose widget source is the form's own view, so keys read widgets directly from V.
 */
package app.form;

import app.binding.BindingsHost;

/**
 * A form's binding set whose keys read widgets from the form's own view.
 */
public abstract class FormModel<V> extends FormBinder<V, V> {
    public FormModel(BindingsHost<V> owner) {
        super(owner);
    }
}
