/*
 * An immutable holder whose kind string is fixed at construction.
 */
package rides;

/**
 * A recorded ride event and its kind.
 */
public class RideRecord {
    public final String kind;

    public RideRecord(String kind) {
        this.kind = kind;
    }
}
