/*
 * Reports, through one flag, whether the driver's current trip is active.
 */
package dispatch;

/**
 * The state of the driver's current trip.
 */
public interface TripState {
    boolean isActive();
}
