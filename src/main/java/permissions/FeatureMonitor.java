/*
 * Subclasses decide how check behaves for the given user flag.
 */
package permissions;

/**
 * Checks the device features a screen needs and asks for the missing ones.
 */
public abstract class FeatureMonitor {
    public abstract void check(boolean user);
}
