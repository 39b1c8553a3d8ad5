package app.ui;

import binding.TextBinding;

/**
 * A text input of the car editor screen.
 */
public interface EditBinding extends TextBinding {
}
