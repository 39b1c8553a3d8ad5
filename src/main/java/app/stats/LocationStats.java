/*
 * Holds mutable location statistics: the time of the latest fix and a summary of gap time and fix
 * counts per accuracy bucket.
 */
package app.stats;

/**
 * Statistics over the location fixes: the time of the last fix and a summary of gaps and accuracy.
 */
public class LocationStats {
    public long lastFixTime;
    public final Summary summary = new Summary();

    /** The total gap time and the fixes counted by accuracy. */
    public static class Summary {
        public long gapMillis;
        public int accuracyUnder100;
        public int accuracyUnder500;
        public int accuracyUnder1000;
        public int accuracyOver1000;
    }
}
