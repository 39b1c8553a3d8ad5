/*
 * The two roles a trip can cast the driver in: driver or passenger.
 */
package domain;

/**
 * The part a trip plays for the driver.
 */
public enum Role {
    DRIVER,
    PASSENGER
}
