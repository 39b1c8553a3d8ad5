/*
 * Commands a map: clear it, switch between one place and all of a job's places, and fit the
 * camera, with or without animation and the driver.
 */
package map;

/**
 * Drives what a map shows.
 */
public interface MapController {
    void clear();

    void setMode(Mode mode);

    void zoomToFit(boolean animate, boolean includeDriver);

    /** One place or all of a job's places. */
    enum Mode {
        SINGLE,
        MULTI
    }
}
