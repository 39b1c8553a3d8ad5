package app.devicecheck;

import io.reactivex.t_2;

public interface DeviceCheck {
    /**
     * Implementations wrap their answer in a t_2 carrying a single Boolean.
     */
    t_2<Boolean> check();
}
