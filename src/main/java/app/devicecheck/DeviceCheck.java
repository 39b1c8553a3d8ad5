package app.devicecheck;

import io.reactivex.Single;

public interface DeviceCheck {
    /**
     * Implementations wrap their answer in a Single carrying a single Boolean.
     */
    Single<Boolean> check();
}
