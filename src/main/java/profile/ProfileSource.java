/*
 * Read-only view of a driver's profile for filling forms. Every field but the enabled flag comes
 * back as an untyped Object, so callers cast to what they expect.
 */
package profile;

/**
 * A driver's profile as a source of form values: each getter gives one field (null when unset).
 */
public interface ProfileSource {
    /**
     * The only primitive getter, so it never gives null.
     */
    boolean isEnabled();

    Object getAddress();

    Object getAddresses();

    Object getAvatar();

    Object getBirthDate();

    Object getCity();

    Object getCountry();

    Object getCreated();

    Object getCurrency();

    Object getDefault();

    Object getEmail();

    Object getEmailAddress();

    Object getFirstName();

    Object getGender();

    Object getId();

    Object getLanguage();

    Object getLastName();

    Object getLocale();

    Object getPhone();

    Object getPhoneCode();

    Object getPhoneNumber();

    Object getPostalCode();

    Object getPreferences();

    Object getRegion();

    Object getSettings();

    Object getState();

    Object getTimeZone();

    Object getToken();

    Object getUpdated();

    Object getUrl();

    Object getZip();
}
