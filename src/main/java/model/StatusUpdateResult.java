/*
 * An immutable result. errorCode is a primitive int, so it has a value even on success, and fee is
 * a domain.Fee rather than a model.Fee.
 */
package model;

import domain.Fee;

/**
 * The server's answer to a status change: whether it was made, else the error code and, when a
 * fee applies, the fee.
 */
public class StatusUpdateResult {
    public final boolean success;
    public final int errorCode;
    public final Fee fee;

    public StatusUpdateResult(boolean success, int errorCode, Fee fee) {
        this.success = success;
        this.errorCode = errorCode;
        this.fee = fee;
    }
}
