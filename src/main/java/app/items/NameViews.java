/*
 * The row views of a list of names, each giving access to its name field.
 */
package app.items;

import app.list.ItemView;
import binding.TextBinding;

/**
 * The row views of a list of names.
 */
public final class NameViews {
    private NameViews() {
    }

    /** A row view with its name field. */
    public interface Holder extends ItemView {
        /**
         * Binds the row's name text.
         */
        TextBinding name();
    }
}
