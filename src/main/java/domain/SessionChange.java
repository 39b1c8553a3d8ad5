/*
 * Boxed fields let null mean no change, so a single setting can be sent alone.
 */
package domain;

import app.driver.DriverStatus;

/**
 * A change of the driver's work settings that the app asks of the server; what is null stays.
 */
public class SessionChange {
    public DriverStatus status;
    public Boolean receiveJobsOffline;
    public Integer radius;
}
