/*
 * A text binding with a click listener added; the button's label is its text value.
 */
package binding;

/**
 * A button: its text, and the listener its clicks reach.
 */
public interface ButtonBinding extends TextBinding {
    void setListener(Runnable listener);
}
