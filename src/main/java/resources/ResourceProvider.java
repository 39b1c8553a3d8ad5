package resources;

/**
 * Gives the map the app's resources, such as its marker images.
 */
public class ResourceProvider {
}
