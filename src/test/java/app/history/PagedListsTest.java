/*
 * Drives the trip-history and balance screens under Robolectric against the in-memory server. Each
 * test signs a driver in, opens a screen and reads the paged list inside its UltimateRecyclerView.
 * The tests check the first page of 20, loading more at the end of the list, refresh, and the
 * retry button after a failed page load.
 */
package app.history;

import static app.host.AppStart.app;
import static app.host.AppStart.launch;
import static app.host.AppStart.open;
import static app.host.AppStart.server;
import static app.host.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.account.DriverTransactionHistoryActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTripHistoryActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.balance.BalanceEntry;
import domain.ProfileRequest;
import domain.Role;
import model.Trip;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class PagedListsTest {
    @Before
    public void signIn() {
        // An account plus a profile is what launch needs to reach the signed-in screens, so
        // screens opened later belong to a signed-in driver.
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        launch();
    }

    private static RecyclerView list(Activity screen) {
        // Idling the main looper lets pending loads and layout finish, so every read through this
        // helper sees settled content.
        shadowOf(Looper.getMainLooper()).idle();
        return ((UltimateRecyclerView) screen.findViewById(R.id.paged_list)).mRecyclerView;
    }

    @Test
    public void theHistoryListsThePastTripsAndARefreshShowsNewOnes() {
        List<Trip> past = new ArrayList<>(List.of(new Trip(new Trip.Detail("t1", Role.DRIVER, null), true)));
        server().pastTrips.put("o1", past);
        Activity history = open(new Intent(app(), DriverTripHistoryActivity.class));
        // Each row shows the trip id and role joined by " · ".
        assertEquals(List.of("t1 · DRIVER"), texts(list(history), new ArrayList<>()));

        // The trip is added to the list the server already holds, so the refresh sees it without a
        // new put.
        past.add(new Trip(new Trip.Detail("t2", Role.PASSENGER, null), true));
        // The right toolbar button acts as refresh here. The list shows t2 only after it is
        // pressed.
        history.findViewById(R.id.toolbar_button_right).performClick();
        assertEquals(List.of("t1 · DRIVER", "t2 · PASSENGER"), texts(list(history), new ArrayList<>()));
    }

    @Test
    public void theHistoryLoadsMoreAgainAfterARefresh() {
        List<Trip> past = new ArrayList<>();
        // With 25 trips, the first page holds 20 and scrolling to the last row loads the remaining
        // 5, giving 25.
        for (int i = 0; i < 25; i++) {
            past.add(new Trip(new Trip.Detail("t" + i, Role.DRIVER, null), true));
        }
        server().pastTrips.put("o1", past);
        Activity history = open(new Intent(app(), DriverTripHistoryActivity.class));
        // The second round starts after a refresh and expects 20 rows again and a second load-more
        // to 25. This shows the refresh resets paging rather than leaving it at the end.
        for (int round = 0; round < 2; round++) {
            RecyclerView trips = list(history);
            assertEquals(20, trips.getAdapter().getItemCount());
            // Scrolling to the top first and then to row 19 makes the scroll reach the list's end.
            trips.scrollToPosition(0);
            list(history).scrollToPosition(19);
            assertEquals(25, list(history).getAdapter().getItemCount());
            history.findViewById(R.id.toolbar_button_right).performClick();
        }
    }

    @Test
    public void theBalanceShowsAPageOfEntriesAndTheNextAtTheEndOfTheListAlsoAfterARetry() {
        for (int i = 0; i < 26; i++) {
            // Entry 20, the first row of the second page, is null, so loading that page fails and
            // the retry button appears.
            server().balance.add(i == 20 ? null : new BalanceEntry("Trip " + i, 1000 + i));
        }
        Activity balance = open(new Intent(app(), DriverTransactionHistoryActivity.class));
        RecyclerView entries = list(balance);
        assertEquals(20, entries.getAdapter().getItemCount());
        entries.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, balance.findViewById(R.id.paged_retry).getVisibility());

        // Once the null is replaced, retry and a fresh scroll to the end load the remaining six
        // entries, for a total of 26.
        server().balance.set(20, new BalanceEntry("Trip 20", 1020));
        balance.findViewById(R.id.paged_retry).performClick();
        list(balance).scrollToPosition(0);
        list(balance).scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(26, entries.getAdapter().getItemCount());
        entries.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        // The last entry's amount of 1000 + 25 = 1025 is shown as "10.25" after two spaces.
        assertEquals(List.of("Trip 25  10.25"), texts(entries.getChildAt(entries.getChildCount() - 1), new ArrayList<>()));
    }
}
