/*
 * Turns a stored enum number back into an enum index.
 */
package app.enums;

/**
 * Reads an enum kept as an int (its ordinal plus one, 0 standing for none).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        // Shifts by one, so a stored 3 gives index 2 and a stored 0 (none) gives -1, which callers
        // must check before indexing an enum's values.
        return value - 1;
    }
}
