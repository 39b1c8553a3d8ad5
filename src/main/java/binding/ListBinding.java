/*
 * A list binding: setValue replaces all items at once, and the listener receives the clicked item
 * itself.
 */
package binding;

import java.util.List;
import java.util.function.Consumer;

/**
 * A list of items that a presenter sets; item clicks reach the listener.
 */
public interface ListBinding<T> extends VisibilityBinding {
    void setValue(List<T> items);

    void setListener(Consumer<T> listener);
}
