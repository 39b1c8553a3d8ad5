/*
 * A set of presenter-side bindings. Each Binding gets a key function that finds its widget on the
 * host's current view, adds itself to the set when it is constructed, and wraps its fields in
 * Values whose changes call its push. push looks up the widget again every time, so nothing
 * happens while the host has no view, and a later push of the whole set brings a new view up to
 * date. Subclasses add value, click, text-input, pattern, list and choice handling on top of the
 * base enabled and visible flags.
 */
package app.binding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import binding.ButtonBinding;
import binding.Property;
import binding.TextBinding;
import binding.VisibilityBinding;

/**
 * A set of presenter-side bindings. Each binding finds its widget on the host's current view
 * through its key and pushes its state and value there whenever they change.
 */
public abstract class BindingsBase<V> {
    public final BindingsHost<V> host;
    public final List<Binding> bindings = new ArrayList<>();

    public BindingsBase(BindingsHost<V> host) {
        this.host = host;
        // The set registers itself with the host in its constructor, before any binding is added.
        host.register(this);
    }

    /** Pushes every binding to the current view. */
    public void push() {
        for (Binding binding : bindings) {
            binding.push();
        }
    }

    public OptionalBinding optional(Function key) {
        return new OptionalBinding(key);
    }

    /** The base binding: enabled and visible flags for the widget that its key finds. */
    public class Binding {
        public final Function key;
        /**
         * Made through value, so setEnabled pushes this binding at once.
         */
        public final Value<Boolean> enabled = value(Boolean.TRUE);
        /** Whether the widget shows; null leaves it as its view is until the presenter sets it. */
        public Boolean visible;

        public Binding(Function key) {
            this.key = key;
            bindings.add(this);
        }

        public void setEnabled(boolean enabled) {
            this.enabled.set(enabled);
        }

        /**
         * Unlike enabled, visible is a plain field, so push has to be called by hand.
         */
        public void setVisible(boolean visible) {
            this.visible = visible;
            push();
        }

        public Object widget() {
            V view = host.getView();
            // With no view the key function is not called and push does nothing.
            return view != null ? key.apply(view) : null;
        }

        public void push() {
            Object widget = widget();
            // Only widgets that are VisibilityBindings get the flags; other widgets are left alone
            // here.
            if (widget instanceof VisibilityBinding) {
                if (visible != null) {
                    ((VisibilityBinding) widget).setVisible(visible);
                }
                ((VisibilityBinding) widget).setEnabled(Boolean.TRUE.equals(enabled.value));
            }
        }

        /**
         * Every Value made here pushes the whole binding when it changes, not only its own part.
         */
        public <T> Value<T> value(T initial) {
            Value<T> value = new Value<>(initial);
            value.onChange = this::push;
            return value;
        }

        /** A widget that takes the value as it is (a Property) gets it so, a text gets its text. */
        public void pushValue(Object widget, Object value) {
            // Property is checked first, so a widget that is both gets the raw value instead of
            // text; a null value stays null rather than becoming text.
            if (widget instanceof Property) {
                ((Property) widget).setValue(value);
            } else if (widget instanceof TextBinding) {
                ((TextBinding) widget).setValue(value != null ? value.toString() : null);
            }
        }

        public void pushClick(Object widget, Runnable onClick) {
            // A null onClick sets nothing, so any listener set earlier stays on the widget.
            if (widget instanceof ButtonBinding && onClick != null) {
                ((ButtonBinding) widget).setListener(onClick);
            }
        }
    }

    /** A clickable widget showing a value. */
    public class ValueBinding extends Binding {
        public final Value<Object> value = value(null);
        public Runnable onClick;

        public ValueBinding(Function key) {
            super(key);
        }

        @Override
        public void push() {
            // widget() is looked up for each step, so all three reach the view that is current at
            // that moment.
            super.push();
            pushValue(widget(), value.value);
            pushClick(widget(), onClick);
        }
    }

    /** A text input that may be left empty: what the driver types is kept as its text and handed on. */
    public class OptionalBinding extends Binding implements InputBinding {
        public final Value<Boolean> editable = value(Boolean.TRUE);
        public final Value<Object> text = value(null);
        public Consumer onTextChanged;
        public boolean focused;

        public OptionalBinding(Function key) {
            super(key);
        }

        @Override
        public void requestFocus() {
            focused = true;
            push();
        }

        @Override
        public void push() {
            super.push();
            Object widget = widget();
            // A non-editable input is disabled after the base push, which overrides an enabled
            // flag of true.
            if (widget instanceof VisibilityBinding && !Boolean.TRUE.equals(editable.value)) {
                ((VisibilityBinding) widget).setEnabled(false);
            }
            pushValue(widget, text.value);
            // The listener is set again on every push. Typed text passes through typed before it
            // is stored, so a PatternBinding stores a number or null.
            if (widget instanceof Property) {
                ((Property<Object>) widget).setListener(typed -> {
                    // Assigned directly rather than through set, so typing does not push back to
                    // the widget.
                    text.value = typed(typed);
                    if (onTextChanged != null) {
                        onTextChanged.accept(text.value);
                    }
                });
            }
        }

        /** The text the binding keeps for what the driver typed. */
        public Object typed(Object typed) {
            return typed;
        }
    }

    /** A number input whose text must match a pattern: it keeps the number, or null for another text. */
    public class PatternBinding extends OptionalBinding {
        public final String pattern;

        public PatternBinding(Function key, String pattern) {
            super(key);
            this.pattern = pattern;
        }

        @Override
        public Object typed(Object typed) {
            String number = String.valueOf(typed);
            // Empty text gives null before the pattern is tried. With pattern [0-9]+, 42 gives the
            // Integer 42 and 4a gives null. Integer.valueOf throws on a matching text that is not
            // a decimal int in range, so the pattern must allow only such texts.
            return !number.isEmpty() && number.matches(pattern) ? Integer.valueOf(number) : null;
        }
    }

    /** A list of values; the list the driver picks is kept. */
    public class ListBinding<T> extends Binding {
        public final Value<Boolean> editable = value(Boolean.TRUE);
        public final Value<T> value = value(null);

        public ListBinding(Function key) {
            super(key);
        }

        @Override
        public void push() {
            super.push();
            pushValue(widget(), value.value);
            if (widget() instanceof Property) {
                ((Property<T>) widget()).setListener(picked -> value.value = picked);
            }
        }
    }

    /** A clickable widget that shows a chosen value (for example an image). */
    public class ChoiceBinding extends Binding {
        public final Value<Boolean> editable = value(Boolean.TRUE);
        public final Value<Object> value = value(null);
        public Runnable onClick;

        public ChoiceBinding(Function key) {
            super(key);
        }

        @Override
        public void push() {
            super.push();
            pushValue(widget(), value.value);
            pushClick(widget(), onClick);
        }
    }

    /** A text computed by a function. */
    public class FunctionBinding extends Binding {
        public final Value<Object> value = value(null);

        public FunctionBinding(Function key) {
            super(key);
        }

        @Override
        public void push() {
            // Shows whatever value holds; to recompute it, bind a supplier on value and call
            // refresh.
            super.push();
            pushValue(widget(), value.value);
        }
    }
}
