/*
 * A plain holder: firstRunTime is a public mutable long that stays zero until set.
 */
package review;

/**
 * What the store-review prompt knows of the app's use: when it first ran.
 */
public class ReviewSupport {
    public long firstRunTime;
}
