package app.dispatch;

import presentation.Actor;

/**
 * The driver's app-wide state and actor.
 */
public class DriverPaymentState extends Actor<Object> {
}
