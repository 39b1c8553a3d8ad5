/*
 * The three work states a driver can be in.
 */
package app.driver;

/**
 * The driver's work status.
 */
public enum DriverStatus {
    OFFLINE,
    ONLINE,
    BUSY
}
