/*
 * A map controller for one job that records display state rather than drawing: the current mode,
 * whether the map was cleared and whether it was fitted. The view arrives later through attachView
 * and stays null until then. clear and zoomToFit set fitted in opposite directions, so fitted
 * reflects only the most recent of those two calls.
 */
package jobmap;

import io.reactivex.Scheduler;
import jobs.Job;
import map.IconProvider;
import map.MapController;
import map.MapSettings;
import map.MapView;
import mapevents.PresenterMapListener;
import resources.ResourceProvider;

/**
 * Shows a job on the map view it is attached to: its mode, whether it was cleared and how it
 * was last zoomed.
 */
public class JobMapController implements MapController {
    public final ResourceProvider resources;
    public final MapSettings settings;
    public final Job job;
    public final boolean retry;
    public final IconProvider icons;
    public final Scheduler scheduler;
    public final PresenterMapListener listener;
    public MapView view;
    /**
     * Stays SINGLE until setMode changes it.
     */
    public Mode mode = Mode.SINGLE;
    public boolean cleared;
    public boolean fitted;

    public JobMapController(ResourceProvider resources, MapSettings settings, Job job, boolean retry, IconProvider icons,
                            Scheduler scheduler, PresenterMapListener listener, Object extra) {
        this.resources = resources;
        this.settings = settings;
        this.job = job;
        this.retry = retry;
        this.icons = icons;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public void attachView(MapView view) {
        this.view = view;
    }

    @Override
    public void clear() {
        // Clearing also resets fitted, so a later zoomToFit is needed to mark the map fitted
        // again.
        cleared = true;
        fitted = false;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void zoomToFit(boolean animate, boolean includeDriver) {
        fitted = true;
    }
}
