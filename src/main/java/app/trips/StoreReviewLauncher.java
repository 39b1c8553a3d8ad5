/*
 * Keeps store-review bookkeeping in Settings: the time of the last launch and a running count of
 * launch attempts. At construction a leftover launch flag is counted as one attempt and then
 * removed, so each flag is counted once.
 */
package app.trips;

import prefs.Settings;
import app.util.Clock;

import review.ReviewSupport;

public class StoreReviewLauncher {

    public final Settings settings;
    public final Clock clock;

    public StoreReviewLauncher(Settings settings, Clock clock, ReviewSupport reviewSupport) {
        this.settings = settings;
        this.clock = clock;

        // Copied once from ReviewSupport; later changes there are not seen here.
        this.firstRunTime = reviewSupport.firstRunTime;

        // A pending launch flag is counted as an attempt and then cleared.
        String attemptTimestamp = settings.getString("store_review_was_launched_tag", null);
        if (attemptTimestamp != null) {
            recordLaunchAttempt();
            settings.remove("store_review_was_launched_tag");
        }
    }

    public final long firstRunTime;

    /**
     * Stores the clock's current time, then increments the attempt count, which starts from 0 when
     * absent; a stored 2 becomes 3.
     */
    public void recordLaunchAttempt() {
        settings.putLong("store_review_last_launched_time_tag", clock.now());
        int attempts = settings.getInt("store_review_launch_attempts_tag", 0);
        settings.putInt("store_review_launch_attempts_tag", attempts + 1);
    }
}
