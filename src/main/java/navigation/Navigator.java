/*
 * Gathers every localized string the presenters need behind one interface. It joins the text
 * resource, screen text and driver text interfaces with dialog titles, messages, labels and button
 * texts. Every method except profileErrorMessage takes no input; that one picks its text from the
 * error it is given.
 */
package navigation;

import app.resources.TextResources;
import domain.ErrorInfo;
import app.text.ScreenTexts;
import texts.DriverTexts;

/**
 * The localized texts of the presenters' screens and dialogs.
 */
public interface Navigator extends TextResources, ScreenTexts, DriverTexts {
    /** Reads the texts again, e.g. after the app's language changed. */
    void refresh();

    String getCustomLabel();

    String estimationTitle();

    String estimationHint();

    String estimationConfirmText();

    String estimationCancelText();

    String loadErrorTitle();

    String loadErrorMessage();

    String saveErrorTitle();

    String saveErrorMessage();

    String imageNotAvailableTitle();

    String imageNotAvailableMessage();

    String syncErrorTitle();

    String syncErrorMessage();

    String permissionDialogTitle();

    String storagePermissionMessage();

    String cameraPermissionMessage();

    String updateProfileErrorTitle();

    /**
     * The only text that depends on an argument, so its result can differ from one error to the
     * next.
     */
    String profileErrorMessage(ErrorInfo error);

    String jobDisposedTitle();

    String jobDisposedMessage();
}
