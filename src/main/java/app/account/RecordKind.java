/*
 * TEXT is the only way of entry defined.
 */
package app.account;

/**
 * How a driver record is entered.
 */
public enum RecordKind {
    TEXT
}
