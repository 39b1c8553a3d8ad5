/*
 * Tags a phone-code choice; only these two kinds exist.
 */
package analytics;

/**
 * Whose phone a phone-code choice is for: the driver's own or the emergency contact's.
 */
public enum ContactKind {
    USER,
    EMERGENCY
}
