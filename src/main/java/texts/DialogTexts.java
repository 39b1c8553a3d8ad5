/*
 * Supplies a dialog's title and message as two strings.
 */
package texts;

/**
 * The title and message of a dialog.
 */
public interface DialogTexts {
    String getTitle();

    String getMessage();
}
