/*
 * Adds nothing to ProgressUpdate, so it has the same getId as TripUpdate; only its class tells the
 * two apart.
 */
package messages;

/**
 * The server's update of the current order's progress.
 */
public class OrderUpdate extends ProgressUpdate {
    public OrderUpdate(int number, long duration, int index) {
        super(number, duration, index);
    }
}
