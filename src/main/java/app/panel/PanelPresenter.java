/*
 * A panel's busy and ready flags, with listeners that are run on each change notice.
 */
package app.panel;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel's presenter: busy while its work runs, ready after it; listeners hear of changes.
 */
public class PanelPresenter {
    public final List<Runnable> listeners = new ArrayList<>();
    public boolean busy;
    public boolean ready;

    public void updateView() {
    }

    public void updateActions() {
    }

    /**
     * Listeners run in the order they were added.
     */
    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
