/*
 * OptionalBinding implements this by marking itself focused and pushing again.
 */
package app.binding;

/**
 * A text input binding that can ask for the focus.
 */
public interface InputBinding {
    void requestFocus();
}
