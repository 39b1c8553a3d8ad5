/*
 * Wraps the ErrorInfo outcome of checking a contact's verification code.
 */
package domain;

/**
 * The server's answer to a contact verification: NONE when the contact was confirmed.
 */
public class UserUpdate {
    public final ErrorInfo error;

    public UserUpdate(ErrorInfo error) {
        this.error = error;
    }
}
