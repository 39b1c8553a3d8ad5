/*
 * Three fixed reasons; StatusChange holds one next to the new status.
 */
package model;

/**
 * Why the driver cancels an order.
 */
public enum CancellationReason {
    CLIENT_NO_SHOW,
    CLIENT_ASKED,
    DRIVER_PROBLEM
}
