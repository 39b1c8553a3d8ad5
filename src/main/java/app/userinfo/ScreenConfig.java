/*
 * Supplies the photo dialog and button texts, the profile update error text and the time unit
 * text.
 */
package app.userinfo;

/**
 * The presenters' configured texts: dialog labels and the time unit.
 */
public interface ScreenConfig {
    String getPhotoDialogTitle();

    String getTakePhotoText();

    String getProfileUpdateErrorText();

    String getChoosePhotoText();

    String getRemovePhotoText();

    String getCancelText();

    String getConfirmText();

    String getSettingsText();

    String getTimeUnit();
}
