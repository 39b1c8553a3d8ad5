/*
 * Wraps one int error number for the view to show.
 */
package error;

/**
 * The number of an error the view shows to the driver.
 */
public class ErrorCode {
    public final int code;

    public ErrorCode(int code) {
        this.code = code;
    }
}
