/*
 * Read-only access to the bindings a past-order screen fills: each getter returns the widget for
 * one part of the order, and the map arrives through a callback.
 */
package recentorder;

import java.util.function.Consumer;

import binding.ImageBinding;
import binding.ListBinding;
import binding.TextBinding;
import fee.FeeItem;
import format.FeeFormatter;
import maps.MapController;
import model.Fee;

/**
 * One past order: its map and addresses, the passenger, the payment and its fees.
 */
public interface RecentOrderView {
    void requestMap(Consumer<MapController> callback);

    ImageBinding getPassengerAvatarWidget();

    TextBinding getPassengerNameWidget();

    TextBinding getDateWidget();

    TextBinding getPaymentStatusWidget();

    TextBinding getTotalCostWidget();

    TextBinding getTipsWidget();

    TextBinding getExtrasWidget();

    TextBinding getCancellationFeeWidget();

    /**
     * Each fee row pairs a Fee with the FeeFormatter that renders it.
     */
    ListBinding<FeeItem<Fee, FeeFormatter>> getFeesListWidget();

    TextBinding getChannelNameWidget();

    TextBinding getDistanceDurationWidget();
}
