/*
 * Not instantiable; it only hosts Provider, whose createContent builds a Dialog.Content on demand.
 */
package viewcontent;

import dialogs.Dialog;

/**
 * Makes a dialog's content when it is shown.
 */
public final class ContentFactory {
    private ContentFactory() {
    }

    /** Provides the content. */
    public interface Provider {
        Dialog.Content createContent();
    }
}
