/*
 * Supplies the time check screen's messages. The timezone texts embed an offset string and the
 * exact time text embeds a time string.
 */
package app.text;

/**
 * Texts of the time and timezone check screen.
 */
public interface ScreenTexts {
    String wrongTimezoneMessage();

    String wrongTimeMessage();

    String timeCorrectMessage();

    String incorrectTimezoneText(String offset);

    String correctTimezoneText(String offset);

    String exactCurrentTimeText(String time);
}
