package app.session;

/**
 * The hints of the car editor's fields for the current session.
 */
public interface Session {
    String getCityHint();

    String getNumberHint();

    String getNumberRangeHint(String min, String max);

    String getTimeHint();

    String getEmailHint();

    String getPhoneHint();

    String getAlternateZipHint();

    String getZipHint();
}
