/*
 * Groups the payment screens' dependencies into two views. Core gives the configuration and the
 * trip repository holder, and Services gives the tracker. The same object may fill both slots,
 * since AppComponent implements both interfaces.
 */
package app.di;

import app.config.ConfigSource;
import app.tracking.Tracker;
import app.trips.TripRepositoryHolder;

/**
 * The payment screens' component: the core parts (configuration, repository) and the services.
 */
public class PaymentComponent {
    public final Core core;
    public final Services services;

    public PaymentComponent(Core core, Services services) {
        this.core = core;
        this.services = services;
    }

    /** The configuration and the data the payment screens read. */
    public interface Core {
        ConfigSource configSource();

        TripRepositoryHolder tripRepositoryHolder();
    }

    /** The services the payment screens use. */
    public interface Services {
        Tracker tracker();
    }
}
