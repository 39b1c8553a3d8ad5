/*
 * Extends the taxi order presenter for the on-the-way screen. When the view is attached, it shows
 * the shared order fields on that screen's widgets and wires the buttons for navigation, SOS and
 * the map. nextStop() picks the navigation target from the job's status.
 */
package app.ontheway;

import android.app.Activity;

import java.util.List;

import app.order.presenter.OrderScreenView;
import app.order.presenter.TaxiOrderPresenter;
import app.processor.ProcessorLease;
import callback.AddressesCallback;
import helpers.ActivityUtils;
import images.ImageSource;
import model.OrderStatus;
import model.Waypoint;
import ordermodel.Order;
import screen.DriverOnTheWayView;

/**
 * The on-the-way screen's presenter, which the router hands the screen for the active job: the
 * taxi order presenter, whose fields it shows on the screen's views (a tap on the addresses or on
 * the toolbar's details label shows or hides the passenger's details), with the job's stops, the
 * navigation to the next stop, the cancellation, the traffic layer and the SOS call.
 */
public class OnTheWayController extends TaxiOrderPresenter implements AddressesCallback.Addresses {
    public OnTheWayController(ProcessorLease lease, Order order) {
        // The given order must also be an app.dispatch.Order, because it is cast to one here.
        super(lease, (app.dispatch.Order) order);
    }

    @Override
    public void onViewAttached(OrderScreenView view) {
        // The base presenter attaches first, so orderRouter and job are ready before their fields
        // are shown.
        super.onViewAttached(view);
        // The view must be a DriverOnTheWayView for the screen-specific getters below.
        DriverOnTheWayView screen = (DriverOnTheWayView) view;
        orderRouter.headerText.show(screen.getToolbarTitle());
        orderRouter.actionButton.show(screen.getSwipeButton());
        orderRouter.clientName.show(screen.getPassengerName());
        orderRouter.callButton.show(screen.getCallButton());
        orderRouter.messageButton.show(screen.getMessageButton());
        orderRouter.toggleButton.show(screen.getRightButton());
        // A tap on the addresses runs the toggle button's listener, which it reads at tap time, so
        // both taps toggle the same details block.
        screen.getAddressContainer().setListener(() -> orderRouter.toggleButton.clickListener.run());
        orderRouter.detailsBlock.show(screen.getPassengerInfoContainer());
        orderRouter.progress.show(screen.getProgressBar());
        // The avatar follows each later change of the client photo value.
        orderRouter.clientPhoto.value.onChange = () -> screen.getPassengerInfoAvatar().setValue((ImageSource) orderRouter.clientPhoto.value.value);
        orderRouter.extraButton.show(screen.getCancelButton());
        // Builds a navigation URI from nextStop() on the view that is shown at tap time, for
        // example "google.navigation:q=50.45,30.52".
        screen.getNavigateButton().setListener(() -> runOnView(shown -> ActivityUtils.openUri((Activity) shown, "google.navigation:q=" + nextStop())));
        // Dials the session's international emergency number.
        screen.getSosButton().setListener(() -> ActivityUtils.dialPhone((Activity) view, getState().getSession().emergencyInternationalNumber));
        // The traffic layer is bound only once the screen's map is available.
        screen.addMapListener(map -> getState().mapSettings.bindTraffic(screen.getTraffic(), map));
        screen.getPassengerMessage().setValue(job.details.message);
    }

    /** The pick-up until the passenger is aboard, then the destination (the last stop). */
    public String nextStop() {
        List<Waypoint> stops = job.details.stops;
        // While the job is TRANSFERRING, the last stop is used, otherwise the first: with 3 stops
        // in that status, it takes index 2. The stop list needs at least one entry.
        Waypoint stop = stops.get(job.getStatus() == OrderStatus.TRANSFERRING ? stops.size() - 1 : 0);
        return stop.place.latitude + "," + stop.place.longitude;
    }

    @Override
    public List<String> getAddresses() {
        // Supplies the addresses that the screen's address list shows.
        return job.addresses();
    }
}
