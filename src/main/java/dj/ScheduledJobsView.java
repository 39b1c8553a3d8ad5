/*
 * Declares what the scheduled-jobs screen offers its presenter. These are bindings for the toolbar
 * progress, tabs, offline switch, empty text and list visibility, plus calls that report row
 * changes by section position. Callback is the presenter side and supplies the sectioned adapter;
 * ItemView and HeaderView are the bindings of one row and one section header.
 */
package dj;

import java.util.function.Consumer;

import binding.ButtonBinding;
import binding.ColorStateBinding;
import binding.ExpandableBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import de.ItemPosition;
import list.ItemAdapter;
import ud.TabsBinding;

/**
 * The scheduled jobs, in sections under sticky headers, with a tab per section and the switch for
 * receiving jobs while offline. Jobs are addressed by their ItemPosition.
 */
public interface ScheduledJobsView {
    VisibilityBinding getToolbarProgress();

    /** Runs the consumer on the job at the top of the list. */
    void runOnList(Consumer<ItemPosition> consumer);

    /**
     * Called with index 0 to jump to the first job of a section.
     */
    void scrollToJob(ItemPosition job);

    void onJobUpdated(ItemPosition job);

    /**
     * The position is where the job stood before it was taken out.
     */
    void onJobRemoved(ItemPosition job);

    /**
     * Used when a move leaves the job at the list's last index; the position given is where it was
     * before the move.
     */
    void onJobMovedToEnd(ItemPosition job);

    /**
     * Used for any change that the narrower calls do not describe.
     */
    void onDataChanged();

    TabsBinding getTabs();

    VisibilityBinding getListVisibility();

    ExpandableBinding getOfflineSwitch();

    TextBinding getNoElementsText();

    /** The screen's component: it owns the jobs. */
    interface Callback {
        ItemAdapter<HeaderView, ItemView, ItemPosition> getListBinder();

        /** The list settled after a scroll or a change. */
        void onListScrolled();
    }

    /** A job row. */
    interface ItemView {
        /** True for a regular job, false for one assigned to the driver. */
        ExpandableBinding status();

        VisibilityBinding getProgress();

        ColorStateBinding getTime();

        TextBinding getTimeLeft();

        TextBinding getPickupLine1();

        TextBinding getPickupLine2();

        VisibilityBinding getDropOffContainer();

        TextBinding getDropOffLine1();

        TextBinding getDropOffLine2();

        TextBinding getDropOffsCount();

        ButtonBinding getCard();

        ButtonBinding getAcceptButton();
    }

    /** A section header. */
    interface HeaderView {
        TextBinding getTitle();
    }
}
