package app.ui;

import binding.TextBinding;

/**
 * A spinner of the car editor screen that shows its chosen value as a text.
 */
public interface SpinnerBinding extends TextBinding {
}
