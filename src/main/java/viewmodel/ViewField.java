/*
 * A Value holder starting at null plus an enabled flag, true until setEnabled changes it.
 */
package viewmodel;

import app.binding.Value;

/**
 * A field of a view model: its value and whether it is enabled.
 */
public class ViewField {
    public final Value<Object> value = new Value<>(null);
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
