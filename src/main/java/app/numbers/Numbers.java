/*
 * A helper class with static methods only.
 */
package app.numbers;

/**
 * Number helpers.
 */
public final class Numbers {
    private Numbers() {
    }

    /** The number when it is a valid positive value, else null. */
    public static Integer validOrNull(Integer value) {
        // Zero, negative numbers and null all give null, for example 0 → null and 5 → 5.
        return value != null && value > 0 ? value : null;
    }
}
