/*
 * The categories a driver record can have; PAYOUT is the only one.
 */
package app.model;

/**
 * The category of a driver record.
 */
public enum RecordType {
    PAYOUT
}
