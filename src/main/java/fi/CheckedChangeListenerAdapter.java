/*
 * Adapts Android's checked-change callback to a plain Consumer, so code that only needs the new
 * state can listen without handling the button.
 */
package fi;

import android.widget.CompoundButton;

import java.util.function.Consumer;

/**
 * Passes a CompoundButton's checked changes to a consumer.
 */
public class CheckedChangeListenerAdapter implements CompoundButton.OnCheckedChangeListener {
    public final Consumer<Boolean> consumer;

    public CheckedChangeListenerAdapter(Consumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button argument is dropped, and the boolean is boxed to Boolean for the consumer.
        consumer.accept(isChecked);
    }
}
