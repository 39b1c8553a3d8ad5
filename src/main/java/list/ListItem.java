/*
 * Pairs a value with the function that shows it in a view, so different kinds of rows bind the
 * same way.
 */
package list;

import java.util.function.BiConsumer;

/**
 * A list item: its value, and how the value is shown in a row view of type V.
 */
public class ListItem<V, M> {
    public final M value;
    public final BiConsumer<V, M> binder;

    public ListItem(M value, BiConsumer<V, M> binder) {
        this.value = value;
        this.binder = binder;
    }

    public void bind(V view) {
        // The view comes first and the stored value second, matching BiConsumer<V, M>.
        binder.accept(view, value);
    }
}
