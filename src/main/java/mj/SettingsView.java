package mj;

import binding.ListBinding;
import binding.TextBinding;
import list.ListItem;
import sf.ItemModel;

/**
 * The settings screen: a list of setting rows.
 */
public interface SettingsView {
    ListBinding<ListItem<SettingItemView, ItemModel>> getItemsList();

    /** One settings row. */
    interface SettingItemView {
        TextBinding name();
    }
}
