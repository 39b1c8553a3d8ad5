/*
 * Groups the two types a LaunchController is built with; the class itself has no instances.
 */
package app.launch;

/**
 * What the app launch is started with: its options and the listener told of its end.
 */
public final class LaunchSetup {
    /**
     * The private constructor keeps the holder class from being created.
     */
    private LaunchSetup() {
    }

    /** How the app is launched. */
    public static class Options {
    }

    /** Told when the launch is done. */
    public interface Listener {
        void onLaunched();
    }
}
