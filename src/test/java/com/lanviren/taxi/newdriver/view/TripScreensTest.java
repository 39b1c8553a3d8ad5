/*
 * Runs the trip flow against the fake server. A driver is launched on the main screen with a given
 * status, and the server then pushes orders, trip updates, fares and messages; follow picks up the
 * screen the app starts in response. Pushed data is in place by the next assertion, while dialogs
 * and delayed work need the main looper idled, which dialog and press do. The tests check what the
 * offer, on-the-way, payment and payment-status screens show, and what they write back to the
 * server's job statuses, estimations, bids and fares. payment bundles the common route from an
 * accepted order to the payment screen.
 */
package com.lanviren.taxi.newdriver.view;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.driver.DriverStatus;
import app.host.AppStart;
import dialogviews.MessageDialogView;
import gj.SelectChannelsPresenter.Channel;
import domain.Fare;
import domain.Fee;
import domain.Order;
import domain.OrderState;
import domain.ProfileRequest;
import messages.TripUpdate;
import model.GeoAddress;
import model.Money;
import model.OrderStatus;
import model.Place;
import model.ServerTextMessage;
import model.Waypoint;
import movi.taxi.club.conductor.R;
import payment.DriverPaymentView.PaymentMethod;
import paymentstatus.DriverPaymentStatusView.PaymentStatus;

