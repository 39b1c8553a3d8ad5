/*
 * The contract between the driver main presenter and its screen: it hands out one binding per
 * widget group, so the presenter sets text, visibility and panel state without touching views, and
 * hears input back through those bindings and the map observer.
 */
package wi;

import java.util.function.Consumer;

import app.base.ActivityContract;
import app.profile.RouterHolder;
import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import og.MapEvent;
import ud.ClickableBinding;
import ud.PanelBinding;

/**
 * The driver's main screen (map, online switch, shift totals, panels, side menu) as its presenter sees it.
 */
public interface DriverMainView extends ActivityContract, RouterHolder {
    PanelBinding getMapButtonsPanel();

    TextBinding getTotalDuration();

    /**
     * A one-off message and, with observeMap, the only direct call; everything else goes through
     * the bindings.
     */
    void showMessage(String message);

    TextBinding getTitleView();

    VisibilityBinding getProgressBar();

    ButtonBinding getBackToTripButton();

    VisibilityBinding getCooldownView();

    TextBinding getCooldownTitle();

    TextBinding getCooldownTime();

    PanelBinding getTotalInfoPanel();

    TextBinding getTotalEarned();

    TextBinding getTotalDistance();

    TextBinding getTotalRides();

    PanelBinding getChannelsPanel();

    TextBinding getChannelsCount();

    TextBinding getChannelsList();

    PanelBinding getScheduledPanel();

    TextBinding getScheduledNew();

    ExpandableBinding getFutureOrdersToggle();

    PanelBinding getWorkingRadiusPanel();

    ButtonBinding getWorkingRadiusButton();

    TextBinding getWorkingRadiusText();

    PanelBinding getWorkingRadiusControls();

    ClickableBinding getPlusButton();

    ClickableBinding getMinusButton();

    ButtonBinding getSosButton();

    ExpandableBinding getHeatmapToggle();

    ExpandableBinding getDriversToggle();

    ExpandableBinding getTrafficToggle();

    /**
     * Map events arrive through the given Consumer rather than through a returned binding.
     */
    void observeMap(Consumer<MapEvent> observer);

    /**
     * The online switch is an ExpandableBinding, the same type as the map layer toggles above.
     */
    ExpandableBinding getStatusSwitch();
}
