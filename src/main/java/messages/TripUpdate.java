package messages;

/**
 * The server's update of the current trip's progress.
 */
public class TripUpdate extends ProgressUpdate {
    public TripUpdate(int id, long duration, int index) {
        super(id, duration, index);
    }
}
