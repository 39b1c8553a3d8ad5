/*
 * An immutable flag telling whether the visibility change came from the driver.
 */
package domain;

/**
 * A change of the driver's visibility, and whether the driver made it.
 */
public class VisibilityChange {
    public final boolean fromDriver;

    public VisibilityChange(boolean fromDriver) {
        this.fromDriver = fromDriver;
    }
}
