/*
 * Contract between the channel screen and its presenter. The view exposes the progress, the
 * confirm button and the row bindings. The presenter implements Callback and ChannelList to supply
 * and bind the data.
 */
package gj;

import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import de.ItemPosition;

/**
 * The screen where the driver switches order channels on and off.
 */
public interface SelectChannelsView {
    /**
     * Called after the channels are loaded so the list rebinds.
     */
    void onDataChanged();

    /**
     * Receives the index of the channel whose switch changed.
     */
    void onChannelChanged(int position);

    VisibilityBinding getProgress();

    ButtonBinding getConfirmButton();

    /** The screen's component: it owns the channels and binds them into rows. */
    interface Callback {
        ChannelList getChannelList();

        void bindItem(ItemPosition item, ChannelItemView view);
    }

    /** The channels, in sections. */
    interface ChannelList {
        int getSectionSize(int section);
    }

    /** One channel row. */
    interface ChannelItemView {
        TextBinding getTitle();

        ExpandableBinding getEnabledSwitch();
    }
}
