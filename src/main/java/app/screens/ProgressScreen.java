/*
 * Stores whether progress is shown; showProgress only records the flag.
 */
package app.screens;

/**
 * A screen that shows progress while its work runs, and the output it gives.
 */
public class ProgressScreen {
    public Object output;
    public boolean progressShown;

    public void showProgress(boolean shown) {
        progressShown = shown;
    }
}
