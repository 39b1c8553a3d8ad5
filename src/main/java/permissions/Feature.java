/*
 * Lists the features a screen may need; location permission is the only one.
 */
package permissions;

/**
 * A device feature a screen needs.
 */
public enum Feature {
    LOCATION_PERMISSION
}
