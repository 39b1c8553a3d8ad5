/*
 * Called when a view is attached to its presenter or detached from it.
 */
package attach;

/**
 * Told when a view is attached to or detached from its presenter.
 */
public interface ViewAttacher<TView> {
    void attach(TView view);

    void detach(TView view);
}
