/*
 * Checks that a launch left pending in the preferences is counted by the first launcher built,
 * with that launcher's clock, and not again by a second one. Two attempts and a launched flag are
 * stored beforehand. After both constructions the count is 3, the time is the first clock's 5000,
 * and the flag is gone.
 */
package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Settings;
import review.ReviewSupport;

@RunWith(RobolectricTestRunner.class)
public class StoreReviewLauncherTest {
    @Test
    public void aPendingLaunchIsCountedOnce() {
        Settings settings = new Settings(RuntimeEnvironment.getApplication().getSharedPreferences("review", Context.MODE_PRIVATE));
        settings.putInt("store_review_launch_attempts_tag", 2);
        // The flag is written straight through the preferences, and the launcher must remove it
        // once it has counted it.
        settings.preferences.edit().putString("store_review_was_launched_tag", "yes").apply();

        new StoreReviewLauncher(settings, () -> 5_000L, new ReviewSupport());
        // This clock's 9000 must not be recorded, since the first launcher already consumed the
        // flag.
        new StoreReviewLauncher(settings, () -> 9_000L, new ReviewSupport());

        assertEquals(3, settings.getInt("store_review_launch_attempts_tag", 0));
        assertEquals(5_000L, settings.preferences.getLong("store_review_last_launched_time_tag", 0L));
        assertNull(settings.getString("store_review_was_launched_tag", null));
    }
}
