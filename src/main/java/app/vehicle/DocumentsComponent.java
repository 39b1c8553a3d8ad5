/*
 * Holds the vehicle host and the callback the documents screen uses.
 */
package app.vehicle;

/**
 * The documents component of the vehicle screens.
 */
public class DocumentsComponent {
    public final VehicleHost host;
    public final Object documentsCallback;

    public DocumentsComponent(VehicleHost host, Object documentsCallback) {
        this.host = host;
        this.documentsCallback = documentsCallback;
    }
}
