/*
 * Not instantiable; holds one shared exception for a failed update request and the Status values
 * an update can end with.
 */
package updater;

/**
 * The outcomes of an in-app update.
 */
public final class AppUpdates {
    public static final Exception ERROR_ON_REQUEST = new Exception("In-app update request failed.");

    private AppUpdates() {
    }

    public enum Status {
        USER_CANCELED,
        UPDATED_FOREGROUND,
        UPDATING_BACKGROUND
    }
}
