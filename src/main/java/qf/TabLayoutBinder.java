package qf;

import com.google.android.material.tabs.TabLayout;

import ud.TabsBinding;
import widget.ViewBinder;

/**
 * Binds the selected tab of a TabLayout.
 */
public class TabLayoutBinder extends ViewBinder<TabLayout> implements TabsBinding {
    public int selectedIndex = -1;
    /** True while a selection from code is applied. */
    public boolean updating;

    public TabLayoutBinder(TabLayout view) {
        super(view);
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        applySelection();
    }

    /** Selects the tab at selectedIndex, if there is one. */
    public void applySelection() {
        updating = true;
        TabLayout.Tab tab = selectedIndex == -1 ? null : view.getTabAt(selectedIndex);
        if (tab != null) {
            tab.select();
        }
        updating = false;
    }
}
