/*
 * Captures a position and a view holder now, and applies them later to whichever callback it is
 * given.
 */
package sc;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

import de.ItemPosition;
import gj.SelectChannelsView;

/**
 * Asks the select-channels callback to bind the channel at a position into its row.
 */
public class BindItemAction implements Consumer<SelectChannelsView.Callback> {
    public final ItemPosition item;
    public final RecyclerView.ViewHolder holder;

    public BindItemAction(ItemPosition item, RecyclerView.ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void accept(SelectChannelsView.Callback callback) {
        // The holder must be a SelectChannelsView.ChannelItemView, or the cast throws
        // ClassCastException.
        callback.bindItem(item, (SelectChannelsView.ChannelItemView) holder);
    }
}
