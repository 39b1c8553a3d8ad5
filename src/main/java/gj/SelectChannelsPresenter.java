package gj;

import java.util.ArrayList;
import java.util.List;

import de.ItemPosition;

/**
 * The select-channels screen's component: it holds the order channels and binds each into its row;
 * a switch toggled by the driver turns its channel on or off.
 */
public class SelectChannelsPresenter implements SelectChannelsView.Callback, SelectChannelsView.ChannelList {
    public final SelectChannelsView view;
    public final List<Channel> channels = new ArrayList<>();

    public SelectChannelsPresenter(SelectChannelsView view) {
        this.view = view;
    }

    @Override
    public SelectChannelsView.ChannelList getChannelList() {
        return this;
    }

    @Override
    public int getSectionSize(int section) {
        return section == 0 ? channels.size() : 0;
    }

    @Override
    public void bindItem(ItemPosition item, SelectChannelsView.ChannelItemView row) {
        Channel channel = channels.get(item.index);
        row.getTitle().setValue(channel.title);
        row.getEnabledSwitch().setValue(channel.enabled);
        row.getEnabledSwitch().setListener(enabled -> channel.enabled = enabled);
    }

    /** An order channel and whether the driver takes orders from it. */
    public static class Channel {
        public final String title;
        public boolean enabled;

        public Channel(String title, boolean enabled) {
            this.title = title;
            this.enabled = enabled;
        }
    }
}
