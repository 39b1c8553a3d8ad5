/*
 * The row data of a list of names, each row holding one name.
 */
package app.items;

/**
 * The rows of a list of names.
 */
public final class NameItems {
    private NameItems() {
    }

    /** One row: a name. */
    public static class Entry {
        public final String name;

        public Entry(String name) {
            this.name = name;
        }
    }
}
