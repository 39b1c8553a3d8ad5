/*
 * Names the kinds of device setting changes: location providers, network connection, locale and
 * time zone.
 */
package system;

/**
 * Changes of the device's system settings.
 */
public final class SystemEvents {
    private SystemEvents() {
    }

    public enum Kind {
        LOCATION_PROVIDERS,
        NETWORK_CONNECTION_CHANGED,
        LOCALE,
        TIMEZONE
    }
}
