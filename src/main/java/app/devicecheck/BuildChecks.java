/*
 * Guesses whether the app runs on an emulator by checking the Build fields for markers of a
 * generic build. The check is exposed as a Callable so it can be run later.
 */
package app.devicecheck;

import android.os.Build;

import java.util.concurrent.Callable;

/**
 * Checks on the fields of {@link Build} that tell a generic (emulator) build.
 */
public final class BuildChecks {
    /**
     * As a method reference, it reads the fields each time call runs, not when the class loads.
     */
    public static final Callable<Boolean> GENERIC_BUILD_CHECK = BuildChecks::isGenericBuild;

    private BuildChecks() {
    }

    static boolean isGenericBuild() {
        // A match on any one line is enough. The brand test counts only when the device name also
        // starts with generic.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
