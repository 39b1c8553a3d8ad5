/*
 * A set of form bindings whose entries each hold a key that finds their widget in a W. On push,
 * each entry first lets the base binding push, then writes its current text to the widget and,
 * where it has one, attaches its action. Button builds on Label, so a button pushes its text as
 * well as its click.
 */
package app.form;

import java.util.function.Function;

import app.binding.BindingsBase;
import app.binding.BindingsHost;
import app.binding.Value;

/**
 * A binding set of text inputs, labels and buttons whose keys read widgets from a W.
 */
public abstract class FormBinder<V, W> extends BindingsBase<V> {

    public FormBinder(BindingsHost<V> host) {
        super(host);
    }

    /** An editable text with an action. */
    public class TextInput extends Binding {
        /**
         * Starts empty; push writes whatever it holds then, so set it before pushing.
         */
        public final Value<Object> content = value(null);
        public Runnable onAction;

        /**
         * The key picks this input's widget out of a W.
         */
        public TextInput(Function<W, ?> key) {
            super(key);
        }

        @Override
        public void push() {
            // The base push runs first, then the text, then the action, so the widget has its text
            // before the action is attached.
            super.push();
            pushValue(widget(), content.value);
            // onAction is attached as the widget's click; a null action is passed on as it is.
            pushClick(widget(), onAction);
        }
    }

    /** A read-only text. */
    public class Label extends Binding {
        public final Value<Object> content = value(null);

        public Label(Function<W, ?> key) {
            super(key);
        }

        @Override
        public void push() {
            super.push();
            // A label pushes only its text; it has no action.
            pushValue(widget(), content.value);
        }
    }

    /** A button with a text. */
    public class Button extends Label {
        public Runnable onClick;

        public Button(Function<W, ?> key) {
            super(key);
        }

        @Override
        public void push() {
            // Label's push writes the text first, then the click handler is attached.
            super.push();
            pushClick(widget(), onClick);
        }
    }
}
