/*
 * The documents screen presenter: it keeps the documents and a callback alongside the profile
 * image editing it inherits.
 */
package app.documents;

import app.processor.ProcessorLease;
import app.profile.ProfileImagePresenter;

/**
 * The driver's documents screen presenter: the licence number, full name and photo, edited as
 * the profile image presenter does.
 */
public class DocumentsPresenter extends ProfileImagePresenter {
    public final Object documents;
    public final Object callback;

    public DocumentsPresenter(ProcessorLease lease, Object documents, Object callback) {
        // Always passes null and true to the parent, whatever the caller supplies.
        super(lease, null, true);
        this.documents = documents;
        this.callback = callback;
    }
}
