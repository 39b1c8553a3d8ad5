/*
 * One ScreenState change: a Kind naming it and an untyped payload, which for HEADER is a Header.
 */
package updates;

import java.util.function.Supplier;

import app.screen.ScreenState;

/**
 * One change of the settings screen's state: its kind and its payload.
 */
public class SettingsUpdate implements ScreenState {
    public final Kind kind;
    public final Object payload;

    public SettingsUpdate(Kind kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /** The kind of change; SettingsPresenter.render reads it by ordinal. */
    public enum Kind {
        /**
         * Ordinals follow declaration order, so inserting or reordering constants shifts every
         * later ordinal.
         */
        HEADER,
        DEBUG_ENABLED,
        ITEMS,
        PROFILE,
        OPTION_ENABLED,
        DEMO_MODE,
        PROD_MODE
    }

    /** The payload of HEADER: the title and subtitle. */
    public static class Header {
        /**
         * Suppliers, so the text is computed when get is called, not when the update is built.
         */
        public final Supplier<String> title;
        public final Supplier<String> subtitle;

        public Header(Supplier<String> title, Supplier<String> subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
