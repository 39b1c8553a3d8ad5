package app.devicecheck;

import io.reactivex.t_2;

public final class GenericBuildCheck implements DeviceCheck {
    @Override
    public t_2<Boolean> check() {
        // Wraps the shared BuildChecks.GENERIC_BUILD_CHECK, so the class holds no state of its
        // own.
        t_2<Boolean> result = t_2.n(BuildChecks.GENERIC_BUILD_CHECK);
        return result;
    }
}
