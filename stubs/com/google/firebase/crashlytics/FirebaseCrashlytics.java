package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Firebase Crashlytics' FirebaseCrashlytics (served, but it needs an initialised
 * FirebaseApp with its merged-manifest components and a device, so it cannot run here). It keeps
 * the custom log lines and the recorded non-fatal exceptions in memory instead of sending them.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> nonFatals = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        // A null throwable is added here, while the library ignores it with a warning.
        nonFatals.add(throwable);
    }
}
