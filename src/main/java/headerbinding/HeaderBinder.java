/*
 * A Consumer that writes a title and subtitle into a settings view each time it is applied.
 */
package headerbinding;

import java.util.function.Consumer;
import java.util.function.Supplier;

import app.settings.SettingsView;

/**
 * Puts a title and subtitle on the settings view (a null supplier gives a null string).
 */
public class HeaderBinder implements Consumer<SettingsView> {
    public final Supplier<String> title;
    public final Supplier<String> subtitle;

    public HeaderBinder(Supplier<String> title, Supplier<String> subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void accept(SettingsView view) {
        // The suppliers are read on every accept, so the header shows the values current at
        // binding time. A null supplier passes null through.
        view.setHeader(title != null ? title.get() : null, subtitle != null ? subtitle.get() : null);
    }
}
