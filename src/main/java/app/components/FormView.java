/*
 * Holds what a form view was built from: its component, the processor lease, the field list and
 * whether the fields can be edited.
 */
package app.components;

import java.util.List;

import app.processor.ProcessorLease;

/**
 * The view of a form component's fields.
 */
public class FormView {
    public final FormComponent component;
    public final ProcessorLease lease;
    public final List<Object> fields;
    public final boolean editable;

    public FormView(FormComponent component, ProcessorLease lease, List<Object> fields, boolean editable) {
        this.component = component;
        this.lease = lease;
        this.fields = fields;
        this.editable = editable;
    }
}
