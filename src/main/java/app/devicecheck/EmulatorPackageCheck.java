/*
 * Wraps a check of installed packages in a Single. The work is done by an
 * InstalledPackagesCallable given this instance, whose public context and fixed package list it
 * can read.
 */
package app.devicecheck;

import android.content.Context;

import io.reactivex.Single;

import callables.InstalledPackagesCallable;

public final class EmulatorPackageCheck implements DeviceCheck {
    public static final String[] EMULATOR_PACKAGES = {"com.google.android.launcher.layouts.genymotion", "com.bluestacks", "com.bignox.app"};
    public final Context context;

    public EmulatorPackageCheck(Context context) {
        this.context = context;
    }

    @Override
    public Single<Boolean> check() {
        // fromCallable defers the callable until subscription and runs it again on each new
        // subscription.
        Single<Boolean> result = Single.fromCallable(new InstalledPackagesCallable(this));
        return result;
    }
}
