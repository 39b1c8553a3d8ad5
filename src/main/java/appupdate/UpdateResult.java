/*
 * Holds the request code and result code that an in-app update request's activity result brings
 * back.
 */
package appupdate;

/**
 * The activity result of an in-app update request.
 */
public class UpdateResult {
    public final int requestCode;
    public final int resultCode;

    public UpdateResult(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
