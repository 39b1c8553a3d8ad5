package map;

/**
 * The driver's map settings.
 */
public class MapSettings {
}
