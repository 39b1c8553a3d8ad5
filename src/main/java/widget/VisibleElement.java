/*
 * A single-method contract, fit for a lambda, taking true to show and false to hide.
 */
package widget;

/**
 * A part of a view that can be shown or hidden.
 */
public interface VisibleElement {
    void setVisible(boolean visible);
}
