package app.ui;

import binding.TextBinding;

/**
 * A picker of the car editor screen that shows its chosen value as a text.
 */
public interface PickerBinding extends TextBinding {
}
