package app.base;

/**
 * The root contract of a screen's view.
 */
public interface ActivityContract {

    /**
     * The component that a screen of view type V is handed by the child manager.
     */
    interface ActivityComponent<V> {
        void dismiss();
    }
}
