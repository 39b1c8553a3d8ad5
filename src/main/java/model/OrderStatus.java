/*
 * New constants must go at the end. Inserting one shifts the ordinal of every later constant and
 * changes what ordinal readers map. For example, inserting one before ARRIVED moves ARRIVED from
 * 17 to 18.
 */
package model;

/**
 * The status of a taxi order. OrderStatusText and RideStateSupplier read these by ordinal, so
 * the order of the constants matters.
 */
public enum OrderStatus {
    ACCEPTED,
    CONFIRMED,
    ASSIGNED,
    PENDING,
    ON_THE_WAY,
    APPROACHING,
    AWAITING_CONFIRMATION,
    DISPATCHED,
    EN_ROUTE,
    QUEUED,
    OFFERED,
    DELAYED,
    REASSIGNING,
    SEARCHING,
    SCHEDULED,
    PREBOOKED,
    RESERVED,
    ARRIVED,
    WAITING,
    TRANSFERRING,
    FINISHED,
    PAYMENT,
    PAID,
    CANCELLED,
    REJECTED,
    NO_DRIVER,
    UNAVAILABLE,
    EXPIRED
}
