package maps;

/**
 * A screen's map once it is ready, as the screen's presenter drives it.
 */
public interface MapController {
    /** Shows or hides the traffic layer, now or once the map is ready. */
    void setTrafficEnabled(boolean enabled);
}
