/*
 * Implements the presenter component by holding a supplier, so the time repository is obtained
 * only when asked for.
 */
package app.screen;

import java.util.function.Supplier;

import app.timing.TimeRepository;
import inject.PresenterComponent;

/**
 * The component of the estimate screens: it provides the time repository.
 */
public class ServiceModel implements PresenterComponent {
    public final Supplier<TimeRepository> timeRepository;

    public ServiceModel(Supplier<TimeRepository> timeRepository) {
        this.timeRepository = timeRepository;
    }
}
