/*
 * Presenter for the channel selection screen, backed by a channel list it owns. Attaching the view
 * requests the channels through the state's Actor with a null selection. Confirming sends the same
 * kind of request carrying the list, and the answer to that request closes the screen. Row
 * switches edit the shared Channel objects in place, so the list sent on confirm holds the
 * driver's latest choices.
 */
package gj;

import java.util.ArrayList;
import java.util.List;

import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import de.ItemPosition;
import domain.AccountRequest;
import presentation.Actor;

/**
 * The select-channels screen's component: it loads the driver's order channels from the server
 * (with the progress) and binds each into its row; a switch the driver toggles turns its channel on
 * or off, and OK sends the selection to the server and closes the screen.
 */
public class SelectChannelsPresenter extends ScreenPresenter<SelectChannelsView>
        implements SelectChannelsView.Callback, SelectChannelsView.ChannelList {
    /**
     * Filled by the first load, edited by the row switches, and sent as the selection on confirm.
     */
    public final List<Channel> channels = new ArrayList<>();

    public SelectChannelsPresenter(ProcessorLease lease) {
        super(lease);
    }

    @Override
    public void onViewAttached(SelectChannelsView view) {
        // The listener passes the live list, so the request carries every toggle made since
        // loading.
        view.getConfirmButton().setListener(() -> load(channels));
        load(null);
    }

    /** Asks the server for the channels, or saves the given ones and closes; the progress shows meanwhile. */
    public void load(List<Channel> selection) {
        // The progress is hidden only in the answer handler. The subscription is kept in
        // disposables.
        view.getProgress().setVisible(true);
        disposables.add(((Actor<?>) getState()).<List<Channel>>request(new AccountRequest(AccountRequest.Kind.CHANNELS, selection))
                .subscribe(answer -> {
                    view.getProgress().setVisible(false);
                    // A non-null selection means this was the save request, so its answer closes
                    // the screen instead of showing data.
                    if (selection != null) {
                        close(true);
                        return;
                    }
                    // The answer is appended to the list, and then the view is told to rebind.
                    channels.addAll(answer);
                    view.onDataChanged();
                }));
    }

    @Override
    public SelectChannelsView.ChannelList getChannelList() {
        return this;
    }

    @Override
    public int getSectionSize(int section) {
        // Only section 0 holds channels; any other section is empty.
        return section == 0 ? channels.size() : 0;
    }

    @Override
    public void bindItem(ItemPosition item, SelectChannelsView.ChannelItemView row) {
        // item.index indexes channels directly, which holds because there is one section.
        Channel channel = channels.get(item.index);
        row.getTitle().setValue(channel.title);
        row.getEnabledSwitch().setValue(channel.enabled);
        // The switch writes straight into the Channel object and reports the row's index to the
        // view.
        row.getEnabledSwitch().setListener(enabled -> {
            channel.enabled = enabled;
            view.onChannelChanged(item.index);
        });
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
