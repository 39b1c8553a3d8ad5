package map;

/**
 * Gives the map its marker icons.
 */
public class IconProvider {
}
