/*
 * Checks whether any package in the check's emulator list is installed. It asks the PackageManager
 * of the check's context for each name in turn and stops at the first one found. Returning a
 * Boolean from call() lets it run as a Callable task.
 */
package callables;

import android.content.pm.PackageManager;

import app.devicecheck.EmulatorPackageCheck;

import java.util.concurrent.Callable;

/**
 * Answers true when one of {@link EmulatorPackageCheck#EMULATOR_PACKAGES} is installed.
 */
public final class InstalledPackagesCallable implements Callable<Boolean> {
    public final EmulatorPackageCheck check;

    public InstalledPackagesCallable(EmulatorPackageCheck check) {
        this.check = check;
    }

    @Override
    public Boolean call() {
        PackageManager packageManager = check.context.getPackageManager();
        for (String packageName : EmulatorPackageCheck.EMULATOR_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is missing, so
                // reaching the return means this package is installed.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed: try the next one
            }
        }
        // Also the answer for an empty package list.
        return false;
    }
}
