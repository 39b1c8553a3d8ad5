/*
 * Opens the job list screens and the contact screen of the signed-in app and checks them against
 * orders, past jobs and contacts held by the fake server. Helpers build scheduled orders at times
 * relative to now, read row texts by child index, and find the last status change the app sent.
 * The tests cover grouping scheduled jobs by day, accepting a job and failing to accept one,
 * putting a job off and withdrawing one, and the offline switch. They also follow a pushed
 * scheduled offer through to its start, page through recent jobs and use the contact actions.
 */
package com.lanviren.taxi.newdriver.view;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.driver.DriverStatus;
import app.host.AppStart;
import contact.ContactInfo;
import dj.ScheduledJobsPresenter;
import domain.Order;
import domain.OrderState;
import domain.PastJobsRequest;
import domain.ProfileRequest;
import format.JobFormat;
import io.reactivex.disposables.Disposable;
import model.CurrencyCode;
import model.Fee;
import model.GeoAddress;
import model.Money;
import model.OrderStatus;
import model.Place;
import model.TaxiOption;
import model.Waypoint;
import movi.taxi.club.conductor.R;
import profile.UserSocialLinks.SocialNetwork;
import statuschange.OrderStatusUpdate;

/** The job lists and the contact screen, reached as the app reaches them, on the server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class JobListScreensTest {
    /**
     * Server state is set before launch so the app opens signed in, with a named profile, and
     * online or offline as given.
     */
    private static void signIn(DriverStatus status) {
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        server().status = status;
        launch();
    }

    /** The main screen's and the menu's openers (issues 11 and 13) start these screens with a plain intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> screen) {
        // Idles after opening so that the screen's loading and list binding are done before the
        // test reads it.
        T opened = (T) AppStart.open(new Intent(app(), screen));
        idle();
        return opened;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns today plus the given days, at that hour with minutes zeroed. Seconds and
     * milliseconds stay those of now, so at(1, 10) is tomorrow at 10:00 and some seconds; tab and
     * header texts are compared only through JobFormat.day.
     */
    private static long at(int days, int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_YEAR, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return time.getTimeInMillis();
    }

    private static Waypoint stop(String street) {
        // Every stop has the same coordinates and an address with no position of its own. Rows
        // show the stop's street, and the offer screen joins it with the locality, as in "A St,
        // Berlin".
        Waypoint stop = new Waypoint(new Place(52.5, 13.4));
        stop.address = new GeoAddress(null);
        stop.address.thoroughfare = street;
        stop.address.locality = "Berlin";
        return stop;
    }

    /**
     * Builds a pending order at the given time whose first street is the pickup and whose last is
     * the drop-off. Its cost of 1250 minor units shows as 12.50 USD.
     */
    private static Order scheduled(String id, long time, String... streets) {
        Order order = new Order(id, OrderState.PENDING);
        order.scheduledTime = time;
        for (String street : streets) {
            order.details.stops.add(stop(street));
        }
        order.details.cost = new Money(1250L, CurrencyCode.USD);
        return order;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Reads one text from each laid-out child, so it returns every row only when all rows fit on
     * the screen.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /**
     * Walks the sent requests from the newest back to the first OrderStatusUpdate. The loop has no
     * lower bound, so at least one such update must have been sent, or get throws past index 0.
     */
    private static OrderStatusUpdate lastStatusChange() {
        List<Object> sent = server().requests;
        for (int i = sent.size() - 1; ; i--) {
            if (sent.get(i) instanceof OrderStatusUpdate) {
                return (OrderStatusUpdate) sent.get(i);
            }
        }
    }

    @Test
    public void scheduledJobsShowByDayInTabsAndAnAcceptReachesTheServer() {
        signIn(DriverStatus.OFFLINE);
        // The orders are pushed out of time order; the list sorts them as a (day 1, 10:00), b (day
        // 1, 12:00), c (day 2, 9:00).
        server().push(scheduled("b", at(1, 12), "B St", "Z St"));
        server().push(scheduled("c", at(2, 9), "C St"));
        server().push(scheduled("a", at(1, 10), "A St"));
        DriverScheduledJobsActivity screen = open(DriverScheduledJobsActivity.class);

        RecyclerView list = screen.recyclerView.mRecyclerView;
        assertEquals(List.of("A St", "B St", "C St"), column(list, R.id.scheduled_jobs_item_pickup_line1));
        assertEquals("Z St", text(list.getChildAt(1), R.id.scheduled_jobs_item_dropOff_line1));
        TabLayout tabs = screen.findViewById(R.id.scheduled_jobs_tabs);
        // Two days give two tabs. The second tab and the sticky header at position 2 show day 2,
        // the day of job c.
        assertEquals(2, tabs.getTabCount());
        assertEquals(JobFormat.day(at(2, 9)), tabs.getTabAt(1).getText().toString());
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        assertEquals(JobFormat.day(at(2, 9)), ((TextView) headers.getHeaderView(list, 2)).getText().toString());

        // Accepting the first row, job a, sends an ASSIGNED status change for it.
        list.getChildAt(0).findViewById(R.id.scheduled_jobs_item_accept_button).performClick();
        idle();
        assertEquals("a", lastStatusChange().orderId);
        assertEquals(OrderStatus.ASSIGNED, lastStatusChange().change.status);
        // Also a fresh row shows the assigned job so.
        for (RecyclerView shown : List.of(list, open(DriverScheduledJobsActivity.class).recyclerView.mRecyclerView)) {
            View row = shown.getChildAt(0);
            // In each list the first row must use the assigned card color and hide its accept
            // button.
            assertEquals(screen.getColor(R.color.driver_assigned_job_card_background),
                    ((CardView) row.findViewById(R.id.scheduled_jobs_item)).getCardBackgroundColor().getDefaultColor());
            assertEquals(View.GONE, row.findViewById(R.id.scheduled_jobs_item_accept_button).getVisibility());
        }

        // With b already accepted on the server, its accept fails and a dialog reports it.
        server().driverOrders.get("b").state = OrderState.ACCEPTED;
        list.getChildAt(1).findViewById(R.id.scheduled_jobs_item_accept_button).performClick();
        idle();
        assertEquals(app().getString(R.string.status_update_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Tapping the row opens the job screen, whose right toolbar button closes it.
        list.getChildAt(1).findViewById(R.id.scheduled_jobs_item).performClick();
        Activity job = follow(screen);
        job.findViewById(R.id.toolbar_button_right).performClick();
        assertTrue(job.isFinishing());
    }

    @Test
    public void theListMovesAPutOffJobLastDropsAWithdrawnOneMarksThePastDueAndSwitchesOfflineJobs() {
        signIn(DriverStatus.OFFLINE);
        // An hour in the past, so this job is past due and sorts first.
        server().push(scheduled("late", System.currentTimeMillis() - 3600000, "Late St"));
        server().push(scheduled("next", at(1, 10), "Next St"));
        server().push(scheduled("last", at(2, 10), "Last St"));
        server().receiveJobsOffline = true;
        DriverScheduledJobsActivity screen = open(DriverScheduledJobsActivity.class);

        SwitchCompat offline = screen.findViewById(R.id.scheduled_jobs_receive_jobs_when_offline);
        assertTrue(offline.isChecked());
        // The switch writes its new value both to the server and to the session.
        offline.performClick();
        assertFalse(server().receiveJobsOffline);
        assertFalse(app().lease.processor.actor.getSession().receiveJobsOffline);

        RecyclerView list = screen.recyclerView.mRecyclerView;
        int error = screen.getColor(R.color.driver_job_error_text);
        // Only the past-due row's time uses the error color.
        assertEquals(error, ((TextView) list.getChildAt(0).findViewById(R.id.scheduled_jobs_item_time)).getCurrentTextColor());
        assertNotEquals(error, ((TextView) list.getChildAt(1).findViewById(R.id.scheduled_jobs_item_time)).getCurrentTextColor());

        list.getChildAt(0).findViewById(R.id.scheduled_jobs_item).performClick();
        Activity job = follow(screen);
        // Putting off the late job closes its screen and moves the job to the end of the list.
        job.findViewById(R.id.driver_scheduled_job_see_later_button).performClick();
        assertTrue(job.isFinishing());
        idle();
        assertEquals(List.of("Next St", "Last St", "Late St"), column(list, R.id.scheduled_jobs_item_pickup_line1));

        // Withdrawing a job on the server removes its row.
        server().withdraw("next");
        idle();
        assertEquals(List.of("Last St", "Late St"), column(list, R.id.scheduled_jobs_item_pickup_line1));
    }

    @Test
    public void closingTheScheduledJobsEndsTheRowsFollowingOfTheirJobs() {
        signIn(DriverStatus.OFFLINE);
        server().push(scheduled("a", at(1, 10), "A St"));
        ActivityController<DriverScheduledJobsActivity> screen = Robolectric.buildActivity(DriverScheduledJobsActivity.class).setup();
        // The presenter holds one subscription per row entry, following that row's job.
        Disposable row = ((ScheduledJobsPresenter) screen.get().callback).jobs.entries.get(0).subscription;
        screen.get().finish();
        // Finishing and destroying the screen must dispose of the row's subscription.
        screen.pause().stop().destroy();
        assertTrue(row.isDisposed());
    }

    @Test
    public void aPushedScheduledOfferOpensAndIsAcceptedCalledAndStarted() {
        signIn(DriverStatus.ONLINE);
        Order order = scheduled("s1", at(1, 10), "A St", "B St");
        order.client.name = "Bob";
        order.client.phone = "+100";
        // The order carries its own time zone, and the local time hint is expected to show for it.
        order.details.timeZone = "Pacific/Kiritimati";
        server().push(order);
        // Online, the push itself starts the scheduled offer screen, which follow returns.
        DriverScheduledJobActivity screen = (DriverScheduledJobActivity) follow(null);
        idle();

        // The title formats the scheduled time with the pattern d MMM HH:mm in the default locale.
        assertEquals("Scheduled for " + new SimpleDateFormat("d MMM HH:mm", Locale.getDefault()).format(order.scheduledTime),
                text(screen, R.id.toolbar_title));
        assertEquals("12.50 USD", text(screen, R.id.driver_scheduled_job_cost));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.driver_scheduled_job_local_time_hint).getVisibility());
        RecyclerView addresses = screen.findViewById(R.id.driver_scheduled_job_addresses);
        assertEquals("A St, Berlin", ((TextView) addresses.getChildAt(0)).getText().toString());
        // The passenger details stay hidden until the job is accepted.
        assertEquals(View.GONE, screen.findViewById(R.id.driver_offer_details_passenger_info_container).getVisibility());

        screen.findViewById(R.id.driver_scheduled_job_accept_button).performClick();
        idle();
        // Accepting sends ASSIGNED, shows a toast, and reveals the passenger's name and a call
        // button that dials the client's phone.
        assertEquals(OrderStatus.ASSIGNED, lastStatusChange().change.status);
        assertEquals(screen.getString(R.string.scheduled_job_accepted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.driver_offer_details_passenger_info_container).getVisibility());
        assertEquals("Bob", text(screen, R.id.driver_offer_details_passenger_name));
        screen.findViewById(R.id.driver_offer_details_call_button).performClick();
        assertEquals("tel:+100", shadowOf(app()).getNextStartedActivity().getDataString());

        // Starting sends ON_THE_WAY, closes the offer and opens the on-the-way screen.
        screen.findViewById(R.id.driver_scheduled_job_start_widget).performClick();
        assertEquals(OrderStatus.ON_THE_WAY, lastStatusChange().change.status);
        assertTrue(screen.isFinishing());
        assertEquals(DriverOnTheWayActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentJobsLoadPageByPageUntilAnEmptyPageAndARowOpensTheOrderWithItsFees() {
        signIn(DriverStatus.OFFLINE);
        // Builds 22 past jobs, with p0 cancelled and the rest paid. Jobs 0 to 14 end yesterday
        // evening and 15 to 21 the day before, each a minute earlier than the one before, so the
        // list has two day groups.
        for (int i = 0; i < 22; i++) {
            app.dispatch.Order job = new app.dispatch.Order("p" + i, i == 0 ? OrderStatus.CANCELLED : OrderStatus.PAID);
            job.doneAt = at(i < 15 ? -1 : -2, 20) - i * 60000L;
            job.details.stops.add(stop("Street " + i));
            server().pastJobs.add(job);
        }
        app.dispatch.Order first = server().pastJobs.get(0);
        first.details.cost = new Money(2000L, CurrencyCode.USD);
        first.details.cancellationFee = new Money(300L, CurrencyCode.USD);
        first.details.fees.add(new Fee("Toll", 250));
        first.details.extras.add(TaxiOption.ChildSeat);
        first.details.extras.add(TaxiOption.BikeMount);
        DriverRecentJobsActivity screen = open(DriverRecentJobsActivity.class);

        RecyclerView list = ((UltimateRecyclerView) screen.findViewById(R.id.recent_jobs_recycler_view)).mRecyclerView;
        assertEquals("Cancelled", text(list.getChildAt(0), R.id.recent_jobs_item_status));
        assertEquals("Street 0", text(list.getChildAt(0), R.id.recent_jobs_item_pickup_line1));
        // Scrolling near the end loads the next page; going back to the top and down again checks
        // that no page is fetched after the empty one.
        for (int position : new int[] {19, 21, 0, 21}) {
            list.scrollToPosition(position);
            idle();
        }
        List<Integer> offsets = new ArrayList<>();
        server().requests.stream().filter(PastJobsRequest.class::isInstance).forEach(page -> offsets.add(((PastJobsRequest) page).offset));
        // The second request starts at 20, so the first page held 20 jobs; the page at 22 came
        // back empty and loading stopped there.
        assertEquals(List.of(0, 20, 22), offsets);
        assertEquals(22, screen.jobsAdapter.getItemCount());
        // Position 21 ended two days ago, so it falls in the second day group, whose header id is
        // 1.
        assertEquals(1, screen.jobsAdapter.getHeaderId(21));
        assertEquals(View.GONE, screen.findViewById(R.id.toolbarProgressBar).getVisibility());

        list.scrollToPosition(0);
        idle();
        // Opening p0 shows its fee, total and cancellation fee formatted from minor units as 2.50,
        // 20.00 and 3.00, and its extras joined by a comma and a space.
        list.getChildAt(0).findViewById(R.id.recent_jobs_item).performClick();
        DriverRecentOrderActivity order = (DriverRecentOrderActivity) follow(screen);
        idle();
        RecyclerView fees = order.findViewById(R.id.driver_recent_job_fees_recycler);
        assertEquals("Toll 2.50", ((TextView) fees.getChildAt(0)).getText().toString());
        assertEquals("20.00 USD", text(order, R.id.driver_recent_job_total_cost));
        assertEquals("3.00 USD", text(order, R.id.driver_recent_job_cancellation_fee));
        assertEquals("Child seat, Bike mount", text(order, R.id.driver_recent_job_extras));
    }

    @Test
    public void recentJobsListTheOrdersTheDriverFinishedNewestFirstBeforeOlderPastJobs() {
        signIn(DriverStatus.OFFLINE);
        app.dispatch.Order past = new app.dispatch.Order("p0", OrderStatus.PAID);
        past.doneAt = at(-1, 20);
        past.details.stops.add(stop("Old Street"));
        server().pastJobs.add(past);
        for (String id : new String[] {"o1", "o2"}) {
            // These orders have scheduled time 0, and the server holds their statuses as cancelled
            // and on the way.
            server().driverOrders.put(id, scheduled(id, 0, "Street " + id));
        }
        server().jobStatuses.put("o1", OrderStatus.CANCELLED);
        server().jobStatuses.put("o2", OrderStatus.ON_THE_WAY);
        RecyclerView list = ((UltimateRecyclerView) open(DriverRecentJobsActivity.class).findViewById(R.id.recent_jobs_recycler_view)).mRecyclerView;
        // The driver's cancelled order o1 comes before the older past job, while o2, still on the
        // way, is not listed.
        assertEquals(List.of("Street o1", "Old Street"), column(list, R.id.recent_jobs_item_pickup_line1));
    }

    @Test
    public void getInTouchShowsTheServersContactsAndOpensWhatTheyPointAt() {
        signIn(DriverStatus.OFFLINE);
        ContactInfo contact = server().contact;
        contact.message = "We are here";
        // The contact info has one email item and one phone item, plus a social link and a
        // powered-by link.
        contact.items.add(new ContactInfo.Item("Write to us", ContactInfo.Kind.EMAIL, "help@example.com"));
        contact.items.add(new ContactInfo.Item("Call us", ContactInfo.Kind.PHONE, "+4930123"));
        contact.socialLinks.put(SocialNetwork.VK, "https://vk.com/taxi");
        contact.poweredBy = "https://taxi.example.com";
        DriverGetInTouchActivity screen = open(DriverGetInTouchActivity.class);

        assertEquals("We are here", text(screen, R.id.get_in_touch_message));
        ViewGroup items = screen.findViewById(R.id.get_in_touch_items_container);
        assertEquals("Call us", text(items.getChildAt(1), R.id.get_in_touch_item_text));
        // Tapping the phone item starts a tel: intent with its number.
        items.getChildAt(1).performClick();
        assertEquals("tel:+4930123", shadowOf(app()).getNextStartedActivity().getDataString());
        items.getChildAt(0).performClick();
        // No app is available to send email here, so tapping the email item shows a toast instead.
        assertEquals(screen.getString(R.string.General_Notification_NoAppToSendEmail), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) screen.findViewById(R.id.get_in_touch_social_container)).getChildAt(0).performClick();
        // The first social link and the powered-by link each open their own address.
        assertEquals("https://vk.com/taxi", shadowOf(app()).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.get_in_touch_powered_by_container).performClick();
        assertEquals("https://taxi.example.com", shadowOf(app()).getNextStartedActivity().getDataString());
        screen.onBackPressed();
        // Back finishes the contact screen.
        assertTrue(screen.isFinishing());
    }
}
