/*
 * Base for formatters that produce localized text. Subclasses implement format and read strings
 * from the shared Resources through getString.
 */
package format;

import android.content.res.Resources;

/**
 * Turns a value into a localized string from the app's resources.
 */
public abstract class ResourceFormatter {
    public final Resources resources;

    public ResourceFormatter(Resources resources) {
        this.resources = resources;
    }

    public abstract String format(Object o);

    public String getString(int id) {
        // Resources.getString throws Resources.NotFoundException for an unknown id.
        return resources.getString(id);
    }
}
