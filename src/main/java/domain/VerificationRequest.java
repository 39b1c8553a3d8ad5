/*
 * Immutable: the new contact value, its region and the code the driver typed, sent together so the
 * server can check them.
 */
package domain;

/**
 * Asks the server to check the code that was sent to a new phone number or e-mail address.
 */
public class VerificationRequest {
    public final String value;
    public final String region;
    public final String code;

    public VerificationRequest(String value, String region, String code) {
        this.value = value;
        this.region = region;
        this.code = code;
    }
}
