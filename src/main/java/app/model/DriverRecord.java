/*
 * Holds one driver record; its id, category and input kind are fixed, but its value may change.
 */
package app.model;

import app.account.RecordKind;

/**
 * One of the driver's records (for example a payout method): its id, category, input kind and
 * value.
 */
public class DriverRecord {
    public final String id;
    public final RecordType type;
    public final RecordKind kind;
    /**
     * The value is left non-final so that an edit can replace it on the same record.
     */
    public String value;

    public DriverRecord(String id, RecordType type, RecordKind kind, String value) {
        this.id = id;
        this.type = type;
        this.kind = kind;
        this.value = value;
    }
}
