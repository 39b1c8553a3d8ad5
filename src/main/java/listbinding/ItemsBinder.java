/*
 * A Consumer that pushes an operation list into a settings view when applied.
 */
package listbinding;

import java.util.List;
import java.util.function.Consumer;

import app.settings.SettingsView;

import operations.Operation;

/**
 * Puts a list on the settings view: kind 1 the operations.
 */
public class ItemsBinder implements Consumer<SettingsView> {
    public final List<Operation> items;
    public final int kind;

    public ItemsBinder(List<Operation> items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void accept(SettingsView view) {
        // Only kind 1 sets the items; any other kind leaves the view unchanged.
        if (kind == 1) {
            view.setItems(items);
        }
    }
}
