/*
 * Exposes the offer screen to its presenter as bindings, one for each label, button, the accept
 * timeline and the progress bar. The presenter sets values and handlers through them without
 * touching views. The map is reached only through subscribeMapEvents.
 */
package offer;

import java.util.function.Consumer;

import app.base.ActivityContract;
import binding.ButtonBinding;
import binding.TextBinding;
import binding.TimeLineBinding;
import binding.VisibilityBinding;
import events.ActivityEvent;
import joboffer.JobOfferView;
import map.MapView;
import maps.MapController;

/**
 * The instant-offer screen (an order offered to the driver, shown over the lock screen) as its
 * presenter (JobOfferPresenter) sees it; it shows the presenter's input dialogs.
 */
public interface InstantOfferView extends ActivityContract, MapView, JobOfferView {
    void refreshAddresses();

    TextBinding getChannelName();

    /**
     * The MapController is given to the consumer instead of being returned, so any work on the map
     * waits until a controller is delivered.
     */
    void subscribeMapEvents(Consumer<MapController> consumer);

    TimeLineBinding getAcceptTimeLine();

    VisibilityBinding getProgressBar();

    ButtonBinding getToolbarRightButton();

    TextBinding getCostType();

    ButtonBinding getEstimationTime();

    TextBinding getCost();

    ButtonBinding getBidButton();

    TextBinding getMessageText();

    ButtonBinding getAcceptButton();

    /** The screen's component: it drives the screen and is told of its touches. */
    interface Presenter extends ActivityEvent.Listener {
    }
}
