/*
 * Holds one value and a change hook. set and refresh both fire the hook, and refresh first pulls
 * from the bound supplier when there is one.
 */
package app.binding;

import java.util.function.Supplier;

/**
 * A binding's value: set directly or read from a bound supplier on each refresh. Every change is
 * pushed to the view through onChange.
 */
public class Value<T> {
    public T value;
    public Supplier<? extends T> source;
    public Runnable onChange;

    public Value(T value) {
        this.value = value;
    }

    public void set(T value) {
        this.value = value;
        changed();
    }

    public void bind(Supplier<? extends T> source) {
        this.source = source;
        refresh();
    }

    public void refresh() {
        // Without a source, refresh keeps the value but still fires onChange.
        if (source != null) {
            value = source.get();
        }
        changed();
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
