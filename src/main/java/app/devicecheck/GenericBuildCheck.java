/*
 * Defers the shared BuildChecks.GENERIC_BUILD_CHECK callable into a Single, so it runs at
 * subscription time.
 */
package app.devicecheck;

import io.reactivex.Single;

public final class GenericBuildCheck implements DeviceCheck {
    @Override
    public Single<Boolean> check() {
        Single<Boolean> result = Single.fromCallable(BuildChecks.GENERIC_BUILD_CHECK);
        return result;
    }
}
