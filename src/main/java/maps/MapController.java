package maps;

/**
 * A screen's map once it is ready, as the screen's presenter drives it.
 */
public interface MapController {
}
