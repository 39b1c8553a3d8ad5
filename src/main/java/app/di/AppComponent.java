/*
 * Implements both payment component interfaces, so one instance can be passed as Core and as
 * Services. It returns the config source, trip repository holder and tracker given at
 * construction. payoutScreenComponent is a separate supplier assigned from outside.
 */
package app.di;

import java.util.function.Supplier;

import app.config.ConfigSource;
import app.tracking.Tracker;
import app.trips.TripRepositoryHolder;

/**
 * The app's dependency graph: it gives the payout screen its component, and the payment screens
 * the configuration, the driver's trip and card repository and the tracker.
 */
public class AppComponent implements BaseComponent, PaymentComponent.Core, PaymentComponent.Services {
    /**
     * The constructor does not set this; it stays null until assigned.
     */
    public Supplier<Object> payoutScreenComponent;
    public final ConfigSource configSource;
    public final TripRepositoryHolder tripRepositoryHolder;
    public final Tracker tracker;

    public AppComponent(ConfigSource configSource, TripRepositoryHolder tripRepositoryHolder, Tracker tracker) {
        this.configSource = configSource;
        this.tripRepositoryHolder = tripRepositoryHolder;
        this.tracker = tracker;
    }

    @Override
    public ConfigSource configSource() {
        return configSource;
    }

    @Override
    public TripRepositoryHolder tripRepositoryHolder() {
        return tripRepositoryHolder;
    }

    @Override
    public Tracker tracker() {
        return tracker;
    }
}
