/*
 * Flags and an offset filled from the server; the offset is a nullable Long, so it may be absent.
 */
package app.account;

/**
 * Settings the server sends for the session.
 */
public class SessionSettings {
    public boolean carPhotoRequired;
    /** Whether the driver's own photo must be given. */
    public boolean photoRequired;
    /** The configured timezone's offset from UTC in milliseconds. */
    public Long timezoneOffset;
}
