package maps;

/**
 * A screen's map, handed to those who asked for it once it is ready.
 */
public interface MapController {
}
