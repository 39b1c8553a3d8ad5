/*
 * Holds only an untyped output value, and nothing else.
 */
package app.screens;

/**
 * A details screen and the output it gives.
 */
public class DetailsScreen {
    public Object output;
}
