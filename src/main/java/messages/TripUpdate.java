/*
 * Has the same shape and id as OrderUpdate; only the subclass marks it as a trip's progress.
 */
package messages;

/**
 * The server's update of the current trip's progress.
 */
public class TripUpdate extends ProgressUpdate {
    public TripUpdate(int number, long duration, int index) {
        super(number, duration, index);
    }
}
