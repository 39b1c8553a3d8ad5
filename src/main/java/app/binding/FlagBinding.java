/*
 * A plain Binding made from outside its set; base.super ties it to that set and adds it there.
 */
package app.binding;

import java.util.function.Function;

/**
 * A binding that only shows, hides, enables or disables its widget.
 */
public class FlagBinding<V> extends BindingsBase<V>.Binding {
    public FlagBinding(BindingsBase<V> base, Function key) {
        base.super(key);
    }
}
