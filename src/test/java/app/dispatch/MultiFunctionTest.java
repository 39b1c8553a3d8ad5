/*
 * Checks several MultiFunction constants by applying each to hand-built inputs: the
 * ride-availability rule, a reducer that folds location fixes into LocationStats, the unwrapping
 * of a ListEnvelope into a Maybe, the launch-controller predicate and the active-ride check. No
 * constant relies on state left by another test.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.driver.DriverStatus;
import app.driver.ListEnvelope;
import app.model.LocationFix;
import app.stats.LocationStats;
import io.reactivex.Maybe;
import model.OrderStatus;

public class MultiFunctionTest {
    @Test
    public void aBusyDriverNeverTakesARideAndAnOnlineOneAlways() {
        MultiFunction canTake = MultiFunction.IS_AVAILABLE_FOR_RIDE;
        // BUSY gives false even when the third argument is true, and ONLINE gives true even when
        // it is false, so the driver status decides the result in these cases.
        assertEquals(false, canTake.apply(null, DriverStatus.BUSY, true));
        assertEquals(true, canTake.apply(null, DriverStatus.ONLINE, false));
        assertEquals(false, canTake.apply(null, DriverStatus.OFFLINE, false));
    }

    @Test
    public void fixesAddLongGapsAndCountByAccuracy() {
        LocationStats stats = new LocationStats();
        MultiFunction reducer = MultiFunction.LIST_TO_MAYBE;
        // The fixes are 12,500 ms and then 10,900 ms apart. The expected gapMillis of 11,500 is
        // what the reducer's long-gap rule makes of those two intervals.
        reducer.apply(stats, new LocationFix(1_000L, 50F, true));
        reducer.apply(stats, new LocationFix(13_500L, 100F, true));
        // The reducer returns the same stats instance it was given, so calls can be chained over
        // one accumulator.
        assertSame(stats, reducer.apply(stats, new LocationFix(24_400L, 1000F, true)));

        assertEquals(11_500L, stats.summary.gapMillis);
        // Each of the three accuracy counters is exactly one. So 50 falls under 100, 100 falls
        // only under 500 (the 100 bound is exclusive), and 1000 counts as over 1000.
        assertEquals(1, stats.summary.accuracyUnder100);
        assertEquals(1, stats.summary.accuracyUnder500);
        assertEquals(1, stats.summary.accuracyOver1000);
    }

    @Test
    public void aListIsWrappedAndNoListGivesNothing() {
        ((Maybe<Object>) MultiFunction.LIST_TO_MAYBE.apply(new ListEnvelope(Collections.emptyList()))).test().assertValue(Collections.emptyList());
        ((Maybe<Object>) MultiFunction.LIST_TO_MAYBE.apply(new ListEnvelope(null))).test().assertNoValues().assertComplete();
        // Two equal single-element lists satisfy the predicate.
        assertTrue(MultiFunction.LAUNCH_CONTROLLER_FACTORY.test(Arrays.asList("a"), Arrays.asList("a")));
    }

    @Test
    public void theRideChecksLookForATransferringOrder() {
        // TRANSFERRING counts as an active ride, while ARRIVED does not.
        assertTrue(MultiFunction.ACTIVE_RIDE_CHECK.test(new Order("1", OrderStatus.TRANSFERRING)));
        assertFalse(MultiFunction.ACTIVE_RIDE_CHECK.test(new Order("1", OrderStatus.ARRIVED)));
    }
}
