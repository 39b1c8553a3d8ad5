/*
 * Only one case exists: the location was found to be faked.
 */
package rides;

/**
 * A problem found with the driver's location.
 */
public enum LocationStatus {
    FAKE_LOCATION_DETECTED
}
