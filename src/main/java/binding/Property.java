/*
 * A two-way binding: setValue pushes a value to the view, and setListener registers who hears the
 * user's changes.
 */
package binding;

import java.util.function.Consumer;

/**
 * A view value that a presenter sets and whose user changes reach the listener.
 */
public interface Property<T> extends VisibilityBinding {
    void setValue(T value);

    void setListener(Consumer<T> listener);
}
