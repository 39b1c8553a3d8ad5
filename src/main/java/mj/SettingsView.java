/*
 * The screen exposes its rows as one list binding. Each item pairs a row view with a settings
 * fragment item, and each row view is a driver settings list row.
 */
package mj;

import binding.ListBinding;
import list.ListItem;
import settings.DriverSettingsFragment;
import settings.DriverSettingsList;

/**
 * The settings screen: a list of setting rows.
 */
public interface SettingsView {
    ListBinding<ListItem<SettingItemView, DriverSettingsFragment.Item>> getItemsList();

    /** One settings row: a row of the driver's settings list. */
    interface SettingItemView extends DriverSettingsList.Row {
    }
}
