package map;

/**
 * A view that shows a map.
 */
public interface MapView {
}
