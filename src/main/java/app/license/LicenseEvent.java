/*
 * Pairs a kind with an optional value, so one event type carries every message the licence step
 * sends its view.
 */
package app.license;

/**
 * What the licence step tells its view, with its value: whether the licence may be edited, the
 * licence to show, whether editing is on, or a request for the missing photo or licence.
 */
public class LicenseEvent {
    public final Kind kind;
    public final Object value;

    /**
     * Leaves the value null, for kinds that carry none.
     */
    public LicenseEvent(Kind kind) {
        this(kind, null);
    }

    public LicenseEvent(Kind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public enum Kind {
        ALLOW_LICENSE_EDIT,
        SET_LICENSE,
        ENABLE_EDIT,
        REQUEST_PHOTO,
        REQUEST_LICENSE
    }
}
