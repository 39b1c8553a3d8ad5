/*
 * Holds only a success flag; false carries no reason or error code.
 */
package model;

/**
 * The server's answer to the driver's action on a job offer.
 */
public class ActionResult {
    public final boolean success;

    public ActionResult(boolean success) {
        this.success = success;
    }
}
