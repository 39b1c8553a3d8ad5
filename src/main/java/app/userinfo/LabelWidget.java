/*
 * Immutable text row holding its processor lease and the text it shows.
 */
package app.userinfo;

import app.processor.ProcessorLease;

/**
 * A text row of a form.
 */
public class LabelWidget<T> {
    public final ProcessorLease lease;
    public final String text;

    public LabelWidget(ProcessorLease lease, String text) {
        this.lease = lease;
        this.text = text;
    }
}
