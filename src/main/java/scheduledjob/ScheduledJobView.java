/*
 * Declares every binding the scheduled-job screen exposes. ScheduledJobPresenter wires the buttons
 * when the view attaches and fills the rest in show, and the nested Component is what the view
 * calls back into.
 */
package scheduledjob;

import java.util.function.Consumer;

import binding.ButtonBinding;
import binding.ImageBinding;
import binding.TextBinding;
import binding.TimeLineBinding;
import binding.VisibilityBinding;
import callback.AddressesCallback;
import app.order.presenter.OrderScreenView;
import events.ActivityEvent;
import maps.MapController;

/**
 * One scheduled job offered to the driver: its map and addresses, the passenger, cost and time,
 * and the actions on it. It is a taxi order screen: its items are the addresses.
 */
public interface ScheduledJobView extends OrderScreenView {
    /** Shows the component's addresses again after they changed. */
    void refreshAddresses();

    void requestMap(Consumer<MapController> callback);

    /**
     * Used for good news, such as an accepted job; showWarning carries failures.
     */
    void showMessage(String message);

    void showWarning(String message);

    TextBinding getTitleWidget();

    /**
     * The toolbar button; the presenter closes the screen when it is pressed.
     */
    ButtonBinding getRightButtonWidget();

    VisibilityBinding getProgressWidget();

    /**
     * Hidden while the job is only offered.
     */
    VisibilityBinding getPassengerInfoContainerWidget();

    TextBinding getPassengerNameWidget();

    ImageBinding getPassengerAvatarWidget();

    ButtonBinding getCallButtonWidget();

    ButtonBinding getMessageButtonWidget();

    TextBinding getMessageTextWidget();

    ButtonBinding getCancelButtonWidget();

    TextBinding getChannelInfoWidget();

    /**
     * Shown only when the job's time zone differs from the device's.
     */
    TextBinding getLocalTimeHintWidget();

    TextBinding getDateWidget();

    TextBinding getCostWidget();

    TextBinding getCostTypeWidget();

    /**
     * The presenter keeps this hidden.
     */
    TimeLineBinding getTimeLineWidget();

    ButtonBinding getSeeLaterButtonWidget();

    ButtonBinding getAcceptButtonWidget();

    ButtonBinding getStartWidget();

    /** The screen's component: it owns the job's addresses and hears that the driver is active. */
    interface Component extends AddressesCallback.Addresses, ActivityEvent.Listener {
        /** The phone number the call and message buttons use. */
        String getClientPhone();
    }
}
