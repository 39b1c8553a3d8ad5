package app.documents;

import app.processor.ProcessorLease;

/**
 * The driver's documents screen presenter.
 */
public class DocumentsPresenter {
    public final ProcessorLease lease;
    public final Object documents;
    public final Object callback;

    public DocumentsPresenter(ProcessorLease lease, Object documents, Object callback) {
        this.lease = lease;
        this.documents = documents;
        this.callback = callback;
    }
}
