/*
 * An immutable fix: its time, accuracy and usability are set once, in the constructor.
 */
package app.model;

/**
 * One location fix: when it was taken, how accurate it is and whether it can be used.
 */
public class LocationFix {
    public final long time;
    public final float accuracy;
    public final boolean usable;

    public LocationFix(long time, float accuracy, boolean usable) {
        this.time = time;
        this.accuracy = accuracy;
        this.usable = usable;
    }
}
