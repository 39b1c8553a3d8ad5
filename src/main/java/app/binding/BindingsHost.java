/*
 * The view a host returns may be null, and the bindings then skip pushing.
 */
package app.binding;

/**
 * Owns binding sets: it gives them the current view and pushes them to it when asked.
 */
public interface BindingsHost<V> {
    V getView();

    void register(BindingsBase<V> bindings);
}
