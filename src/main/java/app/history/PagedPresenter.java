/*
 * A paged list's presenter: subclasses supply one page of rows, and load either restarts from the
 * first page or appends the next one.
 */
package app.history;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;

/**
 * The presenter of a paged list: a load starts again from the first page or adds the page after
 * the rows shown; a failed load offers a retry; the refresh stops once the load is done.
 */
public abstract class PagedPresenter<V extends PagedView> extends ScreenPresenter<V> {
    /**
     * The rows on screen, built up page by page; load is the only place that changes it.
     */
    public final List<String> rows = new ArrayList<>();

    public PagedPresenter(ProcessorLease lease) {
        super(lease);
    }

    /** The rows of the page that starts at the index, from the server. */
    public abstract List<String> page(int from);

    /**
     * again true restarts at index 0; false starts at the current row count, so with 20 rows shown
     * the next page starts at 20.
     */
    public void load(boolean again, Consumer<Object> stop) {
        try {
            // The page is fetched before the rows are cleared, so a failed reload leaves the old
            // rows in place.
            List<String> next = page(again ? 0 : rows.size());
            if (again) {
                rows.clear();
            }
            rows.addAll(next);
            // The whole list is sent each time, not just the new page.
            view.setRows(rows);
            view.showRetry(false);
        } catch (RuntimeException e) {
            logger.error(e, "The list could not be loaded.");
            view.showRetry(true);
        }
        // Runs after success and failure alike, so the stop action always gets the view.
        stop.accept(view);
    }
}
