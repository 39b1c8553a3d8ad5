/*
 * The two server states an order can be in: pending or accepted.
 */
package domain;

/**
 * Where an order stands with the server: waiting for a driver or accepted by one.
 */
public enum OrderState {
    PENDING,
    ACCEPTED
}