/** The trip screens as the driver reaches them from the launcher, on the server's data. */
@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {
    /** Launches the app for a driver with a profile and the status, on the main screen. */
    private static DriverMainActivity start(DriverStatus status) {
        // The status is set before launch so the main screen starts in it. The emergency number is
        // what the SOS button later dials.
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        server().profile.emergencyNumber = "+15550100";
        server().status = status;
        return (DriverMainActivity) launch();
    }

    /** An order from the first stop to the second for Bob, which the server pushes and the app follows. */
    private static Activity push(String id, OrderState state) {
        // Every pushed order carries the same cost, channel, message and two stops at the same
        // coordinates, so the tests can check fixed texts. Only the id and the state differ: a
        // PENDING order opens the offer screen and an ACCEPTED one the on-the-way screen.
        Order order = new Order(id, state);
        // The currency is null, and the offer must still format the cost as 12.50.
        order.details.cost = new Money(1250L, null);
        order.details.channel = "Street";
        order.details.message = "Gate 2";
        order.details.distance = 4200;
        for (String line : List.of("1 Main St", "9 Park Ave")) {
            Waypoint stop = new Waypoint(new Place(52.5, 13.4));
            stop.address = new GeoAddress(null);
            stop.address.addressLine = line;
            order.details.stops.add(stop);
        }
        order.client.name = "Bob";
        order.client.phone = "+15550199";
        // showClientInfo lets the trip screen show the passenger's name and dial the phone.
        order.settings.showClientInfo = true;
        server().push(order);
        // The push itself, not a click, is expected to start the next screen, which follow
        // returns.
        return follow(null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog of any kind is cast, so the cast fails if the newest dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idling after the click makes its posted results, such as a follow-up dialog, available to
     * the next assertion.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        // Each call consumes the next recorded started intent, so the calls must come in the same
        // order as the clicks that started them.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The on-the-way screen of an accepted order swiped through to its end: the payment screen. */
    private static DriverPaymentActivity payment() {
        start(DriverStatus.ONLINE);
        DriverOnTheWayActivity trip = (DriverOnTheWayActivity) push("o1", OrderState.ACCEPTED);
        // The trip update is pushed first. Three swipes then move the order to arrived, to the
        // ride with the taximeter running, and to finished, which opens the payment screen.
        server().push(new TripUpdate(7, 600, 0));
        for (int i = 0; i < 3; i++) {
            trip.findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        }
        return (DriverPaymentActivity) follow(trip);
    }

    @Test
    public void theMainScreenShowsTheDriversAccountAndSendsTheDriversChanges() {
        // Two of the three channels are active, so the count reads 2 and the list joins the active
        // names in their order.
        server().channels.addAll(List.of(new Channel("Airport", true), new Channel("City", true), new Channel("Night", false)));
        DriverMainActivity main = start(DriverStatus.OFFLINE);
        assertEquals("2", text(main, R.id.main_channels_count));
        assertEquals("Airport, City", text(main, R.id.main_channels_list));
        // The radius starts at 5.0 km and rises by one per plus click, here to 6. Total duration
        // is empty while offline and reads 0 min once the driver is online.
        assertEquals("5.0 km", text(main, R.id.main_working_radius_button_hint));
        assertEquals("", text(main, R.id.main_total_duration));

        main.findViewById(R.id.main_status_switch_on).performClick();
        assertEquals(DriverStatus.ONLINE, server().status);
        assertTrue(((SwitchCompat) main.findViewById(R.id.main_status_switch)).isChecked());
        assertEquals("0 min", text(main, R.id.main_total_duration));
        main.findViewById(R.id.main_working_radius_button).performClick();
        main.findViewById(R.id.main_working_radius_plus_button).performClick();
        assertEquals(6, server().radius);
        assertEquals("6.0 km", text(main, R.id.main_working_radius_text_view));
        main.findViewById(R.id.main_get_future_orders_when_offline).performClick();
        assertTrue(server().receiveJobsOffline);

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_mapButtons_container).getVisibility());
        main.findViewById(R.id.main_traffic_button).performClick();
        // The traffic toggle must set both the map's traffic layer and the traffic flag in the
        // app's stored map settings.
        assertTrue(main.mapFragment.map.isTrafficEnabled());
        assertTrue(app().lease.processor.actor.mapSettings.traffic);
        server().push(new ServerTextMessage("Heavy rain"));
        // A text message pushed by the server must show up as a toast.
        assertEquals("Heavy rain", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.sos_round_view).performClick();
        // The SOS button must dial the profile's emergency number as a tel: URI.
        assertEquals("tel:+15550100", started().getDataString());
        main.findViewById(R.id.main_channels_container).performClick();
        assertEquals(DriverSelectChannelsActivity.class.getName(), started().getComponent().getClassName());
        main.findViewById(R.id.main_scheduled_container).performClick();
        assertEquals(DriverScheduledJobsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesABusyDriverGoingOnlineAndTheSwitchGoesBack() {
        // The server keeps a busy driver busy, so the switch must return to unchecked and the
        // refusal must appear as a toast.
        DriverMainActivity main = start(DriverStatus.BUSY);
        main.findViewById(R.id.main_status_switch_on).performClick();
        assertEquals(DriverStatus.BUSY, server().status);
        assertFalse(((SwitchCompat) main.findViewById(R.id.main_status_switch)).isChecked());
        assertEquals("A busy driver cannot go online", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOfferShowsTheOrderAndItsAcceptanceWithTheChosenEstimateReachesTheServer() {
        start(DriverStatus.ONLINE);
        DriverInstantOfferActivity offer = (DriverInstantOfferActivity) push("o1", OrderState.PENDING);
        // 1250 minor units show as 12.50 with no currency, and the addresses are the stops'
        // address lines in order.
        assertEquals("12.50", text(offer, R.id.driver_instant_offer_cost));
        assertEquals("Street", text(offer, R.id.driver_instant_offer_channel_name));
        assertEquals("Gate 2", text(offer, R.id.driver_instant_offer_message_text));
        assertEquals(List.of("1 Main St", "9 Park Ave"), offer.addressesAdapter.callback.getAddresses());

        offer.findViewById(R.id.driver_instant_offer_estimation_time).performClick();
        DurationActivity durations = (DurationActivity) follow(offer);
        // The fifth duration row is 10 minutes. The offer then shows it, and acceptance sends it
        // as 600,000 ms.
        durations.items.getChildAt(4).performClick();
        assertTrue(durations.isFinishing());
        assertEquals("10 min", text(offer, R.id.driver_instant_offer_estimation_time));

        // Accepting writes the job status, the driver's order state and the estimate to the
        // server, finishes the offer, and opens the on-the-way screen.
        offer.findViewById(R.id.driver_instant_offer_accept_button).performClick();
        assertEquals(OrderStatus.ACCEPTED, server().jobStatuses.get("o1"));
        assertEquals(OrderState.ACCEPTED, server().driverOrders.get("o1").state);
        assertEquals(600_000L, (long) server().estimations.get("o1"));
        assertTrue(offer.isFinishing());
        assertTrue(follow(offer) instanceof DriverOnTheWayActivity);
    }

    @Test
    public void aCustomEstimateIsReturnedToTheOffer() {
        start(DriverStatus.ONLINE);
        DriverInstantOfferActivity offer = (DriverInstantOfferActivity) push("o1", OrderState.PENDING);
        offer.findViewById(R.id.driver_instant_offer_estimation_time).performClick();
        DurationActivity durations = (DurationActivity) follow(offer);
        // The last duration row opens free input. Typing 0 keeps the set button disabled, while
        // setting 25 closes both the input and the duration list and shows 25 min on the offer.
        durations.items.getChildAt(durations.items.getChildCount() - 1).performClick();
        TimeInputActivity input = (TimeInputActivity) follow(durations);
        input.time.setText("0");
        assertFalse(input.setButton.isEnabled());
        input.time.setText("25");
        input.setButton.performClick();
        assertTrue(input.isFinishing());
        assertTrue(durations.isFinishing());
        assertEquals("25 min", text(offer, R.id.driver_instant_offer_estimation_time));
        // Pushing the same order as accepted must now open the on-the-way screen.
        assertTrue(push("o1", OrderState.ACCEPTED) instanceof DriverOnTheWayActivity);
    }

    @Test
    public void theDriversBidReachesTheServer() {
        start(DriverStatus.ONLINE);
        DriverInstantOfferActivity offer = (DriverInstantOfferActivity) push("o1", OrderState.PENDING);
        offer.findViewById(R.id.driver_instant_offer_bid_button).performClick();
        ((MessageDialogView) shadowOf(dialog()).getView()).inputField.setText("14.5");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1450L, (long) server().bids.get("o1").amount);
        assertTrue(offer.isFinishing());
    }

    @Test
    public void aWithdrawnOfferCannotBeAcceptedAndClosesItsScreens() {
        start(DriverStatus.ONLINE);
        DriverInstantOfferActivity offer = (DriverInstantOfferActivity) push("o1", OrderState.PENDING);
        // With the order gone from the server's driver orders, acceptance fails: no job status is
        // written and a dialog appears. Its positive press leaves a dialog whose positive button
        // reads the retry label, and pressing negative there closes the offer.
        server().driverOrders.remove("o1");
        offer.findViewById(R.id.driver_instant_offer_accept_button).performClick();
        assertNull(server().jobStatuses.get("o1"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app().getString(R.string.retry_label), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(offer.isFinishing());

        offer = (DriverInstantOfferActivity) push("o2", OrderState.PENDING);
        offer.findViewById(R.id.driver_instant_offer_estimation_time).performClick();
        DurationActivity durations = (DurationActivity) follow(offer);
        // Withdrawing the order on the server closes the offer even while the duration list is on
        // top. The duration list closes once its dialog is confirmed.
        server().withdraw("o2");
        assertTrue(offer.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(durations.isFinishing());

        offer = (DriverInstantOfferActivity) push("o3", OrderState.PENDING);
        // An offer left unanswered must close once 31 seconds of main-looper time pass, so its
        // time limit is at most 31 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void theTripIsSwipedThroughOnTheServerWithTheTaximeterWhileThePassengerRides() {
        DriverMainActivity main = start(DriverStatus.ONLINE);
        // The back-to-trip button stays hidden until an accepted order exists, and it then reopens
        // the on-the-way screen.
        assertEquals(View.GONE, main.findViewById(R.id.main_back_to_trip_button).getVisibility());
        DriverOnTheWayActivity trip = (DriverOnTheWayActivity) push("o1", OrderState.ACCEPTED);
        main.findViewById(R.id.main_back_to_trip_button).performClick();
        assertEquals(DriverOnTheWayActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("Bob", text(trip, R.id.driver_on_the_way_passenger_name));
        assertEquals(app().getString(R.string.order_active_label), text(trip, R.id.driver_on_the_way_status_text));
        trip.findViewById(R.id.driver_on_the_way_call_button).performClick();
        assertEquals("tel:+15550199", started().getDataString());
        trip.findViewById(R.id.driver_on_the_way_navigate_button).performClick();
        // Navigation must start for the first stop's coordinates, 52.5,13.4.
        assertEquals("google.navigation:q=52.5,13.4", started().getDataString());
        assertEquals(app().getString(R.string.show_details), text(trip, R.id.toolbar_button_right));
        // Tapping the addresses shows the passenger details and switches the toolbar button to its
        // hide label. That button then hides the details again once the looper runs.
        trip.findViewById(R.id.driver_on_the_way_address_container).performClick();
        assertEquals(View.VISIBLE, trip.findViewById(R.id.driver_on_the_way_passenger_info_container).getVisibility());
        assertEquals(app().getString(R.string.hide_details), text(trip, R.id.toolbar_button_right));
        trip.findViewById(R.id.toolbar_button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, trip.findViewById(R.id.driver_on_the_way_passenger_info_container).getVisibility());

        View swipe = trip.findViewById(R.id.driver_on_the_way_swipe_button);
        swipe.performClick();
        assertEquals(OrderStatus.ARRIVED, server().jobStatuses.get("o1"));
        assertEquals(app().getString(R.string.order_arrived_label), text(trip, R.id.driver_on_the_way_status_text));
        swipe.performClick();
        // The taximeter shows the ride time from the latest update: 125 seconds reads 2:05,
        // replacing the 95 of the earlier update.
        server().push(new TripUpdate(128, 95, 0));
        server().push(new TripUpdate(129, 125, 0));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.driver_on_the_way_taximeter_container).getVisibility());
        assertEquals("2:05", text(trip, R.id.driver_on_the_way_time));
        // The third swipe finishes the order on the server, closes the trip screen and opens the
        // payment screen.
        swipe.performClick();
        assertEquals(OrderStatus.FINISHED, server().jobStatuses.get("o1"));
        assertTrue(trip.isFinishing());
        assertTrue(follow(trip) instanceof DriverPaymentActivity);
    }

    @Test
    public void aStaleStatusFailsAndALateCancellationNeedsTheFeeConsent() {
        start(DriverStatus.ONLINE);
        DriverOnTheWayActivity trip = (DriverOnTheWayActivity) push("o1", OrderState.ACCEPTED);
        // The server already holds WAITING for the order, so the status change sent by the swipe
        // must fail with the status-update dialog.
        server().jobStatuses.put("o1", OrderStatus.WAITING);
        trip.findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        assertEquals(app().getString(R.string.status_update_failed), shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        server().jobStatuses.remove("o1");
        // A cancellation fee on the server changes the cancel button's label and makes cancelling
        // ask for consent. After a negative press and the first list item, the order is still not
        // cancelled; only the final positive press writes CANCELLED and returns to the main
        // screen.
        server().cancellationFees.put("o1", new Fee(new Money(500L, null)));
        assertEquals(app().getString(R.string.extra_action_label), text(trip, R.id.driver_on_the_way_cancel_button_text));
        trip.findViewById(R.id.driver_on_the_way_cancel_button).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server().jobStatuses.get("o1"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(OrderStatus.CANCELLED, server().jobStatuses.get("o1"));
        assertTrue(follow(trip) instanceof DriverMainActivity);
    }

    @Test
    public void aCashPaymentReachesTheServerAndTheDriverRatesThePassenger() {
        Fare fare = new Fare("o1", null);
        // A trip cost of 1250 plus a flag-down of 300 gives the 15.50 total. Entering 20 sets the
        // trip cost to 2000 and the total to 23.00.
        fare.tripCost = 1250;
        fare.flagDown = 300;
        server().fares.put("o1", fare);
        DriverPaymentActivity payment = payment();
        assertEquals("15.50", text(payment, R.id.driver_payment_total_text));
        payment.findViewById(R.id.driver_payment_trip_cost).performClick();
        ((MessageDialogView) shadowOf(dialog()).getView()).inputField.setText("20");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2000L, fare.tripCost);
        assertEquals("23.00", text(payment, R.id.driver_payment_total_text));

        // Paying by cash records the method on the fare and PAID on the server. The status screen
        // then leads to the main screen, whose totals show one ride and 23.00 earned.
        payment.findViewById(R.id.driver_payment_paid_by_cash_button).performClick();
        assertEquals(PaymentMethod.CASH, fare.method);
        assertEquals(OrderStatus.PAID, server().jobStatuses.get("o1"));
        DriverPaymentStatusActivity status = (DriverPaymentStatusActivity) AppStart.open(started());
        DriverMainActivity main = (DriverMainActivity) follow(status);
        assertEquals("1", text(main, R.id.main_total_rides));
        assertEquals("23.00", text(main, R.id.main_total_earned));
        assertEquals("Paid", text(status, R.id.driver_payment_status_status));
        assertEquals("Bob", text(status, R.id.driver_payment_status_name));

        RatingBar stars = status.findViewById(R.id.driver_payment_status_rating_bar);
        // The fare must store 4 for a 3.5-star rating. Rating also marks the store review as
        // launched in the app's review settings.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 3.5f, true);
        status.findViewById(R.id.driver_payment_status_button_rate).performClick();
        assertEquals(4, fare.rating);
        assertNotNull(app().reviews.settings.getString("store_review_was_launched_tag", null));
        // The status screen must close itself within 5 seconds of the rating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(status.isFinishing());

        // A second order's taximeter must start from 0:00, so the first trip's time is not carried
        // over.
        DriverOnTheWayActivity next = (DriverOnTheWayActivity) push("o2", OrderState.ACCEPTED);
        next.findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        next.findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        assertEquals("0:00", text(next, R.id.driver_on_the_way_time));
    }

    @Test
    public void aCardPaymentWaitsForTheOutcomeTheServerPushes() {
        Fare fare = new Fare("o1", null);
        // Confirming a card payment shows a wait indicator. A pushed DECLINED fare swaps it for
        // the error and leaves the order finished, and a later SUCCESS push marks the order PAID
        // and starts the payment-status screen.
        fare.method = PaymentMethod.CARD;
        server().fares.put("o1", fare);
        DriverPaymentActivity payment = payment();
        payment.findViewById(R.id.driver_payment_confirm_button).performClick();
        assertEquals(View.VISIBLE, payment.findViewById(R.id.driver_payment_status_wait).getVisibility());
        fare.status = PaymentStatus.DECLINED;
        server().push(fare);
        assertEquals(View.GONE, payment.findViewById(R.id.driver_payment_status_wait).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.driver_payment_status_error).getVisibility());
        assertEquals(OrderStatus.FINISHED, server().jobStatuses.get("o1"));

        fare.status = PaymentStatus.SUCCESS;
        server().push(fare);
        assertEquals(OrderStatus.PAID, server().jobStatuses.get("o1"));
        assertTrue(AppStart.open(started()) instanceof DriverPaymentStatusActivity);
    }
}
