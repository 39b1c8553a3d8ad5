package app.account;

/**
 * Settings the server sends for the session.
 */
public class SessionSettings {
    public boolean carPhotoRequired;
    /** The configured timezone's offset from UTC in milliseconds. */
    public Long timezoneOffset;
}
