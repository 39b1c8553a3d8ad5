package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import app.session.ReleasableJob;
import app.session.StatefulJob;
import jobs.Job;
import model.OrderDetails;
import model.OrderStatus;
import model.StatusChange;

/**
 * A taxi order the driver works on: its details, client and settings, the record of its status
 * changes, and whether the driver has let it go.
 */
public class Order extends Job implements ordermodel.Order, ReleasableJob, StatefulJob<OrderDetails> {
    public OrderDetails details = new OrderDetails();
    public Client client = new Client();
    public final Settings settings = new Settings();
    public final List<StatusChange> changes = new ArrayList<>();
    public boolean released;
    /** Whether the driver put the scheduled offer off ("see later"): the scheduled jobs list shows it last. */
    public boolean postponed;
    /** When the driver did a past job, in milliseconds. */
    public long doneAt;

    public Order(String id, OrderStatus status) {
        super(id, status);
    }

    public String getId() {
        return id;
    }

    @Override
    public OrderStatus getStatus() {
        return status;
    }

    public Settings getSettings() {
        return settings;
    }

    @Override
    public StatusChange getChange(OrderStatus status, boolean create) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            if (changes.get(i).status == status) {
                return changes.get(i);
            }
        }
        return create ? new StatusChange(status, null) : null;
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public Object details() {
        return details;
    }

    @Override
    public boolean isCompleted() {
        return status == OrderStatus.FINISHED || status == OrderStatus.PAID;
    }

    @Override
    public boolean isCancelled() {
        return status == OrderStatus.CANCELLED;
    }

    /** The client of the order. */
    public static class Client {
        public String name;
        public String phone;
        public String photoUrl;

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    /** How the order is shown to the driver. */
    public static class Settings {
        public boolean showClientInfo;
    }
}
