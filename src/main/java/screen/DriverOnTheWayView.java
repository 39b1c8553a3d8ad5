/*
 * Declares the on-the-way screen's bindings and commands: messages, route ranges, single-row
 * redraws, a widget getter for each part of the screen, map listeners and the nested
 * StateDelegate.
 */
package screen;

import java.util.List;
import java.util.function.Consumer;

import binding.ButtonBinding;
import binding.ColorStateBinding;
import binding.ExpandableBinding;
import binding.ImageBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import maps.MapController;
import util.Pair;

/**
 * The on-the-way screen (the trip to the pickup and the ride) as its presenter and state
 * delegate see it. Waypoints and route steps are (position, count) ranges of the address list.
 */
public interface DriverOnTheWayView {
    void showError(String message);

    void showMessage(String message);

    /**
     * Each pair is (first position, count); for example, (2, 3) covers positions 2, 3 and 4.
     */
    void setWaypoints(List<Pair<Integer, Integer>> waypoints);

    /**
     * Steps use the same (position, count) form as waypoints.
     */
    void setRouteSteps(List<Pair<Integer, Integer>> routeSteps);

    void clearRoute();

    /**
     * Redraws one row of the address list, given its position.
     */
    void updateItem(int position);

    VisibilityBinding getProgressBar();

    TextBinding getToolbarTitle();

    ButtonBinding getRightButton();

    ButtonBinding getAddressContainer();

    TextBinding getPickupTime();

    ButtonBinding getCancelButton();

    TextBinding getStatusText();

    VisibilityBinding getMessageContainer();

    ImageBinding getPassengerAvatar();

    TextBinding getMessageText();

    VisibilityBinding getPassengerInfoContainer();

    TextBinding getPassengerName();

    ImageBinding getPassengerInfoAvatar();

    ButtonBinding getCallButton();

    ButtonBinding getMessageButton();

    ButtonBinding getSosButton();

    TextBinding getPassengerMessage();

    VisibilityBinding getTaximeterContainer();

    TextBinding getDistance();

    ColorStateBinding getTimeView();

    ColorStateBinding getMoneyView();

    TextBinding getWarningText();

    ExpandableBinding getTraffic();

    ButtonBinding getNavigateButton();

    /**
     * Adds a listener, rather than replacing one; the listener is handed the MapController.
     */
    void addMapListener(Consumer<MapController> listener);

    ButtonBinding getSwipeButton();

    ExpandableBinding getSwipeColor();

    /** Keeps the screen's state (the trip's stage) in step with the order. */
    interface StateDelegate {
    }
}
