/*
 * A concrete taxi order: it adds details, client, display settings and a status history to Offer
 * and answers the StatefulJob and ordermodel.Order questions from them. Status checks read the
 * inherited status field directly. getChange searches the history, and addresses turns the stops
 * into display lines.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

import app.session.StatefulJob;
import model.OrderDetails;
import model.OrderStatus;
import model.StatusChange;
import model.Waypoint;

/**
 * A taxi order the driver works on: its details, client and settings, the record of its status
 * changes, and whether the driver has let it go.
 */
public class Order extends Offer implements StatefulJob<OrderDetails> {
    /**
     * Each order starts with empty details, client and settings objects rather than null, so
     * readers such as addresses can go straight to details.stops.
     */
    public OrderDetails details = new OrderDetails();
    public Client client = new Client();
    public Settings settings = new Settings();
    /**
     * Kept in the order the changes were added; getChange relies on later entries being newer.
     */
    public final List<StatusChange> changes = new ArrayList<>();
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
        // A created change is never added to changes, so every call for a missing status hands
        // back a new object and the history stays unchanged.
        return create ? new StatusChange(status, null) : null;
    }

    /** The addresses of the order's stops, in order (a stop with no address by its position). */
    public List<String> addresses() {
        List<String> addresses = new ArrayList<>();
        for (Waypoint stop : details.stops) {
            // A stop with an address shows its address line; one without shows its place as
            // latitude and longitude joined by a comma and a space.
            addresses.add(stop.address != null ? stop.address.addressLine : stop.place.latitude + ", " + stop.place.longitude);
        }
        return addresses;
    }

    @Override
    public Object details() {
        return details;
    }

    @Override
    public boolean isCompleted() {
        // Both FINISHED and PAID count as done; CANCELLED is reported only by isCancelled, so a
        // cancelled order is not completed.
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
