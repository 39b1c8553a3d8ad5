/*
 * Mutable profile fields, plus an optional pending change saved along with them.
 */
package domain;

/**
 * The driver's profile as the app sends it to the server to be saved.
 */
public class ProfileRequest {
    public String name;
    public String avatar;
    public String emergencyNumber;
    public PendingRequest pending;
}
