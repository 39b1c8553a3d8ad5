/*
 * The one-way text binding that the button and colour-state bindings build on.
 */
package binding;

/**
 * A text that a presenter shows.
 */
public interface TextBinding extends VisibilityBinding {
    void setValue(String value);
}
