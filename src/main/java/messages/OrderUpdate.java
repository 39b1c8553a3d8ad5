package messages;

/**
 * The server's update of the current order's progress.
 */
public class OrderUpdate extends ProgressUpdate {
    public OrderUpdate(int id, long duration, int index) {
        super(id, duration, index);
    }
}
