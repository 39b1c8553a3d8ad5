/*
 * Mirrors a list of titles and a selected index onto a TabLayout. Every change made from code runs
 * with updating set, so the tab listener reports only the driver's taps, reselections included.
 * New titles rebuild the tabs only when they differ, and then the stored index is applied again.
 */
package qf;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import ud.TabsBinding;
import widget.ViewBinder;

/**
 * Binds the tabs of a TabLayout and the selected one; the driver's picks reach the listener, the
 * program's selections do not.
 */
public class TabLayoutBinder extends ViewBinder<TabLayout> implements TabsBinding {
    /**
     * -1 means no tab is chosen; any other index is kept even while no tab exists there.
     */
    public int selectedIndex = -1;
    /** True while a selection from code is applied. */
    public boolean updating;
    public IntConsumer listener;
    public List<String> titles = new ArrayList<>();

    public TabLayoutBinder(TabLayout view) {
        super(view);
        view.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!updating && listener != null) {
                    listener.accept(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab reports its position again.
                onTabSelected(tab);
            }
        });
    }

    @Override
    public void setTitles(List<String> titles) {
        // Tabs are made again only when their titles changed, so the driver's place stays.
        if (titles.equals(this.titles)) {
            return;
        }
        this.titles = titles;
        // Removing tabs can select others, and that must not reach the listener.
        updating = true;
        view.removeAllTabs();
        for (String title : titles) {
            // false keeps addTab from selecting the new tab.
            view.addTab(view.newTab().setText(title), false);
        }
        updating = false;
        applySelection();
    }

    @Override
    public void setListener(IntConsumer listener) {
        this.listener = listener;
    }

    @Override
    public void setSelectedIndex(int index) {
        // Kept even before the tabs exist: setSelectedIndex(2) followed by three titles selects
        // the third tab without telling the listener.
        selectedIndex = index;
        applySelection();
    }

    /** Selects the tab at selectedIndex, if there is one. */
    public void applySelection() {
        updating = true;
        // An index past the end makes getTabAt return null, so nothing is selected.
        TabLayout.Tab tab = selectedIndex == -1 ? null : view.getTabAt(selectedIndex);
        if (tab != null) {
            tab.select();
        }
        updating = false;
    }
}
