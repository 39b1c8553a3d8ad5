/*
 * Supplies the car editor's field hints and save text for the current session; the seats range
 * hint is built from given minimum and maximum texts.
 */
package app.session;

/**
 * The hints of the car editor's fields for the current session.
 */
public interface Session {
    String getVinHint();

    String getSeatsHint();

    String getSeatsRangeHint(String min, String max);

    String getSaveText();

    String getMakeHint();

    String getModelHint();

    String getYearHint();

    String getYearInvalidHint();
}
