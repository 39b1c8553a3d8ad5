/*
 * The presenter hides the menu, and the menu's four clicks come back through its listener.
 */
package app.main;

/**
 * The main screen's menu as its presenter drives it.
 */
public interface MainView {
    void hideMenu();

    /** The menu's clicks. */
    interface Listener {
        void onAction();

        void onRefresh();

        void onMore();

        void onClose();
    }
}
